/*
 * Supplies an OkHttpClient by calling the module's provideHttpClient on each get(). create wraps
 * the constructor, whose null asserts only run when Java assertions are enabled, so with
 * assertions off a null argument first shows up at get().
 */
package com.app.general.di.module;

import android.app.Application;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModules_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModules module;
  private final Provider<Application> applicationProvider;

  public NetworkModules_ProvideHttpClientFactory(NetworkModules module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OkHttpClient get() {
    // The Application is read from its provider on every call and passed to the module method.
    return module.provideHttpClient(applicationProvider.get());
  }

  public static Factory<OkHttpClient> create(NetworkModules module, Provider<Application> applicationProvider) {
    return new NetworkModules_ProvideHttpClientFactory(module, applicationProvider);
  }
}
