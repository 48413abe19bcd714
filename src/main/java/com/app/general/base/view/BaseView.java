/*
 * Contract for a view: loader, back handling and Context, plus callbacks for an error message,
 * subscription expiry and free trial expiry.
 */
package com.app.general.base.view;

import android.content.Context;

public interface BaseView {

    void showLoader();

    void hideLoader();

    void onBackPress();

    Context getContext();

    void showError(String message);

    void onSubscriptionExpire(String message);

    void onFreeTrialExpire();
}
