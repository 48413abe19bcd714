/*
 * Runs the payment screen's card requests against the inherited API service and reports the
 * results back to a PaymentView. Each public method builds a Retrofit call keyed by the customer
 * id stored in shared preferences, shows the loader, and enqueues the call. The callback then
 * routes the result to the view. Every outcome, whether success, negative status, HTTP error or
 * network failure, calls hideLoader when the view is non-null. Only a successful response reaches
 * a view-specific callback.
 */
package com.obrenor.fragment.payment;

import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.model.card_delete.CardDeleteModel;
import com.obrenor.model.get_card_model.GetCardModel;
import com.obrenor.model.set_card_default.SetCardDefaultModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*Here the PaymentPresenterImpl extends BasePresenter class and implements PaymentPresenter*/
public class PaymentPresenterImpl extends BasePresenter implements PaymentPresenter {

    /**
     * The view passed in must also implement PaymentView, because the cast below throws
     * ClassCastException otherwise.
     */
    public PaymentPresenterImpl(BaseView baseView) {
        super(baseView);
        this.paymentView = (PaymentView) baseView;
    }

    /**
     * Set once in the constructor and read by every callback to deliver results.
     */
    private PaymentView paymentView;

    /**
     * Each field holds the most recent call of its kind. Calling the method again replaces the
     * reference, and nothing in this class reads these fields again.
     */
    private Call<GetCardModel> getCardModelCallApi;
    private Call<CardDeleteModel> deleteCardCall;
    private Call<SetCardDefaultModel> setCardDefaultCall;

    @Override
    public void getCardApiCall(boolean isShowLoader) {
        // The loader is shown only when asked, but the callbacks below hide it on every outcome,
        // so a silent refresh still triggers hideLoader.
        if (isShowLoader) {
            if (null != paymentView) {
                paymentView.showLoader();
            }
        }
        // The customer id comes from shared preferences under the key "customerId" and is sent
        // as-is to the card-list endpoint.
        getCardModelCallApi = apiServices.callGetCardApi(sharedPref.getDataFromPref("customerId"));
        getCardModelCallApi.enqueue(new Callback<GetCardModel>() {
            @Override
            public void onResponse(Call<GetCardModel> call, Response<GetCardModel> response) {
                if (response.isSuccessful()) {
                    GetCardModel result = response.body();
                    // A list of zero cards goes to noList instead of getList. For example, a
                    // response whose data holds 0 entries shows the empty state, and one with 3
                    // entries passes the whole model to getList.
                    if (result.getResponse().getData().size() != 0) {
                        if (null != paymentView) {
                            paymentView.hideLoader();
                        }
                        paymentView.getList(result);
                    } else {
                        if (null != paymentView) {
                            paymentView.hideLoader();
                        }
                        paymentView.noList();
                    }
                } else {
                    if (null != paymentView) {
                        paymentView.hideLoader();
                    }
                    // A non-2xx response gives the view neither getList nor noList. The user sees
                    // only this toast.
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetCardModel> call, Throwable t) {
                if (null != paymentView) {
                    paymentView.hideLoader();
                }
                // On a transport failure the error is only logged. No toast is shown and no list
                // callback runs.
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

    @Override
    public void deleteCardCall(String cardId) {
        // The call is built before the loader appears, which is the reverse of the order in
        // getCardApiCall. Both are done before enqueue, so the order has no visible effect.
        deleteCardCall = apiServices.callDeleteCardApi(sharedPref.getDataFromPref("customerId"), cardId);
        if (paymentView != null) {
            paymentView.showLoader();
        }
        deleteCardCall.enqueue(new Callback<CardDeleteModel>() {
            @Override
            public void onResponse(Call<CardDeleteModel> call, Response<CardDeleteModel> response) {
                if (response.isSuccessful()) {
                    CardDeleteModel result = response.body();
                    // The server's status flag, not the HTTP code alone, decides success. A 2xx
                    // reply with status false hides the loader and tells the view nothing else.
                    if (result.getResponse().getStatus()) {
                        if (null != paymentView) {
                            paymentView.hideLoader();
                        }
                        paymentView.cardDeletedSucess();
                    } else {
                        if (null != paymentView) {
                            paymentView.hideLoader();
                        }
                    }
                } else {
                    if (null != paymentView) {
                        paymentView.hideLoader();
                    }
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CardDeleteModel> call, Throwable t) {
                if (null != paymentView) {
                    paymentView.hideLoader();
                }
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

    @Override
    public void setCardDefault(String cardId) {
        // Same flow as deleteCardCall, but it targets the set-default endpoint with the same
        // customer id and card id.
        setCardDefaultCall = apiServices.callSetCardDefaultApi(sharedPref.getDataFromPref("customerId"), cardId);
        if (paymentView != null) {
            paymentView.showLoader();
        }
        setCardDefaultCall.enqueue(new Callback<SetCardDefaultModel>() {
            @Override
            public void onResponse(Call<SetCardDefaultModel> call, Response<SetCardDefaultModel> response) {
                if (response.isSuccessful()) {
                    SetCardDefaultModel result = response.body();
                    // As with delete, only a true status calls setDefaultCardSucess. A false
                    // status ends silently after hideLoader.
                    if (result.getResponse().getStatus()) {
                        if (null != paymentView) {
                            paymentView.hideLoader();
                        }
                        paymentView.setDefaultCardSucess();
                    } else {
                        if (null != paymentView) {
                            paymentView.hideLoader();
                        }
                    }
                } else {
                    if (null != paymentView) {
                        paymentView.hideLoader();
                    }
                    // HTTP errors toast, but transport failures below only log, so the two failure
                    // kinds look different to the user.
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SetCardDefaultModel> call, Throwable t) {
                if (null != paymentView) {
                    paymentView.hideLoader();
                }
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }
}
