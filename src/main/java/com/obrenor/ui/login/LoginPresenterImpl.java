/*
 * Drives the login screen by checking the form fields and sending the login request through
 * Retrofit. On success it stores the returned user in shared preferences and in
 * MultipleUserManager, then logs into QuickBlox chat and subscribes the device to push
 * notifications before sending the view home. If the account was already saved, it first logs out
 * of chat, wipes FomoPreferences except the gcmToken, and calls the logout API for the old user id
 * before the QuickBlox login. A separate path, registerGCMToken followed by checkTeamMember,
 * registers the device token and picks the navigateToHome flag from the team size. Each Retrofit
 * call is kept in a field so cancelApiCall can stop it.
 */
package com.obrenor.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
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
import com.obrenor.model.common_model.CommonModel;
import com.obrenor.model.login_model.LoginModel;
import com.obrenor.model.login_model.LoginResultsModel;
import com.obrenor.model.team_member_model.TeamMemberModel;
import com.obrenor.quickblox.ChatCommonUtils;
import com.obrenor.quickblox.qbchat.ChatHelper;
import com.obrenor.quickblox.qbutils.QBPreferences;
import com.obrenor.quickblox.qbutils.ResourceUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for LoginView. Network calls use apiServices, stored values go through sharedPref, and
 * JSON is made with masterGson, all inherited from BasePresenter.
 */
public class LoginPresenterImpl extends BasePresenter implements LoginPresenter {
    private static final String TAG = "LoginActivity";
    /**
     * The same object as the BaseView given to the constructor, cast to LoginView. Most callbacks
     * check it for null before each use, but some call it directly.
     */
    private LoginView loginView;
    /**
     * This field and the three below keep the most recent call of each kind so cancelApiCall can
     * cancel it. A new request overwrites the old reference.
     */
    private Call<LoginModel> loginApiCall;
    private Call<CommonModel> registerCall;
    private Call<TeamMemberModel> memberCheckCall;
    private Call<CommonModel> logoutAPICall;

    /**
     * Throws ClassCastException if the view passed in does not implement LoginView.
     */
    public LoginPresenterImpl(BaseView baseView) {
        super(baseView);
        this.loginView = (LoginView) baseView;
    }

    @Override
    public void validateCredentials(String teamCode, String email, String password) {
        if (teamCode == null || teamCode.isEmpty()){
            if (loginView != null) loginView.setTeamCodeError("Please enter company name.");
        } else if (email == null || email.isEmpty()){
            if (loginView != null) loginView.setEmailError("Please enter email address.");
        } else if (!CommonUtils.emailValidator(email)) {
            if (loginView != null) loginView.setEmailError("Please enter your valid email address.");
        } else if (password == null || password.isEmpty()){
            if (loginView != null) loginView.setPasswordError("Please enter password.");
        } else {
            login(teamCode, email, password);
        }
    }

    @Override
    public void login(String teamCode, String email, String password) {
        // The API takes email first, then team code, then password, which differs from this
        // method's parameter order.
        loginApiCall = apiServices.login(email, teamCode, password);

        if (loginView != null) loginView.showLoader();
        loginApiCall.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                // isSuccessful covers only HTTP 2xx. After that, the status flag and code inside
                // the body choose the branch.
                if (response.isSuccessful()) {
                    LoginModel model = response.body();
                    if (model.getResponse().getStatus()) {
                        LoginResultsModel results = model.getResponse().getResults();
                        // The results are serialized once. The JSON goes to MultipleUserManager,
                        // and the same object becomes the current user.
                        String jsonData = masterGson.toJsonString(results);
                        DebugLog.d("result :: " + jsonData);
                        sharedPref.setDataInPref("loggedInUserImage", results.getProfilePhotoUrl());
                        sharedPref.setDataInPref("customerId", results.getCustomerId());
                        sharedPref.setDataInPref("cardId", results.getCardId());
                        sharedPref.setBoolean("isUserLogin", true);
                        sharedPref.setBoolean("isUserWelcome", true);

                        MultipleUserManager multipleUserManager = new MultipleUserManager(sharedPref);
                        // saveUser's boolean decides the path. True sends the login through chat
                        // logout, a preference wipe and the server logout of the old user first.
                        boolean isAlreadyAdded = multipleUserManager.saveUser(jsonData);
                        multipleUserManager.setCurrentUser(results);
                        if (isAlreadyAdded){
                            // Chat logout is requested here and again on the next line. Only the
                            // second call's return value decides whether the cleanup runs.
                            ChatHelper.getInstance().logout();
                            //first logout quickBlox
                            if (ChatHelper.getInstance().logout()){
                                QBPreferences.removeQbUser();

                                // Reads the gcmToken before removeAllPreference clears
                                // FomoPreferences, then writes it back, so the token is the one
                                // value that survives the wipe.
                                String tempToken = FomoPreferences.getPreference(getContext(),"gcmToken");
                                FomoPreferences.removeAllPreference(getContext());
                                FomoPreferences.setPreference(getContext(),"gcmToken",tempToken);

                                // The loader stays visible. logoutAlreadyUserAPI goes on to
                                // loginToQuickblox when the server reports success.
                                logoutAlreadyUserAPI();
                            }
                        }else {
                            // For an account that was not saved before, any chat session is ended
                            // and the QuickBlox login starts at once.
                            ChatHelper.getInstance().logout();
                            loginToQuickblox();
                        }

                    }else if (model.getResponse().getCode()==111402){
                        LoginResultsModel results = model.getResponse().getUsersinfo();
                        String jsonData = masterGson.toJsonString(results);
                        DebugLog.d("result :: " + jsonData);
                        sharedPref.setDataInPref("loggedInUserImage", results.getProfilePhotoUrl());
                        sharedPref.setDataInPref("customerId", results.getCustomerId());
                        sharedPref.setDataInPref("cardId", results.getCardId());
                        sharedPref.setBoolean("isUserLogin", true);
                        sharedPref.setBoolean("isUserWelcome", true);

                        MultipleUserManager multipleUserManager = new MultipleUserManager(sharedPref);
                        multipleUserManager.saveUser(jsonData);
                        multipleUserManager.setCurrentUser(results);
                        if (loginView != null) loginView.hideLoader();
                        loginView.onFreeTrialExpire();
                    }else if (model.getResponse().getCode()==111513){
                        LoginResultsModel results = model.getResponse().getUsersinfo();
                        String jsonData = masterGson.toJsonString(results);
                        DebugLog.d("result :: " + jsonData);
                        sharedPref.setDataInPref("loggedInUserImage", results.getProfilePhotoUrl());
                        sharedPref.setDataInPref("customerId", results.getCustomerId());
                        sharedPref.setDataInPref("cardId", results.getCardId());
                        sharedPref.setBoolean("isUserLogin", true);
                        sharedPref.setBoolean("isUserWelcome", true);

                        MultipleUserManager multipleUserManager = new MultipleUserManager(sharedPref);
                        multipleUserManager.saveUser(jsonData);
                        multipleUserManager.setCurrentUser(results);
                        if (loginView != null) loginView.hideLoader();
                        loginView.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());
                    }
                    else {
                        // Concatenating with "" means a null server message shows as the text
                        // "null" instead of throwing.
                        Toast.makeText(getContext(), ""+model.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                        if (loginView != null) loginView.hideLoader();
                    }

                } else {
                    if (loginView != null) loginView.hideLoader();
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {

                if (loginView != null) loginView.hideLoader();
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

    /**
     * Logs the previously stored user out on the server, using the device's ANDROID_ID, the
     * oldUserID preference, the literal "A" and the team code. Its branches on status and code
     * mirror login. Only a true status moves on to loginToQuickblox, which keeps the loader up.
     */
    public void logoutAlreadyUserAPI(){
        if (loginView != null) loginView.showLoader();
            String android_id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            DebugLog.e("Old ID : "+sharedPref.getDataFromPref("oldUserID"));
            DebugLog.e("new ID : "+sharedPref.getDataFromPref("userId"));
            logoutAPICall = apiServices.logout(android_id, sharedPref.getDataFromPref("oldUserID"), "A",sharedPref.getDataFromPref("teamCode"));
            logoutAPICall.enqueue(new Callback<CommonModel>() {
                @Override
                public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                    if(response.isSuccessful()){
                        CommonModel commonModel = response.body();
                        if(commonModel.getResponse().getStatus()){
                            loginToQuickblox();
                        }else if (commonModel.getResponse().getCode()==111402){
                            if (loginView != null) loginView.hideLoader();
                            loginView.onFreeTrialExpire();
                        }else if (commonModel.getResponse().getCode()==111513){
                            if (loginView != null) loginView.hideLoader();
                            loginView.onSubscriptionExpire(commonModel.getResponse().getUsersinfo().getPlanAmount());
                        }
                        else{
                            if (loginView != null) loginView.hideLoader();
                            Toast.makeText(getContext(),""+commonModel.getResponse().getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (loginView != null) loginView.hideLoader();
                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonModel> call, Throwable t) {
                    if (loginView != null) loginView.hideLoader();
                    DebugLog.e("Error :: " + t.getMessage());
                }
            });
    }

    /**
     * Logs into QuickBlox chat with the username and password held in sharedPref. Without a
     * network it shows a toast and stops there, and the loader is not hidden.
     */
    private void loginToQuickblox() {
        if (ChatCommonUtils.isNetworkAvailable(getContext())) {
            final QBUser qbUser = new QBUser(sharedPref.getDataFromPref("QuickbloxUserName"), sharedPref.getDataFromPref("QuickbloxPassword"));
            ChatHelper.getInstance().login(qbUser, new QBEntityCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid, Bundle bundle) {
                    Log.d(TAG, "Success Quickblox Login ");
                    // The password is set again from preferences before QBPreferences.saveQbUser
                    // stores the user. The push subscription then uses the gcmToken from
                    // sharedPref, not from FomoPreferences.
                    qbUser.setPassword(sharedPref.getDataFromPref("QuickbloxPassword"));
                    QBPreferences.saveQbUser(qbUser);
                    subscribeToPushNotifications(sharedPref.getDataFromPref("gcmToken"));
                }

                @Override
                public void onError(QBResponseException e) {
                    if (loginView != null) loginView.hideLoader();
                    DebugLog.e("Error Failure Quickblox Login :: " + e.getMessage());
                    Toast.makeText(getContext(),"Failure Quickblox Login! Retry",Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            Toast.makeText(getContext(), ""+getContext().getString(R.string.txt_internet_toast), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Subscribes this device on the GCM channel in the DEVELOPMENT environment. Success and error
     * both hide the loader and call navigateToHome, so a failed subscription never blocks entry to
     * the app.
     */
    public void subscribeToPushNotifications(String registrationID){
        // Appending " " keeps the log call from failing when registrationID is null; it prints
        // "null " instead.
        Log.e("-->>>>",registrationID+" ");
        if (ChatCommonUtils.isNetworkAvailable(getContext())){
        QBSubscription qbSubscription = new QBSubscription(QBNotificationChannel.GCM);
        qbSubscription.setEnvironment(QBEnvironment.DEVELOPMENT);
        String deviceId;
        TelephonyManager mTelephony = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // With READ_PHONE_STATE granted, the telephony device id is preferred, and ANDROID_ID is
        // the fallback when it is null. Without the permission, no subscription is created and the
        // view goes home at once.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // getDeviceId is called twice, once for the null check and once for the value.
            if (mTelephony.getDeviceId() != null) {
                deviceId = mTelephony.getDeviceId();
            } else {
                deviceId = Settings.Secure.getString(getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            qbSubscription.setDeviceUdid(deviceId);
            qbSubscription.setRegistrationID(registrationID);
            QBPushNotifications.createSubscription(qbSubscription).performAsync(new QBEntityCallback<ArrayList<QBSubscription>>() {
                @Override
                public void onSuccess(ArrayList<QBSubscription> qbSubscriptions, Bundle bundle) {
                    loginView.hideLoader();
                    Log.d(TAG, "onSuccess: Subscribe Push Notification");
                    loginView.navigateToHome();
                }

                @Override
                public void onError(QBResponseException e) {
                    loginView.hideLoader();
                    Log.d(TAG, "onError: Subscribe Push notification error");
                    loginView.navigateToHome();
                }
            });
        } else {
            // This is the branch where READ_PHONE_STATE is not granted.
            loginView.hideLoader();
            loginView.navigateToHome();
        }
        }else {
            // Without a network only a toast is shown. The loader stays visible and no navigation
            // happens.
            Toast.makeText(getContext(), ""+ResourceUtils.getString(R.string.txt_internet_toast), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void cancelApiCall() {
        if (loginApiCall != null) loginApiCall.cancel();
        if (registerCall != null) registerCall.cancel();
        if (memberCheckCall != null) memberCheckCall.cancel();
        if (logoutAPICall != null) logoutAPICall.cancel();
    }

    @Override
    public void registerGCMToken(String token) {
        String android_id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        DebugLog.e("------------LOGIN SCREEN------------ ");
        DebugLog.e("token -- "+token);
        DebugLog.e("device id -- "+android_id);
        DebugLog.e("user id -- "+sharedPref.getDataFromPref("userId"));
        DebugLog.e("---------------------------------- ");
        registerCall = apiServices.registerDeviceToken(android_id, token, sharedPref.getDataFromPref("userId"),sharedPref.getDataFromPref("teamCode"));
        if (loginView != null) loginView.showLoader();
        registerCall.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if(response.isSuccessful()){
                    CommonModel commonModel = response.body();
                    if(commonModel.getResponse().getStatus()){
                        sharedPref.setBoolean("gcmTokenSync", true);
                        loginView.registerSuccessDevice();
                        checkTeamMember();
                    }else if (commonModel.getResponse().getCode()==111402){
                        if (loginView != null) loginView.hideLoader();
                        loginView.onFreeTrialExpire();
                    }else if (commonModel.getResponse().getCode()==111513){
                        if (loginView != null) loginView.hideLoader();
                        loginView.onSubscriptionExpire(commonModel.getResponse().getUsersinfo().getPlanAmount());
                    }
                    else{
                        // The server message is prefixed with "Error : ". The shorter "Something
                        // went wrong" toast is used only for a non-2xx reply.
                        Toast.makeText(getContext(),"Error : "+commonModel.getResponse().getMessage(),Toast.LENGTH_SHORT).show();
                        if (loginView != null) loginView.hideLoader();
                    }
                } else {
                    if (loginView != null) loginView.hideLoader();
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (loginView != null) loginView.hideLoader();
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

    @Override
    public void checkTeamMember() {
        if (loginView != null) loginView.showLoader();
        memberCheckCall = apiServices.getTeamMember(sharedPref.getDataFromPref("teamCode"));
        memberCheckCall.enqueue(new Callback<TeamMemberModel>() {
            @Override
            public void onResponse(Call<TeamMemberModel> call, Response<TeamMemberModel> response) {
                // The loader is hidden as soon as any response arrives, before the branches run.
                // The later hideLoader calls in the expiry branches repeat that step.
                if (loginView != null) loginView.hideLoader();
                if(response.isSuccessful()){
                    TeamMemberModel teamMemberModel = response.body();
                    if(teamMemberModel.getResponse().getStatus()){
                        // Zero or one member gives navigateToHome(false), and two or more give
                        // true. For example, a list of three results calls navigateToHome(true).
                        if (teamMemberModel.getResponse().getResults().isEmpty()) {
                            loginView.navigateToHome(false);
                        } else if (teamMemberModel.getResponse().getResults().size() == 1) {
                            loginView.navigateToHome(false);
                        } else loginView.navigateToHome(true);
                    }else if (teamMemberModel.getResponse().getCode()==111402){
                        if (loginView != null) loginView.hideLoader();
                        loginView.onFreeTrialExpire();
                    }else if (teamMemberModel.getResponse().getCode()==111513){
                        if (loginView != null) loginView.hideLoader();
                        loginView.onSubscriptionExpire(teamMemberModel.getResponse().getUsersinfo().getPlanAmount());
                    }
                    else{
                        // Unlike the other error paths, this toast and the one below run after the
                        // loader is already hidden, so neither hides it again.
                        Toast.makeText(getContext(),"Error : "+teamMemberModel.getResponse().getMessage(),Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TeamMemberModel> call, Throwable t) {
                if (loginView != null) loginView.hideLoader();
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }
}
