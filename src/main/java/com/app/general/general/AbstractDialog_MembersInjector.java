/*
 * Fills the injected fields of an AbstractDialog from Dagger providers. create or the constructor
 * binds one members injector for the DialogFragment supertype and three providers. injectMembers
 * then runs the supertype injector first and afterwards assigns the gson helper, the bus and the
 * input method manager directly to the instance's fields. Because it writes the fields directly,
 * those fields must be visible from this package. Each injection calls every provider's get once,
 * so whether instances are shared depends on each provider's scope.
 */
package com.app.general.general;

import android.support.v4.app.DialogFragment;
import android.view.inputmethod.InputMethodManager;

import com.jalvono.generalbase.MasterGson;
import com.app.general.helpers.PostFromAnyThreadBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractDialog_MembersInjector implements MembersInjector<AbstractDialog> {
  private final MembersInjector<DialogFragment> supertypeInjector;
  private final Provider<MasterGson> masterGsonProvider;
  private final Provider<PostFromAnyThreadBus> mBusProvider;
  private final Provider<InputMethodManager> immProvider;

  public AbstractDialog_MembersInjector(
      MembersInjector<DialogFragment> supertypeInjector,
      Provider<MasterGson> masterGsonProvider,
      Provider<PostFromAnyThreadBus> mBusProvider,
      Provider<InputMethodManager> immProvider) {
    // Java checks these null asserts only when assertions are enabled; otherwise a null provider
    // surfaces later as a NullPointerException during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert masterGsonProvider != null;
    this.masterGsonProvider = masterGsonProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert immProvider != null;
    this.immProvider = immProvider;
  }

  @Override
  public void injectMembers(AbstractDialog instance) {
    // A null target fails fast with an explicit message instead of a failure partway through
    // assigning fields.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before this class's own fields, matching the superclass-first
    // order of construction.
    supertypeInjector.injectMembers(instance);
    instance.masterGson = masterGsonProvider.get();
    instance.mBus = mBusProvider.get();
    instance.imm = immProvider.get();
  }

  /**
   * Static factory that only forwards its arguments to the constructor.
   */
  public static MembersInjector<AbstractDialog> create(
      MembersInjector<DialogFragment> supertypeInjector,
      Provider<MasterGson> masterGsonProvider,
      Provider<PostFromAnyThreadBus> mBusProvider,
      Provider<InputMethodManager> immProvider) {
    return new AbstractDialog_MembersInjector(
        supertypeInjector, masterGsonProvider, mBusProvider, immProvider);
  }
}
