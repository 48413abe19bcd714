/*
 * Drives a three-step account sign-up (email, then name, then company details with phone and
 * password) by checking each form locally, posting it to the backend and moving the SignUpView to
 * the next page. Each page's result, such as the userid returned by the email step, comes back
 * through the view as input for the next step. When the company step succeeds, the presenter calls
 * login itself. Login stores user details in shared preferences, then goes either straight to the
 * QuickBlox chat login or through a local wipe and a logout API call first. The chat login then
 * subscribes the device for GCM push before navigating home, while a separate path registers a GCM
 * token and checks team members to decide how home opens.
 */
package com.obrenor.ui.signup;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.app.general.retrofit.BaseApiConfig;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.messages.QBPushNotifications;
import com.quickblox.messages.model.QBEnvironment;
import com.quickblox.messages.model.QBNotificationChannel;
import com.quickblox.messages.model.QBSubscription;
import com.quickblox.users.model.QBUser;
import com.obrenor.R;
import com.obrenor.base.BasePresenter;
import com.obrenor.constants.FomoPreferences;
import com.obrenor.global.CommonUtils;
import com.obrenor.global.MultipleUserManager;
import com.obrenor.model.SignUpModel;
import com.obrenor.model.common_model.CommonModel;
import com.obrenor.model.login_model.LoginModel;
import com.obrenor.model.login_model.LoginResultsModel;
import com.obrenor.model.signup_company_model.SignupCompanyModel;
import com.obrenor.model.signup_email_model.SignupEmailDataModel;
import com.obrenor.model.signup_email_model.SignupEmailModel;
import com.obrenor.model.signup_name_model.SignupNameModel;
import com.obrenor.model.team_member_model.TeamMemberModel;
import com.obrenor.quickblox.ChatCommonUtils;
import com.obrenor.quickblox.qbchat.ChatHelper;
import com.obrenor.quickblox.qbutils.QBPreferences;
import com.obrenor.quickblox.qbutils.ResourceUtils;
import com.obrenor.utils.Station_Util;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The <code>SignUpPresenterImpl</code> implements presenter.
 */
public class SignUpPresenterImpl extends BasePresenter implements SignUpPresenter {

    private static final String TAG = "SignUpPresenterImpl";
    public Context context;

    /**
     * Retrofit call handles are kept as fields so that cancelApiCall can cancel an in-flight
     * request; each new request overwrites the previous handle of the same kind.
     */
    private Call<SignupEmailModel> signupEmailApiCall;
    private Call<SignupNameModel> signupNameModelApiCall;
    private Call<SignupCompanyModel> signupCompanyModelApiCall;
    private Call<LoginModel> loginApiCall;
    private Call<CommonModel> registerCall;
    private Call<TeamMemberModel> memberCheckCall;
    private Call<CommonModel> logoutAPICall;



    /**
     * Typed view reference used for every UI callback. It is the same object as the BaseView
     * handed to the base presenter.
     */
    private SignUpView signUpView;

    /**
     * The cast makes construction fail with ClassCastException if the given view does not also
     * implement SignUpView.
     */
    public SignUpPresenterImpl(BaseView baseView) {
        super(baseView);
        this.signUpView = (SignUpView) baseView;
    }

    /**
     * Builds the three view-pager pages, labelled "One", "Two" and "Three", each with an empty
     * second value, and hands them to the view.
     */
    @Override
    public void setViewPagerData() {
        List<SignUpModel> dataList = new ArrayList<>();
        dataList.add(new SignUpModel("One", ""));
        dataList.add(new SignUpModel("Two", ""));
        dataList.add(new SignUpModel("Three", ""));

        if (null != signUpView)
            signUpView.setViewPagerAdapter(dataList);
    }

    /**
     * Checks run in order and stop at the first failure: an empty or null address gets the empty
     * error, and a non-empty one rejected by CommonUtils.emailValidator gets the format error.
     * Only an address that passes both reaches emailSign.
     */
    @Override
    public void validateEmail(String emailId) {
        if (TextUtils.isEmpty(emailId)) {
            if (null != signUpView)
                signUpView.setEmptyEmailError("Please enter email address.");
        } else if (!CommonUtils.emailValidator(emailId)) {
            if (null != signUpView)
                signUpView.setCorrectEmailError("Please enter your valid email address.");
        } else {
            emailSign(emailId);
        }
    }

    /**
     * Posts the email step with the async HTTP client rather than Retrofit, sending email,
     * device_id, gcm_key and device_type. On a transport or HTTP failure, the request is sent once
     * more with the same values.
     */
    @Override
    public void emailSign(String emalId) {
        // The ANDROID_ID is used as the backend device identifier here and in the logout and
        // token-registration calls.
        String deviceId = Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The stored GCM token is sent as gcm_key; whatever the preference holds, including an
        // empty value, is sent as is.
        String gcmToken = sharedPref.getDataFromPref("gcmToken");

        signupEmailApiCall = apiServices.callSignUpEmailApi(emalId,deviceId,gcmToken,"A");
        Log.e("*******************","click");

        if (null != signUpView)
            signUpView.showLoader();
        // The constructor arguments are the library's fixNoHttpResponseException flag (false),
        // HTTP port 80 and HTTPS port 443.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

        Station_Util.useSystemSocketFactory(client);

        // The form fields sent with the POST; the retry in the failure handler rebuilds the same
        // four fields from the captured method arguments.
        RequestParams params = new RequestParams();
        params.add("email",emalId);
        params.add("device_id",deviceId);
        params.add("gcm_key",gcmToken);
        params.add("device_type","A");

        Log.e("params",params.toString());


        // The endpoint is the configured base URL with "signup1" appended, so the base URL must
        // end with a path separator for the path to join correctly.
        client.post(getContext(), BaseApiConfig.getBaseUrl()+"signup1", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)

            {
                // The loader is hidden before parsing, so a malformed body still clears it even
                // though the catch below then leaves the page unchanged.
                super.onSuccess(statusCode, headers, response);
                signUpView.hideLoader();

                Log.e("*******************",response.toString());

                try {
                    // Expects a body shaped as {"response": {"status", "code", "message", "data":
                    // {"email", "userid"}}}. A missing status, code or message throws and is
                    // swallowed by the empty catch.
                    JSONObject responceObj = response.getJSONObject("response");

                    boolean status = responceObj.getBoolean("status");
                    int code = responceObj.getInt("code");
                    String message = responceObj.getString("message");

                    // A missing "data" object becomes an empty one, so optString yields "" for
                    // email and userid instead of throwing. A failed response usually has no data,
                    // and this keeps it parseable.
                    JSONObject dataObj = responceObj.has("data") ? responceObj.getJSONObject("data") : new JSONObject();
                    String email = dataObj.optString("email");
                    String userid = dataObj.optString("userid");

                    SignupEmailDataModel data = new SignupEmailDataModel();
                    data.setEmail(email);
                    data.setUserid(userid);
                    // On status true, the view moves to the name page with the returned email and
                    // userid; the userid is what validateName later receives. On false, code
                    // 111402 goes to emailAlreadyExist and any other code shows the server message
                    // as a toast.
                    if (status) {
                        signUpView.navigateToNameFragment(data);

                    } else {
                        if (code == 111402){
                            signUpView.emailAlreadyExist(message);
                        }else {
                            Toast.makeText(getContext(), "" + message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }catch (Exception e){

                }

            }


            // Handles the first attempt's failure by firing a second identical POST. The nested
            // handler's own onFailure methods resolve to the inner anonymous class, so a second
            // failure shows a toast and never posts again.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

                // The loader is hidden here even though a second request is about to start; the
                // retry below does not show it again.
                signUpView.hideLoader();

                Log.e("*******************",responseString.toString());
                // Retry the sign-up request once
                RequestParams params = new RequestParams();
                params.add("email",emalId);
                params.add("device_id",deviceId);
                params.add("gcm_key",gcmToken);
                params.add("device_type","A");
                Log.e("params",params.toString());

                // The retry reuses the same client and endpoint, and its success handling matches
                // the first attempt step for step.
                client.post(getContext(), BaseApiConfig.getBaseUrl()+"signup1", params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response)

                    {
                        super.onSuccess(statusCode, headers, response);
                        signUpView.hideLoader();

                        Log.e("*******************",response.toString());

                        try {
                            JSONObject responceObj = response.getJSONObject("response");

                            boolean status = responceObj.getBoolean("status");
                            int code = responceObj.getInt("code");
                            String message = responceObj.getString("message");

                            JSONObject dataObj = responceObj.has("data") ? responceObj.getJSONObject("data") : new JSONObject();
                            String email = dataObj.optString("email");
                            String userid = dataObj.optString("userid");

                            SignupEmailDataModel data = new SignupEmailDataModel();
                            data.setEmail(email);
                            data.setUserid(userid);
                            if (status) {
                                signUpView.navigateToNameFragment(data);

                            } else {
                                if (code == 111402){
                                    signUpView.emailAlreadyExist(message);
                                }else {
                                    Toast.makeText(getContext(), "" + message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }catch (Exception e){

                        }

                    }


                    // The final failure path after the retry: the loader is hidden, the raw
                    // response is logged and a generic toast is shown.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);

                        signUpView.hideLoader();

                        Log.e("*******************",responseString.toString());
                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }

                    // The library calls this overload when an error body parses as JSON. It
                    // forwards to the string overload, where String.valueOf turns a null
                    // errorResponse into the text "null".
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
                    }
                });



            }

            // Same forwarding as in the retry handler, but here it reaches the outer onFailure and
            // so triggers the single retry.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
            }
        });

    }

    /**
     * Bounds are inclusive. For example, "Al" (2 chars) gets the minimum-length error, "Ali" (3)
     * passes, 40 chars passes and 41 gets the maximum-length error. Null or empty gets the
     * empty-name error first.
     */
    @Override
    public void validateName(String name,String userid) {
        if (TextUtils.isEmpty(name)) {
            if (null != signUpView)
                signUpView.setNameError("Please enter name.");
        } else if (name.length() < 3) {
            if (null != signUpView)
                signUpView.setNameMinLengthError("Please enter minimum 3 characters of name.");
        } else if (name.length() > 40) {
            if (null != signUpView)
                signUpView.setNameMaxLengthError("Please enter maximum 40 characters of name.");
        } else {
            nameSign(name,userid);
        }
    }

    /**
     * Sends the name together with the userid from the email step and reports the outcome to the
     * view. A server code of 111402 is routed to nameAlreadyExist instead of a toast.
     */
    @Override
    public void nameSign(String name,String userid) {

        signupNameModelApiCall = apiServices.callSignUpNameApi(name,userid);

        if (null != signUpView)
            signUpView.showLoader();

        // Retrofit delivers the response on its callback thread. The view methods and toasts here
        // depend on that being the main thread, which is Retrofit's default on Android.
        signupNameModelApiCall.enqueue(new Callback<SignupNameModel>() {
            @Override
            public void onResponse(Call<SignupNameModel> call, Response<SignupNameModel> response) {
                if (response.isSuccessful()) {
                    SignupNameModel signupNameModel = response.body();
                    // Every branch hides the loader before acting. On success, the response's data
                    // object is handed to the view for the company page.
                    if (signupNameModel.getResponse().getStatus()) {

                        if (null != signUpView)
                            signUpView.hideLoader();
                        signUpView.navigateToComapnyFragment(signupNameModel.getResponse().getData());
                    } else if (signupNameModel.getResponse().getCode() == 111402) {
                        if (null != signUpView)
                            signUpView.hideLoader();
                        signUpView.nameAlreadyExist(signupNameModel.getResponse().getMessage());
                    } else {
                        if (null != signUpView)
                            signUpView.hideLoader();
                        Toast.makeText(getContext(), ""+ signupNameModel.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (null != signUpView)
                        signUpView.hideLoader();
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SignupNameModel> call, Throwable t) {
                if (null != signUpView)
                    signUpView.hideLoader();
                DebugLog.e("Error :: " + t.getMessage());
            }
        });

    }

    /**
     * Checks run in order and stop at the first failure: company name (non-empty, at least 8
     * chars, so "Acme Ltd" passes), phone (non-empty and exactly 10 chars, so "98765" fails), then
     * password (6 to 20 chars inclusive). Only input passing every check reaches companySign.
     */
    @Override
    public void validateComapny(String comapnyName, String phoneNumber, String password,String userid,String emailId,String firstName) {
        if (TextUtils.isEmpty(comapnyName)) {
            if (null != signUpView)
                signUpView.setCompanyError("Please enter company name.");
        } else if (comapnyName.length() < 8) {
            if (null != signUpView)
                signUpView.setCompanyMinLengthError("Please enter minimum 8 characters of company name.");
        } else if (TextUtils.isEmpty(phoneNumber)) {
            if (null != signUpView)
                signUpView.setNumberError("Please enter phome mumber.");
        } else if (phoneNumber.length() != 10) {
            if (null != signUpView)
                signUpView.setNumberLengthError("Please enter a phone number 10 characters or longer.");
        } else if (TextUtils.isEmpty(password)) {
            if (null != signUpView)
                signUpView.setEmptyPasswordError("Please enter password.");
        } else if (password.length() < 6) {
            if (null != signUpView)
                signUpView.setPasswordMinLengthError("Please enter minimum 6 characters of password.");
        } else if (password.length() > 20) {
            if (null != signUpView)
                signUpView.setPasswordMaxLengthError("Please enter maximum 20 characters of password.");
        } else {
            companySign(comapnyName, phoneNumber, password,userid,emailId,firstName);
        }
    }

    /**
     * Submits the company step with the userid, email and first name from earlier pages. On
     * success, it logs straight in with the company name, email and password just entered.
     */
    @Override
    public void companySign(String comapnyName,String phoneNumber,String password,String userid,String emailId,String firstName) {

        signupCompanyModelApiCall = apiServices.callSignUpCompanyApi(comapnyName,phoneNumber,password,userid,emailId,firstName);

        if (null != signUpView)
            signUpView.showLoader();

        // On status true the loader is left showing, because login has no showLoader of its own.
        // The loader stays up until the login chain reaches a terminal branch.
        signupCompanyModelApiCall.enqueue(new Callback<SignupCompanyModel>() {
            @Override
            public void onResponse(Call<SignupCompanyModel> call, Response<SignupCompanyModel> response) {
                if (response.isSuccessful()) {
                    SignupCompanyModel signupCompanyModel = response.body();
                    // The company name is passed as login's teamCode argument. Code 111402 goes to
                    // CompannyAlreadyExist, and other failures show the server message.
                    if (signupCompanyModel.getResponse().getStatus()) {

                       //presenter call for login
                        login(comapnyName,emailId, password);

                    } else if (signupCompanyModel.getResponse().getCode() == 111402) {
                        if (null != signUpView)
                            signUpView.hideLoader();
                        signUpView.CompannyAlreadyExist(signupCompanyModel.getResponse().getMessage());
                    } else {
                        Toast.makeText(getContext(), ""+ signupCompanyModel.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                        if (null != signUpView)
                            signUpView.hideLoader();
                    }
                } else {
                    if (null != signUpView)
                        signUpView.hideLoader();
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SignupCompanyModel> call, Throwable t) {
                if (null != signUpView)
                    signUpView.hideLoader();
                DebugLog.e("Error :: " + t.getMessage());
            }
        });

    }

    /**
     * Logs in and, on success, persists the user before deciding how to reset chat state. Both
     * branches end in loginToQuickblox, either directly or after the logout API call.
     */
    @Override
    public void login(String teamCode,String email, String password) {
        // Note the argument order differs from this method's signature: the service receives email
        // first, then team code, then password.
        loginApiCall = apiServices.login(email,teamCode, password);
        loginApiCall.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                if (response.isSuccessful()) {
                    LoginModel loginModel = response.body();
                    // The result object is serialised to JSON with masterGson so
                    // MultipleUserManager can keep it as a string entry.
                    if (loginModel.getResponse().getStatus()) {

                        LoginResultsModel user = loginModel.getResponse().getResults();
                        final String result = masterGson.toJsonString(user);
                        DebugLog.d("result :: " + result);

                                /*
                                 * Save the user to the multiple user list and set
                                 * this user as the current user
                                 */

                        sharedPref.setDataInPref("loggedInUserImage", user.getProfilePhotoUrl());
                        // The customer and card identifiers are stored as returned; null values go
                        // to the preference store unchanged.
                        sharedPref.setDataInPref("customerId", user.getCustomerId() );
                        sharedPref.setDataInPref("cardId",user.getCardId() );


                        // Marks the session as logged in before the chat login starts, so the flag
                        // is set even if the QuickBlox step later fails.
                        sharedPref.setBoolean("isUserLogin",true);

                        // MultipleUserManager works on the same sharedPref instance. The boolean
                        // from saveUser picks which reset path runs.
                        MultipleUserManager multipleUserManager = new MultipleUserManager(sharedPref);
                        boolean userExist = multipleUserManager.saveUser(result);

                        multipleUserManager.setCurrentUser(user);

                        // When saveUser returns true, the chat session is ended and local chat and
                        // app preferences are cleared before the backend logout call.
                        if(userExist)
                        {
                            ChatHelper.getInstance().logout();
                            // ChatHelper.logout is called again here, and the rest of this branch
                            // runs only when that call returns true. If it returns false, no
                            // further call is made.
                            if(ChatHelper.getInstance().logout())
                            {

                                QBPreferences.removeQbUser();

                                // The GCM token is read before the full preference wipe and
                                // written back afterwards, so it survives the clear.
                                String gcmToken =FomoPreferences.getPreference(getContext(),"gcmToken");
                                FomoPreferences.removeAllPreference(getContext());
                                FomoPreferences.setPreference(getContext(),"gcmToken",gcmToken);

                                logoutAlreadyUserAPI();

                            }

                        }else{

                            // For a user not already saved, the chat session is ended and the
                            // QuickBlox login follows directly, with no backend logout.
                            ChatHelper.getInstance().logout();
                            // new user
                            loginToQuickblox();

                        }


                    }
                    else if (loginModel.getResponse().getCode() == 111402){
                        // Code 111402 is routed to onFreeTrialExpire here, and 111513 to
                        // onSubscriptionExpire with the plan amount from usersinfo. The same
                        // mapping is used by the logout, token-registration and team-member calls.
                        if (null != signUpView)
                            signUpView.hideLoader();
                        signUpView.onFreeTrialExpire();
                    }else if (loginModel.getResponse().getCode() == 111513){
                        if (null != signUpView)
                            signUpView.hideLoader();
                        signUpView.onSubscriptionExpire(loginModel.getResponse().getUsersinfo().getPlanAmount());
                    } else {
                        Toast.makeText(getContext(), ""+ loginModel.getResponse().getMessage(), Toast.LENGTH_SHORT).show();

                        if (null != signUpView)
                            signUpView.hideLoader();
                    }
                } else {
                    if (null != signUpView)
                        signUpView.hideLoader();
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                if (null != signUpView)
                    signUpView.hideLoader();
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }



    /**
     * Logs the previously stored user out on the backend using the "oldUserID" and "teamCode"
     * preferences, then continues to the chat login on success. It is reached from login after the
     * preference wipe.
     */
    public void logoutAlreadyUserAPI() {
        if (null != signUpView)
            signUpView.showLoader();

        String deviceId = Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        DebugLog.e("Old ID : "+sharedPref.getDataFromPref("oldUserID"));
        DebugLog.e("new ID : "+sharedPref.getDataFromPref("userId"));

        // These preferences are read after the wipe in login; any key it removed is read here as
        // whatever the store returns for an absent value.
        logoutAPICall = apiServices.logout(deviceId, sharedPref.getDataFromPref("oldUserID"), "A", sharedPref.getDataFromPref("teamCode"));
        logoutAPICall.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (response.isSuccessful()) {
                    CommonModel logoutModel = response.body();
                    // Success keeps the loader visible and hands control to loginToQuickblox,
                    // which hides it on its terminal paths.
                    if (logoutModel.getResponse().getStatus()) {
                        loginToQuickblox();
                    } else if (logoutModel.getResponse().getCode() == 111402){
                        if (null != signUpView)
                            signUpView.hideLoader();
                        signUpView.onFreeTrialExpire();
                    }else if (logoutModel.getResponse().getCode() == 111513){
                        if (null != signUpView)
                            signUpView.hideLoader();
                        signUpView.onSubscriptionExpire(logoutModel.getResponse().getUsersinfo().getPlanAmount());
                    } else {
                        if (null != signUpView)
                            signUpView.hideLoader();
                        Toast.makeText(getContext(), ""+ logoutModel.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (null != signUpView)
                        signUpView.hideLoader();
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (null != signUpView)
                    signUpView.hideLoader();
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }




    /**
     * Signs into QuickBlox with credentials held in preferences, then subscribes for push. Without
     * a network it only shows a toast, so the loader stays visible and there is no navigation.
     */
    private void loginToQuickblox() {

        if (ChatCommonUtils.isNetworkAvailable(getContext())) {
            // The user name and password are read from preferences each time, so they must have
            // been stored beforehand.
            final QBUser qbUser = new QBUser(sharedPref.getDataFromPref("QuickbloxUserName"),
                    sharedPref.getDataFromPref("QuickbloxPassword"));

            ChatHelper.getInstance().login(qbUser, new QBEntityCallback<Void>() {
                @Override
                public void onSuccess(Void result, Bundle bundle) {
                    Log.d(TAG, "Success Quickblox Login ");

                    // The password from preferences is set again on qbUser before saving, so the
                    // persisted QuickBlox user carries it.
                    qbUser.setPassword(sharedPref.getDataFromPref("QuickbloxPassword"));
                    QBPreferences.saveQbUser(qbUser);

                    /* Push Api call according to registration sucess Gcm token */
                    subscribeToPushNotifications(sharedPref.getDataFromPref("gcmToken"));

                }

                @Override
                public void onError(QBResponseException e) {
                    if (null != signUpView)
                        signUpView.hideLoader();

                    DebugLog.e("Error Failure Quickblox Login :: " + e.getMessage());
                    Toast.makeText(getContext(), "Failure Quickblox Login! Retry", Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            Toast.makeText(getContext(), ""+getContext().getString(R.string.txt_internet_toast), Toast.LENGTH_SHORT).show();        }
    }



    /**
     * Registers the device with QuickBlox push on the GCM channel in the development environment.
     * The view goes home whether the subscription succeeds or fails, and also when the phone-state
     * permission is missing.
     */
    public void subscribeToPushNotifications(String registrationID) {

        Log.e("-->>>>",registrationID + " ");

        // With no network, only a toast is shown: the loader is not hidden and there is no
        // navigation.
        if (ChatCommonUtils.isNetworkAvailable(getContext())) {
            QBSubscription subscription = new QBSubscription(QBNotificationChannel.GCM);
            subscription.setEnvironment(QBEnvironment.DEVELOPMENT);

            String device_id;
            TelephonyManager mTelephony = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // The subscription is attempted only when READ_PHONE_STATE is granted, because
            // TelephonyManager.getDeviceId needs it.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // The telephony device ID is preferred; when it is null, the ANDROID_ID is used as
                // the subscription's device UDID.
                if (mTelephony.getDeviceId() != null) {
                    device_id = mTelephony.getDeviceId();
                } else {
                    device_id = Settings.Secure.getString(getContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
                subscription.setDeviceUdid(device_id);
                subscription.setRegistrationID(registrationID);
                // Runs asynchronously. Both outcomes hide the loader and navigate home, so a push
                // failure never blocks sign-up.
                QBPushNotifications.createSubscription(subscription).performAsync(new QBEntityCallback<ArrayList<QBSubscription>>() {
                    @Override
                    public void onSuccess(ArrayList<QBSubscription> qbSubscriptions, Bundle bundle) {

                        signUpView.hideLoader();

                        Log.d(TAG, "onSuccess: Subscribe Push Notification");
                        signUpView.navigateToHome();
                    }

                    @Override
                    public void onError(QBResponseException e) {
                        signUpView.hideLoader();
                        Log.d(TAG, "onError: Subscribe Push notification error");
                        signUpView.navigateToHome();

                    }
                });
            } else {
                // Without the permission, the subscription is skipped and the user is sent home
                // directly.
                signUpView.hideLoader();
                signUpView.navigateToHome();
            }
        } else {
            Toast.makeText(getContext(), "" + ResourceUtils.getString(R.string.txt_internet_toast), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Cancels the login, token-registration, team-member and logout calls when their handles
     * exist; a handle that was never created is skipped by the null checks.
     */
    @Override
    public void cancelApiCall() {
        if(loginApiCall != null)
            loginApiCall.cancel();
        if(registerCall != null)
            registerCall.cancel();
        if(memberCheckCall != null)
            memberCheckCall.cancel();
        if(logoutAPICall != null)
            logoutAPICall.cancel();
    }

    /**
     * Sends the device ID, the given token, the stored "userId" and "teamCode" to the backend. On
     * success it records gcmTokenSync and chains into checkTeamMember.
     */
    @Override
    public void registerGCMToken(String token) {

        String deviceId = Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        DebugLog.e("------------LOGIN SCREEN------------ ");
        DebugLog.e("token -- "+token);
        DebugLog.e("device id -- "+deviceId);
        DebugLog.e("user id -- "+sharedPref.getDataFromPref("userId"));
        DebugLog.e("---------------------------------- ");

        // The user and team identifiers come from preferences, so they must already be stored by
        // an earlier login.
        registerCall = apiServices.registerDeviceToken(deviceId,token,sharedPref.getDataFromPref("userId"), sharedPref.getDataFromPref("teamCode"));

        if(null != signUpView)
            signUpView.showLoader();

        registerCall.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (response.isSuccessful()) {
                    CommonModel registerModel = response.body();
                    // On success the loader is not hidden here, because checkTeamMember shows and
                    // then hides its own.
                    if (registerModel.getResponse().getStatus()) {
                        sharedPref.setBoolean("gcmTokenSync", true);

                        signUpView.registerSuccessDevice();
                        // Called only after the view has been told that registration succeeded, so
                        // the team-member check always follows a successful registration.
                        checkTeamMember();


                    }
                    else if (registerModel.getResponse().getCode() == 111402){
                        if (null != signUpView)
                            signUpView.hideLoader();
                        signUpView.onFreeTrialExpire();
                    }else if (registerModel.getResponse().getCode() == 111513){
                        if (null != signUpView)
                            signUpView.hideLoader();
                        signUpView.onSubscriptionExpire(registerModel.getResponse().getUsersinfo().getPlanAmount());
                    } else {
                        Toast.makeText(getContext(), "Error : " + registerModel.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                        if (null != signUpView)
                            signUpView.hideLoader();
                    }
                } else {
                    if (null != signUpView)
                        signUpView.hideLoader();
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (null != signUpView)
                    signUpView.hideLoader();
                DebugLog.e("Error :: " + t.getMessage());
            }
        });

    }

    /**
     * Fetches the members of the stored team and opens home with a flag chosen by the member
     * count.
     */
    @Override
    public void checkTeamMember() {

        if(null != signUpView)
            signUpView.showLoader();

        memberCheckCall = apiServices.getTeamMember(sharedPref.getDataFromPref("teamCode"));
        memberCheckCall.enqueue(new Callback<TeamMemberModel>() {
            @Override
            public void onResponse(Call<TeamMemberModel> call, Response<TeamMemberModel> response) {

                // The loader is hidden first for every response, so the later hideLoader calls in
                // the error-code branches repeat an already-done step.
                if (null != signUpView)
                    signUpView.hideLoader();

                if (response.isSuccessful()) {
                    TeamMemberModel memberModel = response.body();
                    if (memberModel.getResponse().getStatus()) {

                        // Zero or one member gives navigateToHome(false), and two or more give
                        // navigateToHome(true). For example, a team with three members opens home
                        // with true.
                        if(memberModel.getResponse().getResults().isEmpty()){
                            signUpView.navigateToHome(false);
                        }else if(memberModel.getResponse().getResults().size() == 1) {
                            signUpView.navigateToHome(false);
                        }else{

                            signUpView.navigateToHome(true);
                        }

                    } else if (memberModel.getResponse().getCode() == 111402){
                        if (null != signUpView)
                            signUpView.hideLoader();
                        signUpView.onFreeTrialExpire();
                    }else if (memberModel.getResponse().getCode() == 111513){
                        if (null != signUpView)
                            signUpView.hideLoader();
                        signUpView.onSubscriptionExpire(memberModel.getResponse().getUsersinfo().getPlanAmount());
                    } else {
                        // Other failure codes show the server message prefixed with "Error : ",
                        // and the view is not navigated.
                        Toast.makeText(getContext(), "Error : " + memberModel.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TeamMemberModel> call, Throwable t) {

                if (null != signUpView)
                    signUpView.hideLoader();

                DebugLog.e("Error :: " + t.getMessage());
            }
        });

    }
}
