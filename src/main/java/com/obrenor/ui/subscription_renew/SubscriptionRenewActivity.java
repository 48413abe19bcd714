/*
 * Shows a subscription notice screen that the back button cannot leave. It shows owners a renewal
 * message with logout and card-update controls, and shows everyone else a hold message without
 * them. Logout goes through a network check and a confirmation dialog to the presenter. The
 * presenter reports back through the SubscriptionFreeTrialView callbacks implemented here, and
 * successResponse clears notifications, logs one user out of the multi-user store and restarts the
 * app at the splash screen in a fresh task.
 */
package com.obrenor.ui.subscription_renew;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialPresenter;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialPresenterImpl;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialView;
import com.obrenor.ui.webview.WebviewActivity;

public class SubscriptionRenewActivity extends BaseActivity implements SubscriptionFreeTrialView {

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
    @BindView(R.id.btn_update_card)
    CustomButton btnUpdateCard;

    @BindView(R.id.tv_contact_us)
    CustomTextView tvContactUs;
    private SubscriptionFreeTrialPresenter presenter;
    private String strAmount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_renew);
        // Binding must follow setContentView, because the views only exist once the layout is
        // inflated, and must come before init, which touches every bound view.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        if (getIntent() != null) {
            // The notification that launched this screen is dismissed by its id, which arrives as
            // a string extra. A value that is not a plain integer makes parseInt throw
            // NumberFormatException and stops the activity from starting.
            if (getIntent().getStringExtra("notificationID") != null) {
                int notificationID = Integer.parseInt(getIntent().getStringExtra("notificationID"));
                NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(notificationID);
            }

            // Without the extra, strAmount keeps its empty-string default.
            if (getIntent().getStringExtra("planAmount") != null) {
                strAmount = getIntent().getStringExtra("planAmount");
            }
        }
        // The presenter is given this activity as its view, so its results arrive through the
        // callback methods below.
        presenter = new SubscriptionFreeTrialPresenterImpl(this);
        ivBack.setVisibility(View.GONE);
        tvToolbarTitle.setText(getString(R.string.subscription));
        toolbar.setBackgroundColor(ContextCompat.getColor(SubscriptionRenewActivity.this, R.color.colorPrimaryDark));

        //for worker - only hold message shows
        if (!sharedPref.getDataFromPref("isOwner").equalsIgnoreCase("1")) {
            tvFreeTrial.setText(this.getResources().getString(R.string.subscription_hold));
            // INVISIBLE rather than GONE keeps the layout space of the hidden controls, so the
            // message does not shift position.
            tvLogout.setVisibility(View.INVISIBLE);
            btnUpdateCard.setVisibility(View.INVISIBLE);
        } else {
            tvFreeTrial.setText(this.getResources().getString(R.string.subscription_renew));
            tvLogout.setVisibility(View.VISIBLE);
            btnUpdateCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    @Override
    public void onSessionCreated(boolean isSessionCreated) {

    }

    @OnClick({R.id.tv_logout, R.id.btn_update_card, R.id.tv_contact_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_logout:
                // Logout is refused offline before any dialog appears, so the confirmation is only
                // shown when the API call can be attempted.
                if (!CheckInternet.isNetworkAvailable(this)) {
                    showError(getString(R.string.connect_internet));
                } else {
                    final AlertDialog.Builder alertDialog;
                    alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setMessage("Are you sure want to logout?");
                    alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Nothing is cleared locally here; local logout work happens in
                            // successResponse.
                            presenter.logoutAPI();
                        }
                    });
                    // Setting Negative "NO" Button
                    alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    alertDialog.show();
                }
                break;
            case R.id.tv_contact_us:
                sendEmail();
                break;
            case R.id.btn_update_card:
                // Card updates happen in a web page: the purchase-plan URL from BaseApiConfig is
                // handed to WebviewActivity under the "url" extra.
                startActivity(new Intent(this, WebviewActivity.class).putExtra("url", BaseApiConfig.getPurchasePlanUrl()));
                break;
        }
    }

    private void sendEmail() {
        String to = "support@company.example";
        String subject = "";
        String message = "";
        // ACTION_SEND with text/plain and a chooser lets the user pick any app that accepts the
        // intent. Subject and body start empty, and only the recipient is prefilled.
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("text/plain");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        email.putExtra(Intent.EXTRA_TEXT, message);

        startActivity(Intent.createChooser(email, "Send Email"));
    }

    /**
     * The override does not call super, so the system back button does nothing and the user cannot
     * return to the previous screen from here.
     */
    @Override
    public void onBackPressed() {

    }


    /**
     * Opens a new instance of this same activity, passing the plan amount under the same
     * "planAmount" key that init reads.
     */
    @Override
    public void onSubscriptionExpire(String planAmount) {
        Intent intentReNew = new Intent(SubscriptionRenewActivity.this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount", planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        Intent intentFreeTrial = new Intent(SubscriptionRenewActivity.this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }

    @Override
    public void successResponse() {

        //cancel all notifications
        NotificationManager nMgr = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // All of the app's notifications are removed, not just the one that opened this screen, so
        // none remain for the user being logged out.
        nMgr.cancelAll();

        MultipleUserManager multipleUserManager = new MultipleUserManager(sharedPref);
        // Every branch ends the same way: SplashActivity is started with NEW_TASK and CLEAR_TASK,
        // among other flags. Whatever logoutOneUser or the remaining user count returns, the
        // current task is emptied and the splash screen becomes its only activity.
        if (multipleUserManager.logoutOneUser()) {
            if (multipleUserManager.getAllUserList().size() == 1) {
                Intent intent = new Intent(this, SplashActivity.class);
                int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                intent.setFlags(flags);
                startActivity(intent);
            } else {
                startActivity(new Intent(this, SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        } else {
            Intent intent = new Intent(this, SplashActivity.class);
            int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            intent.setFlags(flags);
            startActivity(intent);
        }
    }
}
