/*
 * Shows the user's current subscription plan and lets them cancel it or go on to buy one. onCreate
 * hides the plan panel, shows a loader, reads the stored user details from shared preferences and
 * asks the presenter for the current plan. The presenter answers through successResponse, which
 * fills in and reveals the panel, or through noPlanAvailable, which shows a dialog that closes the
 * screen. The cancel button's label, picked from the stored cancelled flag, decides what a click
 * does: confirm and call the cancel API, or open the payment card list with the plan amount. After
 * a cancel succeeds, cancelPlanUpdate saves the cancelled flag and restarts the dashboard in a
 * fresh task.
 */
package com.obrenor.ui.view_plan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.retrofit.CheckInternet;
import com.app.general.views.CustomButton;
import com.app.general.views.CustomTextView;
import com.google.gson.Gson;
import com.obrenor.R;
import com.obrenor.base.BaseActivity;
import com.obrenor.global.CommonUtils;
import com.obrenor.model.login_model.LoginResultsModel;
import com.obrenor.model.plan_detail_model.Results;
import com.obrenor.ui.card_list.PaymentCardListActivity;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;

public class ViewPlanActivity extends BaseActivity implements ViewPlanView {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvToolbarLeftTitle)
    CustomTextView tvToolbarLeftTitle;
    @BindView(R.id.tvToolbarTitle)
    CustomTextView tvToolbarTitle;
    @BindView(R.id.tvButton2)
    CustomTextView tvButton2;
    @BindView(R.id.ivChat)
    ImageView ivChat;
    @BindView(R.id.ivToolbarButton2)
    ImageView ivToolbarButton2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.tv_type)
    CustomTextView tvType;
    @BindView(R.id.tv_amount)
    CustomTextView tvAmount;
    @BindView(R.id.tv_employess)
    CustomTextView tvEmployess;
    @BindView(R.id.tv_exp_date)
    CustomTextView tvExpDate;
    @BindView(R.id.btn_upgrade_plan)
    CustomButton btnUpgradePlan;
    @BindView(R.id.btn_cancel_plan)
    CustomButton btnCancelPlan;

    /**
     * Logged-in user parsed from the "userDetails" preference in init. Its cancelled flag picks
     * the button label, and cancelPlanUpdate rewrites that flag after a cancel.
     */
    private LoginResultsModel userDetailsModel;
    private ViewPlanPresenter presenter;
    private int maxLengthEmployees = 0;
    /**
     * Set from the plan response and forwarded to the payment screen as "strAmount". It stays
     * empty until successResponse runs.
     */
    private String strAmount = "";


    @Override
    public void onNetworkConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_plan);
        ButterKnife.bind(this);
        // The loader is shown before init starts the plan request, while the plan panel stays
        // hidden.
        showLoader();
        init();
    }


    /**
     * this method is used for initialization
     */
    public void init() {
        tvToolbarTitle.setText(getString(R.string.your_plan));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // The panel stays hidden until successResponse fills it, so empty placeholder values never
        // appear.
        llMain.setVisibility(View.GONE);

        // A parse failure is only printed, and the plan request still goes ahead.
        try {
            userDetailsModel = (LoginResultsModel) masterGson.createPOJOfromString(sharedPref.getDataFromPref("userDetails"), LoginResultsModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The presenter is given this activity as its ViewPlanView, so its results come back
        // through successResponse, noPlanAvailable or cancelPlanUpdate.
        presenter = new ViewPlanPresenterImpl(this);

        presenter.getCurrentPlan();
    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }


    @Override
    public void onSessionCreated(boolean success) {

    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        // The expiring plan's amount goes to the renew screen under the "planAmount" extra.
        Intent intentReNew = new Intent(this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount", planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        Intent intentFreeTrial = new Intent(this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }

    @Override
    public void successResponse(Results results) {
        tvType.setText(results.getPlanType().toUpperCase());
        strAmount = results.getAmount();
        tvAmount.setText((strAmount));
        // The employee figure follows "per month" and a line break, so it is shown on two lines.
        tvEmployess.setText("per month \n".concat(results.getPerMonthEmployees()));
        // The expiry date is formatted by CommonUtils and wrapped as "Renews on (date)".
        tvExpDate.setText("Renews on (".concat(CommonUtils.formatDate(results.getExpireDate())).concat(")"));
        // The flag is compared ignoring case. For example, "no" or "No" means the plan is active
        // and gets the cancel label; any other value gets the purchase label. The upgrade button
        // is hidden in both branches.
        if (userDetailsModel.getIsPlanCancelled().equalsIgnoreCase("No")) {
            btnUpgradePlan.setVisibility(View.GONE);
            btnCancelPlan.setText(getResources().getString(R.string.cancel_plan));
        } else {
            btnUpgradePlan.setVisibility(View.GONE);
            btnCancelPlan.setText(getResources().getString(R.string.purchase_plan));
        }
        llMain.setVisibility(View.VISIBLE);
    }

    @Override
    public void noPlanAvailable() {
        llMain.setVisibility(View.GONE);
        // The dialog cannot be dismissed by touching outside it. OK both closes the dialog and
        // finishes the activity, so the user never stays on an empty plan screen.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setCancelable(false);
        alertDialog.setMessage("You have not purchased any plan yet.");
        alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        });
        alertDialog.show();
    }

    @Override
    public void cancelPlanUpdate(String message) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
        // The whole user model is serialised back to the same "userDetails" key, so a later read
        // of it sees "Yes" and offers the purchase label instead.
        userDetailsModel.setIsPlanCancelled("Yes");
        Gson gson = new Gson();
        String jsonCurrent = gson.toJson(userDetailsModel);
        sharedPref.setDataInPref("userDetails", "" + jsonCurrent);

        Intent intent = new Intent(ViewPlanActivity.this, DashboardActivity.class);
        // These flags clear the existing task, so the dashboard becomes the only activity and this
        // screen is not left in the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.btn_cancel_plan, R.id.btn_upgrade_plan, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel_plan:
                // The click is routed by comparing the button's current text with the string
                // resources, so the label set in successResponse decides the action.
                if (btnCancelPlan.getText().toString().equalsIgnoreCase(getResources().getString(R.string.cancel_plan))) {

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setMessage("Are you sure want to cancel this plan?");
                    alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Connectivity is checked when YES is pressed, not when the dialog
                            // opens.
                            if (!CheckInternet.isNetworkAvailable(ViewPlanActivity.this)) {
                                showError(getString(R.string.connect_internet));
                            } else {
                                presenter.cancelPlanApi();
                            }
                        }
                    });
                    alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    alertDialog.show();
                }

                if (btnCancelPlan.getText().toString().equalsIgnoreCase(getResources().getString(R.string.purchase_plan))) {
                    if (!CheckInternet.isNetworkAvailable(ViewPlanActivity.this)) {
                        showError(getString(R.string.connect_internet));
                    } else {
                        // Passes a "PurchasePlan" extra and the amount taken from the last plan
                        // response.
                        startActivity(new Intent(this, PaymentCardListActivity.class)
                                .putExtra("PurchasePlan", "PurchasePlan")
                                .putExtra("strAmount", strAmount));
                    }


                }

                break;

            case R.id.ivBack:
                // The back icon goes through onBackPressed, so it behaves the same as the system
                // back button.
                onBackPressed();
                break;

        }
    }
}
