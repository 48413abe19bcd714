/*
 * Supplies the Application by calling the module's provideApp on each get(), with no caching here.
 * create wraps the constructor, whose null assert only runs when assertions are enabled.
 */
package com.app.general.di.module;

import android.app.Application;

import dagger.internal.Factory;

public final class AndroidModules_ProvideAppFactory implements Factory<Application> {
  private final AndroidModules module;

  public AndroidModules_ProvideAppFactory(AndroidModules module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    return module.provideApp();
  }

  public static Factory<Application> create(AndroidModules module) {
    return new AndroidModules_ProvideAppFactory(module);
  }
}
