/*
 * Login screen. It binds the form, and when the login button is tapped it checks connectivity and,
 * on API 23 and later, the phone-state permission before handing the normalised fields to a
 * LoginPresenterImpl created with this activity as its view. The LoginView callbacks then show
 * field errors or route onward: to the dashboard or free-trial screen with the back stack cleared,
 * or to the subscription renewal or free-trial screens. The sign-up and forgot-password links only
 * start their activities.
 */
package com.obrenor.ui.login_signup;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.retrofit.CheckInternet;
import com.app.general.views.CustomButton;
import com.app.general.views.CustomEditView1;
import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.base.BaseActivity;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.forgot_password.ForgotPasswordActivity;
import com.obrenor.ui.login.LoginPresenter;
import com.obrenor.ui.login.LoginPresenterImpl;
import com.obrenor.ui.login.LoginView;
import com.obrenor.ui.signup.SignUpActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;

public class LoginInSignUpActivity extends BaseActivity implements LoginView {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvToolbarTitle)
    CustomTextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etTeamCode)
    CustomEditView1 etTeamCode;
    @BindView(R.id.etEmailAddress)
    CustomEditView1 etEmailAddress;
    @BindView(R.id.etPassword)
    CustomEditView1 etPassword;
    @BindView(R.id.btnLogin)
    CustomButton btnLogin;
    @BindView(R.id.tvSignUp)
    CustomTextView tvSignUp;
    @BindView(R.id.tvForgotPassword)
    CustomTextView tvForgotPassword;

    /**
     * Created in onCreate with this activity as its view. onClick and navigateToHome use it, so
     * they rely on onCreate having run.
     */
    private LoginPresenter presenter;
    /**
     * Tag for the phone-state permission request; onRequestPermissionsResult checks it again to
     * tell this reply apart from others.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    @Override
    public void onNetworkConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so that the ids resolve, and must come before the
        // toolbar setup below, which uses the bound fields.
        ButterKnife.bind(this);
        tvToolbarTitle.setText(getString(R.string.login));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        presenter = new LoginPresenterImpl(this);
    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    @OnClick({R.id.ivBack, R.id.btnLogin, R.id.tvSignUp, R.id.tvForgotPassword})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            // Login goes ahead only when the network is up and, from API 23, READ_PHONE_STATE is
            // granted. Otherwise it shows an error or asks for the permission, and the grant
            // callback then resumes the login.
            case R.id.btnLogin:
                if (!CheckInternet.isNetworkAvailable(this)) {
                    showError(getString(R.string.connect_internet));
                } else if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
                } else {
                    login();
                }
                break;
            case R.id.tvSignUp:
                startActivity(new Intent(this, SignUpActivity.class));
                break;
            case R.id.tvForgotPassword:
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;
        }
    }

    private void login() {
        hideKeyBoard(btnLogin);
        // Team code and email are trimmed and lowercased, so " ABC@x " becomes "abc@x". The
        // password is only trimmed and keeps its case.
        presenter.validateCredentials(etTeamCode.getText().toString().trim().toLowerCase(), etEmailAddress.getText().toString().trim().toLowerCase(), etPassword.getText().toString().trim());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // A denied or cancelled request, or an empty grantResults array, does nothing, so the user
        // must tap login again to be asked anew.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            login();
        }
    }

    @Override
    public void setTeamCodeError(String mgs) {
        // Focus moves to the field first so that its error popup shows on that field.
        etTeamCode.requestFocus();
        etTeamCode.setError(mgs);
    }

    @Override
    public void setEmailError(String mgs) {
        etEmailAddress.requestFocus();
        etEmailAddress.setError(mgs);
    }

    @Override
    public void setPasswordError(String mgs) {
        etPassword.requestFocus();
        etPassword.setError(mgs);
    }

    @Override
    public void registerSuccessDevice() {

    }

    @Override
    public void navigateToHome() {
        // This overload does not navigate; it hands the stored gcmToken to the presenter.
        presenter.registerGCMToken(sharedPref.getDataFromPref("gcmToken"));
    }

    @Override
    public void navigateToHome(boolean isList) {
        Intent intent;
        // Users already flagged isUserWelcome go to the dashboard; all others see
        // FreeTrialActivity with isMemberAdded set from isList.
        if (sharedPref.getBoolean("isUserWelcome")) {
            intent = new Intent(this, DashboardActivity.class);
        } else {
            intent = new Intent(this, FreeTrialActivity.class).putExtra("isMemberAdded", isList);
        }
        // These flags clear the task, so pressing back on the new screen does not return to the
        // login form.
        startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void onSessionCreated(boolean success) {

    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        // Passes planAmount through under the extra key "planAmount" for the renewal screen.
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
