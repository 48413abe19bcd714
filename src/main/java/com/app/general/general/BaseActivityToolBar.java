/*
 * Abstract activity base that builds a toolbar-plus-drawer screen and switches the toolbar
 * navigation button between opening the drawer and going back, based on the fragment back stack
 * depth. onCreate inflates the shared layout, finds the toolbar views and installs the toolbar as
 * the action bar, hooks up the drawer, then calls subclass hooks to fill the drawer and open the
 * first fragment. The optional DrawerStateListener is told about opens and closes made through the
 * navigation button or the back key. Subclasses supply the drawer fragment, the notification-icon
 * action and the first fragment.
 */
package com.app.general.general;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.jalvono.generalbase.DebugLog;
import com.app.general.R;
import com.app.general.utils.DrawerStateListener;
import com.app.general.views.CustomTextView;

public abstract class BaseActivityToolBar extends BaseActivity {

    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public Toolbar toolbar;
    public CustomTextView textViewNotificationCounter;
    FrameLayout toolbarFrame;
    FrameLayout toolbarIcon;
    /**
     * May be null, so every call site checks it first. The shown code notifies it only from
     * navigation-button clicks and back presses.
     */
    DrawerStateListener mListener;
    private CustomTextView toolbarTitle;

    public FrameLayout getToolbarIcon() {

        return toolbarIcon;
    }

    public CustomTextView getToolbarTitle() {

        return toolbarTitle;
    }

    public Toolbar getToolbar() {

        return toolbar;
    }

    public FrameLayout getToolbarFrame() {
        return toolbarFrame;
    }

    public void setToolbarFrame(FrameLayout toolbarFrame) {
        this.toolbarFrame = toolbarFrame;
    }

    /*
    * for drawer open/close listener
    * */
    public DrawerStateListener getDrawerListener() {
        return mListener;
    }

    /*
   * for drawer open/close listener
   * */
    public void setDrawerListener(DrawerStateListener listener) {
        mListener = listener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initToolbar looks up views. initToolbar must run before
        // initInstances, which reads getSupportActionBar() and would get null until
        // setSupportActionBar has run.
        setContentView(R.layout.activity_main_toolbar);
        initToolbar();
        initInstances();
        setNavDrawerFragment();

        // Rebuilds the navigation icon and its click handler on every back stack change. A count
        // of 3 or more shows a back arrow. Any lower count, including 0 and 1, shows the menu icon
        // that toggles the drawer. For example, pushing a third entry gives a count of 3 and the
        // back arrow, and popping back to 2 restores the menu icon.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Null when the container is empty. The cast assumes any fragment in
                // R.id.container is an AbstractFragment.
                AbstractFragment mFragment = (AbstractFragment) getSupportFragmentManager().findFragmentById(R.id.container);

                DebugLog.e("getSupportFragmentManager().getBackStackEntryCount() " + getSupportFragmentManager().getBackStackEntryCount());
                if (getSupportFragmentManager().getBackStackEntryCount() >= 3) {
                    toolbar.setNavigationIcon(R.drawable.back_button);
                    toolbar.setNavigationOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            hideKeyBoard(v);
                            // Goes through this class's onBackPressed, so an open drawer is closed
                            // instead of popping the stack.
                            onBackPressed();
                        }
                    });
                } else if (getSupportFragmentManager().getBackStackEntryCount() == 2) {
                    toolbar.setNavigationIcon(R.drawable.menu);
                    toolbar.setNavigationOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            hideKeyBoard(v);
                            // Toggles the drawer and reports the new state to the listener, if one
                            // is set.
                            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                                drawerLayout.closeDrawers();
                                if (mListener != null) {
                                    mListener.whenDrawerClose();
                                }
                            } else {
                                drawerLayout.openDrawer(Gravity.START);
                                if (mListener != null) {
                                    mListener.whenDrawerOpen();
                                }
                            }
                        }
                    });
                } else {
                    toolbar.setNavigationIcon(R.drawable.menu);
                    toolbar.setNavigationOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            hideKeyBoard(v);
                            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                                drawerLayout.closeDrawers();
                                if (mListener != null) {
                                    mListener.whenDrawerClose();
                                }
                            } else {
                                drawerLayout.openDrawer(Gravity.START);
                                if (mListener != null) {
                                    mListener.whenDrawerOpen();
                                }
                            }
                        }
                    });
                }

                // Runs after the icon update so the visible fragment can refresh the title. It is
                // skipped when no fragment is shown.
                if (null != mFragment)
                    mFragment.updateTitle();
            }
        });
        // Called after the back stack listener is registered, so back stack changes made by the
        // first fragment are picked up.
        openFirstFragment();
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * LOCKED_CLOSED blocks the user from swiping the drawer open. The navigation click handler
     * calls openDrawer directly and does not check this flag.
     */
    public void setDrawerState(boolean isEnabled) {
        DebugLog.d("setDrawerState() called with: " + "isEnabled = [" + isEnabled + "]");
        if (isEnabled) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and notifies the listener. Only when the drawer is
        // already closed does the default back behaviour run.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
            if (mListener != null) {
                mListener.whenDrawerClose();
            }
        } else {
            super.onBackPressed();
        }
    }


    private void initToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (CustomTextView) toolbar.findViewById(R.id.toolbar_title);
        // The notification icon is looked up inside the toolbar. Its clicks go to the subclass
        // hook.
        toolbarIcon = (FrameLayout) toolbar.findViewById(R.id.ff_bell);
        toolbarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onToobarNotificationClick();
            }
        });
        // Makes getSupportActionBar() non-null for initInstances.
        setSupportActionBar(toolbar);
        textViewNotificationCounter = (CustomTextView) toolbar.findViewById(R.id.textViewNotificationCounter);
        // This is the starting icon until the first back stack change replaces it.
        toolbar.setNavigationIcon(R.drawable.menu);
        // Unlike the other views, this frame is looked up in the whole activity layout and is
        // forced visible.
        toolbarFrame = (FrameLayout) findViewById(R.id.ff_bell2);
        toolbarFrame.setVisibility(View.VISIBLE);
    }


    /**
     * Initialize the instance of private objects
     */
    private void initInstances() {
        // Hook the drawer
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);

        // Both string resources are the toggle's open and close descriptions. Registering the
        // toggle as the drawer listener keeps its indicator in step with the drawer as it slides.
        drawerToggle = new ActionBarDrawerToggle
                (this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.setDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The default title is hidden so that only the custom toolbar title shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Runs after state restore so the toggle matches the drawer's restored open or closed
        // state.
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        drawerToggle.onConfigurationChanged(newConfig);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so the options menu has no entries.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home/up action should open or close the drawer.
        // ActionBarDrawerToggle will take care of this.
        if (drawerToggle.onOptionsItemSelected(item))
            return true;

        // Handle action buttons
        switch (item.getItemId()) {
            // Consumed with no action.
            case R.id.action_settings:
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Called during onCreate after the drawer is set up and before the back stack listener is
     * registered.
     */
    public abstract void setNavDrawerFragment();

    public abstract void setCustomContentView();

    /**
     * Called when the toolbar notification icon is clicked.
     */
    public abstract void onToobarNotificationClick();

    /**
     * Called last in onCreate.
     */
    public abstract void openFirstFragment();


}
