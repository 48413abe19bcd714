/*
 * Enum-singleton factory whose get() builds a new MarshMallowHelper on each call. Caching comes
 * only from a wrapping ScopedProvider.
 */
package com.jalvono.generalbase;

import dagger.internal.Factory;

public enum MarshMallowHelper_Factory implements Factory<MarshMallowHelper> {
  INSTANCE;

  @Override
  public MarshMallowHelper get() {
    return new MarshMallowHelper();
  }

  public static Factory<MarshMallowHelper> create() {
    return INSTANCE;
  }
}
