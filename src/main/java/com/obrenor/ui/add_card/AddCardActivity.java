/*
 * Screen for adding a payment card or editing a saved one, chosen by whether the intent carries a
 * "card_data" extra. Adding validates the whole form, turns the card into a Stripe token
 * asynchronously, and hands that token, the stored customer id and the user email to the
 * presenter. Editing sends only the name and expiry to the presenter's update call. The presenter
 * reports back through setError or addCardSuccess, and the subscription callbacks open the renewal
 * or free-trial screens.
 */
package com.obrenor.ui.add_card;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.retrofit.CheckInternet;
import com.app.general.views.CustomButton;
import com.app.general.views.CustomEditView1;
import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.base.BaseActivity;
import com.obrenor.model.get_card_model.GetCardDatumModel;
import com.obrenor.model.login_model.LoginResultsModel;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;
import com.obrenor.utils.CardValidation;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

public class AddCardActivity extends BaseActivity implements AddCardView {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvToolbarTitle)
    CustomTextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etCardName)
    CustomEditView1 etCardName;
    @BindView(R.id.etCardNumber)
    CustomEditView1 etCardNumber;
    @BindView(R.id.etMonth)
    CustomEditView1 etMonth;
    @BindView(R.id.etYear)
    CustomEditView1 etYear;
    @BindView(R.id.etCvv)
    CustomEditView1 etCvv;
    @BindView(R.id.btnSave)
    CustomButton btnSave;

    /**
     * Built in onCreate with this activity as its view; every card request goes through it.
     */
    private AddCardPresenter presenter;
    private CardValidation cardValidation;
    /**
     * Non-null only in edit mode; save uses it to choose the update path and to supply the card
     * id.
     */
    private GetCardDatumModel cardData;

    @Override
    public void onNetworkConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        ButterKnife.bind(this);
        presenter = new AddCardPresenterImpl(this);
        cardValidation = new CardValidation();
        // In edit mode the number is shown masked with its last four digits and locked, and the
        // CVV field is hidden, because an update sends only name and expiry. Month and year are
        // written as plain numbers, so month 3 shows as "3".
        if (getIntent().hasExtra("card_data")) {
            cardData = (GetCardDatumModel) getIntent().getExtras().get("card_data");
            tvToolbarTitle.setText(getString(R.string.update_card));
            etCardName.setText(cardData.getName());
            etCardNumber.setText("XXXX XXXX XXXX " + cardData.getLast4());
            etCardNumber.setEnabled(false);
            etCvv.setVisibility(View.GONE);
            etMonth.setText(String.valueOf(cardData.getExpMonth()));
            etYear.setText(String.valueOf(cardData.getExpYear()));
        } else {
            tvToolbarTitle.setText(getString(R.string.add_card));
        }
    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    @OnClick({R.id.ivBack, R.id.btnSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnSave:
                // Nothing is sent without a network. The validation chains below short-circuit
                // left to right, so checks stop at the first one that fails.
                if (!CheckInternet.isNetworkAvailable(this)) {
                    showError(getString(R.string.connect_internet));
                } else if (cardData != null) {
                    // Edit mode skips the number and CVV checks because those fields are masked or
                    // hidden.
                    if (cardValidation.validateMonth(etMonth) && cardValidation.validateYear(etYear) && cardValidation.validateExpiryDate(etYear, etMonth)) {
                        hideKeyBoard(btnSave);
                        presenter.updateCardApi(cardData.getId(), etCardName.getText().toString().trim(), etMonth.getText().toString().trim(), etYear.getText().toString().trim());
                    }
                } else if (cardValidation.validateCardNumber(etCardNumber) && cardValidation.validateMonth(etMonth) && cardValidation.validateYear(etYear)
                        && cardValidation.validateExpiryDate(etYear, etMonth) && cardValidation.validateCVV(etCvv)) {
                    hideKeyBoard(btnSave);
                    createToken();
                }
                break;
        }
    }

    private void createToken() {
        // Runs only after the save-time validations pass. Integer.valueOf throws on text that is
        // not a plain number, so this step depends on those checks.
        Card card = new Card(etCardNumber.getText().toString().trim(), Integer.valueOf(etMonth.getText().toString().trim()),
                Integer.valueOf(etYear.getText().toString().trim()), etCvv.getText().toString().trim());
        card.setName(etCardName.getText().toString().trim());
        // The loader stays up until onError here, setError from the presenter, or the screen
        // finishing on success.
        showLoader();
        new Stripe(this, "YOUR_STRIPE_PUBLISHABLE_KEY").createToken(card, new TokenCallback() {
            @Override
            public void onError(Exception error) {
                hideLoader();
                showError(error.getMessage());
            }

            @Override
            public void onSuccess(Token token) {
                // If the stored user details are missing or cannot be parsed, the token is still
                // sent, with an empty email.
                String email = "";
                try {
                    email = masterGson.createPOJOfromString(sharedPref.getDataFromPref("userDetails"), LoginResultsModel.class).getEmail();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The customer id is read from shared preferences at the moment the token arrives.
                presenter.validateToken(sharedPref.getDataFromPref("customerId"), token.getId(), email);
            }
        });
    }

    @Override
    public void setError(String error) {
        hideLoader();
        showError(error);
    }

    @Override
    public void addCardSuccess() {
        // RESULT_OK tells the calling screen that the save succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSessionCreated(boolean success) {

    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        Intent intentReNew = new Intent(this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount", planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        Intent intentFreeTrial = new Intent(this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }
}
