/*
 * Subscription-expired screen that shows a message and links on to other screens. onCreate binds
 * the views, then fills the subtitle from the launching intent's expireMessage extra or a default
 * text. Tapping the menu image opens MultipleTeamActivity for result with request code 202, but
 * only when isClickEnabled allows it. The two expiry callbacks open the renewal screen with the
 * plan amount or the free-trial screen, mirroring SplashActivity.
 */
package com.obrenor.ui.subscription;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.base.BaseActivity;
import com.obrenor.ui.multiple_team_list.MultipleTeamActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;

public class SubScriptionExpireActivity extends BaseActivity {

    @BindView(R.id.image_subscription_menu)
    ImageView imageSubscriptionMenu;
    @BindView(R.id.tvNoDataSubTitle)
    CustomTextView tvNoDataSubTitle;

    @Override
    public void onNetworkConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_expire);
        // Binding must come before initComponent, which writes to tvNoDataSubTitle.
        ButterKnife.bind(this);

        initComponent();

    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    @Override
    public void onSessionCreated(boolean success) {

    }

    @OnClick(R.id.image_subscription_menu)
    public void onClick() {
        // A tap while isClickEnabled returns false is ignored.
        if (isClickEnabled()) {
            Intent intentSubscriptionExpired = new Intent(this, MultipleTeamActivity.class);
            startActivityForResult(intentSubscriptionExpired, 202);
        }
    }

    private void initComponent() {
        Intent mIntent = getIntent();
        // A null intent or one without the expireMessage extra falls back to the default text.
        if (mIntent != null &&
                mIntent.hasExtra("expireMessage")) {
            tvNoDataSubTitle.setText(mIntent.getStringExtra("expireMessage"));

        } else {
            tvNoDataSubTitle.setText("Your subscription has expired.");
        }
    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        // Starts renewal on top of this screen without finishing it.
        Intent intentReNew = new Intent(SubScriptionExpireActivity.this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount", planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        Intent intentFreeTrial = new Intent(SubScriptionExpireActivity.this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }
}
