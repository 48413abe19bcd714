/*
 * Shows a web page in a WebView with the saved user's email appended as a query parameter, and
 * decides on exit whether to simply close or to check the user's plan first. onCreate reads the
 * stored user details, then InitUI builds the URL and configures the WebView, and SetUrl installs
 * the page and progress clients and starts the load. The hardware back key, the toolbar icon and
 * system back first walk back through page history; when none is left, onBackPressed closes the
 * screen or, for purchase and view-plan URLs, asks the presenter for the current plan. The
 * presenter's callbacks then open the renew, free-trial or dashboard screen, or close this one.
 */
package com.obrenor.ui.webview;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.retrofit.BaseApiConfig;
import com.app.general.retrofit.CheckInternet;
import com.app.general.views.CustomTextView;
import com.google.gson.Gson;
import com.obrenor.R;
import com.obrenor.base.BaseActivity;
import com.obrenor.model.login_model.LoginResultsModel;
import com.obrenor.model.plan_detail_model.Results;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;
import com.obrenor.ui.view_plan.ViewPlanPresenter;
import com.obrenor.ui.view_plan.ViewPlanPresenterImpl;
import com.obrenor.ui.view_plan.ViewPlanView;

public class WebviewActivity extends BaseActivity implements ViewPlanView{

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.progressBarWeb)
    ProgressBar progressBarWeb;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvToolbarTitle)
    CustomTextView tvToolbarTitle;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    /**
     * Saved user details read in onCreate; its email is appended to the page URL.
     */
    LoginResultsModel model;

    /**
     * The full URL including the email query; onBackPressed also checks its prefix to decide
     * whether a plan check is needed.
     */
    private String url;
    private ViewPlanPresenter presenter;


    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        try {
            // Same preference key that successResponse later rewrites with the updated plan state.
            model = (LoginResultsModel) masterGson.createPOJOfromString(sharedPref.getDataFromPref("userDetails"), LoginResultsModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        InitUI();
    }

    private void InitUI() {
        presenter = new ViewPlanPresenterImpl(this);
        // For an extra "P" and email "E" this gives "P?email=E"; without the extra the default
        // empty string yields "?email=E".
        url = getIntent().getExtras().getString("url", "") + "?email=" + model.getEmail();
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                // Back is consumed only while page history exists; returning false lets the
                // activity handle the key, which ends in onBackPressed.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                    webViewGoBack();
                       return true;
                }
                return false;
            }
        });
        SetUrl();

    }

    private void SetUrl() {
        // Without a network an indefinite snackbar offers RETRY, which reruns SetUrl; the load
        // below still runs either way.
        if (!CheckInternet.isNetworkAvailable(this)) {
            snackBarRetry(getString(R.string.please_check_your_internet_connection));
        }
        // Shown before loading starts; the chrome client hides it once progress reaches 100.
        progressBarWeb.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every link here and returning true keeps navigation inside this WebView
                // instead of handing the link to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBarWeb != null) {
                    progressBarWeb.setProgress(newProgress);
                    // 100 means the page finished loading, so the bar is hidden; any later lower
                    // value shows it again.
                    if (newProgress == 100) {
                        progressBarWeb.setVisibility(View.GONE);
                    } else {
                        progressBarWeb.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        webView.loadUrl(url);

    }

    @Override
    public void onBackPressed() {
        // Loading an empty URL and then stopping halts any page still in progress before leaving
        // or querying the plan.
        webView.loadUrl("");
        webView.stopLoading();
        // startsWith is used because url carries the appended email query, so an exact match would
        // never succeed.
        if (url.startsWith(BaseApiConfig.getPurchasePlanUrl()) || url.startsWith(BaseApiConfig.getViewPlanUrl())) {
            if(!CheckInternet.isNetworkAvailable(this)){
                // Without a network the error is shown and the screen stays open.
                showError(getString(R.string.connect_internet));
            }else{
                // The answer comes back through onSubscriptionExpire, onFreeTrialExpire,
                // successResponse or noPlanAvailable.
                presenter.getCurrentPlan();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSessionCreated(boolean isSessionCreated) {
    }

    protected void snackBarRetry(String message) {
        // LENGTH_INDEFINITE keeps the message up until the user taps RETRY.
        Snackbar snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SetUrl();
                    }
                });
        snackbar.show();
    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        Intent intentReNew = new Intent(this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount",planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        Intent intentFreeTrial = new Intent(this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }

    @Override
    public void successResponse(Results results) {
        // Re-reads the stored details instead of using model, marks the plan as purchased, copies
        // the cancellation flag and saves the result back under the same key.
        LoginResultsModel userDetailsModel = null;
        try {
            userDetailsModel = (LoginResultsModel) masterGson.createPOJOfromString(sharedPref.getDataFromPref("userDetails"), LoginResultsModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        userDetailsModel.setIsPurchasedPlan("Yes");
        userDetailsModel.setIsPlanCancelled(results.getIsPlanCancelled());
        Gson gson = new Gson();
        String jsonCurrent = gson.toJson(userDetailsModel);
        sharedPref.setDataInPref("userDetails", "" + jsonCurrent);
        Intent intent = new Intent(this, DashboardActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so the dashboard becomes the
        // only screen and back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void cancelPlanUpdate(String message) {

    }

    @Override
    public void noPlanAvailable() {
        // Calls the superclass directly because this class's onBackPressed would query the plan
        // again for plan URLs.
        super.onBackPressed();
    }

    @OnClick(R.id.ivBack)
    public void onClick() {
        webViewGoBack();
    }

    /**
     * Shared by the toolbar icon and the WebView key listener: step back in page history if
     * possible, otherwise run the activity's back handling.
     */
    private void webViewGoBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            onBackPressed();
        }
    }
}
