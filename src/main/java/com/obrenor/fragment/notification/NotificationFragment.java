/*
 * Shows the signed-in user's notifications in a swipeable list and lets the user delete one after
 * a confirmation dialog. After the views are bound, init creates the presenter with this fragment
 * as its view and connects the adapter to the list. The list is fetched on every resume and
 * pending requests are cancelled on pause. Results come back through the view callbacks, which
 * update dataList and the empty-state text. Subscription and free-trial callbacks open their own
 * screens.
 */
package com.obrenor.fragment.notification;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvono.generalbase.DebugLog;
import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.adapter.NotificationSwipeAdapter;
import com.obrenor.fragment.BaseFragment;
import com.obrenor.global.CommonUtils;
import com.obrenor.model.notification_model.Results;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;
import com.obrenor.widget.swipemenulistview.SwipeMenu;
import com.obrenor.widget.swipemenulistview.SwipeMenuCreator;
import com.obrenor.widget.swipemenulistview.SwipeMenuItem;
import com.obrenor.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends BaseFragment implements NotificationView {

    @BindView(R.id.swipeMenuListView)
    com.obrenor.widget.swipemenulistview.SwipeMenuListView swipeMenuListView;
    @BindView(R.id.text_no_notification)
    CustomTextView textNoNotification;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    NotificationSwipeAdapter swipeAdapter;

    private NotificationPresenter presenter;
    /**
     * Rows shown by the list. The list view's positions are used directly as indexes here. The
     * callbacks change it in place (clear, addAll, remove) and then call notifyDataSetChanged.
     */
    private List<Results> dataList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        // Fills the @BindView fields from the inflated layout. init in onActivityCreated reads
        // swipeMenuListView, so binding must come first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPermissionResult(boolean isGranted) {

    }

    @Override
    public void setTitleForFragment() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views exist. It also runs before onResume, so
        // presenter is set by the time getNotificationList is called there.
        init();
    }

    private void init() {
        // The presenter keeps this fragment as its view and reports every result back through the
        // callbacks below. It must exist before the adapter, which is given it.
        presenter = new NotificationPresenterImpl(this);
        initSwipeMenu();

        swipeAdapter = new NotificationSwipeAdapter(getActivity(), dataList, presenter);
        swipeMenuListView.setAdapter(swipeAdapter);
    }

    @Override
    public void successResponse(List<Results> modelList) {
        // A non-empty result replaces the whole list. For example, 3 results give dataList size 3,
        // hide the empty text and show the list. A null or empty result takes the else branch.
        if (modelList != null && !modelList.isEmpty()) {
            DebugLog.e("size : " + modelList.size());
            dataList.clear();
            dataList.addAll(modelList);
            swipeAdapter.notifyDataSetChanged();
            textNoNotification.setVisibility(View.GONE);
            swipeMenuListView.setVisibility(View.VISIBLE);

        } else {
            textNoNotification.setVisibility(View.VISIBLE);
            swipeMenuListView.setVisibility(View.GONE);
            // Cleared here too, so rows from an earlier fetch do not stay in the hidden list.
            dataList.clear();
            swipeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void successResponseDelete(int position) {
        // position is the index captured when the delete was confirmed. Later rows shift down by
        // one: deleting index 2 of 5 leaves 4 rows, and the old index 3 becomes index 2.
        dataList.remove(position);
        swipeAdapter.notifyDataSetChanged();
        // Only the empty text is shown. The list view keeps its visibility, but it now has no
        // rows.
        if (dataList.isEmpty())
            textNoNotification.setVisibility(View.VISIBLE);
    }

    @Override
    public void successResponseAcceptDecline(int position) {
        swipeAdapter.notifyDataSetChanged();
        // The whole list is fetched again, and the new rows arrive later through successResponse.
        presenter.getNotificationList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the fragment resumes, including on return from the subscription
        // screens started below.
        presenter.getNotificationList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops pending requests, so their responses do not update this fragment while it is
        // paused.
        presenter.cancelApiCall();
    }

    /**
     * Swipe menu init.
     */
    private void initSwipeMenu() {
        // Every row's menu gets one red delete item, 90 dp wide, converted to pixels for the
        // current screen.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(R.color.red_light);
                deleteItem.setWidth(CommonUtils.dp2px(getActivity(), 90));
                deleteItem.setIcon(R.drawable.swipe_delete);
                menu.addMenuItem(deleteItem);
            }
        };
        swipeMenuListView.setMenuCreator(creator);
        swipeMenuListView.setCloseInterpolator(new BounceInterpolator());
        swipeMenuListView
                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(final int position, SwipeMenu menu,
                                                   int index) {
                        // Index 0 is the only item the creator adds, which is the delete button.
                        switch (index) {
                            case 0:

                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(NotificationFragment.this.getActivity());
                                alertDialog.setMessage("Are you sure want to delete this notification?");
                                alertDialog.setPositiveButton("YES",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The id is read when YES is tapped, and position is
                                                // passed along so that successResponseDelete removes
                                                // the same index.
                                                presenter.deleteNotification(dataList.get(position).getId(), position);
                                            }
                                        });

                                alertDialog.setNegativeButton("NO",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Dismisses the dialog without a request, so the row
                                                // stays.
                                                dialog.cancel();
                                            }
                                        });
                                alertDialog.show();

                                break;
                        }
                        return false;
                    }
                });

        // Swipe listener
        swipeMenuListView
                .setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                    @Override
                    public void onSwipeStart(int position) {
                        // swipe start
                        DebugLog.e("swipe start");
                    }

                    @Override
                    public void onSwipeEnd(int position) {
                        DebugLog.e("swipe end");
                    }
                });

        // Swipe state listener
        swipeMenuListView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {
                DebugLog.e("onMenuOpen");
            }

            @Override
            public void onMenuClose(int position) {
                DebugLog.e("onMenuClose");
            }
        });

    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        // The plan amount is sent under the "planAmount" extra key to the renew screen.
        Intent intentReNew = new Intent(getContext(), SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount", planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        Intent intentFreeTrial = new Intent(getContext(), SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }
}
