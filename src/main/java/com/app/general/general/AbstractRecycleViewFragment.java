/*
 * Fragment that shows a vertical RecyclerView inside a SwipeRefreshLayout and asks callbacks for
 * more pages as the user scrolls near the end. onCreateView wires the views and the scroll
 * listener, and onActivityCreated runs callWs(0, 0) and then onListViewReady. Pull-to-refresh is
 * enabled in onViewCreated only if its callback was set before then; otherwise the layout is
 * disabled. The load-more callback is checked on every scroll event, so it can be set at any time.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvono.generalbase.DebugLog;
import com.app.general.R;

import java.util.List;

/**
 * Base fragment showing a paginated RecyclerView with optional pull to refresh.
 */

abstract public class AbstractRecycleViewFragment<T> extends AbstractAdapterFragment<T>{


    /**
     * Shared by onCreateView and the scroll listener, which reads child counts and first visible
     * position from it.
     */
    public LinearLayoutManager manager;
    public RecyclerView myRecyclerView;

    /**
     * Contract for callers that own the adapter and fetch pages; lodeMore gets the page number and
     * current item count.
     */
    public interface SetAdapterNLoadMoreCallback{
        void setAdapter(RecyclerView recyclerView, List list);
        void notifyAdapter();
        void lodeMore(int page, long totalItemCount);
        void onListViewReady();
    }



    // pagination details
    public boolean mIsLoading;
    /**
     * The scroll listener sets mIsLoading true when it asks for a page; while either flag is true
     * no further page is requested.
     */
    public boolean mIsLastPage;
    /**
     * Minimum item count before paging can fire, so a list shorter than one page never requests
     * more.
     */
    public int PAGE_SIZE=10;
    /**
     * Page number passed to lodeMore as it stands.
     */
    public int page = 1;

    public SetAdapterNLoadMoreCallback loadMoreCallback;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.item_recycle_list, container, false);
        myRecyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);
        manager = new LinearLayoutManager(getActivity());
        myRecyclerView.setLayoutManager(manager);
        pbLoading = (ProgressBar) rootView.findViewById(R.id.pb_loading);
        empty = (TextView) rootView.findViewById(R.id.empty);
        srlGeneralList = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_general_list);
        // Added here and removed in onDestroyView, so each view instance has one listener
        // attached.
        myRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
        return rootView;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Runs the initial call, then tells the callback the list is ready; any exception is
            // printed instead of crashing the fragment.
            callWs(0, 0);
            if (loadMoreCallback != null) {
                loadMoreCallback.onListViewReady();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLoadMoreCallback(SetAdapterNLoadMoreCallback loadMoreCallback){
        this.loadMoreCallback = loadMoreCallback;
    }

    protected class GeneralScrollListener extends RecyclerView.OnScrollListener {
        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int visibleItemCount = manager.getChildCount();
            int totalItemCount = manager.getItemCount();
            int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
            if (!mIsLoading && !mIsLastPage) {
                // Fires when the last item is visible. Example: 5 visible from position 6 with 11
                // items gives 11 >= 11, and 11 >= 10, so a load starts. An empty list gives
                // position -1 and is skipped.
                if ((visibleItemCount + firstVisibleItemPosition >= totalItemCount)
                        && firstVisibleItemPosition >= 0 && totalItemCount >= PAGE_SIZE
                        && loadMoreCallback != null) {
                    // Set before the callback so the next scroll events do not request the same
                    // page again.
                    mIsLoading = true;
                    DebugLog.e("page : "+page);
                    DebugLog.e("totalItemCount : "+totalItemCount);
                    loadMoreCallback.lodeMore(page,totalItemCount);
                }
            }
        }
    }

    /**
     * One listener instance for the fragment's whole life, cleared in onDestroy.
     */
    protected RecyclerView.OnScrollListener mRecyclerViewOnScrollListener = new GeneralScrollListener();

    public interface PullToRefreshCallback {
        void onPullToRefresh(@NonNull SwipeRefreshLayout swipeRefreshLayout);
    }

    protected SwipeRefreshLayout srlGeneralList;
    private PullToRefreshCallback mPullToRefreshCallback;

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout is found in onCreateView; the null check covers a layout without it.
        if (srlGeneralList != null) {
            DebugLog.e("onViewCreated: mPullToRefreshCallback " + mPullToRefreshCallback);
            // The callback must be set before the view is created; setting it later does not
            // enable refresh.
            if (mPullToRefreshCallback != null) {
                enablePullToRefresh();
                srlGeneralList.setNestedScrollingEnabled(true);
                srlGeneralList.setColorSchemeResources(R.color.colorPrimary,
                        R.color.material_blue_a_400, R.color.material_pink_a_400);
                srlGeneralList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override public void onRefresh() {
                        // The layout is passed on so the receiver can stop the spinner itself.
                        mPullToRefreshCallback.onPullToRefresh(srlGeneralList);
                    }
                });
            }
            else {
                disablePullToRefresh();
            }
        }
    }

    public void setPullToRefreshCallback(@NonNull PullToRefreshCallback pullToRefreshCallback) {
        mPullToRefreshCallback = pullToRefreshCallback;
    }

    public void enablePullToRefresh(){
        if(srlGeneralList!=null)
        srlGeneralList.setEnabled(true);
    }

    public void disablePullToRefresh(){
        if(srlGeneralList!=null)
            srlGeneralList.setEnabled(false);
    }

    protected void stopGeneralListPullToRefresh() {
        // Only acts when pull-to-refresh was configured and a refresh is running.
        if (mPullToRefreshCallback != null && srlGeneralList != null) {
            if (srlGeneralList.isRefreshing()) {
                srlGeneralList.setRefreshing(false);
            }
        }
    }

    @Override public void onDestroyView() {
        if (myRecyclerView != null) {
            // Detaches the listener from the old view so a recreated view starts with one
            // listener.
            myRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
        }
        super.onDestroyView();
    }

    @Override public void onDestroy() {
        // Drops the listener and callback so nothing held here outlives the fragment.
        mRecyclerViewOnScrollListener = null;
        mPullToRefreshCallback = null;
        super.onDestroy();
    }
}
