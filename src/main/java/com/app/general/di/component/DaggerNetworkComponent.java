/*
 * Builds the app-wide singleton object graph for NetworkComponent from the two module instances
 * held by the Builder. initialize wires every provider once, at construction, in dependency order.
 * Most providers are wrapped in ScopedProvider, so the first get() builds the object and later
 * calls return that same instance. The notification manager, input method manager and spannable
 * helper providers are not wrapped, so each get() goes back to their factory. The inject methods
 * fill fields of activities, fragments, dialogs, use cases and the network receiver from these
 * shared providers, and the provide methods hand out single objects.
 */
package com.app.general.di.component;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.jalvono.generalbase.MarshMallowHelper;
import com.jalvono.generalbase.MarshMallowHelper_Factory;
import com.jalvono.generalbase.MasterGson;
import com.jalvono.generalbase.MasterGson_Factory;
import com.app.general.base.usecase.BaseUseCaseImpl;
import com.app.general.base.usecase.BaseUseCaseImpl_MembersInjector;
import com.app.general.di.module.AndroidModules;
import com.app.general.di.module.AndroidModules_ProvideAppContextFactory;
import com.app.general.di.module.AndroidModules_ProvideAppFactory;
import com.app.general.di.module.AndroidModules_ProvideInputMethodManagerFactory;
import com.app.general.di.module.AndroidModules_ProvideNotificationManagerFactory;
import com.app.general.di.module.AndroidModules_ProvideSharedPrefFactory;
import com.app.general.di.module.NetworkModules;
import com.app.general.di.module.NetworkModules_ProvideGsonFactory;
import com.app.general.di.module.NetworkModules_ProvideHttpClientFactory;
import com.app.general.di.module.NetworkModules_ProvideOttoBusFactory;
import com.app.general.di.module.NetworkModules_ProvidePicassoFactory;
import com.app.general.di.module.NetworkModules_ProvidePlaceApiClientFactory;
import com.app.general.di.module.NetworkModules_ProvideRetrofitFactory;
import com.app.general.general.AbstractDialog;
import com.app.general.general.AbstractDialog_MembersInjector;
import com.app.general.general.AbstractFragment;
import com.app.general.general.AbstractFragment_MembersInjector;
import com.app.general.general.BaseActivity;
import com.app.general.general.BaseActivity_MembersInjector;
import com.app.general.helpers.Base64Encoder;
import com.app.general.helpers.Base64Encoder_Factory;
import com.app.general.helpers.DataToPref;
import com.app.general.helpers.DataToPref_Factory;
import com.app.general.helpers.PostFromAnyThreadBus;
import com.app.general.helpers.SpannableHelper;
import com.app.general.helpers.SpannableHelper_Factory;
import com.app.general.utils.NetworkChangeReceiver;
import com.app.general.utils.NetworkChangeReceiver_MembersInjector;
import com.app.general.utils.SharedPref;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerNetworkComponent implements NetworkComponent {
  private Provider<Gson> provideGsonProvider;

  private Provider<MasterGson> masterGsonProvider;

  private Provider<Context> provideAppContextProvider;

  private Provider<NotificationManager> provideNotificationManagerProvider;

  private Provider<SharedPref> provideSharedPrefProvider;

  private Provider<DataToPref> dataToPrefProvider;

  private Provider<Application> provideAppProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<InputMethodManager> provideInputMethodManagerProvider;

  private Provider<PostFromAnyThreadBus> provideOttoBusProvider;

  /**
   * Injectors are built once and hold references to the providers above, so every injected target
   * shares the same scoped instances.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private MembersInjector<AbstractFragment> abstractFragmentMembersInjector;

  private MembersInjector<AbstractDialog> abstractDialogMembersInjector;

  private MembersInjector<BaseUseCaseImpl> baseUseCaseImplMembersInjector;

  private Provider<MarshMallowHelper> marshMallowHelperProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Retrofit> providePlaceApiClientProvider;

  private Provider<SpannableHelper> spannableHelperProvider;

  private Provider<Base64Encoder> base64EncoderProvider;

  private MembersInjector<NetworkChangeReceiver> networkChangeReceiverMembersInjector;

  /**
   * Only Builder.build reaches this constructor, and build fills in both modules first, so
   * initialize never sees a null module.
   */
  private DaggerNetworkComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Shortcut for builder().build(), using a default NetworkModules and a default AndroidModules.
   */
  public static NetworkComponent create() {  
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideGsonProvider =
        ScopedProvider.create(NetworkModules_ProvideGsonFactory.create(builder.networkModules));
    // MasterGson receives the scoped Gson, so MasterGson and provideGson() share one Gson object.
    this.masterGsonProvider = ScopedProvider.create(MasterGson_Factory.create(provideGsonProvider));
    this.provideAppContextProvider =
        ScopedProvider.create(
            AndroidModules_ProvideAppContextFactory.create(builder.androidModules));
    // Not scoped: the module's notification manager method runs on every get(), always with the
    // one scoped application context.
    this.provideNotificationManagerProvider =
        AndroidModules_ProvideNotificationManagerFactory.create(
            builder.androidModules, provideAppContextProvider);
    // SharedPref is built once from the application context and then shared by activities,
    // fragments and use cases.
    this.provideSharedPrefProvider =
        ScopedProvider.create(
            AndroidModules_ProvideSharedPrefFactory.create(
                builder.androidModules, provideAppContextProvider));
    // DataToPref_Factory takes no dependencies, and the ScopedProvider makes a single DataToPref.
    this.dataToPrefProvider = ScopedProvider.create(DataToPref_Factory.create());
    this.provideAppProvider =
        ScopedProvider.create(AndroidModules_ProvideAppFactory.create(builder.androidModules));
    // The HTTP client depends on the Application provider, not the Context provider, though both
    // come from AndroidModules.
    this.provideHttpClientProvider =
        ScopedProvider.create(
            NetworkModules_ProvideHttpClientFactory.create(
                builder.networkModules, provideAppProvider));
    // Picasso reuses the same scoped OkHttpClient, so image loading and Retrofit calls share one
    // client.
    this.providePicassoProvider =
        ScopedProvider.create(
            NetworkModules_ProvidePicassoFactory.create(
                builder.networkModules, provideAppProvider, provideHttpClientProvider));
    // Not scoped, like the notification manager: each get() calls the module method again.
    this.provideInputMethodManagerProvider =
        AndroidModules_ProvideInputMethodManagerFactory.create(
            builder.androidModules, provideAppContextProvider);
    // One bus instance is shared by every injected target and by provideBus().
    this.provideOttoBusProvider =
        ScopedProvider.create(
            NetworkModules_ProvideOttoBusFactory.create(builder.networkModules));
    // Providers are passed by position, so this list must follow the parameter order of
    // BaseActivity_MembersInjector.create. The first argument is a no-op injector and injects
    // nothing.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            masterGsonProvider,
            provideNotificationManagerProvider,
            provideSharedPrefProvider,
            dataToPrefProvider,
            providePicassoProvider,
            provideInputMethodManagerProvider,
            provideOttoBusProvider);
    // Fragments receive the raw Gson as well as MasterGson. Both wrap the same scoped Gson.
    this.abstractFragmentMembersInjector =
        AbstractFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            provideGsonProvider,
            providePicassoProvider,
            provideInputMethodManagerProvider,
            masterGsonProvider,
            provideOttoBusProvider,
            dataToPrefProvider,
            provideSharedPrefProvider);
    this.abstractDialogMembersInjector =
        AbstractDialog_MembersInjector.create(
            MembersInjectors.noOp(),
            masterGsonProvider,
            provideOttoBusProvider,
            provideInputMethodManagerProvider);
    // These three providers fill, in this order, the masterGson, mBus and sharedPref fields set in
    // BaseUseCaseImpl_MembersInjector.
    this.baseUseCaseImplMembersInjector =
        BaseUseCaseImpl_MembersInjector.create(
            masterGsonProvider, provideOttoBusProvider, provideSharedPrefProvider);
    this.marshMallowHelperProvider =
        ScopedProvider.create(MarshMallowHelper_Factory.create());
    // Both Retrofit providers share the same OkHttpClient and Gson. Each is cached separately, so
    // provideRetrofit() and providePlaceApiClient() keep their own instances.
    this.provideRetrofitProvider =
        ScopedProvider.create(
            NetworkModules_ProvideRetrofitFactory.create(
                builder.networkModules, provideHttpClientProvider, provideGsonProvider));
    this.providePlaceApiClientProvider =
        ScopedProvider.create(
            NetworkModules_ProvidePlaceApiClientFactory.create(
                builder.networkModules, provideHttpClientProvider, provideGsonProvider));
    // Not scoped: each provideMeSpannableHelper() call asks the factory again, with the shared
    // application context.
    this.spannableHelperProvider = SpannableHelper_Factory.create(provideAppContextProvider);
    this.base64EncoderProvider = ScopedProvider.create(Base64Encoder_Factory.create());
    // The network receiver gets only the bus, the same instance the activities and fragments
    // receive.
    this.networkChangeReceiverMembersInjector =
        NetworkChangeReceiver_MembersInjector.create(
            MembersInjectors.<NetworkChangeReceiver>noOp(), provideOttoBusProvider);
  }

  @Override
  public void inject(BaseActivity activity) {  
    baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AbstractFragment abstractFragment) {  
    abstractFragmentMembersInjector.injectMembers(abstractFragment);
  }

  @Override
  public void inject(AbstractDialog abstractDialog) {  
    abstractDialogMembersInjector.injectMembers(abstractDialog);
  }

  @Override
  public void inject(BaseUseCaseImpl baseUsercaseImpl) {  
    baseUseCaseImplMembersInjector.injectMembers(baseUsercaseImpl);
  }

  @Override
  public InputMethodManager provideInputManager() {  
    return provideInputMethodManagerProvider.get();
  }

  @Override
  public PostFromAnyThreadBus provideBus() {  
    return provideOttoBusProvider.get();
  }

  @Override
  public Context provideContext() {  
    return provideAppContextProvider.get();
  }

  @Override
  public Gson provideGson() {  
    return provideGsonProvider.get();
  }

  @Override
  public Picasso prvideMePicasso() {  
    return providePicassoProvider.get();
  }

  @Override
  public MasterGson provideMasterGson() {  
    return masterGsonProvider.get();
  }

  @Override
  public MarshMallowHelper provideMarshMallowHelper() {  
    return marshMallowHelperProvider.get();
  }

  @Override
  public NotificationManager provideMeNotificationManageer() {  
    return provideNotificationManagerProvider.get();
  }

  @Override
  public Retrofit provideRetrofit() {  
    return provideRetrofitProvider.get();
  }

  @Override
  public Retrofit providePlaceApiClient() {  
    return providePlaceApiClientProvider.get();
  }

  @Override
  public SpannableHelper provideMeSpannableHelper() {  
    return spannableHelperProvider.get();
  }

  @Override
  public Base64Encoder provideMeEncoder() {  
    return base64EncoderProvider.get();
  }

  @Override
  public SharedPref provideSharedPref() {  
    return provideSharedPrefProvider.get();
  }

  @Override
  public DataToPref provideMeDataToPref() {  
    return dataToPrefProvider.get();
  }

  @Override
  public void inject(NetworkChangeReceiver networkChangeReceiver) {  
    networkChangeReceiverMembersInjector.injectMembers(networkChangeReceiver);
  }

  public static final class Builder {
    private NetworkModules networkModules;

    private AndroidModules androidModules;

    private Builder() {  
    }

    /**
     * Any module left unset is replaced by a default instance. This is why builder().build() works
     * with no setter calls.
     */
    public NetworkComponent build() {  
      if (networkModules == null) {
        this.networkModules = new NetworkModules();
      }
      if (androidModules == null) {
        this.androidModules = new AndroidModules();
      }
      return new DaggerNetworkComponent(this);
    }

    public Builder networkModules(NetworkModules networkModules) {  
      // Null is refused right away. To get the default module, leave the setter uncalled instead
      // of passing null.
      if (networkModules == null) {
        throw new NullPointerException("networkModules");
      }
      this.networkModules = networkModules;
      return this;
    }

    public Builder androidModules(AndroidModules androidModules) {  
      if (androidModules == null) {
        throw new NullPointerException("androidModules");
      }
      this.androidModules = androidModules;
      return this;
    }
  }
}
