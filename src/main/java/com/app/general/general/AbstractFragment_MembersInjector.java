/*
 * Sets the dependency fields of an AbstractFragment from Dagger providers. The constructor, or the
 * static create factory, stores an injector for the Fragment supertype plus one Provider per
 * field. injectMembers then runs the supertype injector first and fills each field from its
 * provider's get(). Whether fragments share an object depends on how each provider is bound.
 */
package com.app.general.general;

import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;

import com.jalvono.generalbase.MasterGson;
import com.app.general.helpers.DataToPref;
import com.app.general.helpers.PostFromAnyThreadBus;
import com.app.general.utils.SharedPref;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractFragment_MembersInjector implements MembersInjector<AbstractFragment> {
  /**
   * Handles members declared on the Fragment supertype, so this class assigns only
   * AbstractFragment's own fields.
   */
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<Gson> mGsonProvider;
  private final Provider<Picasso> mPicassoProvider;
  private final Provider<InputMethodManager> immProvider;
  private final Provider<MasterGson> masterGsonProvider;
  private final Provider<PostFromAnyThreadBus> mBusProvider;
  private final Provider<DataToPref> mDataToPrefProvider;
  private final Provider<SharedPref> sharedPrefProvider;

  public AbstractFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<Gson> mGsonProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<InputMethodManager> immProvider,
      Provider<MasterGson> masterGsonProvider,
      Provider<PostFromAnyThreadBus> mBusProvider,
      Provider<DataToPref> mDataToPrefProvider,
      Provider<SharedPref> sharedPrefProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later with a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mGsonProvider != null;
    this.mGsonProvider = mGsonProvider;
    assert mPicassoProvider != null;
    this.mPicassoProvider = mPicassoProvider;
    assert immProvider != null;
    this.immProvider = immProvider;
    assert masterGsonProvider != null;
    this.masterGsonProvider = masterGsonProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mDataToPrefProvider != null;
    this.mDataToPrefProvider = mDataToPrefProvider;
    assert sharedPrefProvider != null;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public void injectMembers(AbstractFragment instance) {
    // Rejects null before any injector runs, so the supertype injector never receives a null
    // instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before this class's fields, so inherited state is set first.
    supertypeInjector.injectMembers(instance);
    // get() is called once per field on each injectMembers call, so injecting the same fragment
    // twice replaces every field with whatever the providers return then.
    instance.mGson = mGsonProvider.get();
    instance.mPicasso = mPicassoProvider.get();
    instance.imm = immProvider.get();
    instance.masterGson = masterGsonProvider.get();
    instance.mBus = mBusProvider.get();
    instance.mDataToPref = mDataToPrefProvider.get();
    instance.sharedPref = sharedPrefProvider.get();
  }

  /**
   * Gives the same result as the constructor, but is typed as the MembersInjector interface.
   */
  public static MembersInjector<AbstractFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<Gson> mGsonProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<InputMethodManager> immProvider,
      Provider<MasterGson> masterGsonProvider,
      Provider<PostFromAnyThreadBus> mBusProvider,
      Provider<DataToPref> mDataToPrefProvider,
      Provider<SharedPref> sharedPrefProvider) {
    return new AbstractFragment_MembersInjector(
        supertypeInjector,
        mGsonProvider,
        mPicassoProvider,
        immProvider,
        masterGsonProvider,
        mBusProvider,
        mDataToPrefProvider,
        sharedPrefProvider);
  }
}
