/*
 * Shows the team's members in a swipe list, filters them from a search box, lets an owner
 * activate, deactivate or delete a member through per-row swipe actions, and shows a plan message
 * fetched from the server. Views are bound in onCreateView, and init runs later from
 * onActivityCreated, so listeners and the presenter are set up after the fields exist. Each
 * onResume asks the presenter for the member list and each onPause cancels its pending calls. The
 * presenter answers through the TeamView callbacks, which change dataList in place and notify the
 * adapter. Row positions from the swipe menu index directly into dataList.
 */
package com.obrenor.fragment.team;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvono.generalbase.DebugLog;
import com.app.general.retrofit.BaseApiConfig;
import com.app.general.views.CustomButton;
import com.app.general.views.CustomEditView1;
import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.adapter.TeamSwipeAdapter;
import com.obrenor.fragment.BaseFragment;
import com.obrenor.global.CommonUtils;
import com.obrenor.model.team_member_model.Results;
import com.obrenor.ui.invite_team_members.Api;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;
import com.obrenor.ui.webview.WebviewActivity;
import com.obrenor.widget.swipemenulistview.SwipeMenu;
import com.obrenor.widget.swipemenulistview.SwipeMenuCreator;
import com.obrenor.widget.swipemenulistview.SwipeMenuItem;
import com.obrenor.widget.swipemenulistview.SwipeMenuListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TeamFragment extends BaseFragment implements TeamView {
    /**
     * Created in init, so it is null until onActivityCreated has run; onResume and onPause rely on
     * that order.
     */
    private TeamPresenter presenter;
    /**
     * Last loaded members; the same list object is cleared and refilled rather than replaced, and
     * that object is the one handed to every new adapter.
     */
    private List<Results> dataList = new ArrayList<>();
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.swipeMenuListView)
    SwipeMenuListView swipeMenuListView;

    @BindView(R.id.etSearch)
    CustomEditView1 etSearch;

    @BindView(R.id.plan_tv)
    CustomTextView tvPlanMessage;

    @BindView(R.id.btn_update_card)
    CustomButton btnUpdateCard;
    /**
     * Null until the first non-empty load, which is why the search watcher and the empty-result
     * path check it.
     */
    TeamSwipeAdapter swipeAdapter;
    List<SwipeMenuItem> items = new ArrayList<>();


    public TeamFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setTitleForFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team, container, false);
        // Fills the @BindView fields through the generated binder; init needs this done before it
        // touches etSearch and btnUpdateCard.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPermissionResult(boolean isGranted) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here rather than in onCreate because it needs the views bound in onCreateView.
        init();
    }


    private void init() {
        presenter = new TeamPresenterImpl(this);
        // Only when the stored isOwner value is the string "1" do rows get swipe actions; other
        // users see a plain list.
        if (sharedPref.getDataFromPref("isOwner")
                .equals("1")) {
            initSwipeMenu();
        }
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on the trimmed text after each edit; typing before the first non-empty
                // load does nothing because no adapter exists yet.
                if (swipeAdapter != null)
                    swipeAdapter.filter(etSearch.getText().toString().trim());
            }
        });
        btnUpdateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web view screen with the purchase plan address passed under the "url"
                // extra.
                getContext().startActivity(new Intent(getContext(), WebviewActivity.class)
                        .putExtra("url", BaseApiConfig.getPurchasePlanUrl()));

            }
        });
    }

    /**
     * Turns a row position into the member id for the presenter and passes the position along, so
     * the success callback updates the same row.
     */
    public void deactivateMember(int position) {
        presenter.deactivateMember(dataList.get(position).getId(), position);
    }

    public void activateMember(int position) {
        presenter.activateMember(dataList.get(position).getId(), position);
    }

    /**
     * The member list is fetched again every time the fragment resumes, including after returning
     * from the subscription or web view screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.getTeamMembers();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels all four stored presenter calls; in Retrofit a cancelled enqueued call still
        // reaches its onFailure, where the presenter hides the loader.
        presenter.cancelApiCall();
    }

    /**
     * Each row gets two actions, and the order in which create adds them sets the index seen by
     * the click listener: the status item is 0 and the delete item is 1.
     */
    private void initSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "status" item
                SwipeMenuItem statusItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                statusItem.setBackground(R.color.calendar_current_date);
                // set item width
                statusItem.setWidth(CommonUtils.dp2px(getActivity(), 70));
                // set a icon
                statusItem.setIcon(R.drawable.deactivate_member);
                // add to menu
                menu.addMenuItem(statusItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(R.color.blue_);

                // set item width
                deleteItem.setWidth(CommonUtils.dp2px(getActivity(), 70));
                // set a icon
                deleteItem.setIcon(R.drawable.swipe_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        swipeMenuListView.setMenuCreator(creator);
        // set Interpolator
        swipeMenuListView.setCloseInterpolator(new BounceInterpolator());

        // set MenuItemClickListener
        swipeMenuListView
                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(final int position,
                                                   SwipeMenu menu, int index) {
                        // Index matches the addMenuItem order above; no other index is handled.
                        switch (index) {
                            case 0:
                                // Blocks actions on the signed-in user's own row by comparing the
                                // stored userId with the row's id, ignoring case.
                                if (!sharedPref.getDataFromPref("userId").equalsIgnoreCase(dataList.get(position).getId())) {
                                    // Any status other than "active" (ignoring case) counts as
                                    // inactive, so tapping activates it; for example, a row with
                                    // status "Inactive" calls activateMember.
                                    if (dataList.get(position).getStatus().equalsIgnoreCase("active")) {
                                        deactivateMember(position);
                                    } else {
                                        activateMember(position);
                                    }
                                } else {
                                    Toast.makeText(getContext(), "Owner can't change its status", Toast.LENGTH_SHORT).show();
                                }

                                break;
                            case 1:
                                if (!sharedPref.getDataFromPref("userId").equalsIgnoreCase(dataList.get(position).getId())) {

                                    // Delete needs confirmation: only YES sends the request, using
                                    // the position captured when the menu was tapped.
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                                    alertDialog.setMessage("Are you sure want to delete this member?");
                                    alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            presenter.deleteMember(dataList.get(position).getId() + "", position);
                                        }
                                    });
                                    alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });
                                    alertDialog.show();
                                } else {
                                    Toast.makeText(mBaseActivity, "Owner does not remove himself", Toast.LENGTH_SHORT).show();
                                }

                                break;
                        }
                        return false;
                    }
                });

        // set SwipeListener
        swipeMenuListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start
                DebugLog.e("swipe start");
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
                DebugLog.e("swipe end");
            }
        });

        // set MenuStateChangeListener
        swipeMenuListView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {
                DebugLog.e("onMenuOpen");
            }

            @Override
            public void onMenuClose(int position) {
                DebugLog.e("onMenuClose");
            }
        });
    }

    @Override
    public void successResponse(List<Results> dataList) {
        // A null or empty result only clears the list, and notifies the adapter if one exists; a
        // new adapter and the plan message request happen only when at least one member arrives.
        if (dataList != null && !dataList.isEmpty()) {
            DebugLog.e("size : " + dataList.size());
            this.dataList.clear();
            this.dataList.addAll(dataList);
            // A fresh adapter is built over the shared dataList on every non-empty load.
            swipeAdapter = new TeamSwipeAdapter(getActivity(), this.dataList, sharedPref, this);
            swipeMenuListView.setAdapter(swipeAdapter);
            swipeAdapter.notifyDataSetChanged();
            getPlanMessage();

        } else {
            this.dataList.clear();
            if (swipeAdapter != null)
                swipeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteSuccessResponse(int position) {
        // dataList.remove returns the removed member, which is handed to the adapter's
        // removeFromFilter so that the adapter drops the same object.
        swipeAdapter.removeFromFilter(dataList.remove(position));
        swipeAdapter.notifyDataSetChanged();
    }


    @Override
    public void deactiveSuccessResponse(int position) {
        // Updates the local status without refetching; writing "inactive" makes the next status
        // tap take the activate branch.
        dataList.get(position).setStatus("inactive");
        swipeAdapter.notifyDataSetChanged();
    }

    @Override
    public void activateSuccessResponse(int position) {
        dataList.get(position).setStatus("active");
        // Writing "active" makes the next status tap take the deactivate branch.
        swipeAdapter.notifyDataSetChanged();

    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        Intent intentReNew = new Intent(getContext(), SubscriptionRenewActivity.class);
        // The plan amount from the server response is forwarded to the renewal screen under the
        // "planAmount" extra.
        intentReNew.putExtra("planAmount", planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        Intent intentFreeTrial = new Intent(getContext(), SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }

    /**
     * Builds its own Retrofit instance with a Gson converter on each call, separate from the
     * presenter's services, and asks for the invitation using the stored teamCode and userId.
     */
    public void getPlanMessage() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseApiConfig.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<ResponseBody> call = api.invitation(sharedPref.getDataFromPref("teamCode"), sharedPref.getDataFromPref("userId"));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx reply shows a toast and leaves the label unchanged.
                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // The raw body is read once as a string and parsed by hand; the text sits at
                    // response.results.invitation_text.
                    String remoteResponse = response.body().string();
                    Log.d("Response", remoteResponse);
                    JSONObject jsonObject = new JSONObject(remoteResponse);
                    JSONObject responseJson = jsonObject.getJSONObject("response");
                    JSONObject result = responseJson.getJSONObject("results");
                    // optString returns an empty string when invitation_text is missing, so the
                    // label is cleared rather than left as it was.
                    String invitiationText=result.optString("invitation_text");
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
                // Network failures show the throwable's message as a toast.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();


            }

        });
    }
}
