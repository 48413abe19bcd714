/*
 * Recycler-list fragment over WelcomeModel items whose overrides all have empty bodies, so it sets
 * no title, adapter or data.
 */
package com.obrenor.fragment;

import com.app.general.general.AbstractRecycleViewFragment;
import com.obrenor.model.WelcomeModel;

import java.util.List;

public class MyListFrag extends AbstractRecycleViewFragment<WelcomeModel> {

    @Override
    public void setTitleForFragment() {

    }

    @Override
    public void setAdapter(List<WelcomeModel> mObject) {

    }

    @Override
    public void notifyAdapter(WelcomeModel mObject) {

    }

    @Override
    public void onSubscriptionExpire(String planAmount) {

    }

    @Override
    public void onFreeTrialExpire() {

    }

    /**
     * Takes a page number and a total item count for paging, but issues no call.
     */
    @Override
    public void callWs(int pageCount, int totalItemsCount) {

    }

    @Override
    public void onBackPress() {
    }

    @Override
    public void onPermissionResult(boolean isGranted) {

    }
}
