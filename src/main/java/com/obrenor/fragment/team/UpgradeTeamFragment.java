/*
 * Shows the team member list with the current member count against the plan limit, and lets an
 * owner toggle a member's active status from a swipe menu. TeamPresenter does the network work:
 * the fragment asks it to load members on each resume and cancels its pending calls on pause. The
 * presenter answers through the TeamView callbacks, which update dataList in place and refresh the
 * adapter. Positions passed to the presenter come back in the success callbacks to pick the row to
 * change.
 */
package com.obrenor.fragment.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.retrofit.BaseApiConfig;
import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.adapter.UpgradeTeamAdapter;
import com.obrenor.fragment.BaseFragment;
import com.obrenor.global.CommonUtils;
import com.obrenor.model.team_member_model.Results;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;
import com.obrenor.ui.webview.WebviewActivity;
import com.obrenor.widget.swipemenulistview.SwipeMenu;
import com.obrenor.widget.swipemenulistview.SwipeMenuCreator;
import com.obrenor.widget.swipemenulistview.SwipeMenuItem;
import com.obrenor.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class UpgradeTeamFragment extends BaseFragment implements TeamView {
    @BindView(R.id.plan_tv)
    CustomTextView tvPlanMessage;
    @BindView(R.id.swipeMenuListView)
    SwipeMenuListView swipeMenuListView;

    private TeamPresenter presenter;
    private List<Results> dataList = new ArrayList<>();
    private UpgradeTeamAdapter swipeAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upgrade_team, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new TeamPresenterImpl(this);
        // The counts come from static fields on DashboardActivity, so they reflect whatever that
        // screen last stored.
        tvPlanMessage.setText(getString(R.string.upgrade_team_message, DashboardActivity.totalMembers, DashboardActivity.allowedMembers));
        // The list gets a swipe menu only when the stored isOwner flag is "1"; other users see
        // rows without actions.
        if (sharedPref.getDataFromPref("isOwner").equals("1")) {
            swipeMenuListView.setMenuCreator(new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu menu) {
                    // One action item, 70dp wide, converted to pixels for this screen's density.
                    SwipeMenuItem statusItem = new SwipeMenuItem(getApplicationContext());
                    statusItem.setBackground(R.color.calendar_current_date);
                    statusItem.setWidth(CommonUtils.dp2px(getActivity(), 70));
                    statusItem.setIcon(R.drawable.deactivate_member);
                    menu.addMenuItem(statusItem);
                }
            });
            swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                    // The owner's own row is found by comparing the stored userId with the member
                    // id, ignoring case, and it cannot be toggled.
                    if (sharedPref.getDataFromPref("userId").equalsIgnoreCase(dataList.get(position).getId())) {
                        Toast.makeText(getContext(), "Owner can't change its status", Toast.LENGTH_SHORT).show();
                    } else if (dataList.get(position).getStatus().equalsIgnoreCase("active")) {
                        deactivateMember(position);
                    } else {
                        activateMember(position);
                    }
                    return false;
                }
            });
        }
    }

    public void deactivateMember(int position) {
        // The row position travels with the request so the success callback can update that same
        // row.
        presenter.deactivateMember(dataList.get(position).getId(), position);
    }

    public void activateMember(int position) {
        presenter.activateMember(dataList.get(position).getId(), position);
    }

    @OnClick(R.id.btn_update_card)
    public void onClick() {
        // The purchase-plan URL from BaseApiConfig is passed under the "url" extra.
        startActivity(new Intent(getContext(), WebviewActivity.class).putExtra("url", BaseApiConfig.getPurchasePlanUrl()));
    }

    @Override
    public void successResponse(List<Results> list) {
        // Each successful load replaces the contents and builds a new adapter around the same
        // dataList, so later callbacks edit the list the adapter shows.
        dataList.clear();
        dataList.addAll(list);
        swipeAdapter = new UpgradeTeamAdapter(getActivity(), dataList, sharedPref, this);
        swipeMenuListView.setAdapter(swipeAdapter);
    }

    @Override
    public void deleteSuccessResponse(int position) {
        dataList.remove(position);
        swipeAdapter.notifyDataSetChanged();
    }

    @Override
    public void deactiveSuccessResponse(int position) {
        // The status is flipped locally instead of reloading the list.
        dataList.get(position).setStatus("inactive");
        swipeAdapter.notifyDataSetChanged();
    }

    @Override
    public void activateSuccessResponse(int position) {
        dataList.get(position).setStatus("active");
        swipeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Members are reloaded each time the fragment returns to the foreground.
        presenter.getTeamMembers();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending presenter calls are cancelled while the fragment is paused.
        presenter.cancelApiCall();
    }

    @Override
    public void onPermissionResult(boolean isGranted) {
    }

    @Override
    public void setTitleForFragment() {
    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        startActivity(new Intent(getContext(), SubscriptionRenewActivity.class).putExtra("planAmount", planAmount));
    }

    @Override
    public void onFreeTrialExpire() {
        startActivity(new Intent(getContext(), SubscriptionFreeTrialActivity.class));
    }
}
