/*
 * Creates a new SpannableHelper on each get(), passing the Context its provider returns at that
 * moment. create wraps the constructor, whose null assert only runs when Java assertions are
 * enabled.
 */
package com.app.general.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpannableHelper_Factory implements Factory<SpannableHelper> {
  private final Provider<Context> mContextProvider;

  public SpannableHelper_Factory(Provider<Context> mContextProvider) {
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public SpannableHelper get() {
    return new SpannableHelper(mContextProvider.get());
  }

  public static Factory<SpannableHelper> create(Provider<Context> mContextProvider) {
    return new SpannableHelper_Factory(mContextProvider);
  }
}
