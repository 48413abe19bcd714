/*
 * Android Application that stores itself in a static field and builds one Dagger network component
 * in onCreate, then returns that same component from both injector getters.
 */
package com.app.general;

import android.app.Application;

import com.app.general.di.component.DaggerNetworkComponent;
import com.app.general.di.component.NetworkComponent;
import com.app.general.di.component.RareComponent;
import com.squareup.leakcanary.LeakCanary;

public class General extends Application {

    private static General instance = null;
    private NetworkComponent injector;

    /**
     * Returns null until onCreate has run.
     */
    public static General getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        injector = DaggerNetworkComponent.create();

        LeakCanary.install(this);
    }

    public NetworkComponent getInjector() {
        return injector;
    }

    public RareComponent getRareInjector() {
        return injector;
    }
}
