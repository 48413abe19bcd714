/*
 * Loads the current subscription plan and cancels it through Retrofit calls, reporting results to
 * a plan view. Each method reads ids from shared preferences, shows the loader, then enqueues the
 * call. The callback hides the loader and maps the body's status and code onto view callbacks.
 * Both methods share the same mapping: a true status is success, two codes (commented as free
 * trial and plan expiry) trigger expiry callbacks, and any other code shows the server message as
 * a toast. Transport failures are only logged.
 */
package com.obrenor.ui.view_plan;

import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.model.cancel_plan_model.CancelPlanModel;
import com.obrenor.model.plan_detail_model.PlanDetailModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewPlanPresenterImpl extends BasePresenter implements ViewPlanPresenter {

    private ViewPlanView viewPlanView;
    /**
     * Each request replaces the stored call, so only the latest call of each kind is held.
     */
    private Call<PlanDetailModel> planDetailModelCall;
    private Call<CancelPlanModel> cancelPlanModelCall;

    public ViewPlanPresenterImpl(BaseView baseView) {
        super(baseView);
        // The constructor's view must also implement `ViewPlanView`, otherwise this cast throws
        // `ClassCastException`.
        viewPlanView = (ViewPlanView) baseView;
    }

    @Override
    public void getCurrentPlan() {
        planDetailModelCall = apiServices.callPlanDetailApi(sharedPref.getDataFromPref("teamCode"),
                sharedPref.getDataFromPref("userId"));
        // The loader is shown before enqueueing and hidden at the start of both callbacks, so
        // every completed request clears it.
        if (viewPlanView != null)
            viewPlanView.showLoader();

        planDetailModelCall.enqueue(new Callback<PlanDetailModel>() {
            @Override
            public void onResponse(Call<PlanDetailModel> call, Response<PlanDetailModel> response) {
                if (viewPlanView != null)
                    viewPlanView.hideLoader();
                // A non-2xx HTTP response only hides the loader and is otherwise ignored.
                if (response.isSuccessful()) {
                    PlanDetailModel model = response.body();
                    if (model.getResponse().getStatus()) {
                        // A successful status whose results carry no id is treated as the user
                        // having no plan, not as an error.
                        if (model.getResponse().getResults().getId() != null) {
                            viewPlanView.successResponse(model.getResponse().getResults());
                        } else {
                            viewPlanView.noPlanAvailable();
                        }

                    } else {
                        // The expiry branches hide the loader again, although it was already
                        // hidden on entry to `onResponse`.
                        if (model.getResponse().getCode().intValue() == 111402) { // free trial expire
                            if (viewPlanView != null) {

                                viewPlanView.hideLoader();
                                viewPlanView.onFreeTrialExpire();
                            }
                        } else if (model.getResponse().getCode().intValue() == 111513) { // plan expire
                            if (viewPlanView != null) {
                                viewPlanView.hideLoader();
                                // The subscription-expiry callback receives the plan amount taken
                                // from the response's user info.
                                viewPlanView.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());
                            }
                        } else {
                            // Any other failure code surfaces the server's message to the user as
                            // a short toast.
                            Toast.makeText(getContext(), "Error : " + model.getResponse().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PlanDetailModel> call, Throwable t) {
                if (viewPlanView != null)
                    viewPlanView.hideLoader();
                // Transport errors reach the view only as a hidden loader; the message goes to the
                // debug log.
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

    @Override
    public void cancelPlanApi() {
        // Cancellation is keyed by `customerId` and `userId`, unlike the plan lookup, which uses
        // `teamCode`.
        cancelPlanModelCall = apiServices.callCancelPlanApi(sharedPref.getDataFromPref("customerId"),
                sharedPref.getDataFromPref("userId"));

        if (viewPlanView != null)
            viewPlanView.showLoader();

        cancelPlanModelCall.enqueue(new Callback<CancelPlanModel>() {
            @Override
            public void onResponse(Call<CancelPlanModel> call, Response<CancelPlanModel> response) {
                if (viewPlanView != null)
                    viewPlanView.hideLoader();
                if (response.isSuccessful()) {
                    CancelPlanModel model = response.body();
                    if (model.getResponse().getStatus()) {

                        // On success the server's message is handed to the view as the
                        // cancellation result.
                        viewPlanView.cancelPlanUpdate(model.getResponse().getMessage());
                    } else {
                        // Same code mapping as `getCurrentPlan`, so changes to expiry handling
                        // must be made in both callbacks.
                        if (model.getResponse().getCode().intValue() == 111402) { // free trial expire
                            if (viewPlanView != null) {

                                viewPlanView.hideLoader();
                                viewPlanView.onFreeTrialExpire();
                            }
                        } else if (model.getResponse().getCode().intValue() == 111513) { // plan expire
                            if (viewPlanView != null) {
                                viewPlanView.hideLoader();
                                viewPlanView.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());
                            }
                        } else {
                            Toast.makeText(getContext(), "Error : " + model.getResponse().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CancelPlanModel> call, Throwable t) {
                if (viewPlanView != null)
                    viewPlanView.hideLoader();
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }
}
