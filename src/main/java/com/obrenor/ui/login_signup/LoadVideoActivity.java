/*
 * Plays a video from the app package as soon as the screen opens, with standard playback controls
 * attached to the video view. Views are bound in onCreate before init runs, so vvPlay is already
 * set when playback starts. The expiry callbacks open the matching subscription screens.
 */
package com.obrenor.ui.login_signup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrenor.R;
import com.obrenor.base.BaseActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;

public class LoadVideoActivity extends BaseActivity {
    @BindView(R.id.vv_play)
    VideoView vvPlay;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;

    @Override
    public void onNetworkConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_video);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        // The controller is anchored to the video view so its play, pause and seek bar appear over
        // it.
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(vvPlay);
        vvPlay.setMediaController(mediaController);
        // The URI joins the android.resource scheme, this app's package name and a fixed numeric
        // segment.
        String path = "android.resource://" + getPackageName() + "/2131296259";
        vvPlay.setVideoURI(Uri.parse(path));
        // Playback is requested at once; VideoView begins playing when the media is prepared.
        vvPlay.start();
    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    @Override
    public void onSessionCreated(boolean isLoggedIn) {

    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        // Passes the plan amount on to the renew screen, and this screen stays underneath it.
        Intent intentReNew = new Intent(this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount", planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        // Opens the trial subscription screen without extras, leaving this screen in the back
        // stack.
        Intent intentFreeTrial = new Intent(this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }
}
