/*
 * Presenter for the add-card screen. It checks the customer id and token, sends add-card or
 * update-card requests through apiServices, and turns each asynchronous reply into calls on the
 * AddCardView. validateToken is the entry point that guards addCard, while updateCardApi reads the
 * customer id from shared preferences instead of taking it as a parameter. Both callbacks branch
 * the same way: status true reports success, and status false is split by response code into
 * free-trial expiry, subscription expiry with the plan amount, or a toast of the server message.
 * An HTTP error or a transport failure hides the loader.
 */
package com.obrenor.ui.add_card;

import android.text.TextUtils;
import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.model.add_card_model.AddCardModel;
import com.obrenor.model.card_update.CardUpdateModel;
import com.obrenor.model.login_model.LoginResultsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCardPresenterImpl extends BasePresenter implements AddCardPresenter {

    /**
     * Latest call handles. Each new request overwrites its field, so only the most recent call is
     * reachable from here.
     */
    private Call<AddCardModel> addCardApi;
    private Call<CardUpdateModel> updateCardApi;
    /**
     * Same object as the view given to the base class, cast once so view-specific callbacks can be
     * made. The constructor throws ClassCastException if the view does not implement AddCardView.
     */
    private AddCardView addCardView;

    public AddCardPresenterImpl(BaseView baseView) {
        super(baseView);
        addCardView = (AddCardView) baseView;
    }


    @Override
    public void validateToken(String customerId, String token, String email) {
        // The customer id is checked before the token, so if both are empty only the customer-id
        // error is shown. The email is not checked and is passed on as given.
        if (TextUtils.isEmpty(customerId)) {
            if (addCardView != null) {
                addCardView.setError("Customer id is empty");
            }
        } else if (TextUtils.isEmpty(token)) {
            if (addCardView != null) {
                addCardView.setError("Token is empty");
            }
        } else {
            addCard(customerId, token, email);
        }
    }

    @Override
    public void addCard(String customerId, String token, String email) {
        // The service takes email, customer id and token in that order, which differs from this
        // method's own parameter order.
        addCardApi = apiServices.callAddCardApi(email, customerId, token);
        addCardApi.enqueue(new Callback<AddCardModel>() {
            @Override
            public void onResponse(Call<AddCardModel> call, Response<AddCardModel> response) {
                // isSuccessful means an HTTP 2xx status. After that, the body's own status flag
                // decides between success and a business error.
                if (response.isSuccessful()) {
                    AddCardModel model = response.body();
                    if (model.getResponse().getStatus()) {
                        if (addCardView!= null) {

                            try {

                                // Writes the customer id returned by the server into the stored
                                // login JSON under userDetails, so later reads of that entry see
                                // it. Any parse or write failure is printed and skipped, and
                                // success is still reported to the view.
                                String logInJson = sharedPref.getDataFromPref("userDetails");
                                LoginResultsModel loginResultsModel = masterGson.createPOJOfromString(logInJson, LoginResultsModel.class);

                                loginResultsModel.setCustomerId(model.getResponse().getCustomerId());
                                sharedPref.setDataInPref("userDetails", masterGson.toJsonString(loginResultsModel));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            addCardView.hideLoader();
                            addCardView.addCardSuccess();
                        }
                    }
                    else {

                        // Replies that are not successful are routed by code: 111402 goes to the
                        // free-trial path, 111513 passes the plan amount from usersinfo to the
                        // subscription path, and any other code shows the server's message.
                        if (model.getResponse().getCode() == 111402) {

                            if (addCardView != null) {
                                addCardView.hideLoader();
                                addCardView.onFreeTrialExpire();
                            }

                        } else if (model.getResponse().getCode() == 111513) {

                            if (addCardView != null) {
                                addCardView.hideLoader();
                                addCardView.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());
                            }
                        }
                        else {

                            // Joining with an empty string turns a null message into the text null
                            // instead of throwing.
                            Toast.makeText(getContext(), "" + model.getResponse().getMessage(), Toast.LENGTH_SHORT).show();

                            if (addCardView != null) {
                                addCardView.hideLoader();
                            }
                        }
                    }
                } else if (addCardView != null) {
                    // The generic toast for a non-2xx reply is shown only when a view is attached,
                    // unlike the message toast above, which is shown regardless.
                    addCardView.hideLoader();
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddCardModel> call, Throwable t) {
                // Network errors and exceptions while building the request only hide the loader
                // and log the message.
                if (addCardView != null) {
                    addCardView.hideLoader();
                }
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

    @Override
    public void updateCardApi(String cardId, String cardName, String cardExpMonth, String cardExpYear) {

        // The customer id comes from the customerId preference key rather than from the caller.
        updateCardApi = apiServices.callUpdateCardApi(sharedPref.getDataFromPref("customerId"), cardId, cardName, cardExpMonth, cardExpYear);
        if (addCardView != null) {
            // The loader is shown before enqueueing, and each callback branch below hides it again
            // when a view exists.
            addCardView.showLoader();
        }
        updateCardApi.enqueue(new Callback<CardUpdateModel>() {
            @Override
            public void onResponse(Call<CardUpdateModel> call, Response<CardUpdateModel> response) {
                if (response.isSuccessful()) {

                    CardUpdateModel model = response.body();

                    // Same status and code branching as addCard, but success here does not touch
                    // stored preferences.
                    if (model.getResponse().getStatus()) {


                        if (addCardView != null) {
                            addCardView.hideLoader();
                            addCardView.addCardSuccess();
                        }

                    }else {
                        if (model.getResponse().getCode() == 111402) {

                            if (addCardView != null) {
                                addCardView.hideLoader();
                                addCardView.onFreeTrialExpire();
                            }

                        } else if (model.getResponse().getCode() == 111513) {


                            if (addCardView != null) {
                                addCardView.hideLoader();
                                addCardView.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());
                            }

                        }
                        else {

                            Toast.makeText(getContext(), "" + model.getResponse().getMessage(), Toast.LENGTH_SHORT).show();

                            if (addCardView != null) {
                                addCardView.hideLoader();
                            }
                        }
                    }

                } else if (addCardView != null) {
                    addCardView.hideLoader();
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CardUpdateModel> call, Throwable t) {
                if (addCardView != null) {
                    addCardView.hideLoader();
                }
                Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();

                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }
}
