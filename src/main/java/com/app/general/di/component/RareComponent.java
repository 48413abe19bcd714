/*
 * Declares the injection points and getters of the shared dependency graph: four inject methods
 * fill fields of the base activity, fragment, dialog and use-case classes, and the other getters
 * hand out shared objects such as the JSON parsers, the event bus, the image loader, two Retrofit
 * clients and the preference helpers.
 */
package com.app.general.di.component;

import android.app.NotificationManager;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.app.general.base.usecase.BaseUseCaseImpl;
import com.app.general.general.AbstractDialog;
import com.app.general.general.AbstractFragment;
import com.app.general.general.BaseActivity;
import com.app.general.helpers.Base64Encoder;
import com.app.general.helpers.DataToPref;
import com.app.general.helpers.PostFromAnyThreadBus;
import com.app.general.helpers.SpannableHelper;
import com.app.general.utils.SharedPref;
import com.google.gson.Gson;
import com.jalvono.generalbase.MarshMallowHelper;
import com.jalvono.generalbase.MasterGson;
import com.squareup.picasso.Picasso;

import javax.inject.Named;

import retrofit2.Retrofit;

public interface RareComponent {

    void inject(BaseActivity activity);

    void inject(AbstractFragment abstractFragment);

    void inject(AbstractDialog abstractDialog);

    void inject(BaseUseCaseImpl baseUsercaseImpl);

    InputMethodManager provideInputManager();

    PostFromAnyThreadBus provideBus();

    Context provideContext();

    Gson provideGson();

    Picasso prvideMePicasso();

    MasterGson provideMasterGson();

    MarshMallowHelper provideMarshMallowHelper();

    NotificationManager provideMeNotificationManageer();

    Retrofit provideRetrofit();

    /**
     * The qualifier must match the one on the module's provider so this getter returns the
     * place-API client rather than the default Retrofit.
     */
    @Named("place")
    Retrofit providePlaceApiClient();

    SpannableHelper provideMeSpannableHelper();

    Base64Encoder provideMeEncoder();

    SharedPref provideSharedPref();

    DataToPref provideMeDataToPref();
}
