/*
 * Shows an empty FrameLayout built in code, with no layout resource. The permission, title,
 * subscription-expiry and free-trial hooks required by BaseFragment have empty bodies, so none of
 * them do anything here.
 */
package com.obrenor.fragment.working_hours;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obrenor.fragment.BaseFragment;

public class WorkingHoursFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onPermissionResult(boolean isGranted) {
    }

    @Override
    public void setTitleForFragment() {
    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
    }

    @Override
    public void onFreeTrialExpire() {
    }
}
