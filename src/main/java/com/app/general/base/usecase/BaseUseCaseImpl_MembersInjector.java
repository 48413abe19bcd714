/*
 * Fills the masterGson, mBus and sharedPref fields of a BaseUseCaseImpl from three providers.
 * DaggerNetworkComponent builds one injector through create, then calls injectMembers for each use
 * case object passed to its inject method.
 */
package com.app.general.base.usecase;

import com.jalvono.generalbase.MasterGson;
import com.app.general.helpers.PostFromAnyThreadBus;
import com.app.general.utils.SharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseUseCaseImpl_MembersInjector implements MembersInjector<BaseUseCaseImpl> {
  private final Provider<MasterGson> masterGsonProvider;

  private final Provider<PostFromAnyThreadBus> mBusProvider;

  private final Provider<SharedPref> sharedPrefProvider;

  public BaseUseCaseImpl_MembersInjector(
      Provider<MasterGson> masterGsonProvider,
      Provider<PostFromAnyThreadBus> mBusProvider,
      Provider<SharedPref> sharedPrefProvider) {  
    // These checks run only when Java assertions are enabled, so a null provider can otherwise get
    // through and fail later with a NullPointerException inside injectMembers.
    assert masterGsonProvider != null;
    this.masterGsonProvider = masterGsonProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert sharedPrefProvider != null;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public void injectMembers(BaseUseCaseImpl instance) {  
    // A null target is rejected before any provider is read, so no provider work happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider returns at call time. DaggerNetworkComponent passes
    // scoped providers here, so every use case receives the same MasterGson, bus and SharedPref.
    instance.masterGson = masterGsonProvider.get();
    instance.mBus = mBusProvider.get();
    instance.sharedPref = sharedPrefProvider.get();
  }

  public static MembersInjector<BaseUseCaseImpl> create(
      Provider<MasterGson> masterGsonProvider,
      Provider<PostFromAnyThreadBus> mBusProvider,
      Provider<SharedPref> sharedPrefProvider) {  
    return new BaseUseCaseImpl_MembersInjector(masterGsonProvider, mBusProvider, sharedPrefProvider);
  }
}
