/*
 * Shows a form for creating a project or, when started with the "isUpdate" extra, for editing or
 * viewing an existing project passed as JSON in "projectDetails". Button clicks go to the
 * presenter, which validates the input and talks to the server. The presenter then calls back one
 * of the success or subscription methods here. A new project leads on to the add-members screen,
 * while an edit or delete sends a result back to the caller. Pending calls are cancelled in
 * onPause, so a response never reaches a paused screen.
 */
package com.obrenor.ui.add_project;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.views.CustomButton;
import com.app.general.views.CustomEditView1;
import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.base.BaseActivity;
import com.obrenor.model.add_project_model.Results;
import com.obrenor.model.get_project_model.MyProjects;
import com.obrenor.quickblox.ChatCommonUtils;
import com.obrenor.textWatcher.DisableInitialSpaceWatcher;
import com.obrenor.ui.add_member.AddMembersActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;
import com.obrenor.utils.Toaster;
import com.obrenor.utils.Validation;

public class AddProjectActivity extends BaseActivity implements AddProjectView {

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvToolbarTitle)
    CustomTextView tvToolbarTitle;

    @BindView(R.id.tvButton2)
    CustomTextView tvButton2;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.etProjectName)
    CustomEditView1 etProjectName;

    @BindView(R.id.etDescription)
    CustomEditView1 etDescription;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.ivToolbarButton2)
    ImageView ivToolbarButton2;

    @BindView(R.id.btnDone)
    CustomButton btnDone;

    private Validation validation;
    private AddProjectPresenter presenter;
    /**
     * Chooses edit mode over add mode, and is passed to the presenter to pick update or add.
     */
    private boolean isUpdate;
    private MyProjects projectModel;
    /**
     * Stays "" in add mode; in that mode the presenter never reads it, because validateCredentials
     * calls addNewProject without it.
     */
    private String projectId = "";

    @Override
    public void onNetworkConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_project);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        presenter = new AddProjectPresenterImpl(this);

        // The extra defaults to false, so a launch without it opens a blank add form.
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        if (isUpdate) {
            String projectDetails = getIntent().getStringExtra("projectDetails");
            try {
                // A parse failure is only printed, so projectModel and projectId keep their
                // defaults and the form stays empty.
                projectModel = masterGson.createPOJOfromString(projectDetails, MyProjects.class);
                etProjectName.setText(projectModel.getName());
                etDescription.setText(projectModel.getDescription());
                projectId = projectModel.getId();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Edit rights are granted when the stored "isOwner" flag is "1" or the project's
            // creator id equals the stored "userId"; anyone else gets a read-only view.
            if (sharedPref.getDataFromPref("isOwner").equals("1") || projectModel.getCreatedBy()
                    .equals(sharedPref.getDataFromPref("userId"))) {

                tvToolbarTitle.setText(getString(R.string.edit_project));
                btnDone.setText(R.string.update_project);
                tvButton2.setVisibility(View.VISIBLE);
                tvButton2.setText("Delete");
            } else {
                tvToolbarTitle.setText("Project Detail");

                btnDone.setVisibility(View.GONE);
                tvButton2.setVisibility(View.GONE);

                // Removing the key listeners keeps the text visible but stops it from being
                // edited.
                etProjectName.setKeyListener(null);
                etDescription.setKeyListener(null);
            }
        } else {
            tvToolbarTitle.setText(getString(R.string.add_project));
        }

        validation = new Validation();
        // A Validation input filter is placed on the description only; the name relies on the
        // space watcher below.
        validation.setFilter(etDescription, false, true);


        //only space not allowed in beginning
        etProjectName.addTextChangedListener(new DisableInitialSpaceWatcher(etProjectName));
        etDescription.addTextChangedListener(new DisableInitialSpaceWatcher(etDescription));

        // Together with the action-mode callback, whose onCreateActionMode returns false, this
        // stops the selection menu from appearing, so no cut, copy or paste is offered on the
        // description.
        etDescription.setLongClickable(false);
        etDescription.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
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
    }

    @Override
    public void setProjectNameError(String errorMessage) {
        // Concatenating with "" shows the text "null" instead of passing a null message to the
        // toast.
        Toast.makeText(AddProjectActivity.this, "" + errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successResponse(Results results) {
        // A new project goes straight on to member adding with its new id, and finishing means
        // Back will not return to this form.
        Intent intent = new Intent(AddProjectActivity.this, AddMembersActivity.class);
        intent.putExtra("projectId", "" + results.getId());
        intent.putExtra("isFirstTimeAddMember", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void successDeleteProject() {
        // The caller tells a delete apart from an edit by the "delete" flag here and the "result"
        // extra in the edit path.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("delete", true);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void successResponseForEditProject() {
        Toast.makeText(AddProjectActivity.this, "Project update successfully", Toast.LENGTH_SHORT).show();

        // The local model is given the same trimmed values that were sent to the server, then
        // serialised so the caller can refresh its copy without fetching it again.
        projectModel.setName("" + etProjectName.getText().toString().trim());
        projectModel.setDescription("" + etDescription.getText().toString().trim());

        String result = masterGson.toJsonString(projectModel);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", "" + result);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @OnClick({R.id.ivBack, R.id.btnDone, R.id.tvButton2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnDone:
                // When offline, only a toast is shown and the presenter is never called.
                if (ChatCommonUtils.isNetworkAvailable(AddProjectActivity.this)) {
                    // Values are trimmed first, so a name of only spaces reaches the presenter as
                    // "" and is rejected there.
                    presenter.validateCredentials(etProjectName.getText().toString().trim(),
                            etDescription.getText().toString().trim(),
                            isUpdate,
                            projectId);
                } else {
                    Toaster.longToast(R.string.connect_internet);
                }
                break;
            case R.id.tvButton2:
                dialogShow();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The caller always sees RESULT_CANCELED with an empty intent, whatever was typed.
        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The canceled add call still reaches its onFailure, which skips the error toast because
        // call.isCanceled() is true.
        presenter.cancelApiCall();
    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    private void dialogShow() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddProjectActivity.this);
        alertDialog.setMessage("Are you sure want to delete this project?");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (presenter != null) {
                    // projectModel is only read here; this dialog is reached from the delete
                    // button, which is shown only on the edit path where projectModel was parsed.
                    presenter.deleteProject(projectModel.getId());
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

    @Override
    public void onSessionCreated(boolean isSuccess) {

    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        // Opens the renew screen with the server's plan amount on top of this one, without
        // finishing this activity.
        Intent intentReNew = new Intent(AddProjectActivity.this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount", planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        // Same as the renew path but with no extras; this activity stays in the back stack.
        Intent intentFreeTrial = new Intent(AddProjectActivity.this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }
}
