/*
 * Abstract fragment base whose back-press override does nothing.
 */
package com.obrenor.fragment;

import com.app.general.general.AbstractFragment;

public abstract class BaseFragment extends AbstractFragment {
    @Override
    public void onBackPress() {

    }
}
