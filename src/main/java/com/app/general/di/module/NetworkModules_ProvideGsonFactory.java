/*
 * Supplies Gson by calling the module's provideGson on each get(), with no caching here. create
 * wraps the constructor, whose null assert only runs when assertions are enabled.
 */
package com.app.general.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class NetworkModules_ProvideGsonFactory implements Factory<Gson> {
  private final NetworkModules module;

  public NetworkModules_ProvideGsonFactory(NetworkModules module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    return module.provideGson();
  }

  public static Factory<Gson> create(NetworkModules module) {
    return new NetworkModules_ProvideGsonFactory(module);
  }
}
