/*
 * Shows the signed-in user's profile for first-time setup or later editing, depending on the
 * "isFromEdit" intent extra. On open it fills the fields from the "userDetails" JSON and the
 * "profilePic" value kept in shared preferences. A photo comes through ImagePickerFragment, and a
 * timezone comes from TimeZoneActivity under request code 102. Saving runs in a fixed order: a
 * network check, then presenter.uploadProfileImage(imagePath), then onSuccessImageUpload sends the
 * trimmed fields to validateCredentials, and onSuccessResponse picks the next screen. Running
 * presenter calls are cancelled in onPause.
 */
package com.obrenor.ui.edit_profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvono.generalbase.DebugLog;
import com.jalvono.generalbase.MarshMallowHelper;
import com.jalvono.generalimagepicker.ImagePickerCallback;
import com.jalvono.generalimagepicker.ImagePickerFragment;
import com.app.general.General;
import com.app.general.retrofit.CheckInternet;
import com.app.general.utils.FileUtils;
import com.app.general.views.CustomButton;
import com.app.general.views.CustomEditView1;
import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.base.BaseActivity;
import com.obrenor.model.login_model.LoginResultsModel;
import com.obrenor.textWatcher.DisableInitialSpaceWatcher;
import com.obrenor.textWatcher.IgnoreStartWithZeroTextWatcher;
import com.obrenor.ui.change_password.ChangePasswordActivity;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.invite_team_members.InviteTeamMembersActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;
import com.obrenor.ui.timezone.TimeZoneActivity;
import com.obrenor.utils.Validation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.TimeZone;

/**
 * Implements ImagePickerCallback to receive picked or cropped images, and EditProfileView to
 * receive the presenter's upload, validation and subscription results.
 */
public class EditProfileActivity extends BaseActivity implements ImagePickerCallback, EditProfileView {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvToolbarTitle)
    CustomTextView tvToolbarTitle;
    @BindView(R.id.tvButton2)
    CustomTextView tvButton2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivProfilePic)
    CircleImageView ivProfilePic;
    @BindView(R.id.llUploadPhoto)
    LinearLayout llUploadPhoto;
    @BindView(R.id.etFirstName)
    CustomEditView1 etFirstName;
    @BindView(R.id.etLastName)
    CustomEditView1 etLastName;
    @BindView(R.id.etRole)
    CustomEditView1 etRole;
    @BindView(R.id.etContact)
    CustomEditView1 etContact;
    @BindView(R.id.etEmailAddress)
    CustomEditView1 etEmailAddress;
    @BindView(R.id.tvChangePassword)
    CustomTextView tvChangePassword;
    @BindView(R.id.btnSave)
    CustomButton btnSave;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.frameSelectPhoto)
    FrameLayout frameSelectPhoto;
    @BindView(R.id.tvTimezone)
    CustomTextView tvTimezone;


    /**
     * Created at the end of init; onActivityResult, onRequestPermissionsResult and onDestroy all
     * use it, so init must have run first.
     */
    private ImagePickerFragment mImagePickerFragment;
    /**
     * Holds the file path of the latest picked image and stays an empty string until a pick
     * succeeds; it is passed unchanged to uploadProfileImage on every save.
     */
    private String imagePath = "";
    /**
     * Chooses between the edit and setup layouts in init, and whether onSuccessResponse goes back
     * or moves on to another screen.
     */
    private boolean isFromEdit = false;
    private Validation validation;
    private EditProfilePresenterImpl presenter;
    /**
     * Parsed from the "userDetails" preference in init; its isOwner value later decides the
     * setup-mode destination.
     */
    private LoginResultsModel model;
    private boolean isMemberAdded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Binding must come before init, which reads and configures the bound views.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Initialize all controls
     */
    private void init() {
        presenter = new EditProfilePresenterImpl(this);
        isFromEdit = getIntent().getBooleanExtra("isFromEdit", false);
        isMemberAdded = getIntent().getBooleanExtra("isMemberAdded", false);
        if (isFromEdit) {
            ivBack.setVisibility(View.VISIBLE);
            tvChangePassword.setVisibility(View.VISIBLE);
            tvButton2.setVisibility(View.GONE);
            // OR-ing keeps the existing paint flags and adds only the underline.
            tvChangePassword.setPaintFlags(tvChangePassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvToolbarTitle.setText(getString(R.string.edit_profile));
            btnSave.setText("Update");
        } else {
            ivBack.setVisibility(View.GONE);
            tvChangePassword.setVisibility(View.GONE);
            // tvButton2 is hidden in both modes.
            tvButton2.setVisibility(View.GONE);
            tvToolbarTitle.setText("Setup profile");
        }
        validation = new Validation();
        validation.setFilter(etFirstName, false, true, 40);
        validation.setFilter(etRole, false, true, 20);
        validation.setFilter(etContact, true, true, 15);
        // The contact and role fields also get watchers that police leading zeros and leading
        // spaces as the user types.
        etContact.addTextChangedListener(new IgnoreStartWithZeroTextWatcher(etContact));
        etRole.addTextChangedListener(new DisableInitialSpaceWatcher(etRole));
        // Long press is disabled, and onCreateActionMode returns false, which stops the selection
        // menu from opening, so role text cannot be copied or pasted through it.
        etRole.setLongClickable(false);
        etRole.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {

            }
        });

        // Any exception while filling the fields, such as a parse failure, is printed and leaves
        // the remaining fields and the timezone unset; the image picker setup below still runs
        // because it sits outside the try.
        try {
            //set default profile data into edit fields
            model = masterGson.createPOJOfromString(sharedPref.getDataFromPref("userDetails"),
                    LoginResultsModel.class);
            etFirstName.setText(model.getFirstname());
            etLastName.setText(model.getLastname());
            // A null role becomes an empty field; appending "" turns the stored value into a
            // String.
            etRole.setText(model.getRole() != null ? model.getRole() + "" : "");
            etEmailAddress.setText(model.getEmail());
            etContact.setText(model.getContactNumber() + "");
            // The picture URL is kept under its own preference key; when present, the upload
            // prompt is hidden and the image loads with user_new as placeholder and error image.
            if (!sharedPref.getDataFromPref("profilePic").isEmpty()) {
                llUploadPhoto.setVisibility(View.GONE);
                mPicasso.load(sharedPref.getDataFromPref("profilePic"))
                        .placeholder(R.drawable.user_new)
                        .error(R.drawable.user_new)
                        .into(ivProfilePic);
            }

            // The chosen timezone is written back to the "timeZone" preference in both branches.
            // For example, with no stored zone on a device set to Europe/Paris, the label shows
            // "Europe/Paris" and that ID is saved.
            if (model.getTimezone() != null && !model.getTimezone().isEmpty()) {
                sharedPref.setDataInPref("timeZone", model.getTimezone());
                tvTimezone.setText(model.getTimezone());
            } else {
                TimeZone tz = TimeZone.getDefault();
                tvTimezone.setText("" + tz.getID());
                sharedPref.setDataInPref("timeZone", tz.getID());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        MarshMallowHelper marshMallowHelper = General.getInstance().getInjector().provideMarshMallowHelper();
        // Cropping is turned on with a square 150 by 150 aspect ratio.
        mImagePickerFragment = ImagePickerFragment.newInstance(this, marshMallowHelper);
        mImagePickerFragment.setCropEnabled(true);
        mImagePickerFragment.setCropAspectRatio(150, 150);
        mImagePickerFragment.setCropType(100);
    }

    /**
     * Handles all click of views
     *
     * @param view
     */
    @OnClick({R.id.ivBack, R.id.tvButton2, R.id.frameSelectPhoto, R.id.tvChangePassword, R.id.btnSave,
            R.id.tvTimezone})
    public void onClick(View view) {
        // Clicks are ignored unless isClickEnabled() returns true.
        if (isClickEnabled()) {
            switch (view.getId()) {
                case R.id.frameSelectPhoto:
                    selectImage();
                    break;
                case R.id.tvTimezone:
                    Intent intent = new Intent(this, TimeZoneActivity.class);
                    // Request code 102 is matched in onActivityResult to read the selected zone.
                    startActivityForResult(intent, 102);
                    break;
                case R.id.tvChangePassword:
                    startActivity(new Intent(EditProfileActivity.this, ChangePasswordActivity.class));
                    break;
                case R.id.btnSave:
                    // Saving first uploads the image. Field validation and the profile update only
                    // start when the presenter calls onSuccessImageUpload.
                    if (!CheckInternet.isNetworkAvailable(this)) {
                        showError(getString(R.string.connect_internet));
                    } else {
                        presenter.uploadProfileImage(imagePath);
                    }
                    break;
                case R.id.ivBack:
                    onBackPressed();
                    break;
                case R.id.tvButton2:
                    startActivity(new Intent(EditProfileActivity.this, InviteTeamMembersActivity.class));
                    // Finishing removes this screen so back does not return to it.
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null){
            // Any running API call is cancelled when the screen leaves the foreground.
            presenter.cancelApiCall();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the picker first so it can handle its own camera and gallery codes.
        // The timezone result only updates the label, not the preference, and the label text is
        // what gets sent on save.
        mImagePickerFragment.processActivityResult(requestCode, resultCode, data, this);
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("result");
            tvTimezone.setText(result);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go to the picker, which asks for camera and storage access itself.
        mImagePickerFragment.processPermissionResults(requestCode, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Picker callbacks are detached so none arrive after the activity is destroyed.
        mImagePickerFragment.removeCallbacks();
    }

    //    Callbacks from ImagePickerFragment
    @Override
    public void onCompleteTakingImage(@Nullable Uri uri, boolean isCropped) {
        // A null uri is only logged; imagePath keeps its earlier value.
        if (uri == null) {
            Log.e("==>> ", "Error : null");
        } else {
            Log.e("==>> ", "Error : " + uri);
            // A new pick replaces any earlier one, so only the latest image is shown and later
            // uploaded.
            llUploadPhoto.setVisibility(View.GONE);
            mPicasso.load(uri)
                    .placeholder(R.drawable.user_new)
                    .error(R.drawable.user_new)
                    .into(ivProfilePic);
            //get path from uri
            imagePath = FileUtils.getPath(this, uri);
        }
    }

    @Override
    public void onCancelTakingImage() {
        DebugLog.d("onCancelTakingImage() called ");
    }

    @Override
    public void onErrorTakingImage(String errMsg, Throwable t) {
        // The cause is printed and the picker's own message is shown to the user.
        t.printStackTrace();
        showError(errMsg);
    }

    /**
     * Add profile pic
     */
    private void selectImage() {
        // Items are matched below by their text, so renaming a label means changing the matching
        // equals check too.
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(EditProfileActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    mImagePickerFragment.captureImageFromCamera(EditProfileActivity.this);
                } else if (items[item].equals("Choose from Library")) {
                    mImagePickerFragment.selectImageFromGallery(EditProfileActivity.this);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onSuccessImageUpload() {
        Log.e("*******test", "testresult");
        // Argument order follows the presenter's signature: first name, last name, role, contact,
        // timezone, email. The timezone is the label text, which holds either the stored or
        // default zone or the TimeZoneActivity result.
        presenter.validateCredentials(etFirstName.getText().toString().trim(), etLastName.getText().toString().trim(),
                etRole.getText().toString().trim(), etContact.getText().toString().trim(),
                tvTimezone.getText().toString().trim(), etEmailAddress.getText().toString().trim());
    }

    //on successful profile update show toast and go to next screen
    @Override
    public void onSuccessResponse() {
        Toast.makeText(this, "Profile data successfully update", Toast.LENGTH_SHORT).show();
        // In edit mode the screen simply goes back. In setup mode an owner (isOwner "1") goes to
        // InviteTeamMembersActivity when isMemberAdded is false, and to the dashboard when it is
        // true. For example, isOwner "0" always leads to the dashboard. The screen then finishes.
        if (isFromEdit) {
            onBackPressed();
        } else {
            if (model.getIsOwner().equals("1")) {
                if(!isMemberAdded){
                    startActivity(new Intent(EditProfileActivity.this, InviteTeamMembersActivity.class));
                }
                else{
                    startActivity(new Intent(EditProfileActivity.this, DashboardActivity.class));
                }
            } else {
                startActivity(new Intent(EditProfileActivity.this, DashboardActivity.class));
            }
            finish();
        }
    }

    @Override
    public void onSessionCreated(boolean success) {

    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        Intent intentReNew = new Intent(this, SubscriptionRenewActivity.class);
        // The plan amount from the presenter is passed on as the "planAmount" extra for the
        // renewal screen.
        intentReNew.putExtra("planAmount", planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        // This screen is not finished, so back returns here from the free-trial screen.
        Intent intentFreeTrial = new Intent(this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }


}
