/*
 * Single enum instance whose get() builds a new DataToPref on every call, with no caching.
 */
package com.app.general.helpers;

import dagger.internal.Factory;

public enum DataToPref_Factory implements Factory<DataToPref> {
  INSTANCE;

  @Override
  public DataToPref get() {
    return new DataToPref();
  }

  public static Factory<DataToPref> create() {
    return INSTANCE;
  }
}
