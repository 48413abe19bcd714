/*
 * Supplies the application Context by calling the module's provideAppContext on each get(), with
 * no caching of its own. create is a static shortcut for the constructor, whose null assert only
 * runs when assertions are enabled.
 */
package com.app.general.di.module;

import android.content.Context;

import dagger.internal.Factory;

public final class AndroidModules_ProvideAppContextFactory implements Factory<Context> {
  private final AndroidModules module;

  public AndroidModules_ProvideAppContextFactory(AndroidModules module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return module.provideAppContext();
  }

  public static Factory<Context> create(AndroidModules module) {
    return new AndroidModules_ProvideAppContextFactory(module);
  }
}
