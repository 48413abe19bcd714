/*
 * Fills a BaseActivity's injected fields once the activity exists. The AppCompatActivity injector
 * runs first, and then each of the seven fields gets a value from its own provider. create() and
 * the constructor only store the supertype injector and the providers. injectMembers must be
 * called with a non-null activity before those fields are read.
 */
package com.app.general.general;

import android.app.NotificationManager;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;

import com.jalvono.generalbase.MasterGson;
import com.app.general.helpers.DataToPref;
import com.app.general.helpers.PostFromAnyThreadBus;
import com.app.general.utils.SharedPref;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
/**
 * Handles the fields declared on AppCompatActivity and its supertypes, so the inherited part is
 * filled before this class's own fields.
 */
private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<MasterGson> masterGsonProvider;
  private final Provider<NotificationManager> managerProvider;
  private final Provider<SharedPref> sharedPrefProvider;
  private final Provider<DataToPref> mDataToPrefProvider;
  private final Provider<Picasso> mPicassoProvider;
  private final Provider<InputMethodManager> immProvider;
  private final Provider<PostFromAnyThreadBus> busProvider;

  public BaseActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<MasterGson> masterGsonProvider,
      Provider<NotificationManager> managerProvider,
      Provider<SharedPref> sharedPrefProvider,
      Provider<DataToPref> mDataToPrefProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<InputMethodManager> immProvider,
      Provider<PostFromAnyThreadBus> busProvider) {
    // These asserts only check when Java assertions are enabled. Otherwise a null provider is
    // stored anyway and only fails later, with a NullPointerException, when injectMembers calls
    // get() on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert masterGsonProvider != null;
    this.masterGsonProvider = masterGsonProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert sharedPrefProvider != null;
    this.sharedPrefProvider = sharedPrefProvider;
    assert mDataToPrefProvider != null;
    this.mDataToPrefProvider = mDataToPrefProvider;
    assert mPicassoProvider != null;
    this.mPicassoProvider = mPicassoProvider;
    assert immProvider != null;
    this.immProvider = immProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity is rejected at once with an explicit message, before any provider is asked
    // for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are injected before the BaseActivity fields, matching the order of the
    // class hierarchy.
    supertypeInjector.injectMembers(instance);
    // get() is called once per field on each injection. Whether two activities receive the same
    // object or separate ones depends on how each provider is bound, not on this code.
    instance.masterGson = masterGsonProvider.get();
    instance.manager = managerProvider.get();
    instance.sharedPref = sharedPrefProvider.get();
    instance.mDataToPref = mDataToPrefProvider.get();
    instance.mPicasso = mPicassoProvider.get();
    instance.imm = immProvider.get();
    instance.bus = busProvider.get();
  }

  /**
   * A static factory that passes its arguments straight to the constructor in the same order.
   */
  public static MembersInjector<BaseActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<MasterGson> masterGsonProvider,
      Provider<NotificationManager> managerProvider,
      Provider<SharedPref> sharedPrefProvider,
      Provider<DataToPref> mDataToPrefProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<InputMethodManager> immProvider,
      Provider<PostFromAnyThreadBus> busProvider) {
    return new BaseActivity_MembersInjector(supertypeInjector, masterGsonProvider, managerProvider, sharedPrefProvider, mDataToPrefProvider, mPicassoProvider, immProvider, busProvider);
  }
}
