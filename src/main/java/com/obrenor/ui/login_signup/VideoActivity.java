/*
 * Shows a screen with the shared toolbar, a play area and a continue button. onCreate inflates the
 * layout, binds the views and then runs init to style the toolbar. A tap on the play area opens
 * LoadVideoActivity, and a tap on continue opens LoginInSignUpActivity. The subscription and
 * free-trial expiry callbacks open the renew or free-trial subscription screens. The network and
 * session callbacks do nothing here.
 */
package com.obrenor.ui.login_signup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.views.CustomButton;
import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.base.BaseActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;

public class VideoActivity extends BaseActivity {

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
    @BindView(R.id.fm_play)
    FrameLayout fmPlay;
    @BindView(R.id.btn_continue)
    CustomButton btnContinue;

    private boolean isPlay = false;

    @Override
    public void onNetworkConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout. It also has to come before init, which uses the bound fields.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        ivBack.setVisibility(View.GONE);
        tvToolbarTitle.setText(getString(R.string.task_chat));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    @Override
    public void onSessionCreated(boolean isLoggedIn) {

    }

    /**
     * Both ids share this handler, and the switch picks the next screen by the clicked view's id;
     * any other id is ignored.
     */
    @OnClick({R.id.fm_play, R.id.btn_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fm_play:
                startActivity(new Intent(this, LoadVideoActivity.class));
                break;

            case R.id.btn_continue:
                startActivity(new Intent(this, LoginInSignUpActivity.class));
                break;
        }
    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        Intent intentReNew = new Intent(this, SubscriptionRenewActivity.class);
        // The renew screen has to read the amount under the same "planAmount" key.
        intentReNew.putExtra("planAmount", planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        // Unlike the renew path, this intent carries no extras.
        Intent intentFreeTrial = new Intent(this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }
}
