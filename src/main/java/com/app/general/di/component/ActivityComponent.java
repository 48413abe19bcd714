/*
 * Dagger component in activity scope that exposes the BaseActivity supplied by AcitiviyModule.
 */
package com.app.general.di.component;

import com.app.general.di.module.AcitiviyModule;
import com.app.general.di.scopes.ActivityScope;
import com.app.general.general.BaseActivity;

import dagger.Component;

@ActivityScope
@Component(modules = {AcitiviyModule.class})
public interface ActivityComponent {

    @ActivityScope BaseActivity provideActivity();

}
