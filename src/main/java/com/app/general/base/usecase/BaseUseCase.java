/*
 * Contract for a use case: show or hide a loader, handle back, give a Context.
 */
package com.app.general.base.usecase;

import android.content.Context;

public interface BaseUseCase {

    void showLoader();

    void hideLoader();

    void onBackPress();

    Context getContext();

}
