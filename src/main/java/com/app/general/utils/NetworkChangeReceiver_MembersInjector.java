/*
 * Fills the bus field of a NetworkChangeReceiver. After a null check it runs the supertype
 * injector first and then assigns a bus from its provider, so each injection takes whatever the
 * provider returns at that moment.
 */
package com.app.general.utils;

import com.app.general.helpers.PostFromAnyThreadBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkChangeReceiver_MembersInjector implements MembersInjector<NetworkChangeReceiver> {
  private final MembersInjector<NetworkChangeReceiver> supertypeInjector;
  private final Provider<PostFromAnyThreadBus> busProvider;

  public NetworkChangeReceiver_MembersInjector(
      MembersInjector<NetworkChangeReceiver> supertypeInjector,
      Provider<PostFromAnyThreadBus> busProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(NetworkChangeReceiver instance) {
    if (instance == null) {
      // A null target is refused before any field is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent-class members are injected first, so they are ready before this class's own field is
    // set.
    supertypeInjector.injectMembers(instance);
    instance.bus = busProvider.get();
  }

  public static MembersInjector<NetworkChangeReceiver> create(
      MembersInjector<NetworkChangeReceiver> supertypeInjector,
      Provider<PostFromAnyThreadBus> busProvider) {
    return new NetworkChangeReceiver_MembersInjector(supertypeInjector, busProvider);
  }
}
