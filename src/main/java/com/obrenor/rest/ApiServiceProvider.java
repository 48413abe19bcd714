/*
 * Lazily builds one shared Retrofit-backed ApiServices proxy from the injector's Retrofit client,
 * so callers reuse it through getInstance.
 */
package com.obrenor.rest;

import com.app.general.General;

import retrofit2.Retrofit;

public class ApiServiceProvider {
    private static ApiServiceProvider instance;
    private Retrofit retrofit;
    private ApiServices apiServices;

    public static ApiServiceProvider getInstance() {
        if (instance == null) {
            instance = new ApiServiceProvider();
        }
        return instance;
    }

    private ApiServiceProvider() {
        retrofit = General.getInstance().getInjector().provideRetrofit();
        // Retrofit's create builds an implementation of the ApiServices interface from its
        // annotated methods.
        apiServices = retrofit.create(ApiServices.class);
    }

    public ApiServices getApiServices() {
        return apiServices;
    }

}
