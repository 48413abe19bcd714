/*
 * Supplies an InputMethodManager by calling the module's provideInputMethodManager on each get().
 * create wraps the constructor, whose null asserts only run when Java assertions are enabled, so
 * with assertions off a null argument first shows up at get().
 */
package com.app.general.di.module;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModules_ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final AndroidModules module;
  private final Provider<Context> contextProvider;

  public AndroidModules_ProvideInputMethodManagerFactory(AndroidModules module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    // The context is read from its provider on every call, so the module gets whatever that
    // provider currently yields.
    return module.provideInputMethodManager(contextProvider.get());
  }

  public static Factory<InputMethodManager> create(AndroidModules module, Provider<Context> contextProvider) {
    return new AndroidModules_ProvideInputMethodManagerFactory(module, contextProvider);
  }
}
