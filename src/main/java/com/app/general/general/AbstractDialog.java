/*
 * A base DialogFragment that registers each instance on the shared event bus from onCreate to
 * onDestroy and fills its injected fields from General's injector. It gives subclasses click
 * debouncing, showing and hiding the host BaseActivity's loader, soft-keyboard hiding and
 * child-fragment adding. The dialog window is made without a title and with a transparent
 * background. Order matters: the bus and gson are fetched by hand in onCreate, but imm is set only
 * when injection runs in onActivityCreated, so hideKeyBoard works only after that.
 */
package com.app.general.general;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.jalvono.generalbase.MasterGson;
import com.app.general.General;
import com.app.general.helpers.PostFromAnyThreadBus;

import javax.inject.Inject;

public class AbstractDialog extends DialogFragment {

    /**
     * This holds the elapsedRealtime in milliseconds of the last accepted click, and its starting
     * value of zero lets the first click through.
     */
    private long mLastClickTime = 0;
    public static final int timeBetweenClick = 400;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Inject
    public MasterGson masterGson;
    @Inject
    public PostFromAnyThreadBus mBus;
    @Inject
    InputMethodManager imm;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are fetched directly because injection runs only later, in onActivityCreated, and
        // the bus is needed now for registration.
        mBus = General.getInstance().getInjector().provideBus();
        masterGson = General.getInstance().getInjector().provideMasterGson();
        try {
            // Any exception from registering is printed and ignored, and unregistering in
            // onDestroy is guarded the same way.
            mBus.register(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            mBus.unregister(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Rejected clicks do not move the window. For example, a click at 10000 ms is accepted and
     * recorded, one at 10300 is rejected because 300 is under 400, and one at 10450 is accepted.
     */
    public boolean onClickPerformed() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < timeBetweenClick) {
            return false;
        } else {
            mLastClickTime = SystemClock.elapsedRealtime();
            return true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection also overwrites mBus and masterGson with whatever the injector provides, and
        // it sets imm.
        General.getInstance().getInjector().inject(this);
    }

    public void showLoader() {
        if (getActivity() != null) {
            try {
                // The loader is shown only when the host is a BaseActivity and the loader is not
                // already showing; any exception is swallowed.
                if (getActivity() instanceof BaseActivity && !((BaseActivity) getActivity()).getmLoader().isShowing())
                    ((BaseActivity) getActivity()).getmLoader().show();
            } catch (Exception e) {
            }
        }
    }

    public void hideLoader() {
        if (getActivity() != null) {
            if (getActivity() instanceof BaseActivity) {
                Loader loader = ((BaseActivity) getActivity()).getmLoader();
                if (loader.isShowing()) {
                    loader.dismiss();
                }
            }
        }
    }

    public void hideKeyBoard(View view) {
        if (null != getActivity() && null != view) {
            // The hide flag is 0, and the call needs imm, which is set only once onActivityCreated
            // has injected it.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the dialog gets its content, which is why it happens here
        // as the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return dialog;
    }

    boolean isViewDetached;


    /**
     * Add fragment on child container
     *
     * @param frame,    container on which you want to add fragment
     * @param fragment, that you want to add
     */
    public void openChild(int frame, Fragment fragment, String tag) {
        getChildFragmentManager().beginTransaction()
                .add(frame, fragment, tag).commit();
        // Running pending transactions makes the add take effect before return, so the child can
        // be found by tag at once.
        getChildFragmentManager().executePendingTransactions();
    }

    public void openChild(int frame, Fragment fragment) {
        // This overload first pops the whole child back stack (a null name with the inclusive
        // flag), then adds the fragment without a tag.
        getChildFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getChildFragmentManager().beginTransaction()
                .add(frame, fragment).commit();
        getChildFragmentManager().executePendingTransactions();
    }

    public boolean isViewDetached() {
        return isViewDetached;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The flag goes false on attach and resume and true on detach, so it reflects whether the
        // dialog is currently detached.
        isViewDetached = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isViewDetached = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isViewDetached = true;
    }
}
