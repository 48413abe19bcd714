/*
 * Base fragment for a searchable, pageable list. It inflates a layout that holds a search box, a
 * RecyclerView with a linear layout manager, an empty-state panel and a swipe-to-refresh
 * container, then forwards user actions to callbacks set by the owner. Search text is debounced
 * and goes to SetAdapterNLoadMoreCallback.textEnteredByUser. When the list reaches its end,
 * GeneralScrollListener asks the same callback for the next page. The mIsLoading and mIsLastPage
 * flags are shared between the scroll listener and whatever code loads pages. Pull-to-refresh is
 * switched on only if a PullToRefreshCallback was set before onViewCreated runs.
 */
package com.app.general.general;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvono.generalbase.DebugLog;
import com.app.general.R;
import com.app.general.views.CustomEditView;
import com.app.general.views.CustomTextView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class AbstractSerachRecycleViewFragment<T> extends AbstractAdapterFragment<T> {
    public RecyclerView myRecyclerView;
    private LinearLayoutManager manager;
    public LinearLayout llSearchView;
    public CustomTextView tvTitle;
    public ImageView imgEmptyView;
    public FrameLayout llRecyclerView, llEmptyView;
    protected SwipeRefreshLayout srlGeneralList;
    /**
     * These flags guard the scroll listener: while either is true, no further page is requested.
     * This class sets mIsLoading to true but never clears either flag.
     */
    public boolean mIsLoading, mIsLastPage;
    public ImageView ivResetSearch;
    public CustomEditView editSearchFriends;
    /**
     * PAGE_SIZE is the least total item count at which paging can trigger. This class never
     * changes page; it only passes it to lodeMore.
     */
    public int PAGE_SIZE = 10, page = 1;
    public SetAdapterNLoadMoreCallback loadMoreCallback;
    /**
     * Created once with the fragment and reused when the view is recreated. onDestroyView detaches
     * it from the old RecyclerView, and onCreateView attaches it to the new one.
     */
    protected RecyclerView.OnScrollListener mRecyclerViewOnScrollListener = new GeneralScrollListener();
    private PullToRefreshCallback mPullToRefreshCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_search_recycle_list, container, false);
        myRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        manager = new LinearLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(manager);
        llSearchView = (LinearLayout) view.findViewById(R.id.ll_searchView);
        tvTitle = (CustomTextView) view.findViewById(R.id.tv_title);
        imgEmptyView = (ImageView) view.findViewById(R.id.img_emptyView);
        llRecyclerView = (FrameLayout) view.findViewById(R.id.ll_recyclerView);
        llEmptyView = (FrameLayout) view.findViewById(R.id.ll_emptyView);
        pbLoading = (ProgressBar) view.findViewById(R.id.pb_loading);
        empty = (TextView) view.findViewById(R.id.empty);
        srlGeneralList = (SwipeRefreshLayout) view.findViewById(R.id.srl_general_list);
        ivResetSearch = (ImageView) view.findViewById(R.id.iv_reset_search);
        editSearchFriends = (CustomEditView) view.findViewById(R.id.edt_search_friends);
        // Clearing the text also fires a text change, so after the debounce the callback receives
        // an empty query.
        ivResetSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AbstractSerachRecycleViewFragment.this.editSearchFriends.setText("");
            }
        });
        // ButterKnife binds any annotated views after the manual lookups; the fields above are all
        // set through findViewById.
        ButterKnife.bind(this, view);
        myRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {

            callWs(0, 0);
            // Text changes are debounced by 400 ms on the main thread. Typing a, ab and abc less
            // than 400 ms apart reaches textEnteredByUser once, with abc. The text present at
            // subscription is also emitted and goes through the same debounce.
            RxTextView.textChanges(editSearchFriends)
                    .debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.immediate())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CharSequence>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(CharSequence charSequence) {
                            onTextEntered(charSequence);
                        }

                        private void onTextEntered(CharSequence charSequence) {
                            // loadMoreCallback is read when each query is emitted, so queries are
                            // dropped while it is null and reach a callback set later.
                            if (loadMoreCallback != null) {
                                loadMoreCallback.textEnteredByUser(charSequence);
                            }
                        }
                    });

            // onListViewReady runs after the first callWs and after the search subscription is in
            // place, when the views from onCreateView already exist.
            if(loadMoreCallback!=null){
                loadMoreCallback.onListViewReady();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RecyclerView getRecyclerView() {
        return myRecyclerView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so srlGeneralList is already found. Without a callback at
        // this point the layout is disabled, and setPullToRefreshCallback alone does not enable it
        // later.
        if (srlGeneralList != null) {
            DebugLog.e("onViewCreated: mPullToRefreshCallback " + mPullToRefreshCallback);
            if (mPullToRefreshCallback != null) {
                enablePullToRefresh();
                srlGeneralList.setNestedScrollingEnabled(true);
                srlGeneralList.setColorSchemeResources(R.color.colorPrimary, R.color.material_blue_a_400, R.color.material_pink_a_400);
                srlGeneralList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override public void onRefresh() {
                        // The layout itself is handed over so the callback can end the spinner;
                        // stopRefreshing does the same from the fragment side.
                        mPullToRefreshCallback.onPullToRefresh(srlGeneralList);
                    }
                });
            } else {
                disablePullToRefresh();
            }
        }
    }

    /**
     * Set callback for pull to refresh
     *
     * @param mPullToRefreshCallback
     */
    public void setPullToRefreshCallback(@NonNull PullToRefreshCallback mPullToRefreshCallback) {
        this.mPullToRefreshCallback = mPullToRefreshCallback;
    }

    /**
     * Enable pull to refresh from fragment
     */
    public void enablePullToRefresh() {
        if (srlGeneralList != null) {
            srlGeneralList.setEnabled(true);
        }
    }

    /**
     * Disable pull to refresh from fragment
     */
    public void disablePullToRefresh() {
        if (srlGeneralList != null) {
            srlGeneralList.setEnabled(false);
        }
    }

    protected void stopRefreshing() {
        // The spinner is cleared only when a refresh callback exists and a refresh is in progress.
        if (mPullToRefreshCallback != null && srlGeneralList.isRefreshing()) {
            srlGeneralList.setRefreshing(false);
        }
    }

    /**
     * showRecyclerView and showEmptyView set both panels in each call, so after either call
     * exactly one of llRecyclerView and llEmptyView is visible.
     */
    public void showRecyclerView() {
        DebugLog.e("showRecyclerView --");
        llRecyclerView.setVisibility(View.VISIBLE);
        llEmptyView.setVisibility(View.GONE);
    }

    /**
     * Only fills the image and text; showEmptyView has to be called for the panel to appear.
     */
    public void setEmptyView(int ivResource, String message) {
        imgEmptyView.setImageResource(ivResource);
        tvTitle.setText(message);
    }

    public void showEmptyView() {
        DebugLog.e("showEmptyView --");
        llEmptyView.setVisibility(View.VISIBLE);
        llRecyclerView.setVisibility(View.GONE);
    }

    public void setLoadMoreCallback(SetAdapterNLoadMoreCallback loadMoreCallback) {
        this.loadMoreCallback = loadMoreCallback;
    }

    @Override
    public void onDestroyView() {
        // Detaches the listener from the view being destroyed. The listener object itself is kept
        // until onDestroy, so a recreated view can attach it again.
        if (myRecyclerView != null && mRecyclerViewOnScrollListener != null) {
            myRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Drops the listener and refresh callback once the fragment itself is finished, after its
        // view is gone.
        mRecyclerViewOnScrollListener = null;
        mPullToRefreshCallback = null;
        super.onDestroy();
    }


    public interface PullToRefreshCallback {
        void onPullToRefresh(SwipeRefreshLayout swipeRefreshLayout);
    }

    /**
     * lodeMore receives the current page and the item count at the moment the end was reached.
     * setAdapter and notifyAdapter are not called anywhere in this class.
     */
    public interface SetAdapterNLoadMoreCallback {
        void lodeMore(int page, long totalItemsCount);

        void setAdapter(RecyclerView recyclerView, List list);

        void notifyAdapter();

        void textEnteredByUser(CharSequence charSequence);

        void onListViewReady();

    }

    protected class GeneralScrollListener extends RecyclerView.OnScrollListener {
        protected GeneralScrollListener() {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Example: 5 children visible, first visible position 6, 11 items in total. Then 5 + 6
            // = 11 >= 11 and 11 >= PAGE_SIZE of 10, so lodeMore(page, 11) is called. With only 8
            // items, nothing is requested even at the bottom. An empty layout reports position -1,
            // which the >= 0 test rejects.
            int visibleItemCount = manager.getChildCount();
            int totalItemCount = manager.getItemCount();
            int pastVisibleItems = manager.findFirstVisibleItemPosition();
            if (!mIsLoading && !mIsLastPage && (visibleItemCount + pastVisibleItems >= totalItemCount) && pastVisibleItems >= 0 && totalItemCount >= PAGE_SIZE) {
                if (loadMoreCallback != null) {
                    // Set before the call so that later scroll events do not request the same page
                    // again. Nothing here resets it, so paging stops until other code sets it back
                    // to false.
                    mIsLoading = true;
                    DebugLog.e("page : " + page);
                    DebugLog.e("totalItemCount : " + totalItemCount);
                    loadMoreCallback.lodeMore(page, totalItemCount);


                }
            }
        }
    }
}
