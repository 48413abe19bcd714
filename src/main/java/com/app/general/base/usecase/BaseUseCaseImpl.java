/*
 * Base for use-case classes. It receives a view at construction, gets its JSON, bus and preference
 * fields filled by injection, and passes loader, back-press and context requests straight through
 * to that view.
 */
package com.app.general.base.usecase;

import android.content.Context;

import com.app.general.General;
import com.app.general.base.view.BaseView;
import com.app.general.helpers.PostFromAnyThreadBus;
import com.app.general.utils.SharedPref;
import com.jalvono.generalbase.MasterGson;

import javax.inject.Inject;

public abstract class BaseUseCaseImpl implements BaseUseCase {

    @Inject
    public MasterGson masterGson;
    @Inject
    public PostFromAnyThreadBus mBus;
    @Inject
    public SharedPref sharedPref;

    private final BaseView baseView;

    public BaseUseCaseImpl(BaseView baseView) {
        this.baseView = baseView;
        // Injection runs inside this constructor, so masterGson, mBus and sharedPref are already
        // set when any subclass constructor body runs.
        General.getInstance().getRareInjector().inject(this);
    }

    @Override
    public void showLoader() {
        baseView.showLoader();
    }

    @Override
    public void hideLoader() {
        baseView.hideLoader();
    }

    @Override
    public void onBackPress() {
        baseView.onBackPress();
    }

    @Override
    public Context getContext() {
        return baseView.getContext();
    }
}
