/*
 * Supplies a NotificationManager by calling the module's provideNotificationManager on each get().
 * create wraps the constructor, whose null asserts only run when Java assertions are enabled, so
 * with assertions off a null argument first shows up at get().
 */
package com.app.general.di.module;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModules_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final AndroidModules module;
  private final Provider<Context> contextProvider;

  public AndroidModules_ProvideNotificationManagerFactory(AndroidModules module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // The context is read from its provider on every call and passed straight to the module
    // method.
    return module.provideNotificationManager(contextProvider.get());
  }

  public static Factory<NotificationManager> create(AndroidModules module, Provider<Context> contextProvider) {
    return new AndroidModules_ProvideNotificationManagerFactory(module, contextProvider);
  }
}
