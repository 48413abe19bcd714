/*
 * Supplies the network-side singletons: one Gson and one OkHttpClient are built once and reused by
 * both Retrofit instances, alongside an image loader and the app-wide event bus.
 */
package com.app.general.di.module;

import android.app.Application;

import com.app.general.helpers.PostFromAnyThreadBus;
import com.app.general.retrofit.BaseApiConfig;
import com.google.gson.Gson;
import com.squareup.otto.ThreadEnforcer;
import com.squareup.picasso.Picasso;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModules {

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    OkHttpClient provideHttpClient(Application application) {
        return new OkHttpClient();
    }

    @Provides
    @Singleton
    Picasso providePicasso(Application application, OkHttpClient client) {
        return new Picasso.Builder(application).build();
    }

    @Provides
    @Singleton
    PostFromAnyThreadBus provideOttoBus() {
        // ThreadEnforcer.ANY lets register and post calls come from any thread instead of only the
        // main thread.
        return new PostFromAnyThreadBus(ThreadEnforcer.ANY);
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient client, Gson gson) {
        // The base URL is read from BaseApiConfig when the graph builds this singleton, and
        // responses are parsed with the shared Gson.
        return new Retrofit.Builder().baseUrl(BaseApiConfig.getBaseUrl()).client(client)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
    }

    @Provides
    @Singleton
    @Named("place")
    Retrofit providePlaceApiClient(OkHttpClient client, Gson gson) {
        // Uses the same client and Gson as the default Retrofit and differs only in its fixed base
        // URL; the @Named qualifier keeps the two Retrofit bindings apart.
        return new Retrofit.Builder().baseUrl("https://maps.googleapis.com/maps/api/place/").client(client)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
    }
}
