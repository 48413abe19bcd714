/*
 * Supplies Picasso by calling the module's providePicasso on each get(), feeding it the
 * application and the HTTP client from two providers. create wraps the constructor, whose null
 * asserts only run when Java assertions are enabled, so with assertions off a null argument first
 * shows up at get().
 */
package com.app.general.di.module;

import android.app.Application;
import com.squareup.picasso.Picasso;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModules_ProvidePicassoFactory implements Factory<Picasso> {
  private final NetworkModules module;
  private final Provider<Application> applicationProvider;
  private final Provider<OkHttpClient> clientProvider;

  public NetworkModules_ProvidePicassoFactory(NetworkModules module, Provider<Application> applicationProvider, Provider<OkHttpClient> clientProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public Picasso get() {
    // Both providers are read on each call, the application first and then the client, and are
    // passed in that order.
    return module.providePicasso(applicationProvider.get(), clientProvider.get());
  }

  public static Factory<Picasso> create(NetworkModules module, Provider<Application> applicationProvider, Provider<OkHttpClient> clientProvider) {
    return new NetworkModules_ProvidePicassoFactory(module, applicationProvider, clientProvider);
  }
}
