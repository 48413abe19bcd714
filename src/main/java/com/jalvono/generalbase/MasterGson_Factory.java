/*
 * Builds a MasterGson around the Gson from the given provider. Each get() makes a new MasterGson,
 * so sharing one depends on a ScopedProvider wrapped around this factory.
 */
package com.jalvono.generalbase;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MasterGson_Factory implements Factory<MasterGson> {
  private final Provider<Gson> mGsonProvider;

  public MasterGson_Factory(Provider<Gson> mGsonProvider) {  
    assert mGsonProvider != null;
    this.mGsonProvider = mGsonProvider;
  }

  @Override
  public MasterGson get() {  
    return new MasterGson(mGsonProvider.get());
  }

  public static Factory<MasterGson> create(Provider<Gson> mGsonProvider) {  
    return new MasterGson_Factory(mGsonProvider);
  }
}
