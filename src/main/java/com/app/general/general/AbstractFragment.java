/*
 * Base fragment for the app's screens, holding dependencies that are injected in
 * onActivityCreated, so every @Inject field is null before that callback. Lifecycle callbacks
 * share state in a fixed order: onActivityCreated creates the CompositeSubscription and fetches
 * the host BaseActivity, onStart registers on the bus, onStop unregisters and unsubscribes, and
 * onResume replaces the spent subscription and refreshes the host. Loader and error display go to
 * the host activity, while toolbar title, keyboard and child-fragment helpers act on getActivity()
 * and the child FragmentManager. Subclasses supply the view, back handling, permission result and
 * title.
 */
package com.app.general.general;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.jalvono.generalbase.MasterGson;
import com.app.general.General;
import com.app.general.R;
import com.app.general.base.view.BaseView;
import com.app.general.helpers.DataToPref;
import com.app.general.helpers.PostFromAnyThreadBus;
import com.app.general.utils.SharedPref;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * This class represent the fragment which will be used for every fragments
 */

public abstract class AbstractFragment extends Fragment implements BaseView {
    /**
     * Filled only by the inject call in onActivityCreated; any use before then sees null.
     */
    @Inject
    public Gson mGson;
    @Inject
    public MasterGson masterGson;
    @Inject
    public Picasso mPicasso;
    @Inject
    public DataToPref mDataToPref;

    @Inject
    public SharedPref sharedPref;

    protected BaseActivity mBaseActivity;
    @Inject
    public PostFromAnyThreadBus mBus;
    /**
     * Debounce window in milliseconds, compared against SystemClock.elapsedRealtime() differences.
     */
    public static final int timeBetweenClick = 400;
    /**
     * Starts at zero, so the first onClickPerformed call passes because time since boot already
     * exceeds the window.
     */
    private long mLastClickTime = 0;
    public boolean debouncer = true;
    /**
     * False from onViewCreated and onResume, true from onDestroyView, so callbacks can skip
     * touching a destroyed view.
     */
    private boolean isViewDetached;
    private Observable observable;
    @Inject
    public InputMethodManager imm;

    protected ImageView imageviewNotification;
    /**
     * Stores the request code set through setPermissionResultRequestCode until a caller reads it
     * back.
     */
    private int permissioOnResultCode;
    private CompositeSubscription subscription;

    /**
     * Accepts a click only if at least 400 ms passed since the last accepted one, and only
     * accepted clicks move the timer. Example: accepted at 1000, a call at 1300 gives 300 < 400
     * and returns false, and a call at 1400 gives 400, which passes and stores 1400.
     */
    public boolean onClickPerformed() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < timeBetweenClick) {
            return false;
        } else {
            mLastClickTime = SystemClock.elapsedRealtime();
        }
        return true;
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState);

    public abstract void onBackPress();

    /**
     * Called with the permission result, so the fragment can decide what to do next.
     *
     * @param granted
     */
    public abstract void onPermissionResult(boolean granted);

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewDetached = false;

    }

    @Override
    @CallSuper
    public void onDestroyView() {
        // Flagged before super so code running during teardown already sees the view as gone.
        isViewDetached = true;
        super.onDestroyView();
    }

    public boolean isViewDetached() {
        DebugLog.e("isViewDetached() returned: " + isViewDetached);
        return isViewDetached;
    }

    @Override
    public void showLoader() {
        if (getActivity() != null)
            try {
                // Only a BaseActivity host shows the loader, and it is skipped when already
                // showing so it is not shown twice; any exception here is printed instead of
                // thrown.
                if (getActivity() instanceof BaseActivity && !((BaseActivity) getActivity()).getmLoader().isShowing())
                    ((BaseActivity) getActivity()).showLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void showError(String message) {
        // Uses the activity fetched in onActivityCreated or onResume, not getActivity().
        Toast.makeText(mBaseActivity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoader() {
        // Checks mBaseActivity rather than getActivity(), so this works off the stored host
        // reference.
        if (mBaseActivity != null) {
            Loader loader = mBaseActivity.getmLoader();
            if (loader.isShowing())
                loader.dismiss();
        }
    }

    /**
     * Returns the hosting activity, or the application when no activity is known yet.
     *
     * @return
     */

    public Context getApplicationContext() {
        // Falls back to the application instance when onActivityCreated has not yet set the host.
        return (mBaseActivity != null) ? mBaseActivity : General.getInstance();
    }


    /**
     * Hides the soft keyboard for the window of the given view.
     *
     * @param rootView view whose window token is used
     */

    public void hideKeyBoard(View rootView) {
        if (getActivity() != null && rootView != null) {
            // Flag 0 hides the keyboard without any extra hide conditions.
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
    }

    ActionBar getActionBar() {
        // Requires the host to be an AppCompatActivity; any other host throws ClassCastException
        // here.
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    public void setTitle(String value) {
        // Hides the keyboard using the window of the activity's content view before the title
        // changes.
        if (getActivity() != null) hideKeyBoard(getActivity().findViewById(android.R.id.content));
        // Toolbar hosts get the title text, a hidden bell, and a bell listener that looks up the
        // host again at click time.
        if (getActivity() instanceof BaseActivityToolBar) {
            ((BaseActivityToolBar) getActivity()).getToolbarTitle().setText(value);
            ((BaseActivityToolBar) getActivity()).toolbar.findViewById(R.id.ff_bell).setVisibility(View.GONE);
            ((BaseActivityToolBar) getActivity()).toolbar.findViewById(R.id.ff_bell).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivityToolBar) getActivity()).onToobarNotificationClick();
                }
            });


        }

    }

    /**
     * used to check whether a particular fragment is current fragment.
     *
     * @param fragmentTag
     * @return
     */
    protected boolean isFragmentVisible(String fragmentTag) {
        // Searches the activity's FragmentManager, not the child one, so it needs the fragment to
        // be attached.
        Fragment fragment = getActivity().getSupportFragmentManager()
                .findFragmentByTag(fragmentTag);
        if (fragment != null && fragment.isVisible()) {
            return true;
        }
        return false;
    }

    public int getPermissionResultRequestCode() {
        return permissioOnResultCode;
    }

    /*
    this will handle cases where on permission result is called, and now when control gets back to this called fragment
     */
    public void setPermissionResultRequestCode(int requestCode) {
        this.permissioOnResultCode = requestCode;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        subscription = new CompositeSubscription();

        // Fills every @Inject field; everything after onActivityCreated may rely on them.
        General.getInstance().getInjector().inject(this);

        // Host reference comes from the activity component rather than getActivity(), and onResume
        // refreshes it.
        mBaseActivity = BaseActivity.provideMeComponent().provideActivity();

    }

    public void openChild(int container, Fragment frag, String tag) {
        // executePendingTransactions runs the commit at once, so the child exists when the method
        // returns.
        getChildFragmentManager().beginTransaction().add(container, frag, tag).commit();
        getChildFragmentManager().executePendingTransactions();
    }

    public void openChild(int container, Fragment frag, String tag, boolean addToBackStack) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction().add(container, frag,
                tag);
        if (addToBackStack) {
            // Null entry name; the back stack entry can only be popped by position or by popping
            // everything.
            ft.addToBackStack(null);
        }
        ft.commit();
        getChildFragmentManager().executePendingTransactions();
    }

    public void openChild(int container, Fragment frag) {
        // Pops every child back stack entry (null name, inclusive) before adding, so this child
        // starts a fresh stack, and it is added without a tag.
        getChildFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getChildFragmentManager().beginTransaction().add(container, frag).commit();
        getChildFragmentManager().executePendingTransactions();
    }


    public void updateTitle() {
        setTitleForFragment();
    }

    /**
     * this method will be calledd to set the title forfragment.
     * will be asbtract method to be implemented by every fragment
     */
    public abstract void setTitleForFragment();

    public CompositeSubscription getSubscription() {
        return subscription;
    }

    @CallSuper
    @Override
    public void onStop() {
        try {
            // Unregistering when not registered throws; the exception is printed so onStop still
            // unsubscribes and calls super.
            mBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After this the composite is spent; onResume builds a new one when the fragment comes
        // back.
        subscription.unsubscribe();

        super.onStop();

    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        try {
            // Paired with the unregister in onStop, so events arrive only between onStart and
            // onStop.
            mBus.register(this);
        } catch (Exception e) {
            DebugLog.e("onStart: exception while registering bus");
            e.printStackTrace();
        }
    }
    @CallSuper
    @Override
    public void onResume() {
        // An RxJava composite that is unsubscribed immediately unsubscribes anything added later,
        // so a fresh one is needed after onStop.
        if (subscription.isUnsubscribed())
            subscription = new CompositeSubscription();

        super.onResume();
        // Refreshed each resume so the stored host follows activity recreation.
        mBaseActivity = BaseActivity.provideMeComponent().provideActivity();
        isViewDetached = false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



}
