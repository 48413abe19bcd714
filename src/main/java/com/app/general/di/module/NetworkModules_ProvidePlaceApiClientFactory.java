/*
 * Supplies a Retrofit from the module's providePlaceApiClient on each get(). It takes the same
 * client and Gson inputs as the other Retrofit factory and differs only in which module method it
 * calls. Its null asserts only run when assertions are enabled.
 */
package com.app.general.di.module;

import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModules_ProvidePlaceApiClientFactory implements Factory<Retrofit> {
  private final NetworkModules module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Gson> gsonProvider;

  public NetworkModules_ProvidePlaceApiClientFactory(NetworkModules module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The client and Gson providers are each read on every call, the client first, and both are
    // handed to the module.
    return module.providePlaceApiClient(clientProvider.get(), gsonProvider.get());
  }

  public static Factory<Retrofit> create(NetworkModules module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModules_ProvidePlaceApiClientFactory(module, clientProvider, gsonProvider);
  }
}
