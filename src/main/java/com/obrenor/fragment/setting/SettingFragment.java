/*
 * Shows push and mail notification switches and a link to payment methods. Switch states come from
 * shared preferences, keyed by the setting name plus the current userId. A tap sends both states
 * through SettingPresenter, and its callback either saves them on success or restores the switches
 * from the stored values on failure. The presenter is created in onActivityCreated, and any
 * pending call is cancelled in onPause.
 */
package com.obrenor.fragment.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrenor.R;
import com.obrenor.fragment.BaseFragment;
import com.obrenor.ui.card_list.PaymentCardListActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;

public class SettingFragment extends BaseFragment implements SettingView {
    @BindView(R.id.switchPush)
    Switch switchPush;
    @BindView(R.id.switchMail)
    Switch switchMail;

    private SettingPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new SettingPresenterImpl(this);
        setSwitches();
    }

    private void setSwitches() {
        // A switch is on unless the stored value is exactly "0", so a user with no saved value
        // sees both switches on. For example, userId 42 reads the key "pushSend42".
        switchPush.setChecked(!"0".equals(sharedPref.getDataFromPref("pushSend" + sharedPref.getDataFromPref("userId"))));
        switchMail.setChecked(!"0".equals(sharedPref.getDataFromPref("mailSend" + sharedPref.getDataFromPref("userId"))));
    }

    @OnClick({R.id.switchPush, R.id.switchMail})
    public void onClick() {
        // The switch has already flipped when this runs, so its new state is what gets sent, as 1
        // for on and 0 for off.
        presenter.notificationToggle(switchPush.isChecked() ? 1 : 0, switchMail.isChecked() ? 1 : 0);
    }

    @OnClick(R.id.tvPaymentMethods)
    public void onPaymentMethodsClick() {
        startActivity(new Intent(getContext(), PaymentCardListActivity.class).putExtra("SettingFragment", "SettingFragment"));
    }

    @Override
    public void toggleSuccessResponse(int pushSend, int mailSend) {
        // Saving under the same per-user keys that setSwitches reads keeps a later reload in step
        // with the values the server accepted.
        sharedPref.setDataInPref("pushSend" + sharedPref.getDataFromPref("userId"), "" + pushSend);
        sharedPref.setDataInPref("mailSend" + sharedPref.getDataFromPref("userId"), "" + mailSend);
    }

    @Override
    public void toggleFailureResponse() {
        setSwitches();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.cancelApiCall();
    }

    @Override
    public void onPermissionResult(boolean isGranted) {
    }

    @Override
    public void setTitleForFragment() {
    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        startActivity(new Intent(getContext(), SubscriptionRenewActivity.class).putExtra("planAmount", planAmount));
    }

    @Override
    public void onFreeTrialExpire() {
        startActivity(new Intent(getContext(), SubscriptionFreeTrialActivity.class));
    }
}
