/*
 * Single enum instance whose get() builds a new Base64Encoder on every call and does no caching
 * itself.
 */
package com.app.general.helpers;

import dagger.internal.Factory;

public enum Base64Encoder_Factory implements Factory<Base64Encoder> {
  INSTANCE;

  @Override
  public Base64Encoder get() {
    return new Base64Encoder();
  }

  public static Factory<Base64Encoder> create() {
    return INSTANCE;
  }
}
