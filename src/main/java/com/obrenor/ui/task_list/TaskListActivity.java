/*
 * Shows the task list of one project that arrives as a JSON string extra, with a header holding
 * the project name, the member count and a short row of member avatars. init parses that JSON into
 * a MyProjects model, fills the header and asks the presenter for tasks. The presenter answers
 * through the TaskListView callbacks, which refill dataList and the RecyclerView adapter. Header
 * and toolbar clicks open the edit, member and add-task screens with the same JSON, and
 * onActivityResult either re-parses the JSON they return or reloads the tasks. The chat button
 * stores the project's first group in shared preferences, turns the team into QuickBlox users and
 * opens ChatActivity once a chat dialog is created.
 */
package com.obrenor.ui.task_list;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvono.generalbase.DebugLog;
import com.amulyakhare.textdrawable.TextDrawable;
import com.app.general.views.CustomTextView;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;
import com.squareup.picasso.Picasso;
import com.obrenor.R;
import com.obrenor.adapter.TaskListBothSwipeAdapter;
import com.obrenor.base.BaseActivity;
import com.obrenor.model.get_project_model.Groups;
import com.obrenor.model.get_project_model.MyProjects;
import com.obrenor.model.get_project_model.Task;
import com.obrenor.quickblox.ChatActivity;
import com.obrenor.quickblox.ChatCommonUtils;
import com.obrenor.quickblox.model.EventUserData;
import com.obrenor.quickblox.qbchat.ChatHelper;
import com.obrenor.ui.add_member.AddMembersActivity;
import com.obrenor.ui.add_project.AddProjectActivity;
import com.obrenor.ui.add_task.AddTaskActivity;
import com.obrenor.ui.members_screen.ProjectMembersActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;
import com.obrenor.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaskListActivity extends BaseActivity implements TaskListView {

    /**
     * Request codes let onActivityResult tell which launched screen returned.
     * REQUEST_CODE_ADD_TASK is used both by the add button and by updateNewTask, so creating and
     * editing a task both end in the same reload branch.
     */
    private static final int REQUEST_CODE_UPDATE = 1013;
    private static final int REQUEST_CODE_ADD_MEMBER = 1014;
    private static final int REQUEST_CODE_MEMBER_DELETE = 1015;
    public static final int REQUEST_CODE_ADD_TASK = 1016;
    @BindView(R.id.ivToolbarButton2)
    ImageView ivToolbarButton2;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivChat)
    ImageView ivChat;
    @BindView(R.id.card_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tvToolbarTitle)
    CustomTextView tvToolbarTitle;
    @BindView(R.id.tvProjectName)
    CustomTextView tvProjectName;
    @BindView(R.id.llAddTeamMember)
    LinearLayout llAddTeamMember;
    @BindView(R.id.swipeMenuListView)
    SwipeMenuListView swipeMenuListView;

    /**
     * Replaced by a new adapter on every non-empty task response. It stays null until the first
     * non-empty list arrives.
     */
    TaskListBothSwipeAdapter swipeAdapter;

    private TaskListPresenter presenter;

    /**
     * Rows shown by the adapter. The positions passed to markAsComplete and deleteTask index into
     * this list.
     */
    private List<Task> dataList = new ArrayList<>();
    /**
     * Raw project JSON kept as a string so it can be forwarded unchanged to the screens launched
     * from here. It is replaced by the "result" extra those screens send back.
     */
    private String projectDetails;
    /**
     * Set only from the parsed model. It stays null if parsing fails, and is still passed to
     * getTaskList.
     */
    private String projectId;
    @BindView(R.id.tvProjectMemberCount)
    CustomTextView tvProjectMemberCount;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Paint paint = new Paint();
    private MyProjects projectModel;
    /**
     * Both member lists are cleared and refilled with the same EventUserData objects on each chat
     * click, so repeated clicks do not duplicate members.
     */
    private ArrayList<EventUserData> projectMemberList = new ArrayList<>();
    private ArrayList<EventUserData> groupChatMemberList = new ArrayList<>();
    /**
     * Rebuilt on each chat attempt and read later inside the asynchronous dialog callback, where
     * it is sent to ChatActivity as the participant list.
     */
    private ArrayList<QBUser> occupantsQB;
    /**
     * Written by deleteTask just before the delete request. onTaskDeletedSuccess removes this
     * index from dataList when the server confirms, which relies on the list not being refilled in
     * between.
     */
    private int deletedPos;

    @Override
    public void onNetworkConnected() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must follow setContentView, and init must follow binding, because init writes to
        // the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        ButterKnife.bind(this);
        init();
        initViews();
    }

    private void init() {
        presenter = new TaskListPresenterImpl(this);
        tvToolbarTitle.setText("Task List");
        ivToolbarButton2.setVisibility(View.VISIBLE);
        ivToolbarButton2.setImageResource(R.drawable.plus_white);
        ivChat.setVisibility(View.VISIBLE);
        projectDetails = getIntent().getStringExtra("projectDetails");

        // Any exception from parsing or from the header setup is logged and swallowed. The task
        // request below still runs, with a null projectId if parsing itself failed.
        try {
            projectModel = masterGson.createPOJOfromString(projectDetails, MyProjects.class);
            setDataFromModel();
            setProjectMemberList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter.getTaskList(projectId);
    }

    private void setDataFromModel() {
        if (projectModel != null) {
            projectId = projectModel.getId();
            // Counts the whole team, so a team of 5 shows "5 members" even though the avatar row
            // shows only two faces plus "+3".
            tvProjectMemberCount.setText(projectModel.getTeam().size() + " members");
            tvProjectName.setText("" + projectModel.getName());
        }
    }

    @Override
    public void successResponse(List<Task> list) {
        // A non-empty list is copied into dataList and a fresh adapter is attached. A null or
        // empty list clears dataList and notifies any existing adapter, so stale rows disappear
        // instead of staying on screen.
        if (list != null && !list.isEmpty()) {
            DebugLog.e("size : " + list.size());
            dataList.clear();
            dataList.addAll(list);
            swipeAdapter = new TaskListBothSwipeAdapter(this, dataList);
            recyclerView.setAdapter(swipeAdapter);
        } else {
            dataList.clear();
            if (swipeAdapter != null) {
                swipeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void markAsDoneSuccessResponse(int position) {
        // Instead of changing only the row at position, this fetches the whole list again so the
        // row shows the server's state.
        presenter.getTaskList(projectId);
    }

    @Override
    public void onTaskDeletedSuccess(String message) {
        showError(message);
        // Removes the row remembered by deleteTask and redraws the whole list.
        dataList.remove(deletedPos);
        swipeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskDeletedFailure(String message) {
        showError(message);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending presenter requests are cancelled whenever the screen pauses, which also happens
        // each time one of the screens below is started. The reloads in onActivityResult issue
        // fresh requests.
        if (presenter != null) {
            presenter.cancelApiCall();
        }
    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    /**
     * Every click that opens another screen passes the current projectDetails JSON and a request
     * code matched in onActivityResult. The back and chat clicks are handled here without waiting
     * for a result.
     */
    @OnClick({R.id.llProjectDetails, R.id.llAddTeamMember, R.id.ivAddNewMember, R.id.ivBack, R.id.ivToolbarButton2, R.id.ivChat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llProjectDetails:
                Intent intent = new Intent(this, AddProjectActivity.class);
                intent.putExtra("isUpdate", true);
                intent.putExtra("projectDetails", projectDetails);
                startActivityForResult(intent, REQUEST_CODE_UPDATE);
                break;
            case R.id.llAddTeamMember:
                Intent intentMember = new Intent(this, ProjectMembersActivity.class);
                intentMember.putExtra("projectDetails", projectDetails);
                startActivityForResult(intentMember, REQUEST_CODE_MEMBER_DELETE);
                break;
            case R.id.ivAddNewMember:
                Intent intentAddMember = new Intent(this, AddMembersActivity.class);
                intentAddMember.putExtra("isAddMemberFromDetails", true);
                intentAddMember.putExtra("projectDetails", projectDetails);
                startActivityForResult(intentAddMember, REQUEST_CODE_ADD_MEMBER);
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivToolbarButton2:
                Intent intentAddTask = new Intent(this, AddTaskActivity.class);
                intentAddTask.putExtra("projectId", projectId);
                intentAddTask.putExtra("projectDetails", projectDetails);
                startActivityForResult(intentAddTask, REQUEST_CODE_ADD_TASK);
                break;
            case R.id.ivChat:
                projectMemberList.clear();
                groupChatMemberList.clear();
                // Chat requires at least one group on the project, and only the first group is
                // used. Its id, name, room JID and default flag are saved in shared preferences
                // before any dialog is created.
                if (!projectModel.getGroups().isEmpty()) {
                    sharedPref.setDataInPref("projectId", projectModel.getId());
                    sharedPref.setDataInPref("groupId", projectModel.getGroups().get(0).getId());
                    sharedPref.setDataInPref("groupName", projectModel.getGroups().get(0).getGroupName());
                    sharedPref.setDataInPref("groupRoomId", projectModel.getGroups().get(0).getXmppRoomJid());
                    sharedPref.setDataInPref("default_group", projectModel.getGroups().get(0).getDefaultGroup());
                    // One EventUserData per team member. A null or empty lastname becomes "", so a
                    // member "Ana" with no lastname later gets the full name "Ana " rather than
                    // "Ana null".
                    for (int i = 0; i < projectModel.getTeam().size(); i++) {
                        EventUserData projectMember;
                        if (TextUtils.isEmpty(projectModel.getTeam().get(i).getLastname())) {
                            projectMember = new EventUserData(
                                    projectModel.getTeam().get(i).getId(),
                                    projectModel.getTeam().get(i).getQuickbloxUserId(),
                                    projectModel.getTeam().get(i).getFirstname(),
                                    "",
                                    projectModel.getTeam().get(i).getProfilePhotoUrl(),
                                    projectModel.getTeam().get(i).getEmail());
                        } else {
                            projectMember = new EventUserData(
                                    projectModel.getTeam().get(i).getId(),
                                    projectModel.getTeam().get(i).getQuickbloxUserId(),
                                    projectModel.getTeam().get(i).getFirstname(),
                                    projectModel.getTeam().get(i).getLastname(),
                                    projectModel.getTeam().get(i).getProfilePhotoUrl(),
                                    projectModel.getTeam().get(i).getEmail());
                        }
                        projectMemberList.add(projectMember);
                        groupChatMemberList.add(projectMember);
                    }
                    initQBDialogGroup(projectModel.getGroups().get(0));
                } else {
                    Toast.makeText(this, "No members added!!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Shows a progress dialog, then proceeds only if the QuickBlox chat service reports a
     * logged-in session. It builds the occupants and asks ChatHelper to create the dialog. Every
     * branch, including the asynchronous success and error callbacks, hides the progress dialog
     * again.
     */
    private void initQBDialogGroup(final Groups group) {
        ChatCommonUtils.showProgressDialog(TaskListActivity.this);
        if (QBChatService.getInstance().isLoggedIn()) {
            occupantsQB = new ArrayList<>();
            // Each member becomes a QBUser whose ids come from Integer.parseInt, so a non-numeric
            // id throws a NumberFormatException out of the click handler. The photo URL is carried
            // in the user's external id field.
            for (int i = 0; i < projectMemberList.size(); i++) {
                QBUser qbUser = new QBUser();
                qbUser.setId(Integer.parseInt(projectMemberList.get(i).getDatabaseId()));
                qbUser.setId(Integer.parseInt(projectMemberList.get(i).getQuickbloxId()));
                qbUser.setFullName(projectMemberList.get(i).getQuickbloxFirstName() + " " + projectMemberList.get(i).getQuickbloxLastName());
                qbUser.setExternalId(projectMemberList.get(i).getQuickbloxPhoto());
                occupantsQB.add(qbUser);
            }

            if (occupantsQB != null && !occupantsQB.isEmpty()) {
                Log.d("QB", "initQBDialog: " + occupantsQB.toString());
                ChatHelper.getInstance().createDialogWithSelectedUsers(occupantsQB, new QBEntityCallback<QBChatDialog>() {
                    @Override
                    public void onSuccess(QBChatDialog dialog, Bundle args) {
                        ChatCommonUtils.hideProgressDialog();
                        // The returned dialog takes the project group's id and room JID before it
                        // is passed on, so ChatActivity receives the project's group identifiers.
                        dialog.setDialogId(group.getId());
                        dialog.setRoomJid(group.getXmppRoomJid());

                        // A ChatActivity still referenced through its static field is finished
                        // first, so only the one started below remains open.
                        if (ChatActivity.activity != null) {
                            ChatActivity.activity.finish();
                        }
                        // Extras carry the group id and name, the QuickBlox occupants, the
                        // adjusted dialog and both member lists, all built in onClick and above.
                        Intent intent = new Intent(TaskListActivity.this, ChatActivity.class);
                        intent.putExtra("TaskListActivity", true);
                        intent.putExtra("eventId", group.getId());
                        intent.putExtra("eventParticipantsId", occupantsQB);
                        intent.putExtra("eventName", group.getGroupName());
                        intent.putExtra("eventImage", "");
                        intent.putExtra("quickbloxDialog", dialog);
                        intent.putExtra("projectMemberList", projectMemberList);
                        intent.putExtra("groupChatMemberList", groupChatMemberList);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(QBResponseException e) {
                        ChatCommonUtils.hideProgressDialog();
                        Toast.makeText(TaskListActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // The list is empty only when the project team is empty. In that case no dialog
            // request was made, so the progress dialog is closed here.
            if (occupantsQB.size() == 0) {
                ChatCommonUtils.hideProgressDialog();
                Toast.makeText(this, "No members added", Toast.LENGTH_SHORT).show();
            }
        } else {
            ChatCommonUtils.hideProgressDialog();
            Toast.makeText(this, "Session not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the avatar row from projectModel, and removes the old children first so calls after
     * member changes do not stack views. For a team of 5, indices 0 and 1 get avatars and
     * toalOther reaches 3, which adds a "+3" badge. Reversing gives [+3, member 1, member 0], and
     * the views are added to the layout in that order.
     */
    private void setProjectMemberList() {
        if (projectModel != null) {
            if (llAddTeamMember.getChildCount() > 0) {
                llAddTeamMember.removeAllViews();
            }
            List<View> memberviewList = new ArrayList<>();
            LayoutInflater inflater = LayoutInflater.from(this);
            int toalOther = 0;
            // Show at most two member avatars, the rest are summarised as "+N"
            for (int i = 0; i < projectModel.getTeam().size(); i++) {
                if (i <= 1) {
                    memberviewList.add(setMemberUI(inflater, i));
                } else {
                    toalOther++;
                }
            }
            DebugLog.e("total:: " + toalOther);
            if (toalOther != 0) {
                memberviewList.add(setMemberMore(inflater, toalOther));
            }
            // Reversal puts the "+N" badge first and the first team member last in the layout.
            Collections.reverse(memberviewList);
            for (int i = 0; i < memberviewList.size(); i++) {
                llAddTeamMember.addView(memberviewList.get(i));
            }
        }

    }

    /**
     * Builds one avatar for team member i. A non-empty photo URL is loaded by Picasso, with
     * user_new as both the placeholder and the error image. Otherwise a round drawable shows
     * upper-cased initials: "ana lopez" becomes "AL", and "ana" with no lastname becomes "A".
     * Exactly one of the two image views is left visible.
     */
    private View setMemberUI(LayoutInflater inflater, int i) {
        View inflatedLayout = inflater.inflate(R.layout.row_team_member_images, llAddTeamMember, false);
        ImageView ivMembers = inflatedLayout.findViewById(R.id.ivMembers);
        ImageView ivMembersText = inflatedLayout.findViewById(R.id.ivMembersText);
        if (projectModel.getTeam().get(i).getProfilePhotoUrl() != null && !projectModel.getTeam().get(i).getProfilePhotoUrl().isEmpty()) {
            Picasso.with(this).load(projectModel.getTeam().get(i).getProfilePhotoUrl())
                    .placeholder(R.drawable.user_new).error(R.drawable.user_new).fit().centerCrop().into(ivMembers);
            ivMembers.setVisibility(View.VISIBLE);
            ivMembersText.setVisibility(View.GONE);
        } else {
            char first = projectModel.getTeam().get(i).getFirstname().charAt(0);
            String name;
            if (TextUtils.isEmpty(projectModel.getTeam().get(i).getLastname())) {
                name = String.valueOf(first);
            } else {
                char last = projectModel.getTeam().get(i).getLastname().charAt(0);
                name = first + "" + last;
            }
            TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .textColor(ContextCompat.getColor(this, R.color.blue_light))
                    .useFont(Typeface.DEFAULT)
                    .toUpperCase()
                    .endConfig()
                    .buildRound(name, ContextCompat.getColor(this, R.color.text_color_blue_light));
            ivMembersText.setImageDrawable(drawable);
            ivMembersText.setVisibility(View.VISIBLE);
            ivMembers.setVisibility(View.GONE);
        }
        return inflatedLayout;
    }

    /**
     * Uses the same row layout as a member avatar, but only fills the text image, with "+" and the
     * count of members not shown, e.g. "+3".
     */
    private View setMemberMore(LayoutInflater inflater, int total) {
        View inflatedLayout = inflater.inflate(R.layout.row_team_member_images, llAddTeamMember, false);
        String totalMember = "+" + total;
        ImageView ivMembersText = inflatedLayout.findViewById(R.id.ivMembersText);
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig()
                .textColor(ContextCompat.getColor(this, R.color.blue_light))
                .useFont(Typeface.DEFAULT)
                .toUpperCase()
                .endConfig()
                .buildRound(totalMember, ContextCompat.getColor(this, R.color.text_color_blue_light));
        ivMembersText.setImageDrawable(drawable);
        return inflatedLayout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch here requires RESULT_OK, so a cancelled screen changes nothing. The edit
        // screen may report that the project was deleted, in which case this screen is left as
        // well.
        if (requestCode == REQUEST_CODE_UPDATE
                && resultCode == Activity.RESULT_OK) {
            boolean deleteProject = data.getBooleanExtra("delete", false);

            if (deleteProject) {
                onBackPressed();
            } else {
                // After an edit only the header text is refreshed, while the avatar row keeps the
                // views it already had.
                projectDetails = data.getStringExtra("result");
                try {
                    projectModel = masterGson.createPOJOfromString(projectDetails, MyProjects.class);
                    setDataFromModel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // After members are added, the returned JSON is re-parsed and both the avatar row and the
        // header count are rebuilt.
        if (requestCode == REQUEST_CODE_ADD_MEMBER
                && resultCode == Activity.RESULT_OK) {
            projectDetails = data.getStringExtra("result");
            try {
                projectModel = masterGson.createPOJOfromString(projectDetails, MyProjects.class);
                setProjectMemberList();
                setDataFromModel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The member list screen returns the same kind of JSON, handled exactly like an addition
        // so removed members vanish from the avatars and the count.
        if (requestCode == REQUEST_CODE_MEMBER_DELETE
                && resultCode == Activity.RESULT_OK) {
            projectDetails = data.getStringExtra("result");
            try {
                projectModel = masterGson.createPOJOfromString(projectDetails, MyProjects.class);
                setProjectMemberList();
                setDataFromModel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == REQUEST_CODE_ADD_TASK
                && resultCode == Activity.RESULT_OK) {
            // Covers both new and edited tasks, since both are started with this request code, by
            // fetching the full list again.
            presenter.getTaskList(projectId);
        }
    }

    private void initViews() {
        // Rows do not change the RecyclerView's own size, and items are laid out in a single
        // vertical list.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    private void dialogShow(final String msg, final int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(msg);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (msg.contains("MARK AS COMPLETE")) {
                    Log.d("===", "Task Assign Id : " + dataList.get(position).getTaskAssignerId());
                    Log.d("===", "User Id : " + sharedPref.getDataFromPref("userId"));
                    if (sharedPref.getDataFromPref("userId").equalsIgnoreCase(dataList.get(position).getTaskAssignerId().get(0).getId())) {
                        presenter.taskComplete(projectId, dataList.get(position).getId(), position);
                    }
                } else {
                    swipeAdapter.notifyDataSetChanged();
                }
            }
        });

        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                swipeAdapter.notifyDataSetChanged();
            }
        });
        alertDialog.show();
    }

    /**
     * Only the first entry of the task's assigner list is compared, ignoring case, with the userId
     * saved in shared preferences. Any other user's request does nothing and shows no message, and
     * the result arrives through markAsDoneSuccessResponse.
     */
    public void markAsComplete(int position) {
        Log.d("===", "Task Assign Id : " + dataList.get(position).getTaskAssignerId());
        Log.d("===", "User Id : " + sharedPref.getDataFromPref("userId"));
        if (sharedPref.getDataFromPref("userId").equalsIgnoreCase(dataList.get(position).getTaskAssignerId().get(0).getId())) {
            presenter.taskComplete(projectId, dataList.get(position).getId(), position);
        }
    }

    /**
     * Uses the same check on the first assigner. On a match it remembers the position for
     * onTaskDeletedSuccess before asking the presenter to delete; otherwise it only shows an
     * error.
     */
    public void deleteTask(int position) {
        if (sharedPref.getDataFromPref("userId").equalsIgnoreCase(dataList.get(position).getTaskAssignerId().get(0).getId())) {
            deletedPos = position;
            presenter.deleteTask(projectId, dataList.get(position).getId());
        } else {
            showError("You are not authorised to delete task.");
        }
    }

    /**
     * Opens AddTaskActivity in update mode with the task's details string. REQUEST_CODE_ADD_TASK
     * makes a saved edit reload the list through onActivityResult.
     */
    public void updateNewTask(String taskDetails) {
        Intent intentAddTask = new Intent(this, AddTaskActivity.class);
        intentAddTask.putExtra("projectDetails", projectDetails);
        intentAddTask.putExtra("projectId", projectId);
        intentAddTask.putExtra("isUpdateTask", true);
        intentAddTask.putExtra("taskDetails", taskDetails);
        startActivityForResult(intentAddTask, REQUEST_CODE_ADD_TASK);

    }
    @Override
    public void onSessionCreated(boolean success) {

    }

    /**
     * The presenter reports an expired subscription together with the plan amount, which is
     * forwarded to the renewal screen.
     */
    @Override
    public void onSubscriptionExpire(String planAmount) {
        Intent intentReNew = new Intent(this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount",planAmount);
        startActivity(intentReNew);
    }

    /**
     * Opens the free-trial screen; nothing is passed and no result is awaited.
     */
    @Override
    public void onFreeTrialExpire() {
        Intent intentFreeTrial = new Intent(this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }
}
