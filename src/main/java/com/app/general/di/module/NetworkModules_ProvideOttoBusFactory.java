/*
 * Supplies the PostFromAnyThreadBus by calling the module's provideOttoBus on each get(), with no
 * caching of its own. create wraps the constructor, whose null assert only runs when assertions
 * are enabled.
 */
package com.app.general.di.module;

import com.app.general.helpers.PostFromAnyThreadBus;

import dagger.internal.Factory;

public final class NetworkModules_ProvideOttoBusFactory implements Factory<PostFromAnyThreadBus> {
  private final NetworkModules module;

  public NetworkModules_ProvideOttoBusFactory(NetworkModules module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PostFromAnyThreadBus get() {
    return module.provideOttoBus();
  }

  public static Factory<PostFromAnyThreadBus> create(NetworkModules module) {
    return new NetworkModules_ProvideOttoBusFactory(module);
  }
}
