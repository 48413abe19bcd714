/*
 * Base activity that wires shared services and common UI behaviour for its subclasses. onCreate
 * injects fields from the application's injector and builds an ActivityComponent kept in a static
 * field. That component is rebuilt on every onResume and returned by provideMeComponent, so it
 * belongs to the activity created or resumed most recently. The event bus is registered in onStart
 * and unregistered in onStop; while registered, produceAnswer supplies connectivity as a Boolean.
 * The class also offers fragment add, replace and remove helpers, some of which show a toast
 * instead of running when offline, plus a loader dialog, a double-press back-to-exit rule and a
 * click throttle.
 */
package com.app.general.general;

import android.app.NotificationManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.jalvono.generalbase.MasterGson;
import com.app.general.General;
import com.app.general.R;
import com.app.general.base.view.BaseView;
import com.app.general.di.component.ActivityComponent;
import com.app.general.di.component.DaggerActivityComponent;
import com.app.general.di.module.AcitiviyModule;
import com.app.general.di.scopes.ActivityScope;
import com.app.general.helpers.DataToPref;
import com.app.general.helpers.PostFromAnyThreadBus;
import com.app.general.retrofit.CheckInternet;
import com.app.general.utils.SharedPref;
import com.squareup.otto.Produce;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity implements ComponentCallbacks2, BaseView {

    private static final String TAG = "BaseActivity";

    @Inject public DataToPref mDataToPref;
    /**
     * Static, so one component is shared by every BaseActivity instance. onDestroy clears it only
     * while it still belongs to the activity being destroyed.
     */
    @ActivityScope
    private static ActivityComponent activityComponent;
    @Inject public NotificationManager manager;
    @Inject public MasterGson masterGson;
    @Inject public Picasso mPicasso;
    @Inject public SharedPref sharedPref;
    @Inject InputMethodManager imm;
    /**
     * Stays true for two seconds after the first back press at the root of the back stack; a
     * second press in that window finishes the activity.
     */
    private boolean isExit;

    @ActivityScope
    public static ActivityComponent provideMeComponent(){
        return activityComponent;
    }

    private Loader mLoader;
    /**
     * Set in onDestroy and cleared in onCreate and onResume; read through isActivityDestroyed.
     */
    private boolean isOnDestroyCalled;
    //dagger 2
    @Inject PostFromAnyThreadBus bus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOnDestroyCalled = false;
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Fills the @Inject fields, including bus, before onStart tries to register it.
        General.getInstance().getRareInjector().inject(this);
        activityComponent=DaggerActivityComponent.builder().
                acitiviyModule(new AcitiviyModule(this)).
                build();
        mLoader = new Loader(this);
        // Created once per activity; showLoader and hideLoader only ever show or dismiss this one
        // instance.
        mLoader.setCancelable(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnDestroyCalled = false;
        // Rebuilding here points the static component back at this activity whenever it returns to
        // the foreground.
        activityComponent=DaggerActivityComponent.builder().
                acitiviyModule(new AcitiviyModule(this)).
                build();
    }

    /**
     * Otto calls this producer when a Boolean subscriber registers on the bus. It delivers true if
     * a network is available at that moment and false otherwise.
     */
    @Produce
    public Boolean produceAnswer() {
        if(CheckInternet.isNetworkAvailable(BaseActivity.this)){
            return new Boolean(true);
        }else{
            return new Boolean(false);
        }
    }

    public void hideKeyBoard(View view) {
        // A null view is ignored; the given view's window token selects the window whose keyboard
        // is hidden.
        if(view!=null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    @Override
    public void showError(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A null bus is skipped, and any registration failure is printed rather than thrown.
        try{if(bus!=null)
        bus.register(this);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Any exception from unregister, such as for an object that was never registered, is
        // printed and ignored.
        try{
            bus.unregister(this);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public void onBackPress() {
        // Goes straight to the framework's back handling, bypassing the double-press rule below.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {

        // With no back stack entries the activity finishes at once. With one entry, the first
        // press only shows a toast and arms isExit, and a second press within 2000 ms finishes
        // without popping that entry. With two or more entries, one entry is popped.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
           finish();
            return;
        }  if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            if (isExit) {
               finish();
                return;
            } else {
                Toast.makeText(this, getString(R.string.press_back_again_to_exit), Toast.LENGTH_LONG).show();
            }

            // isExit is always false here, because the true case returned above, so each first
            // press schedules the reset that disarms exit after 2000 ms.
            if (!isExit) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 2000);
            }
            isExit = true;
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }


    /**
     * Commits the replace only when a network is available, otherwise shows a toast; exceptions
     * from the transaction are printed and swallowed.
     */
    public void replaceFragment(Fragment fragment, int container, String tag, boolean addToBackStack, boolean animate) {
        try{
            if (CheckInternet.isNetworkAvailable(BaseActivity.this)) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                if (animate) {
                    ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
                }
                ft.replace(container, fragment);
                if (addToBackStack)
                    ft.addToBackStack(tag);
                ft.commit();
            } else Toast.makeText(this, R.string.connect_to_internet, Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Only the isUseSimple == false path builds a transaction, and it skips the network check used
     * by the five-argument overload.
     */
    public void replaceFragment(AbstractFragment fragment, int container,
                                String tag, boolean addToBackStack, boolean animate, boolean isUseSimple) {
        if (!isUseSimple){
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (animate) {
                ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
            }
            ft.replace(container, fragment);
            if (addToBackStack)
                ft.addToBackStack(tag);
            ft.commit();
        }

    }

    public void addFragment(AbstractFragment fragment, int container, String tag, boolean addToBackStack, boolean animate) {
        try{
            if (CheckInternet.isNetworkAvailable(BaseActivity.this)) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                if (animate) {
                    ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
                }
                ft.add(container, fragment);

                if (addToBackStack)
                    ft.addToBackStack(tag);
                ft.commit();
            } else Toast.makeText(this, R.string.connect_to_internet, Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * true delegates to the network-checked overload; false adds the fragment without checking
     * connectivity.
     */
    public void addFragment(AbstractFragment fragment, int container, String tag, boolean addToBackStack, boolean animate, boolean isUseSimple) {
        try{
            if(isUseSimple)
               addFragment(fragment,container,tag,addToBackStack,animate);
            else{
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                if (animate) {
                    ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
                }
                ft.add(container, fragment);

                if (addToBackStack)
                    ft.addToBackStack(tag);
                ft.commit();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removes the fragment and also pops the top back stack entry; both are queued and run after
     * the current main-thread work.
     */
    public void clearFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.remove(fragment);
        ft.commit();
        getSupportFragmentManager().popBackStack();
    }

    public void clearAllFragment(Fragment fragment) {
        try{
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(fragment);
            ft.commit();
            getSupportFragmentManager().popBackStack();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * popBackStackImmediate pops synchronously, so the count drops on each pass and the loop ends
     * at zero.
     */
    public void clearAllFragments(){
        FragmentManager fm = getSupportFragmentManager();
        while (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_LOW is logged; other levels get just the framework handling.
        if (level == TRIM_MEMORY_RUNNING_LOW){
            DebugLog.e("MEMORY Getting LoW");
        }
    }

    @Override public void hideLoader() {
        // The isShowing check keeps dismiss from running on a loader that is not shown.
        if(mLoader.isShowing()) {
            mLoader.dismiss();
        }
    }

    public Loader getmLoader() {
        return mLoader;
    }

    @Override public void showLoader() {
        try {
            // A second show is skipped while the loader is visible, and any exception from show is
            // printed and swallowed.
            if(!getmLoader().isShowing()){
                getmLoader().show();
            }else{
                Log.d(TAG, "Already Show Loader");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        isOnDestroyCalled = true;
        // Cleared only if the component belongs to this activity. Suppose A built it, B was later
        // created or resumed and rebuilt it, and then A is destroyed: the component still points
        // at B and is kept.
        if (activityComponent != null && activityComponent.provideActivity() == this)
            activityComponent = null;
    }

    /**
     * Validate if activity is in destroy state or not
     *
     * @return
     */
    protected boolean isActivityDestroyed() {
        return isOnDestroyCalled;
    }

    //----------------------for Click
    public final static int timeBetweenClick = 400;
    /**
     * Time of the last accepted click in elapsedRealtime milliseconds. It starts at 0, so the
     * first click is accepted once more than 400 ms have passed since boot.
     */
    private long mLastClickTime = 0;
    /**
     * Whether enough time has passed since the last accepted click
     *
     * @return
     */
    public boolean onClickPerformed() {

        // Example: last accepted click at 1000 ms. A click at 1300 ms gives 300 < 400 and is
        // rejected without moving the timestamp. A click at 1450 ms is accepted and becomes the
        // new reference.
        if (SystemClock.elapsedRealtime() - mLastClickTime < timeBetweenClick) {
            return false;
        } else {
            mLastClickTime = SystemClock.elapsedRealtime();
            return true;
        }
    }
}
