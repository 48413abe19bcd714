/*
 * Shows a task's name, address and coordinates, taken from a Task that Gson parses out of the
 * taskDetails JSON extra. Only the back button reacts to input; the subscription callbacks open
 * renewal or free-trial screens.
 */
package com.obrenor.ui.location_pin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.views.CustomTextView;
import com.google.gson.Gson;
import com.obrenor.R;
import com.obrenor.base.BaseActivity;
import com.obrenor.model.get_project_model.Task;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;

public class LocationPinActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvToolbarTitle)
    CustomTextView tvToolbarTitle;
    @BindView(R.id.tvAddress)
    CustomTextView tvAddress;
    @BindView(R.id.tvLatLng)
    CustomTextView tvLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_pin);
        ButterKnife.bind(this);
        // A missing extra gives a null Task, and the next line would then throw.
        Task task = new Gson().fromJson(getIntent().getStringExtra("taskDetails"), Task.class);
        tvToolbarTitle.setText(task.getTask());
        tvAddress.setText(task.getAddress());
        // Joined with a comma and space, so latitude 12.5 and longitude 77.6 show as 12.5, 77.6.
        tvLatLng.setText(task.getLatitude() + ", " + task.getLongitude());
    }

    @OnClick(R.id.ivBack)
    public void onClick() {
        // Behaves exactly like the system back button.
        onBackPressed();
    }

    @Override
    public void onNetworkConnected() {
    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    @Override
    public void onSessionCreated(boolean success) {
    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        // Passes the plan amount on under the planAmount key.
        startActivity(new Intent(this, SubscriptionRenewActivity.class).putExtra("planAmount", planAmount));
    }

    @Override
    public void onFreeTrialExpire() {
        startActivity(new Intent(this, SubscriptionFreeTrialActivity.class));
    }
}
