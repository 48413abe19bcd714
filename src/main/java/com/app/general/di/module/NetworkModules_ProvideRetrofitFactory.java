/*
 * Supplies a Retrofit from the module's provideRetrofit on each get(). It is built from an
 * OkHttpClient and a Gson taken from providers. create wraps the constructor, whose null asserts
 * only run when Java assertions are enabled.
 */
package com.app.general.di.module;

import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModules_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModules module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Gson> gsonProvider;

  public NetworkModules_ProvideRetrofitFactory(NetworkModules module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The client and Gson are fetched from their providers on every call, the client first, and
    // then passed to the module method.
    return module.provideRetrofit(clientProvider.get(), gsonProvider.get());
  }

  public static Factory<Retrofit> create(NetworkModules module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModules_ProvideRetrofitFactory(module, clientProvider, gsonProvider);
  }
}
