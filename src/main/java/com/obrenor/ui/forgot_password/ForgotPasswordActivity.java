/*
 * Screen where a user enters a team code and an email address to request a password reset email.
 * Clicks reach onClick through the generated view binder; submit checks connectivity, then hands
 * the trimmed, lowercased inputs to ForgotPasswordPresenterImpl, which validates them and calls
 * back onSuccessResponse, onFreeTrialExpire or onSubscriptionExpire. On success the form is hidden
 * and a confirmation frame is shown in its place.
 */
package com.obrenor.ui.forgot_password;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.retrofit.CheckInternet;
import com.app.general.views.CustomButton;
import com.app.general.views.CustomEditView1;
import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.base.BaseActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;
import com.obrenor.utils.Validation;

public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordView {

    /**
     * Created in init, so it stays null until onCreate has bound the views.
     */
    ForgotPasswordPresenter presenter;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.etEmailAddress)
    CustomEditView1 etEmailAddress;
    @BindView(R.id.etTeamCode)
    CustomEditView1 etTeamCode;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvToolbarTitle)
    CustomTextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnSubmit)
    CustomButton btnSubmit;
    @BindView(R.id.scrollForgotPassword)
    ScrollView scrollForgotPassword;
    @BindView(R.id.frameEmailSendSuccess)
    FrameLayout frameEmailSendSuccess;

    /**
     * Created in onCreate after binding, since setFilter works on the bound edit fields.
     */
    private Validation validation;

    @Override
    public void onNetworkConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Binding must follow setContentView so the ids resolve, and must precede init, which
        // writes to tvToolbarTitle.
        ButterKnife.bind(this);
        init();
        validation = new Validation();
        validation.setFilter(etTeamCode, true, true);
        validation.setFilter(etEmailAddress, true,true);
    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    private void init() {
        tvToolbarTitle.setText(getString(R.string.forgot_password_title));
        presenter = new ForgotPasswordPresenterImpl(this);
    }

   @OnClick({R.id.ivBack, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // An offline submit stops here with an error message, so the presenter never
                // starts a request without a connection.
                if (!CheckInternet.isNetworkAvailable(this)) {
                    showError(getString(R.string.connect_internet));
                    return;
                }
                hideKeyBoard(btnSubmit);
                // Both values are trimmed and lowercased, so " Team1 " is sent as "team1"; the
                // presenter takes the team code first, then the email.
                presenter.validateCredentials(etTeamCode.getText().toString().trim().toLowerCase(), etEmailAddress.getText().toString().trim().toLowerCase());
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onSuccessResponse() {
        // Swaps the form for the confirmation frame and retitles the toolbar; nothing in this
        // class switches back, so the form stays hidden for the rest of this screen's life.
        tvToolbarTitle.setText(getString(R.string.email_send_title));
        frameEmailSendSuccess.setVisibility(View.VISIBLE);
        scrollForgotPassword.setVisibility(View.GONE);
    }

    @Override
    public void onSessionCreated(boolean signed) {

    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        // The plan amount from the server response travels to the renewal screen under the
        // "planAmount" extra.
        Intent intentReNew = new Intent(ForgotPasswordActivity.this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount",planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        Intent intentFreeTrial = new Intent(ForgotPasswordActivity.this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }
}
