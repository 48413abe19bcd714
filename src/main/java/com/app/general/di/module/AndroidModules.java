/*
 * Dagger module that binds the application object as both Context and Application and derives
 * system services and a SharedPref from that context. The two application bindings and SharedPref
 * are singletons, while the two system-service lookups run again on each request.
 */
package com.app.general.di.module;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.app.general.General;
import com.app.general.utils.SharedPref;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AndroidModules {

    @Provides
    @Singleton
    Context provideAppContext() {
        return General.getInstance();
    }

    @Provides
    @Singleton
    Application provideApp() {
        return General.getInstance();
    }

    @Provides
    NotificationManager provideNotificationManager(Context context) {
        // getSystemService returns a plain Object, so the result is cast to the service type that
        // matches the constant.
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    @Singleton
    SharedPref provideSharedPref(Context context) {
        return new SharedPref(context);
    }

    @Provides
    InputMethodManager provideInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
