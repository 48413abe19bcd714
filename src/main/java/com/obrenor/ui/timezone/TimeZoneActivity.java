/*
 * Shows a searchable list of time zone names and returns the chosen one to the caller. The
 * presenter loads the zone data asynchronously and calls back into successResponse, which flattens
 * every model's zones into one list of strings for the adapter. Typing in the search field
 * re-filters that adapter once it exists. A selection is passed back through setSlected as a
 * result intent before the screen closes, and the subscription callbacks open the renew or
 * free-trial screens on top.
 */
package com.obrenor.ui.timezone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.views.CustomEditView1;
import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.adapter.TimezoneAdapter;
import com.obrenor.base.BaseActivity;
import com.obrenor.model.timezone.TimeModel;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;

import java.util.ArrayList;
import java.util.List;

public class TimeZoneActivity extends BaseActivity implements  TimeZoneView {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvToolbarTitle)
    CustomTextView tvToolbarTitle;
    @BindView(R.id.tvButton2)
    CustomTextView tvButton2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etSearch)
    CustomEditView1 etSearch;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tvInviteMembers)
    CustomTextView tvInviteMembers;

    private TimeZonePresenter presenter;
    /**
     * Flat list of zone values handed to the adapter; it is cleared and refilled on each
     * successResponse.
     */
    private List<String> datalist = new ArrayList<>();
    /**
     * Stays null until the first successResponse, so text typed before the data arrives filters
     * nothing.
     */
    private TimezoneAdapter adapter;
    private LinearLayoutManager mLayoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the add-members layout, so init hides the invite view and the second toolbar
        // button that this screen does not use.
        setContentView(R.layout.activity_add_members);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because init touches the bound views.
        init();
    }

    private void init() {
        presenter= new TimeZonePresenterImpl(this);
        tvInviteMembers.setVisibility(View.GONE);
        etSearch.setHint("Search Time Zones");
        tvToolbarTitle.setText(R.string.select_timezone);
        tvButton2.setVisibility(View.INVISIBLE);
        tvButton2.setText("DONE");
        rvList.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(mLayoutManager);
        // Loading is asynchronous, and the result arrives later in successResponse on the main
        // thread.
        presenter.getTimeZoneFromAssest();
        etSearch.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    // Reads the field's current text and trims it, so typing "  Asia " filters by
                    // "Asia".
                    adapter.filter(etSearch.getText().toString().trim());
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });




    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void successResponse(List<TimeModel> timeModels) {
        datalist.clear();
        // Flattens in order: two models holding 2 and 3 zones give 5 entries, with the first
        // model's zones first.
        for (int i = 0; i <timeModels.size() ; i++) {
            for (int j = 0; j <timeModels.get(i).getZones().size() ; j++) {
                datalist.add(timeModels.get(i).getZones().get(j).getValue());
            }

        }
        // A new adapter is built on every response rather than updating an existing one.
        adapter = new TimezoneAdapter(this, datalist);
        rvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }
    /**
     * Passes the chosen value back under the key "result" with RESULT_OK, then finishes so the
     * caller receives it in onActivityResult.
     */
    public void  setSlected(String s){
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result",s);
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }


    @OnClick({R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }


    @Override
    public void onSessionCreated(boolean success) {
    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        // The renew screen receives the plan amount as an extra, and this activity stays on the
        // back stack beneath it.
        Intent intentReNew = new Intent(TimeZoneActivity.this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount", planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        Intent intentFreeTrial = new Intent(TimeZoneActivity.this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }


}
