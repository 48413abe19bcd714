/*
 * Shows the screen a user lands on when the subscription blocks access, with a message and actions
 * chosen by the "isOwner" preference. Owners see the trial-expired text, a logout link and a plan
 * button; any other user sees the hold text and those two controls are hidden. Logout runs a
 * confirmation dialog, then the presenter's logout request, which calls back into successResponse
 * to clear notifications, drop the current user and restart at the splash screen. Back navigation
 * is blocked, so the user leaves only through these actions.
 */
package com.obrenor.ui.subscription_free_trial;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.retrofit.BaseApiConfig;
import com.app.general.retrofit.CheckInternet;
import com.app.general.views.CustomButton;
import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.base.BaseActivity;
import com.obrenor.global.MultipleUserManager;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.splash.SplashActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;
import com.obrenor.ui.webview.WebviewActivity;

public class SubscriptionFreeTrialActivity extends BaseActivity implements SubscriptionFreeTrialView {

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
    @BindView(R.id.tv_logout)
    CustomTextView tvLogout;
    @BindView(R.id.btn_select_plan)
    CustomButton btnSelectPlan;
    @BindView(R.id.tv_contact_us)
    CustomTextView tvContactUs;

    private SubscriptionFreeTrialPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_free_trial);
        ButterKnife.bind(this);

        init();
    }

    public void init() {
        // The presenter takes this activity as its view and casts it back to
        // SubscriptionFreeTrialView, so its callbacks come back here.
        presenter = new SubscriptionFreeTrialPresenterImpl(this);

        // The back arrow is removed to match onBackPressed, which ignores the back key.
        ivBack.setVisibility(View.GONE);

        tvToolbarTitle.setText(getString(R.string.subscription));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // Only the exact value "1", in any letter case, counts as owner; any other stored value
        // takes the non-owner branch.
        if (!sharedPref.getDataFromPref("isOwner").equalsIgnoreCase("1")) {
            tvFreeTrial.setText(this.getResources().getString(R.string.subscription_hold));
            // INVISIBLE rather than GONE keeps the space of the hidden controls, so the layout
            // does not shift between the two cases.
            tvLogout.setVisibility(View.INVISIBLE);
            btnSelectPlan.setVisibility(View.INVISIBLE);
        } else {
            tvFreeTrial.setText(this.getResources().getString(R.string.free_trial_expire_new));
            tvLogout.setVisibility(View.VISIBLE);
            btnSelectPlan.setVisibility(View.VISIBLE);
        }
    }

    private void sendEmail() {
        // A text/plain ACTION_SEND shown through a chooser lets the user pick any mail-capable
        // app; the recipient goes in as a one-element array, with an empty subject and body.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@company.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(intent, "Send Email"));
    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    @OnClick({R.id.tv_logout, R.id.btn_select_plan, R.id.tv_contact_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_logout:
                // The network is checked before the dialog, so an offline user gets an error
                // message and no prompt at all.
                if (CheckInternet.isNetworkAvailable(SubscriptionFreeTrialActivity.this)) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(SubscriptionFreeTrialActivity.this);
                    alertDialog.setMessage("Are you sure want to logout?");
                    alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the YES button starts the logout request; the dialog closes
                            // itself when a button is pressed.
                            presenter.logoutAPI();
                        }
                    });
                    alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    alertDialog.show();
                } else {
                    showError(getString(R.string.connect_internet));
                }
                break;
            case R.id.btn_select_plan:
                // The plan page opens in the app's own web view screen, with the address passed
                // under the "url" extra.
                startActivity(new Intent(SubscriptionFreeTrialActivity.this, WebviewActivity.class)
                        .putExtra("url", BaseApiConfig.getPurchasePlanUrl()));
                break;
            case R.id.tv_contact_us:
                sendEmail();
                break;
        }
    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    @Override
    public void onSessionCreated(boolean success) {

    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        // The plan amount is passed through unchanged under the "planAmount" extra for the renew
        // screen to display.
        Intent intentReNew = new Intent(this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount",planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        // Starts a fresh instance of this same screen.
        Intent intentFreeTrial = new Intent(this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }

    @Override
    public void successResponse() {
        NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has posted, so none from the logged-out account are
        // left.
        nMgr.cancelAll();

        MultipleUserManager multipleUserManager = new MultipleUserManager(sharedPref);

        // Every branch below ends on the splash screen with the same flags; NEW_TASK with
        // CLEAR_TASK empties the task, so back cannot return to this screen.
        if (multipleUserManager.logoutOneUser()) {
            if (multipleUserManager.getAllUserList().size() == 1) {
                Intent intent = new Intent(SubscriptionFreeTrialActivity.this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                startActivity(new Intent(SubscriptionFreeTrialActivity.this, SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        } else {
            Intent intent = new Intent(SubscriptionFreeTrialActivity.this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
