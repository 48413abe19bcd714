/*
 * Shows the welcome screen after login or signup. On Continue, it records that the user has seen
 * the screen and sends them to the next setup step. Two intent extras pick the step: without a
 * time zone edit the user goes to profile editing, then to inviting team members if none were
 * added, and otherwise to the dashboard. Each route starts a fresh task, so this screen leaves the
 * back stack. The base class's subscription and trial expiry callbacks open the matching payment
 * screens on top.
 */
package com.obrenor.ui.login_signup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.views.CustomButton;
import com.app.general.views.CustomTextView;
import com.google.gson.Gson;
import com.obrenor.R;
import com.obrenor.base.BaseActivity;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.edit_profile.EditProfileActivity;
import com.obrenor.ui.invite_team_members.InviteTeamMembersActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;

public class FreeTrialActivity extends BaseActivity implements FreeTrialView {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvToolbarLeftTitle)
    CustomTextView tvToolbarLeftTitle;
    @BindView(R.id.tvToolbarTitle)
    CustomTextView tvToolbarTitle;
    @BindView(R.id.tvButton2)
    CustomTextView tvButton2;
    @BindView(R.id.ivChat)
    ImageView ivChat;
    @BindView(R.id.ivToolbarButton2)
    ImageView ivToolbarButton2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_free_trial)
    CustomTextView tvFreeTrial;
    @BindView(R.id.btn_continue)
    CustomButton btnContinue;

    /**
     * Read from the launching intent in init. Both default to false when the extra is absent,
     * which sends the user to profile editing.
     */
    private boolean isEditTimeZone = false;
    private boolean isMemberAdded = false;
    private Gson gson;
    private FreeTrialPresenter presenter;

    @Override
    public void onNetworkConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_trial);
        ButterKnife.bind(this);
        init();
    }

    //Method to Initialize view
    private void init() {
        if (getIntent() != null) {
            isEditTimeZone = getIntent().getBooleanExtra("isEditTimeZone", false);
            isMemberAdded = getIntent().getBooleanExtra("isMemberAdded", false);
        }
        gson = new Gson();
        // Passing this works because the presenter casts its view to FreeTrialView, which this
        // activity implements.
        presenter = new FreeTrialPresenterImpl(this);
        ivBack.setVisibility(View.GONE);
        tvToolbarTitle.setText(getString(R.string.welcome));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    //on click Event
    @OnClick({R.id.btn_continue})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_continue:
                // Set before a route is chosen, so every branch records the welcome as seen.
                sharedPref.setBoolean("isUserWelcome", true);
                // Example: isEditTimeZone=true with isMemberAdded=false skips this branch and
                // opens the invite screen, while both true opens the dashboard.
                if (!isEditTimeZone) {
                    intent = new Intent(this, EditProfileActivity.class);
                    // Only this branch forwards the flag; the invite and dashboard targets receive
                    // no extras.
                    intent.putExtra("isMemberAdded", isMemberAdded);
                } else if (!isMemberAdded) {
                    intent = new Intent(this, InviteTeamMembersActivity.class);
                } else {
                    intent = new Intent(this, DashboardActivity.class);
                }
                // NEW_TASK together with CLEAR_TASK clears the current task before the target
                // starts, so Back cannot return to this welcome screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSessionCreated(boolean isLoggedIn) {

    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        // The plan amount from the base callback is passed on under "planAmount". This activity is
        // not finished, so it stays beneath the renew screen.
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
