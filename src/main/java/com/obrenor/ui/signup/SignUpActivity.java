/*
 * Runs a three-page sign-up flow in a ViewPager: email, then name, then company details, with a
 * row of dots and a header image that follow the current page. init creates the presenter and asks
 * it for page data, and setViewPagerAdapter builds the fragments, adapter and dots. The next
 * button validates the current page through the presenter; the success callbacks store the
 * returned user id, email and first name and move the pager forward. Those stored values feed the
 * final company validation, so the steps depend on finishing in order. Validation errors appear as
 * toasts, and the isMemberAdded overload of navigateToHome opens the free-trial screen in a new
 * task.
 */
package com.obrenor.ui.signup;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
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
import com.obrenor.R;
import com.obrenor.adapter.SignUpAdapter;
import com.obrenor.base.BaseActivity;
import com.obrenor.model.SignUpModel;
import com.obrenor.model.login_model.LoginResultsModel;
import com.obrenor.model.signup_email_model.SignupEmailDataModel;
import com.obrenor.model.signup_name_model.SignupNameDataModel;
import com.obrenor.ui.login_signup.FreeTrialActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;

import java.util.List;

public class SignUpActivity extends BaseActivity implements SignUpView, ViewPager.OnPageChangeListener {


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
    @BindView(R.id.iv_main)
    AppCompatImageView ivMain;
    @BindView(R.id.btn_next)
    CustomButton btnNext;
    private SignUpPresenter presenter;
    private SignUpAdapter mAdapter;

    /**
     * One ImageView per adapter page, built in setUiPageViewController; onPageSelected indexes it
     * by page position, so it must exist before any page change.
     */
    private ImageView[] dots;
    private int dotsCount;


    /**
     * Assigned only in setViewPagerAdapter; onClick and onRequestPermissionsResult read their
     * input fields from these.
     */
    private CompanyFragment companyFragment;
    private NameFragment nameFragment;
    private EmailFragment emailFragment;
    /**
     * userid and emailId are filled by navigateToNameFragment and firstName by
     * navigateToComapnyFragment; each stays empty until its step reports success.
     */
    private String userid="";
    private String emailId="";
    private String firstName="";
    private String companyName="";
    private String phoneNumber="";
    /**
     * Links the request made in requestPermission to the case handled in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    @Override
    public void onNetworkConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Binding must come before init, because init uses the bound views straight away.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    private void init() {

        ivMain.setBackgroundResource(R.drawable.image);
        btnNext.setText(getResources().getString(R.string.next));
        tvToolbarTitle.setText(getString(R.string.sign_up_));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        presenter = new SignUpPresenterImpl(this);
        // The pages, fragments and dots are created only in setViewPagerAdapter, so the fragment
        // fields read by onClick stay null until that callback has run.
        presenter.setViewPagerData();
    }

    @OnClick({R.id.ivBack, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btn_next:
                // The pager position selects the step: 0 is email, 1 is name, 2 is company. Each
                // step checks connectivity first and, when offline, shows an error without calling
                // the presenter.
                switch (viewPager.getCurrentItem()){
                    case 0:
                        if (!CheckInternet.isNetworkAvailable(this)) {
                            showError(getString(R.string.connect_internet));
                        } else {
                            // On success, navigateToNameFragment stores the email and user id and
                            // moves the pager to page 1.
                            presenter.validateEmail(emailFragment.etMail.getText().toString().trim());
                        }
                        break;
                    case 1:
                        if (!CheckInternet.isNetworkAvailable(this)) {
                            showError(getString(R.string.connect_internet));
                        } else {
                            // userid comes from the email step, so it is still empty if that step
                            // never reported success.
                            presenter.validateName(nameFragment.etName.getText().toString().trim(),userid);
                        }
                        break;
                    case 2:
                        if (!CheckInternet.isNetworkAvailable(this)) {
                            showError(getString(R.string.connect_internet));
                        } else {
                            // Stores chat login values before validation; the user name is a fixed
                            // prefix followed by the user id, so user id 42 gives the prefix plus
                            // 42.
                            sharedPref.setDataInPref("QuickbloxUserName","Obrenor"+userid );
                            sharedPref.setDataInPref("QuickbloxPassword","YOUR_QUICKBLOX_PASSWORD" );

                            // Phone-state permission is checked at runtime from API 23; below
                            // that, company validation runs directly. On API 23 or later without
                            // the grant, the request is made and validation continues in
                            // onRequestPermissionsResult.
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (!checkPermission()) {
                                    requestPermission();
                                } else {
                            /*
                             * Validation before register
                             */
                                    presenter.validateComapny(companyFragment.etCompany.getText().toString().trim(), companyFragment.etPhone.getText().toString().trim(), companyFragment.etPassword.getText().toString().trim(),userid,emailId,firstName);

                                }
                            } else {
                            /*
                             * Validation before register
                             */
                                presenter.validateComapny(companyFragment.etCompany.getText().toString().trim(), companyFragment.etPhone.getText().toString().trim(), companyFragment.etPassword.getText().toString().trim(),userid,emailId,firstName);

                            }
                        }
                        break;
                }

                break;
        }

    }

    /*
* Method to process permission asking
* */
    private boolean checkPermission() {
        // Returns true only when the READ_PHONE_STATE check equals PERMISSION_GRANTED; any other
        // result, such as a denial, returns false.
        int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        // Only this activity's request code is handled. Validation is retried only when the first
        // result is granted; an empty result array or a denial leaves the user on the company page
        // with no message.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    boolean phoneStateAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (phoneStateAccepted) {
                        presenter.validateComapny(companyFragment.etCompany.getText().toString().trim(), companyFragment.etPhone.getText().toString().trim(), companyFragment.etPassword.getText().toString().trim(),userid,emailId,firstName);

                    }
                }
                break;
        }
    }


    /**
     * Adds one dot per adapter page with 6-pixel side margins, then highlights selectedValue. With
     * three pages and selectedValue 0, dots 0 to 2 are added and dot 0 gets the selected drawable.
     * Views are appended on every call without removing earlier ones.
     */
    private void setUiPageViewController(int selectedValue) {

        dotsCount = mAdapter.getCount();
        dots = new ImageView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.nonselecteditem_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(6, 0, 6, 0);
            viewPagerCountDots.addView(dots[i], params);
        }
        dots[selectedValue].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selecteditem_dot));
    }

    @Override
    public void onSessionCreated(boolean success) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swaps the header image and button label for each page; only page 2 shows the finish
        // label.
        if (position == 0){
            ivMain.setBackgroundResource(R.drawable.image);
            btnNext.setText(getResources().getString(R.string.next));
        }else if (position==1){
            ivMain.setBackgroundResource(R.drawable.userimage);
            btnNext.setText(getResources().getString(R.string.next));
        }else if (position==2){
            ivMain.setBackgroundResource(R.drawable.pastedgraphic);
            btnNext.setText(getResources().getString(R.string.finish));
        }
        // Every dot is reset before the selected one is set, so exactly one is highlighted;
        // position must be below dotsCount.
        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.nonselecteditem_dot));
        }
        dots[position].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selecteditem_dot));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setViewPagerAdapter(List<SignUpModel> signUpModels) {
        // Page order here is email, name, company, and it must match the positions that onClick
        // and onPageSelected switch on.
        emailFragment = new EmailFragment();
        nameFragment = new NameFragment();
        companyFragment = new CompanyFragment();
        mAdapter = new SignUpAdapter(getSupportFragmentManager());
        mAdapter.addFrag(emailFragment);
        mAdapter.addFrag(nameFragment);
        mAdapter.addFrag(companyFragment);
        viewPager.setAdapter(mAdapter);
        // The activity registers itself as the page listener before drawing the dots, which start
        // with page 0 selected.
        viewPager.addOnPageChangeListener(this);
        setUiPageViewController(0);
    }

    @Override
    public void setEmptyEmailError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setCorrectEmailError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void navigateToNameFragment(SignupEmailDataModel signupEmailDataModel) {
        // Keeps the email and user id for later steps, then shows page 1; setCurrentItem triggers
        // onPageSelected, which updates the image, label and dots.
        emailId=signupEmailDataModel.getEmail();
        userid=signupEmailDataModel.getUserid();
        viewPager.setCurrentItem(1);
    }

    @Override
    public void emailAlreadyExist(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setNameError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setNameMinLengthError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setNameMaxLengthError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void navigateToComapnyFragment(SignupNameDataModel signupNameDataModel) {
        // Only the first name is kept here; page 2 then collects the company, phone and password.
        firstName=signupNameDataModel.getFirstname();

        viewPager.setCurrentItem(2);
    }

    @Override
    public void nameAlreadyExist(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setCompanyError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setCompanyMinLengthError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setComapnyMaxLengthError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setNumberError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void setNumberLengthError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void setEmptyPasswordError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void setPasswordMinLengthError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void setPasswordMaxLengthError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void CompannyAlreadyExist(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void navigateToHome() {
        // This overload starts no activity; it only passes the token saved under gcmToken to the
        // presenter.
        presenter.registerGCMToken(sharedPref.getDataFromPref("gcmToken"));
    }

    @Override
    public void navigateToHome(boolean isMemberAdded) {
        // Starts false and becomes true only when the stored user details parse and carry a
        // non-empty time zone; any exception while reading or parsing leaves it false.
        boolean isEditTimeZone=false;
        try{
            LoginResultsModel userDetails = masterGson.createPOJOfromString(sharedPref.getDataFromPref("userDetails"), LoginResultsModel.class);
            if (userDetails.getTimezone()!= null && !userDetails.getTimezone().isEmpty()){
                isEditTimeZone =true;
            }else {
                isEditTimeZone=false;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // The flags clear the existing task, so back navigation cannot return to sign-up; both
        // booleans are passed as extras.
        startActivity(new Intent(this, FreeTrialActivity.class).putExtra("isEditTimeZone",isEditTimeZone).putExtra("isMemberAdded",isMemberAdded).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));

    }

    @Override
    public void registerSuccessDevice() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        // planAmount is passed through unchanged as an extra for the renewal screen.
        Intent intentReNew = new Intent(SignUpActivity.this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount",planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        Intent intentFreeTrial = new Intent(SignUpActivity.this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }
}
