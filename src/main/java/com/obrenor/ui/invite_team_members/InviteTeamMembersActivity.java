/*
 * Collects invitee email addresses into an on-screen list and submits them through a presenter,
 * which reports results back through this activity's view callbacks. init wires up the presenter
 * and adapter, and separately fetches a plan message using its own Retrofit instance. dataList is
 * both the adapter's backing list and the list handed to sendInviteMembers, so the emails shown
 * are the emails sent. The outcome of a send arrives through one of four callbacks:
 * navigateToHome, navigateToUpgradePlan, onSubscriptionExpire or onFreeTrialExpire.
 */
package com.obrenor.ui.invite_team_members;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.retrofit.BaseApiConfig;
import com.app.general.retrofit.CheckInternet;
import com.app.general.views.CustomButton;
import com.app.general.views.CustomEditView1;
import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.adapter.InviteTeamMembersAdapter;
import com.obrenor.base.BaseActivity;
import com.obrenor.global.Validation;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class InviteTeamMembersActivity extends BaseActivity implements InviteTeamMembersView {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvToolbarTitle)
    CustomTextView tvToolbarTitle;
    @BindView(R.id.tvButton2)
    CustomTextView tvButton2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.etEmailAddress)
    CustomEditView1 etEmailAddress;
    @BindView(R.id.ivAddPlus)
    ImageView ivAddPlus;
    @BindView(R.id.plan_tv)
    CustomTextView tvPlanMessage;
    @BindView(R.id.btnSendInvite)
    CustomButton btnSendInvite;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.text_failure_message)
    CustomTextView textFailureMessage;
    @BindView(R.id.frame_edit_invitation)
    FrameLayout frameEditInvitation;
    /**
     * Shared by reference with the first adapter: addEmailInList appends here, and the send button
     * passes this same list to the presenter.
     */
    private List<String> dataList = new ArrayList<>();
    private InviteTeamMembersPresenter presenter;
    private LinearLayoutManager mLayoutManager;
    private InviteTeamMembersAdapter adapter;
    /**
     * Read from the launching Intent's "isFromEdit" extra. When true, the back arrow is shown
     * instead of the second toolbar button, and a fully successful send returns with onBackPressed
     * instead of opening the dashboard.
     */
    private boolean isFromEdit = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_team_members);
        // Binding must happen before init, because init reads and changes the bound views.
        ButterKnife.bind(this);

        init();
    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    /**
     * Builds the presenter with this activity as its view, sets toolbar visibility from
     * isFromEdit, starts the plan-message request and attaches the list adapter.
     */
    private void init() {
        presenter = new InviteTeamMembersPresenterImpl(this);

        isFromEdit = getIntent().getBooleanExtra("isFromEdit", false);

        tvToolbarTitle.setText(getString(R.string.app_name));
        Validation.setFilter(etEmailAddress, true, true);

        if (isFromEdit) {
            tvButton2.setVisibility(View.GONE);
            ivBack.setVisibility(View.VISIBLE);

        } else {
            ivBack.setVisibility(View.GONE);
            tvButton2.setVisibility(View.VISIBLE);
        }

        rvList.setHasFixedSize(true);
        // The request is asynchronous, so tvPlanMessage is filled in later by the callback, after
        // the adapter below is already attached.
        getPlanMessage();
        mLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(mLayoutManager);

        // The final false sets this adapter apart from the adapters built with true in
        // navigateToHome and navigateToUpgradePlan.
        adapter = new InviteTeamMembersAdapter(InviteTeamMembersActivity.this, dataList,false);
        rvList.setAdapter(adapter);
    }

    @OnClick({R.id.ivBack, R.id.tvButton2, R.id.ivAddPlus, R.id.btnSendInvite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvButton2:
                startActivity(new Intent(this, DashboardActivity.class));
                finish();
                break;
            case R.id.ivAddPlus:
                // The text is trimmed before the presenter validates it. A valid address comes
                // back through addEmailInList, and an invalid one comes back through setError as a
                // toast.
                presenter.addNewEmail(etEmailAddress.getText().toString().trim());
                break;
            case R.id.btnSendInvite:
                // Connectivity is checked here because the presenter's sendInviteMembers makes the
                // request without checking.
                if (!CheckInternet.isNetworkAvailable(this)) {
                    showError(getString(R.string.connect_internet));
                } else {
                    presenter.sendInviteMembers(dataList);
                }

                break;

        }
    }

    @Override
    public void setError(String errorMessage) {
        // Concatenating with "" turns a null message into the text "null" rather than passing null
        // to the toast.
        Toast.makeText(this, "" + errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called by the presenter only after the address passes validation. It appends to the shared
     * list, clears the input and redraws the whole list. Duplicate addresses are not checked.
     */
    @Override
    public void addEmailInList(String email) {
        dataList.add(email);
        etEmailAddress.setText("");
        adapter.notifyDataSetChanged();
    }

    //get plan string
    public void getPlanMessage() {
        // Builds a new Retrofit instance on every call, using BaseApiConfig's base URL and Gson
        // conversion, instead of the presenter's apiServices.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseApiConfig.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        // Sends the same teamCode and userId preference values that the presenter's invite request
        // sends.
        Call<ResponseBody> call = api.invitation(sharedPref.getDataFromPref("teamCode"), sharedPref.getDataFromPref("userId"));
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // For a non-2xx status, a toast is shown and nothing is parsed, so the plan label
                // keeps its previous text.
                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // The body can be read only once, so it is kept in remoteResponse for both
                    // logging and parsing.
                    String remoteResponse = response.body().string();
                    Log.d("Response", remoteResponse);
                    JSONObject jsonObject = new JSONObject(remoteResponse);
                    // The expected shape is {"response":{"results":{"invitation_text":...}}}. A
                    // missing object throws JSONException, which is only printed. A missing
                    // invitation_text gives "" through optString, which blanks the label.
                    JSONObject jRoot = jsonObject.getJSONObject("response");
                    JSONObject results = jRoot.getJSONObject("results");
                    String invitiationText = results.optString("invitation_text");
                    tvPlanMessage.setText(invitiationText);
                    Log.d("Response", invitiationText);


                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Covers network and conversion failures by showing the throwable's message as a
                // toast.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A non-empty list means some addresses failed. The input area and send button are hidden, the
     * failure text is shown, and the list is swapped for an adapter built with true over the
     * failed entries. A null or empty list counts as full success.
     */
    @Override
    public void navigateToHome(List<String> mFailureResult) {
        if (mFailureResult != null && !mFailureResult.isEmpty()) {
            etEmailAddress.setText("");
            frameEditInvitation.setVisibility(View.INVISIBLE);
            textFailureMessage.setVisibility(View.VISIBLE);
            btnSendInvite.setVisibility(View.INVISIBLE);
            rvList.setAdapter(new InviteTeamMembersAdapter(InviteTeamMembersActivity.this, mFailureResult,true));
            adapter.notifyDataSetChanged();
        } else {
            showError("Member Successfully Added");
            frameEditInvitation.setVisibility(View.VISIBLE);
            textFailureMessage.setVisibility(View.GONE);
            // After success, the screen closes back to the caller when opened for editing;
            // otherwise it opens the dashboard and finishes.
            if (isFromEdit) {
                onBackPressed();
            } else {
                startActivity(new Intent(this, DashboardActivity.class));
                finish();
            }
        }
    }

    /**
     * Clears the input and swaps in an empty adapter, then shows a dialog that cannot be dismissed
     * with the server's message. Its OK button cancels the dialog and finishes the activity.
     */
    @Override
    public void navigateToUpgradePlan(String message) {
        etEmailAddress.setText("");
        List<String> stringsList = new ArrayList<>();
        rvList.setAdapter(new InviteTeamMembersAdapter(InviteTeamMembersActivity.this, stringsList,true));
        adapter.notifyDataSetChanged();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setCancelable(false);
        alertDialog.setMessage(message);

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
    public void onSessionCreated(boolean status) {

    }

    /**
     * Opens the renew screen with planAmount under the "planAmount" extra. This activity is not
     * finished, so it stays on the back stack.
     */
    @Override
    public void onSubscriptionExpire(String planAmount) {
        Intent intentReNew = new Intent(this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount",planAmount);
        startActivity(intentReNew);
    }

    /**
     * Opens the free-trial screen without finishing this activity.
     */
    @Override
    public void onFreeTrialExpire(){
        Intent intentFreeTrial = new Intent(this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }


}
