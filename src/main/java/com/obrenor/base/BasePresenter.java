/*
 * Gives each presenter an ApiServices handle taken from the shared ApiServiceProvider. The field
 * is set only after the BaseUseCaseImpl constructor returns, so that constructor sees it as null.
 */
package com.obrenor.base;

import com.app.general.base.usecase.BaseUseCaseImpl;
import com.app.general.base.view.BaseView;
import com.obrenor.rest.ApiServiceProvider;
import com.obrenor.rest.ApiServices;

public abstract class BasePresenter extends BaseUseCaseImpl {

    public ApiServices apiServices = ApiServiceProvider.getInstance().getApiServices();

    public BasePresenter(BaseView baseView) {
        super(baseView);
    }
}
