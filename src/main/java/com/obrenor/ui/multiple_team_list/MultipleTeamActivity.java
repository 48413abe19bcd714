/*
 * Shows the teams saved on the device and lets the user switch to one of them. On creation it
 * binds the views, plays the slide-in animation and sets up the list. It then asks the presenter
 * for the stored teams, which come back through onSuccessResponse and replace the adapter. Typing
 * in the search field filters that adapter. Picking a team logs out of chat, makes that team the
 * current user in shared preferences and returns it to the caller as JSON. The back icon, the
 * second toolbar icon and the background area all just close the screen.
 */
package com.obrenor.ui.multiple_team_list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.views.CustomEditView1;
import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.adapter.MultipleTeamAdapter;
import com.obrenor.base.BaseActivity;
import com.obrenor.global.MultipleUserManager;
import com.obrenor.model.login_model.LoginResultsModel;
import com.obrenor.quickblox.ChatCommonUtils;
import com.obrenor.quickblox.qbchat.ChatHelper;
import com.obrenor.ui.login_signup.LoginInSignUpActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;

import java.util.ArrayList;
import java.util.List;

public class MultipleTeamActivity extends BaseActivity implements MultipleTeamZoneView, MultipleTeamAdapter.OnTeamClickListener {

    private MultipleTeamPresenter presenter;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivToolbarButton2)
    ImageView ivToolbarButton2;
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

    @BindView(R.id.llAddNewTeam)
    LinearLayout llAddNewTeam;

    /**
     * Backing list given to every adapter. onSuccessResponse clears and refills this same instance
     * rather than replacing it.
     */
    private List<LoginResultsModel> datalist = new ArrayList<>();

    private MultipleTeamAdapter adapter;


    @Override
    public void onNetworkConnected() {

    }

    private LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_member);
        ButterKnife.bind(this);

        overridePendingTransition(R.anim.in_from_left, 0);

        // Sets the drawer shadow background 300 ms after creation. onBackPressed later resets it
        // to transparent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                coordinatorLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shadow_for_drawer));
            }
        }, 300);

        init();
    }


    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    private void init() {
        // The presenter must exist before getAllTeamListInPref runs. With
        // MultipleTeamPresenterImpl, that call invokes onSuccessResponse synchronously, so the
        // adapter is already set when init returns.
        this.presenter = new MultipleTeamPresenterImpl(this);
        tvToolbarTitle.setText(R.string.team_list);
        tvButton2.setVisibility(View.INVISIBLE);
        ivToolbarButton2.setVisibility(View.VISIBLE);
        rvList.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(mLayoutManager);
        presenter.getAllTeamListInPref();
        etSearch.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The adapter stays null until onSuccessResponse has run. Text typed before then
                // is not applied as a filter until the next change.
                if (adapter != null) {
                    adapter.filter(etSearch.getText().toString()
                            .trim());
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onSuccessResponse(List<LoginResultsModel> list) {
        // Each response fully replaces the list and builds a new adapter, so any filter applied to
        // the previous adapter is dropped.
        datalist.clear();
        datalist.addAll(list);
        adapter = new MultipleTeamAdapter(this, datalist, this);
        rvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.coordinatorLayout, R.id.ivBack, R.id.llAddNewTeam, R.id.ivToolbarButton2})
    public void onClick(View view) {

        // Taps are ignored whenever BaseActivity reports that clicks are disabled.
        if (!isClickEnabled()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivToolbarButton2:
                onBackPressed();
                break;
            case R.id.llAddNewTeam:
                Intent intent = new Intent(MultipleTeamActivity.this, LoginInSignUpActivity.class);
                startActivity(intent);
                break;
            // A tap on the coordinator layout itself (the area around the content) closes the
            // screen, the same as back.
            case R.id.coordinatorLayout:
                onBackPressed();
                break;

        }
    }

    /**
     * Without a network connection only a toast is shown, and the current user and the screen stay
     * unchanged. With a connection, the chat session is logged out before the stored current user
     * changes. The caller then receives the chosen team as JSON under the "result" extra with
     * RESULT_OK.
     */
    public void setSelected(LoginResultsModel resultsModel) {
        if (ChatCommonUtils.isNetworkAvailable(this)) {
            ChatHelper.getInstance().logout();
            MultipleUserManager multipleUserManager = new MultipleUserManager(sharedPref);
            multipleUserManager.setCurrentUser(resultsModel);
            String resultJson = masterGson.toJsonString(resultsModel);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", resultJson);
            setResult(RESULT_OK, returnIntent);
            finish();
        } else {
            Toast.makeText(getContext(), "" + getString(R.string.txt_internet_toast), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSessionCreated(boolean success) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The background goes transparent 100 ms after the activity starts finishing, and the exit
        // uses the out_to_left animation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                coordinatorLayout.setBackgroundColor(ContextCompat.getColor(MultipleTeamActivity.this, R.color.transparent));
            }
        }, 100);
        overridePendingTransition(0, R.anim.out_to_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("success:::", "yeh you are done with switching");
    }

    @Override
    public void onTeamClick(LoginResultsModel mResults) {
        // Adapter taps go through the same click gate as the toolbar before the team is selected.
        if (isClickEnabled()) {
            setSelected(mResults);
        }
    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        // Opens the renewal screen and passes on the plan amount under the "planAmount" extra.
        Intent intentReNew = new Intent(this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount", planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        Intent intentFreeTrial = new Intent(this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }
}
