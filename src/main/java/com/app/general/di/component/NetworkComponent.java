/*
 * Singleton-scoped Dagger component built from the network and Android modules; besides what it
 * inherits from RareComponent, it can fill the injected fields of a NetworkChangeReceiver.
 */
package com.app.general.di.component;

import com.app.general.di.module.AndroidModules;
import com.app.general.di.module.NetworkModules;
import com.app.general.utils.NetworkChangeReceiver;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {NetworkModules.class, AndroidModules.class})
@Singleton
public interface NetworkComponent extends RareComponent{

    void inject(NetworkChangeReceiver networkChangeReceiver);
}
