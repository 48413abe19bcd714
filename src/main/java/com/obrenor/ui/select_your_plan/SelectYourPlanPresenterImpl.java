/*
 * Presenter for plan selection. It builds a fixed list of four plans for the view pager, and it
 * submits a card payment through apiServices and reports the outcome back to the view. The view
 * passed to the constructor must also implement SelectYoutPlanView.
 */
package com.obrenor.ui.select_your_plan;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.model.SelectYourPlanModel;
import com.obrenor.model.make_payment.MakePaymentModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectYourPlanPresenterImpl extends BasePresenter implements SelectYourPlanPresenter {
    private SelectYoutPlanView selectYoutPlanView;
    private Call<MakePaymentModel> makePaymentCall;

    public SelectYourPlanPresenterImpl(BaseView baseView) {
        super(baseView);
        // The cast throws ClassCastException for a BaseView that is not a SelectYoutPlanView.
        this.selectYoutPlanView = (SelectYoutPlanView) baseView;
    }

    @Override
    public void setViewPagerData() {
        // Plans are added in display order, each with its name, monthly price and member limit as
        // text.
        List<SelectYourPlanModel> dataList = new ArrayList<>();
        dataList.add(new SelectYourPlanModel("Starter", "$24.99 / month", "Up to 10 members"));
        dataList.add(new SelectYourPlanModel("Team", "$49.99 / month", "Up to 25 members"));
        dataList.add(new SelectYourPlanModel("Business", "$249.99 / month", "Up to 100 members"));
        dataList.add(new SelectYourPlanModel("Enterprise", "$999.99 / month", "Up to 500 members"));
        if (selectYoutPlanView != null)
            selectYoutPlanView.setViewPagerAdapter(dataList);
    }

    @Override
    public void makePaymentCall(String cardId, String amount, String email) {
        // The user and customer ids are read from shared preferences at call time. The card id,
        // amount and email come from the caller, and the last two arguments are fixed.
        makePaymentCall = apiServices.callMakePaymentApi(sharedPref.getDataFromPref("userId"),
                sharedPref.getDataFromPref("customerId"),
                cardId, amount, email, "", "Yes");
        // The loader is shown before the asynchronous request starts; the callbacks below are
        // where it gets hidden.
        if (selectYoutPlanView != null)
            selectYoutPlanView.showLoader();
        makePaymentCall.enqueue(new Callback<MakePaymentModel>() {
            @Override
            public void onResponse(Call<MakePaymentModel> call, Response<MakePaymentModel> response) {
                if (response.isSuccessful()) {
                    MakePaymentModel model = response.body();
                    if (selectYoutPlanView != null)
                        selectYoutPlanView.hideLoader();
                    // A successful HTTP response can still carry a false status, and its message
                    // is then shown as an error.
                    if (model.getResponse().getStatus()) {
                        selectYoutPlanView.paymentSucess();
                    } else {
                        selectYoutPlanView.showError(model.getResponse().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<MakePaymentModel> call, Throwable t) {
                if (selectYoutPlanView != null)
                    selectYoutPlanView.hideLoader();
                // A transport failure is only logged; the view gets no error message.
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }
}
