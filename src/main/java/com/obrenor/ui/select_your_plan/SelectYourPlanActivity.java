/*
 * Plan-selection screen with a ViewPager of plans and a row of indicator dots, plus a purchase
 * button, a back button and a support e-mail link. init reads the stored user details, creates the
 * presenter and asks it for pager data. That data is installed through setViewPagerAdapter, which
 * also builds the dots. The purchase button maps the current page index to a price and opens the
 * card list screen with it. The view callbacks also handle payment success by marking the stored
 * user as purchased, and handle an expired subscription or trial by opening other screens.
 */
package com.obrenor.ui.select_your_plan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.retrofit.CheckInternet;
import com.app.general.views.CustomButton;
import com.app.general.views.CustomTextView;
import com.google.gson.Gson;
import com.obrenor.R;
import com.obrenor.adapter.SelectYourPlanAdapter;
import com.obrenor.base.BaseActivity;
import com.obrenor.model.SelectYourPlanModel;
import com.obrenor.model.login_model.LoginResultsModel;
import com.obrenor.ui.card_list.PaymentCardListActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;

import java.util.List;

public class SelectYourPlanActivity extends BaseActivity implements SelectYoutPlanView, ViewPager.OnPageChangeListener,SwipePlanInterface {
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
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.viewPagerCountDots)
    LinearLayout viewPagerCountDots;
    @BindView(R.id.btn_purchase_plan)
    CustomButton btnPurchasePlan;

    private ImageView[] dots;
    private int dotsCount;
    private SelectYourPlanAdapter mAdapter;
    private SelectYourPlanPresenter presenter;
    private String cardId;
    private String strAmount = "";
    private LoginResultsModel model;

    @Override
    public void onNetworkConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_your_plan);
        // Binding must come before init, because init uses tvToolbarTitle, toolbar and viewPager.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        tvToolbarTitle.setText(getString(R.string.select_your_plan));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        try {
            // If parsing fails, the exception is only logged and userDetailsModel stays null.
            userDetailsModel = (LoginResultsModel) masterGson.createPOJOfromString(sharedPref.getDataFromPref("userDetails"), LoginResultsModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Parses the same stored JSON again into a separate instance; model supplies the
            // e-mail for the payment call.
            model = (LoginResultsModel) masterGson.createPOJOfromString(sharedPref.getDataFromPref("userDetails"), LoginResultsModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter = new SelectYourPlanPresenterImpl(this);
        presenter.setViewPagerData();
    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    @Override
    public void onSessionCreated(boolean success) {

    }

    /**
     * A copy of the stored user details that paymentSucess updates and writes back under the same
     * key it was read from.
     */
    private LoginResultsModel userDetailsModel;

    @OnClick({R.id.ivBack, R.id.btn_purchase_plan,R.id.tv_mail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mail:
                sendEmail();
                break;
            case R.id.btn_purchase_plan:

                // The page index picks the price: 0 gives 24.99, 1 gives 49.99, 2 gives 249.99 and
                // 3 gives 999.99. Any other index leaves strAmount at its previous value, which
                // starts out empty.
                if(viewPager.getCurrentItem() == 0){
                    strAmount = "24.99";
                }else if(viewPager.getCurrentItem() ==1){
                    strAmount = "49.99";
                }else if(viewPager.getCurrentItem() ==2){
                    strAmount = "249.99";
                }else if(viewPager.getCurrentItem() ==3){
                    strAmount = "999.99";
                }
                // Passes the purchase flags and the chosen amount to the card list screen as
                // string extras.
                startActivity(new Intent(SelectYourPlanActivity.this, PaymentCardListActivity.class)
                        .putExtra("PurchasePlan","PurchasePlan")
                        .putExtra("IsFirstTimePurchase","Yes").putExtra("strAmount",strAmount));
                break;
            case R.id.ivBack:
                onBackPress();
                break;
        }
    }

    private void sendEmail() {
        // Opens a chooser for apps that handle plain-text ACTION_SEND, prefilled with the support
        // recipient and an empty subject and body.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(intent, "Send Email"));
    }

    /**
     * Asks the user to confirm the purchase. On YES it checks connectivity, then either shows an
     * error or asks the presenter to pay with cardId, strAmount and the stored user's e-mail.
     */
    private void paymentDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SelectYourPlanActivity.this.getContext());
        alertDialog.setMessage("Are you sure you want to purchase this plan?");
        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (!CheckInternet.isNetworkAvailable(SelectYourPlanActivity.this)) {
                            showError(getString(R.string.connect_internet));
                        } else {
                            presenter.makePaymentCall(cardId, strAmount, model.getEmail());
                        }
                    }
                });

        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialog.show();
    }


    /*
    *
    * Set Dot Counter for ViewPager
    * */
    private void setUiPageViewController(int selectedValue) {
        // Builds one dot per adapter page, adds each dot to the container and then highlights
        // selectedValue. selectedValue must lie in 0 to count minus 1, or the array access throws.
        dotsCount = mAdapter.getCount();
        dots = new ImageView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.nonselecteditem_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, so there are 6 px of space on each side of every dot.
            params.setMargins(6, 0, 6, 0);
            viewPagerCountDots.addView(dots[i], params);
        }
        dots[selectedValue].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selecteditem_dot));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Resets every dot to the unselected drawable and then highlights the dot at the pager's
        // new position.
        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.nonselecteditem_dot));
        }
        dots[position].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selecteditem_dot));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setViewPagerAdapter(final List<SelectYourPlanModel> selectYourPlanModels) {
        mAdapter = new SelectYourPlanAdapter(this, selectYourPlanModels,this);
        viewPager.setAdapter(mAdapter);
        // Registered before the dots are built; the next line fills dots, which onPageSelected
        // depends on.
        viewPager.addOnPageChangeListener(this);
        // Page 0 is highlighted because a newly set adapter shows the first page.
        setUiPageViewController(0);
    }

    @Override
    public void paymentSucess() {
        // Marks the plan as purchased and writes the whole user JSON back to preferences, so later
        // reads of "userDetails" see the change.
        userDetailsModel.setIsPurchasedPlan("Yes");
        Gson gson = new Gson();
        String jsonCurrent = gson.toJson(userDetailsModel);
        sharedPref.setDataInPref("userDetails", "" + jsonCurrent);
    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        // Forwards the plan amount it was given to the renewal screen.
        Intent intentReNew = new Intent(SelectYourPlanActivity.this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount", planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        Intent intentFreeTrial = new Intent(SelectYourPlanActivity.this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }

    @Override
    public void onClickArrow(String nextPrevious, String position) {
        // Each arrow moves one page. Left takes pages 1, 2 and 3 to 0, 1 and 2, and right takes
        // pages 0, 1 and 2 to 1, 2 and 3. Position is the page index as a string, so left on "0",
        // right on "3" or any other value does nothing.
        if (nextPrevious.equalsIgnoreCase("left")){
            if (position.equalsIgnoreCase("1")){
                viewPager.setCurrentItem(0);
            }
            if (position.equalsIgnoreCase("2")){
                viewPager.setCurrentItem(1);
            }
            if (position.equalsIgnoreCase("3")){
                viewPager.setCurrentItem(2);
            }
        }
        if (nextPrevious.equalsIgnoreCase("right")){
            if (position.equalsIgnoreCase("0")){
                viewPager.setCurrentItem(1);
            }
            if (position.equalsIgnoreCase("1")){
                viewPager.setCurrentItem(2);
            }
            if (position.equalsIgnoreCase("2")){
                viewPager.setCurrentItem(3);
            }
        }
    }
}
