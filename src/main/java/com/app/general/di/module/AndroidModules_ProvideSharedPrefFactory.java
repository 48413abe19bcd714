/*
 * Supplies SharedPref by calling the module's provideSharedPref on each get(). Any singleton
 * caching is not done in this class. create wraps the constructor, whose null asserts only run
 * when assertions are enabled.
 */
package com.app.general.di.module;

import android.content.Context;
import com.app.general.utils.SharedPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModules_ProvideSharedPrefFactory implements Factory<SharedPref> {
  private final AndroidModules module;
  private final Provider<Context> contextProvider;

  public AndroidModules_ProvideSharedPrefFactory(AndroidModules module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPref get() {
    // The context provider is read on each call, before the module builds the SharedPref from it.
    return module.provideSharedPref(contextProvider.get());
  }

  public static Factory<SharedPref> create(AndroidModules module, Provider<Context> contextProvider) {
    return new AndroidModules_ProvideSharedPrefFactory(module, contextProvider);
  }
}
