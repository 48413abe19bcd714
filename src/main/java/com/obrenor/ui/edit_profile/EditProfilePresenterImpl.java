/*
 * Checks edited profile fields and an optional profile photo, sends them to the server through
 * apiServices, and on success rewrites the cached user JSON kept in sharedPref under "userDetails"
 * and passes it to MultipleUserManager. validateCredentials runs the name, phone and email checks
 * and only then calls uploadProfileData, while uploadProfileImage sends the photo as a multipart
 * form on its own. Both requests run asynchronously and report back through the view's loader and
 * result callbacks. uploadProfileData reads "profilePic" from preferences, which a successful
 * image upload overwrites, so uploading the image first sends the new photo URL with the profile
 * data.
 */
package com.obrenor.ui.edit_profile;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.obrenor.base.BasePresenter;
import com.obrenor.global.MultipleUserManager;
import com.obrenor.model.common_model.CommonModel;
import com.obrenor.model.login_model.LoginResultsModel;
import com.obrenor.model.upload_image_model.UploadImageModel;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfilePresenterImpl extends BasePresenter implements EditProfilePresenter {

    private EditProfileView editProfileView;
    /**
     * The latest request of each kind is kept so cancelApiCall can stop it; a new request replaces
     * the reference, so only the most recent one of each kind can be cancelled.
     */
    private Call<UploadImageModel> apiCall;
    private Call<CommonModel> uploadDataCall;

    public EditProfilePresenterImpl(BaseView baseView) {
        super(baseView);
        // The view passed in must implement EditProfileView, or this cast throws
        // ClassCastException.
        editProfileView = (EditProfileView) baseView;
    }

    @Override
    public void validateCredentials(String FirstName, String LastName,String role, String contact, String timezone, String emailAddress) {

        // Checks stop at the first failure, so the user sees one error at a time.
        if (FirstName == null || FirstName.isEmpty()) {
            editProfileView.showError("Please enter your Firstname");
            return;
        }
        else if (FirstName.length() > 15) {
            editProfileView.showError("First name contain maximum 15 character");
            return;
        }
        else if (contact != null && contact.length()>=1)  {
            if (contact.length() < 10) {
                editProfileView.showError("Phone number must contain 10 digits");
                return;
            }
            else if (contact.length() > 15) {
                editProfileView.showError("Phone number contain maximum 15 digits");
                return;
            }
        }
        // Email is checked last; last name, role and timezone are sent without any check.
        if (validateEmailAddress(emailAddress)) {
            uploadProfileData(FirstName, LastName, role ,contact, timezone,emailAddress);
        }
    }

    @Override
    public void uploadProfileData(String FirstName, String LastName,String role , String contact, String timezone, String emailAddress) {
        // The service receives timezone before contact, the reverse of this method's parameter
        // order, and a trailing empty string. The userId, profilePic and teamCode values come from
        // preferences.
        uploadDataCall = apiServices.uploadProfileData(sharedPref.getDataFromPref("userId"),FirstName, LastName, sharedPref.getDataFromPref("profilePic"), role, timezone, contact, emailAddress, sharedPref.getDataFromPref("teamCode"), "");

        Log.e("*******data",sharedPref.getDataFromPref("userId"));
        Log.e("*******data",FirstName);
        Log.e("*******data",LastName);
        Log.e("*******data",sharedPref.getDataFromPref("profilePic"));
        Log.e("*******data",role);
        Log.e("*******data",timezone);
        Log.e("*******data",contact);
        Log.e("*******data",emailAddress);
        Log.e("*******data",sharedPref.getDataFromPref("teamCode"));
        if (editProfileView != null) editProfileView.showLoader();
        // The call runs in the background, and Retrofit on Android delivers these callbacks on the
        // main thread, so the view can be updated directly.
        uploadDataCall.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (editProfileView != null) editProfileView.hideLoader();
                Log.e("***********test",response.message());
                // A non-2xx response only hides the loader, and the user gets no message.
                if (response.isSuccessful()) {
                    Log.e("***********positive",response.message());
                    CommonModel model = response.body();
                    // Status true is the only success path; other outcomes are chosen by the
                    // response code.
                    if (model.getResponse().getStatus()) {
                        LoginResultsModel resultsModel = null;
                        try {
                            // Decodes the cached user so the edited fields can be merged into it,
                            // keeping every field this screen does not edit.
                            resultsModel = masterGson.createPOJOfromString(sharedPref.getDataFromPref("userDetails"), LoginResultsModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Copies the submitted values onto the cached user so local state matches
                        // what the server accepted.
                        resultsModel.setLastname(LastName);
                        resultsModel.setFirstname(FirstName);
                        resultsModel.setRole(role);
                        resultsModel.setContactNumber(contact);
                        resultsModel.setTimezone(timezone);
                        resultsModel.setEmail(emailAddress);
                        String jsonData = masterGson.toJsonString(resultsModel);

                        DebugLog.d("result :: " + jsonData);
                        // The updated JSON is stored as the current user and also saved through
                        // MultipleUserManager, so both copies agree.
                        sharedPref.setDataInPref("userDetails", "" + jsonData);

                        MultipleUserManager multipleUserManager = new MultipleUserManager(sharedPref);
                        multipleUserManager.saveUser(jsonData);

                        editProfileView.onSuccessResponse();
                        // The timezone is stored under its own key as well, after the view has
                        // been told about the success.
                        sharedPref.setDataInPref("timeZone", resultsModel.getTimezone());
                    }
                   else if (model.getResponse().getCode() == 111402) {
                        if (editProfileView != null) editProfileView.hideLoader();
                        editProfileView.onFreeTrialExpire();
                    }
                    else if (model.getResponse().getCode() == 111513) {
                        if (editProfileView != null) editProfileView.hideLoader();
                        editProfileView.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());
                    } else
                        Toast.makeText(getContext(), "Error : " + model.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                // Network errors, and cancelled calls, which Retrofit also reports here, only hide
                // the loader and log; the user sees no message.
                if (editProfileView != null) editProfileView.hideLoader();
                Log.e("***********errormessage","" + t.getMessage());
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

    @Override
    public void uploadProfileImage(String filePath) {
        // An empty path means no new photo, so the view gets the success callback directly and its
        // next step runs without a request.
        if (filePath.isEmpty()) {
            editProfileView.onSuccessImageUpload();
            return;
        }
        DebugLog.e("===>>> File Path ::: " + filePath);
        // userId and teamCode go as plain-text multipart parts alongside the file.
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), sharedPref.getDataFromPref("userId"));
        RequestBody teamCode = RequestBody.create(MediaType.parse("text/plain"), sharedPref.getDataFromPref("teamCode"));

        File file = new File(filePath);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("profile_photo", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));

        apiCall = apiServices.uploadProfilePic(userId, teamCode, filePart);

        if (editProfileView != null) editProfileView.showLoader();
        apiCall.enqueue(new Callback<UploadImageModel>() {
            @Override
            public void onResponse(Call<UploadImageModel> call, Response<UploadImageModel> response) {
                if (editProfileView != null) editProfileView.hideLoader();
                if (response.isSuccessful()) {
                    UploadImageModel model = response.body();
                    if (model.getResponse().getStatus()) {
                        // The returned URL is saved under "profilePic", which uploadProfileData
                        // then sends with the profile fields.
                        sharedPref.setDataInPref("profilePic", model.getResponse().getProfilePhotoUrl());

                        LoginResultsModel resultsModel = null;
                        try {
                            resultsModel = masterGson.createPOJOfromString(sharedPref.getDataFromPref("userDetails"), LoginResultsModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Only the photo URL changes in the cached user; the other fields keep
                        // their stored values.
                        resultsModel.setProfilePhotoUrl(model.getResponse().getProfilePhotoUrl());
                        String jsonData = masterGson.toJsonString(resultsModel);

                        DebugLog.d("result :: " + jsonData);
                        sharedPref.setDataInPref("userDetails", "" + jsonData);

                        MultipleUserManager multipleUserManager = new MultipleUserManager(sharedPref);
                        multipleUserManager.saveUser(jsonData);

                        editProfileView.onSuccessImageUpload();
                    }
                    else if (model.getResponse().getCode() == 111402) {
                        if (editProfileView != null) editProfileView.hideLoader();
                        editProfileView.onFreeTrialExpire();
                    }
                    else if (model.getResponse().getCode() == 111513) {
                        if (editProfileView != null) editProfileView.hideLoader();
                        editProfileView.onSubscriptionExpire(model.getResponse().getUsersinfo().getPlanAmount());
                    } else
                        Toast.makeText(getContext(), "Error : please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UploadImageModel> call, Throwable t) {
                if (editProfileView != null) editProfileView.hideLoader();
                DebugLog.e("Error :: " + t.getMessage());
            }
        });
    }

    @Override
    public void cancelApiCall() {
        // Cancels whichever requests have been started; their onFailure callbacks then run and
        // hide the loader.
        if (apiCall != null) apiCall.cancel();
        if (uploadDataCall != null) uploadDataCall.cancel();
    }

    /**
     * Returns true only for a non-empty address that matches the pattern; each false result also
     * shows an error on the view.
     */
    public boolean validateEmailAddress(String emailId) {
         boolean isvalid = false;

        if (TextUtils.isEmpty(emailId)) {
            editProfileView.showError("Please enter email address.");
        } else {
            if (!emailValidator(emailId)) {
                editProfileView.showError("Please enter valid email address.");
            } else {
                isvalid = true;
            }
        }
        return isvalid;
    }

    private boolean emailValidator(String email) {
        String EMAIL_PATTERN = "[A-Z0-9a-z]+" +
                "([._%+-]{1}[A-Z0-9a-z]+)*" +
                "@" +
                "[A-Za-z0-9-]+" +
                "(\\.[A-Za-z0-9]+)*" +
                "(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        // matches() must consume the whole string, so leading or trailing spaces make the address
        // fail.
        return matcher.matches();
    }
}
