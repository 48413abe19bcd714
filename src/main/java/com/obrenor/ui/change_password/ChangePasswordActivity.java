/*
 * Screen where the user enters old, new and confirm passwords and submits them to a
 * ChangePasswordPresenterImpl. Submission is refused with an error when offline; otherwise the
 * keyboard is hidden and trimmed values go to validateCredentials. The presenter reports back
 * through setError, onSuccessResponse, or the subscription callbacks, which open renewal or
 * free-trial screens.
 */
package com.obrenor.ui.change_password;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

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

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvToolbarTitle)
    CustomTextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etOldPassword)
    CustomEditView1 etOldPassword;
    @BindView(R.id.etNewPassword)
    CustomEditView1 etNewPassword;
    @BindView(R.id.etConfirmPassword)
    CustomEditView1 etConfirmPassword;
    @BindView(R.id.btnSubmit)
    CustomButton btnSubmit;

    private ChangePasswordPresenter presenter;

    @Override
    public void onNetworkConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Must follow setContentView so the annotated fields can find their views.
        ButterKnife.bind(this);
        tvToolbarTitle.setText(getString(R.string.change_password));
        // Created after binding, with this activity as the view it reports to.
        presenter = new ChangePasswordPresenterImpl(this);
    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    @OnClick({R.id.ivBack, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Checked before anything else, so offline taps show the error and leave the
                // keyboard open.
                if (!CheckInternet.isNetworkAvailable(this)) {
                    showError(getString(R.string.connect_internet));
                    return;
                }
                hideKeyBoard(btnSubmit);
                // Trimming means "  secret " is validated as "secret"; spaces inside are kept.
                presenter.validateCredentials(etOldPassword.getText().toString().trim(), etNewPassword.getText().toString().trim(), etConfirmPassword.getText().toString().trim());
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void setError(String msg) {
        showError(msg);
    }

    @Override
    public void onSuccessResponse() {
        Toast.makeText(this, "Password successfully changed", Toast.LENGTH_SHORT).show();
        // Closes the screen after the toast, returning to the previous one.
        finish();
    }

    @Override
    public void onSessionCreated(boolean signed) {

    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        Intent intentReNew = new Intent(this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount", planAmount);
        // The current screen stays open beneath the renewal screen.
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        Intent intentFreeTrial = new Intent(this, SubscriptionFreeTrialActivity.class);
        // No extras; the free-trial screen gets nothing from here.
        startActivity(intentFreeTrial);
    }
}
