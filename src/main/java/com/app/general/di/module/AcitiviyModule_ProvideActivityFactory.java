/*
 * Supplies the BaseActivity by calling the module's provideActivity on every get(), so it always
 * returns the activity the module was built with. The null assert only runs when Java assertions
 * are enabled.
 */
package com.app.general.di.module;

import com.app.general.general.BaseActivity;

import dagger.internal.Factory;

public final class AcitiviyModule_ProvideActivityFactory implements Factory<BaseActivity> {
  private final AcitiviyModule module;

  public AcitiviyModule_ProvideActivityFactory(AcitiviyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseActivity get() {
    return module.provideActivity();
  }

  public static Factory<BaseActivity> create(AcitiviyModule module) {
    return new AcitiviyModule_ProvideActivityFactory(module);
  }
}
