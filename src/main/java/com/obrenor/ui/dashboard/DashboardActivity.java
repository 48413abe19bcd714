/*
 * Runs the main screen: a navigation drawer whose rows swap fragments into one container, a
 * toolbar whose title and add button follow the visible screen, and a drawer header filled from
 * the stored login profile. On creation it logs into the QuickBlox chat service, builds the
 * presenters and starts loading projects, routes a launching notification intent to a private or
 * group chat, and requests the team's plan status, which may divert the first screen to an upgrade
 * page. Projects are reduced to unique chat user ids, which are subscribed on the roster so
 * presence changes are stored in preferences and posted on the event bus. The static plan fields
 * filled by the plan request gate the invite and team-switch actions.
 */
package com.obrenor.ui.dashboard;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvono.generalbase.DebugLog;
import com.amulyakhare.textdrawable.TextDrawable;
import com.app.general.General;
import com.app.general.retrofit.BaseApiConfig;
import com.app.general.views.CustomTextView;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.QBRoster;
import com.quickblox.chat.listeners.QBRosterListener;
import com.quickblox.chat.listeners.QBSubscriptionListener;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.chat.model.QBPresence;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.messages.QBPushNotifications;
import com.quickblox.messages.model.QBEnvironment;
import com.quickblox.messages.model.QBNotificationChannel;
import com.quickblox.messages.model.QBSubscription;
import com.quickblox.users.model.QBUser;
import com.obrenor.R;
import com.obrenor.adapter.DrawerMenuAdapter;
import com.obrenor.base.BaseActivity;
import com.obrenor.events.OnUserStatusChanged;
import com.obrenor.fragment.calender.CalenderFragment;
import com.obrenor.fragment.notification.NotificationFragment;
import com.obrenor.fragment.projects.ProjectsFragment;
import com.obrenor.fragment.setting.SettingFragment;
import com.obrenor.fragment.team.TeamFragment;
import com.obrenor.fragment.team.UpgradeTeamFragment;
import com.obrenor.fragment.working_hours.WorkingHoursFragment;
import com.obrenor.global.MultipleUserManager;
import com.obrenor.model.DrawerMenuModel;
import com.obrenor.model.MessageCountModel;
import com.obrenor.model.get_project_model.MyProjects;
import com.obrenor.model.get_project_model.Team;
import com.obrenor.model.login_model.LoginResultsModel;
import com.obrenor.quickblox.ChatActivity;
import com.obrenor.quickblox.ChatCommonUtils;
import com.obrenor.quickblox.model.EventUserData;
import com.obrenor.quickblox.qbchat.ChatHelper;
import com.obrenor.quickblox.qbutils.QBPreferences;
import com.obrenor.ui.add_project.AddProjectActivity;
import com.obrenor.ui.chat_drawer.ChatDrawerActivity;
import com.obrenor.ui.chat_drawer.ChatDrawerPresenter;
import com.obrenor.ui.chat_drawer.ChatDrawerPresenterImpl;
import com.obrenor.ui.chat_drawer.ChatDrawerView;
import com.obrenor.ui.edit_profile.EditProfileActivity;
import com.obrenor.ui.invite_team_members.Api;
import com.obrenor.ui.invite_team_members.InviteTeamMembersActivity;
import com.obrenor.ui.multiple_team_list.MultipleTeamActivity;
import com.obrenor.ui.multiple_team_list.MultipleTeamPresenterImpl;
import com.obrenor.ui.multiple_team_list.MultipleTeamZoneView;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;
import com.obrenor.ui.webview.WebviewActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <p>
 * This class will used to create dashboard UI and it's all related functionality.
 * </p>
 */
public class DashboardActivity extends BaseActivity implements DashboardView, ChatDrawerView, QBRosterListener, QBSubscriptionListener, MultipleTeamZoneView {
    /**
     * Log tag used by the login, notification and dialog-creation paths.
     */
    private static final String TAG = "DashboardActivity";
    /**
     * Holds "No" until a plan response arrives, then whatever the server sent. Callers compare it
     * case-insensitively with "yes", so any other value, including the empty string optString
     * returns for a missing key, counts as not expired.
     */
    public static String planExpire = "No";
    /**
     * Filled from total_member and allowed_members in the plan response, and 0 when a key is
     * missing, because optInt returns 0. Being static, the values outlive this instance.
     */
    public static int allowedMembers, totalMembers;
    /**
     * The drawer and the other bound views are only usable after ButterKnife.bind runs in
     * onCreate.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.nav_view)
    NavigationView navView;

    @BindView(R.id.rvList)
    RecyclerView rvList;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Opens the drawer when tapped. The toggle gets no toolbar, so this view is the visible way to
     * open it.
     */
    @BindView(R.id.ivMenu)
    public ImageView ivMenu;

    /**
     * Its visibility marks whether the current screen offers the add action. onClick reads the
     * toolbar title to decide whether a tap returns to projects or starts a new project.
     */
    @BindView(R.id.ivAddNew)
    public ImageView ivAddNew;

    /**
     * The title text also acts as state: onClick compares it with the calendar title string to
     * choose what the add button does.
     */
    @BindView(R.id.tvToolbarTitle)
    CustomTextView tvToolbarTitle;

    @BindView(R.id.tvFullName)
    CustomTextView tvFullName;

    @BindView(R.id.tvEmailId)
    CustomTextView tvEmailId;

    /**
     * Letter avatar shown when no profile picture is stored. It and ivUserProfile overlap, and
     * setProfileDataInDrawer keeps exactly one of them visible.
     */
    @BindView(R.id.ivUserProfileText)
    ImageView ivUserProfileText;

    @BindView(R.id.ivUserProfile)
    CircleImageView ivUserProfile;

    @BindView(R.id.llInviteNewMember)
    LinearLayout llInviteNewMember;

    /**
     * Parsed login profile. It stays null if parsing the stored JSON fails, and it is parsed again
     * on each setProfileDataInDrawer call.
     */
    private LoginResultsModel model;
    private DashboardPresenter presenter;
    /**
     * It is public and never reassigned within this class. Its value is handed unchanged to the
     * calendar fragment and the chat drawer screen.
     */
    public String projectDataList = "";

    //For chat
    private ChatDrawerPresenter mChatDrawerPresenter;

    /**
     * Cached projects, refilled by successResponse. The chat-login callbacks also read it, so
     * roster subscription is tried both when projects arrive and when login settles. Whichever
     * finishes second sees both the list and the roster.
     */
    private List<MyProjects> mProjectList = new ArrayList<>();
    private List<MessageCountModel> mMessageCountModelList = new ArrayList<>();

    //For getting status
    private QBRoster mQbRoster;

    //Project Occupants
    private ArrayList<EventUserData> projectMemberList = new ArrayList<EventUserData>();
    /**
     * Replaced on each group-chat request with the lists ProjectsFragment returns for the dialog
     * id, then passed to ChatActivity.
     */
    private ArrayList<EventUserData> groupChatMemberList = new ArrayList<EventUserData>();
    /**
     * Rebuilt per group-chat request. It is a field because the delayed runnable and its callback
     * read it after the method has returned.
     */
    private ArrayList<QBUser> occupantsQB;

    //For permission
    private static final int PERMISSION_REQUEST_CODE = 200;

    /**
     * Compared in onSuccessResponse with each returned team's code to pick the team to switch to.
     */
    private String teamCode;

    /**
     * Empty: regaining the network triggers no reload on this screen.
     */
    @Override
    public void onNetworkConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Binding must come before init, because init and everything after it touch the bound
        // views.
        ButterKnife.bind(this);
        init();
        // With position 0 and action "none", a successful non-expired plan response shows the
        // projects screen, unless the launching intent carries a teamCode extra.
        getPlanMessage(0, "none");
    }

    /**
     * Presenter errors are ignored here and no message is shown.
     */
    @Override
    public void setError(String errorMessage) {
    }

    @Override
    public void onSuccessResponse() {

    }

    /**
     * Replaces the cached projects with the presenter's list, then subscribes their members for
     * presence.
     */
    @Override
    public void successResponse(List<MyProjects> list) {
        if (mProjectList != null || !mProjectList.isEmpty()) {
            mProjectList.clear();
        }
        // A null or empty list leaves the cache empty, and filterIdsFromList then subscribes
        // nobody.
        if (list != null && !list.isEmpty()) {
            this.mProjectList.addAll(list);
        }
        filterIdsFromList(mProjectList);
    }

    /**
     * Roster entry additions, removals and updates are ignored; only presence changes are handled.
     */
    @Override
    public void entriesDeleted(Collection<Integer> collection) {

    }

    @Override
    public void entriesAdded(Collection<Integer> collection) {

    }

    @Override
    public void entriesUpdated(Collection<Integer> collection) {

    }

    /**
     * Stores one boolean per user under the user id as a string key: true for online, false for
     * every other presence type. For example, user 42 going offline writes false under "42". It
     * then posts OnUserStatusChanged carrying that id on the bus, so subscribers learn which user
     * changed.
     */
    @Override
    public void presenceChanged(QBPresence qbPresence) {
        if (qbPresence.getType() == QBPresence.Type.online) {
            mDataToPref.setSharedPreferanceData(this, qbPresence.getUserId() + "", true);
        } else {
            mDataToPref.setSharedPreferanceData(this, qbPresence.getUserId() + "", false);
        }
        General.getInstance().getInjector().provideBus().post(new OnUserStatusChanged(qbPresence.getUserId()));
    }

    /**
     * Confirms every incoming subscription request without asking, keeping presence mutual.
     * Failures are only printed.
     */
    @Override
    public void subscriptionRequested(int userId) {
        try {
            try {
                mQbRoster.confirmSubscription(userId);
            } catch (SmackException.NotLoggedInException | XMPPException | SmackException.NoResponseException e) {
                e.printStackTrace();
            }
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * initialize UI components and binding of press.
     */
    private void init() {
        // Starts the asynchronous chat login before any UI setup. Its callbacks later call
        // filterIdsFromList with whatever projects are cached by then.
        loginToQuickblox();
        setSupportActionBar(toolbar);
        presenter = new DashboardPresenterImpl(this);
        mChatDrawerPresenter = new ChatDrawerPresenterImpl(this);
        // The toggle gets a null toolbar, so it draws no hamburger icon in the toolbar. ivMenu
        // opens the drawer instead.
        ActionBarDrawerToggle toggle =
                new ActionBarDrawerToggle(this, drawerLayout, null, R.string.navigation_drawer_open,
                        R.string.navigation_drawer_close);
        // setDrawerListener replaces any earlier listener, and syncState aligns the toggle with
        // the drawer's current open or closed state.
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        model = null;
        try {
            // Profile JSON from preferences. Any parse failure is printed and leaves model null,
            // and that null is what the presenter then receives.
            model = masterGson.createPOJOfromString(sharedPref.getDataFromPref("userDetails"), LoginResultsModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter.setSlidingMenuData(model);
        // Starts loading the project list used for presence subscription.
        mChatDrawerPresenter.getProjectList();

        final Intent mIntent = getIntent();
        if (mIntent != null) {
            // A teamCode extra opens position 4, the notification screen, right away.
            // getPlanMessage later skips its default projects screen when this extra exists, so
            // the notification screen stays unless the plan has expired.
            if (mIntent.hasExtra("teamCode")) {
                openMenuData(4);
            }
        }
        // openChat selects which chat to open: "personal" or "group". Without the extra, the else
        // branch only hides the progress dialog.
        if (mIntent != null && mIntent.hasExtra("openChat")) {
            if (mIntent.getStringExtra("openChat").equals("personal")) {
                // Logs in again with the saved chat user. Both success and error go on to create
                // the private dialog, so the chat is attempted whatever the login result.
                ChatHelper.getInstance().login(QBPreferences.getQbUser(), new QBEntityCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid, Bundle bundle) {
                        Log.d(TAG, "onSuccess: joined in adapter");
                        createQbDialog(
                                mIntent.getStringExtra("message"),
                                mIntent.getStringExtra("senderId"),
                                mIntent.getStringExtra("senderName"),
                                mIntent.getStringExtra("senderQId"),
                                mIntent.getStringExtra("senderPhoto"),
                                mIntent.getStringExtra("oppId"),
                                mIntent.getStringExtra("mProjectId"),
                                mIntent.getStringExtra("mChatType")
                        );
                    }

                    @Override
                    public void onError(QBResponseException e) {
                        Log.d(TAG, "onError: failed in adapter");
                        createQbDialog(
                                mIntent.getStringExtra("message"),
                                mIntent.getStringExtra("senderId"),
                                mIntent.getStringExtra("senderName"),
                                mIntent.getStringExtra("senderQId"),
                                mIntent.getStringExtra("senderPhoto"),
                                mIntent.getStringExtra("oppId"),
                                mIntent.getStringExtra("mProjectId"),
                                mIntent.getStringExtra("mChatType")
                        );
                    }
                });
            }
            // When already logged in, posting to the main looper defers group-dialog creation
            // until init and onCreate have returned.
            if (mIntent.getStringExtra("openChat").equals("group")) {
                if (ChatHelper.getInstance().isLogged()){
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            createQbGroupDialog(
                                    mIntent.getStringExtra("senderName"),
                                    mIntent.getStringExtra("senderPhoto"),
                                    mIntent.getStringExtra("dialogId"),
                                    mIntent.getStringExtra("groupName"),
                                    mIntent.getStringExtra("xmppRoomJid"),
                                    mIntent.getStringExtra("mProjectId"),
                                    mIntent.getStringExtra("mChatType")
                            );
                        }
                    });
                }else {
                    Log.d(TAG, "Something went wrong");
                    // Retry after a delay so the chat login can finish
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            createQbGroupDialog(
                                    mIntent.getStringExtra("senderName"),
                                    mIntent.getStringExtra("senderPhoto"),
                                    mIntent.getStringExtra("dialogId"),
                                    mIntent.getStringExtra("groupName"),
                                    mIntent.getStringExtra("xmppRoomJid"),
                                    mIntent.getStringExtra("mProjectId"),
                                    mIntent.getStringExtra("mChatType")
                            );
                        }
                    },6000);
                }
            }
        } else {
            // No chat screen will open, so the shared progress dialog is dismissed here.
            ChatCommonUtils.hideProgressDialog();
        }

    }

    /**
     * Creates a private dialog whose only listed occupant is oppId. oppId must be a decimal
     * integer string, otherwise Integer.parseInt throws NumberFormatException before any request
     * is made.
     */
    private void createQbDialog(final String message, final String senderId, final String senderName,
                                final String senderQId, final String senderPhoto, String oppId, final String mProjectId, final String mChatType) {

        List<Integer> occupantIds = new ArrayList<>();
        occupantIds.add(Integer.parseInt(oppId));

        QBChatDialog dialog = new QBChatDialog();
        dialog.setType(QBDialogType.PRIVATE);
        dialog.setOccupantsIds(occupantIds);

        QBRestChatService.createChatDialog(dialog).performAsync(new QBEntityCallback<QBChatDialog>() {
            @Override
            public void onSuccess(final QBChatDialog qbChatDialog, Bundle bundle) {
                Log.e("QB Dialog", "onSuccess: ");
                // On success, opens ChatActivity with the sender's details and the returned
                // dialog.
                Intent intent = new Intent(DashboardActivity.this, ChatActivity.class);
                intent.putExtra("FromNotification", "FromNotification");
                intent.putExtra("friendsUserId", senderId);
                intent.putExtra("friendName", senderName);
                intent.putExtra("friendImg", senderPhoto);
                intent.putExtra("friendsQBId", senderQId);
                intent.putExtra("quickbloxDialog", qbChatDialog);
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("dialogType", mChatType);

                // Records the opponent's chat id, name and photo in preferences before the chat
                // screen starts.
                sharedPref.setDataInPref("OppQuickbloxId", senderQId);
                sharedPref.setDataInPref("OppQuickbloxName", senderName);
                sharedPref.setDataInPref("OppQuickbloxPic", senderPhoto);
                // CLEAR_TOP brings an existing ChatActivity in the task forward and finishes the
                // activities above it, instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ChatCommonUtils.hideProgressDialog();
                startActivity(intent);
            }

            // Only logs: no chat screen opens and the progress dialog is not hidden on this path.
            @Override
            public void onError(QBResponseException errors) {
                Log.e("QB Dialog", "onError: " + errors.getMessage());
            }
        });
    }

    /**
     * Turns a group-chat notification into an open chat. It looks up the dialog's project and
     * group members, builds a QBUser per project member, asks ChatHelper for a dialog after a
     * delay, and then opens ChatActivity.
     */
    private void createQbGroupDialog(String senderName, String senderPhoto,
                                     final String dialogId, final String groupName, final String xmppRoomJid, final String mProjectId,final String mChatType) {
        projectMemberList.clear();
        groupChatMemberList.clear();

        Pair pair = ProjectsFragment.returnProjectListAndGroupList(dialogId);

        // Unchecked casts: the pair must hold project members first and group-chat members second,
        // both as ArrayList, or a ClassCastException is thrown here.
        projectMemberList = (ArrayList<EventUserData>) pair.first;
        groupChatMemberList = (ArrayList<EventUserData>) pair.second;

        occupantsQB = new ArrayList<>();

        for (int i = 0; i < projectMemberList.size(); i++) {
            QBUser qbUser = new QBUser();
            // Each member's chat id must parse as an integer. The full name joins first and last
            // name with one space, for example "Ana" and "Ruiz" give "Ana Ruiz".
            qbUser.setId(Integer.parseInt(projectMemberList.get(i).getQuickbloxId()));
            qbUser.setFullName(projectMemberList.get(i).getQuickbloxFirstName() + " " +
                    projectMemberList.get(i).getQuickbloxLastName());
            // The external id field carries the member's photo value.
            qbUser.setExternalId(projectMemberList.get(i).getQuickbloxPhoto());
            occupantsQB.add(qbUser);
        }

        // occupantsQB is never null at this point. With no project members nothing is scheduled,
        // so no chat opens and the progress dialog is left as it is.
        if (occupantsQB != null && !occupantsQB.isEmpty()) {
            Log.d("QB", "initQBDialog: " + occupantsQB.toString());
            // new Handler() binds to the calling thread's looper and runs the block after 7000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatHelper.getInstance().createDialogWithSelectedUsers(occupantsQB,
                            new QBEntityCallback<QBChatDialog>() {
                                @Override
                                public void onSuccess(final QBChatDialog dialog, Bundle args) {
                                    // The dialog ChatHelper returns is given the notification's
                                    // dialog id and room JID, so ChatActivity opens that existing
                                    // group.
                                    dialog.setDialogId(dialogId);
                                    dialog.setRoomJid(xmppRoomJid);
                                    Intent intent = new Intent(DashboardActivity.this, ChatActivity.class);
                                    intent.putExtra("eventId", dialogId);
                                    intent.putExtra("eventParticipantsId", occupantsQB);
                                    intent.putExtra("eventName", groupName);
                                    intent.putExtra("eventImage", "");
                                    intent.putExtra("quickbloxDialog", dialog);
                                    intent.putExtra("projectMemberList", projectMemberList);
                                    intent.putExtra("groupChatMemberList", groupChatMemberList);
                                    intent.putExtra("quickbloxDialog", dialog);
                                    intent.putExtra("projectId", mProjectId);
                                    intent.putExtra("dialogType", mChatType);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    ChatCommonUtils.hideProgressDialog();

                                    startActivity(intent);
                                }

                                @Override
                                public void onError(QBResponseException error) {
                                    Log.d("DashboardActivity", "Something went wrong");
                                }
                            });
                }
            }, 7000);

        }
    }

    /**
     * Logs into chat with the credentials saved in preferences. Both outcomes end in
     * filterIdsFromList, and subscribeUserForStatus does nothing when no roster is available.
     */
    private void loginToQuickblox() {

        if (ChatCommonUtils.isNetworkAvailable(getContext())) {
            final QBUser qbUser = new QBUser(sharedPref.getDataFromPref("QuickbloxUserName"),
                    sharedPref.getDataFromPref("QuickbloxPassword"));

            ChatHelper.getInstance().login(qbUser, new QBEntityCallback<Void>() {
                @Override
                public void onSuccess(Void result, Bundle bundle) {

                    if (!getIntent().hasExtra("NotFirstTimeLogin")) {

                    }

                    Log.d("DashboardActivity", "Success Quickblox Login ");
                    // The password is set on the user object again before saving, so the stored
                    // user includes it.
                    qbUser.setPassword(sharedPref.getDataFromPref("QuickbloxPassword"));
                    QBPreferences.saveQbUser(qbUser);
                    //Filtering of Quickblox Ids from List
                    filterIdsFromList(mProjectList);
                }

                @Override
                public void onError(QBResponseException e) {
                    ChatCommonUtils.hideProgressDialog();
                    DebugLog.e("Error Failure Quickblox Login :: " + e.getMessage());
                    filterIdsFromList(mProjectList);
                }
            });
        } else {
            // Offline: shows a toast only. There is no retry, and no roster subscription starts
            // from this path.
            Toast.makeText(getContext(), "" + getContext().getString(R.string.txt_internet_toast), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as subscribeToPushNotifications, except that the subscription targets the
     * DEVELOPMENT push environment.
     */
    public void subscribeToDevelopmentPushNotifications(String registrationID) {

        if (ChatCommonUtils.isNetworkAvailable(getContext())) {
            QBSubscription subscription = new QBSubscription(QBNotificationChannel.GCM);
            subscription.setEnvironment(QBEnvironment.DEVELOPMENT);

            String deviceId;
            TelephonyManager mTelephony = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE nothing is subscribed, and this method does not request the
            // permission.
            if (ActivityCompat.checkSelfPermission(DashboardActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // Uses the telephony device id, or falls back to Settings.Secure.ANDROID_ID when
                // that is null.
                if (mTelephony.getDeviceId() != null) {
                    deviceId = mTelephony.getDeviceId();
                } else {
                    deviceId = Settings.Secure.getString(
                            getContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }

                subscription.setDeviceUdid(deviceId);
                subscription.setRegistrationID(registrationID);

                QBPushNotifications.createSubscription(subscription).performAsync(new QBEntityCallback<ArrayList<QBSubscription>>() {
                    @Override
                    public void onSuccess(ArrayList<QBSubscription> qbSubscriptions, Bundle bundle) {
                        Log.d("DashboardActivity", "onSuccess: Subscribe Push Notification");
                    }

                    @Override
                    public void onError(QBResponseException e) {
                        Log.d("DashboardActivity", "onError: Subscribe Push notification error");
                    }
                });
            }
        } else {
            Toast.makeText(getContext(), "" + getString(R.string.txt_internet_toast), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when READ_PHONE_STATE is granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // The answer arrives in onRequestPermissionsResult with code 200.
        ActivityCompat.requestPermissions(DashboardActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Acts only on code 200. Per the Android framework, grantResults is empty when the request is
     * interrupted. A denial leaves push unsubscribed until a later session creation or team switch
     * checks again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    boolean phoneStateAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (phoneStateAccepted) {
                        subscribeToPushNotifications(sharedPref.getDataFromPref("gcmToken"));
                    }
                }
                break;
        }
    }

    /**
     * Reads the profile from preferences on every call, so changes stored while the screen was
     * away appear on resume.
     */
    private void setProfileDataInDrawer() {
        try {
            model = masterGson.createPOJOfromString(sharedPref.getDataFromPref("userDetails"), LoginResultsModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (model != null) {
            tvFullName.setText(model.getFirstname());
            tvEmailId.setText(model.getEmail());
            // An empty stored picture path selects the letter avatar. Otherwise the image view
            // loads the path, with the user_new drawable as both placeholder and error image.
            if (sharedPref.getDataFromPref("profilePic").isEmpty()) {
                // Assumes a non-empty first name. Its first character, upper-cased by the builder,
                // is drawn white on a round blue_light background.
                char firstLetter = model.getFirstname().charAt(0);
                TextDrawable drawable = TextDrawable.builder().beginConfig()
                        .textColor(Color.WHITE)
                        .useFont(Typeface.DEFAULT)
                        .toUpperCase()
                        .endConfig()
                        .buildRound(String.valueOf(firstLetter), ContextCompat.getColor(this, R.color.blue_light));
                ivUserProfileText.setImageDrawable(drawable);
                ivUserProfileText.setVisibility(View.VISIBLE);
                ivUserProfile.setVisibility(View.INVISIBLE);
            } else {
                ivUserProfileText.setVisibility(View.INVISIBLE);
                ivUserProfile.setVisibility(View.VISIBLE);
                mPicasso.load(sharedPref.getDataFromPref("profilePic")).fit().placeholder(R.drawable.user_new).error(R.drawable.user_new).into(ivUserProfile);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when the drawer is closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the drawer header each time the screen returns to the foreground.
        setProfileDataInDrawer();
    }

    @Override
    protected View getSnackbarAnchorView() {
        // No anchor view is supplied for snackbars on this screen.
        return null;
    }

    /**
     * Creates a new layout manager and adapter on every call, so the drawer list always shows
     * exactly the rows passed in.
     */
    @Override
    public void setListAdapter(List<DrawerMenuModel> mdrawerMenuData) {
        Log.e("==>>>", "----setListAdapter ");
        rvList.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(mLayoutManager);
        DrawerMenuAdapter adapter = new DrawerMenuAdapter(this, mdrawerMenuData);
        rvList.setAdapter(adapter);
    }

    @OnClick({R.id.ivSwitchUser, R.id.ivMenu, R.id.ivAddNew, R.id.llInviteNewMember, R.id.llProfileData})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llInviteNewMember:
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                // While the plan is expired, invite and team switch only close the drawer and give
                // no feedback.
                if (!planExpire.equalsIgnoreCase("yes")) {
                    startActivity(new Intent(this, InviteTeamMembersActivity.class).putExtra("isFromEdit", true));
                }
                break;

            case R.id.llProfileData:
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                startActivity(new Intent(this, EditProfileActivity.class).putExtra("isFromEdit", true));
                break;

            case R.id.ivSwitchUser:
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                if (!planExpire.equalsIgnoreCase("yes")) {
                    // Request code 202 is what onActivityResult uses to recognise a finished team
                    // switch.
                    startActivityForResult(new Intent(this, MultipleTeamActivity.class), 202);
                }
                break;

            case R.id.ivMenu:
                hideKeyBoard(view);
                drawerLayout.openDrawer(GravityCompat.START);
                break;

            case R.id.ivAddNew:
                // On the calendar screen the add button acts as a way back to projects. On any
                // other screen it starts a new project. The decision depends on the title text
                // matching the calendar title resource.
                if (tvToolbarTitle.getText().toString().equalsIgnoreCase(getString(R.string.calender_title))) {
                    ivAddNew.setVisibility(View.VISIBLE);
                    tvToolbarTitle.setText(getString(R.string.projects_title));
                    replaceFragment(new ProjectsFragment(), R.id.container, "projects", false, false);
                } else {
                    //Add Projects
                    startActivity(new Intent(this, AddProjectActivity.class));
                }
                break;
        }
    }

    /**
     * Codes 101 and 201 are only logged. Code 202 with RESULT_OK means the team was switched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                DebugLog.e("====>>>>>activty RESULT_OK");
            }
            if (resultCode == RESULT_CANCELED) {
                DebugLog.e("====>>>>>activity RESULT_CANCELED");
            }
        }
        if (requestCode == 201) {
            if (resultCode == RESULT_OK) {
                DebugLog.e("====>>>>>activty RESULT_OK");
            }
            if (resultCode == RESULT_CANCELED) {
                DebugLog.e("====>>>>>activity RESULT_CANCELED");
            }
        }
        if (requestCode == 202) {
            if (resultCode == RESULT_OK) {

                // After a switch, the chat login and push subscription are redone for the new
                // account. The screen then resets to projects, and the header is refreshed for the
                // new profile.
                loginToQuickblox();
                // Runtime permissions exist from API 23. Older versions grant READ_PHONE_STATE at
                // install, so they subscribe directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!checkPermission()) {
                        requestPermission();
                    } else {
                        subscribeToPushNotifications(sharedPref.getDataFromPref("gcmToken"));
                    }
                } else {
                    subscribeToPushNotifications(sharedPref.getDataFromPref("gcmToken"));

                }
                DebugLog.e("====>>>>>activty RESULT_OK");
                ivAddNew.setVisibility(View.VISIBLE);
                tvToolbarTitle.setText(getString(R.string.projects_title));
                replaceFragment(new ProjectsFragment(), R.id.container, "projects", false, false);
                setProfileDataInDrawer();

            }

        }
    }

    /**
     * Maps drawer positions to screens: 0 projects, 1 calendar, 2 chat drawer, 3 team, 4
     * notifications, 5 settings, 6 purchase page, 7 working hours. Nothing happens while
     * isClickEnabled returns false. Any other number only hides the add button.
     */
    public void openMenuData(int position) {
        if (isClickEnabled()) {
            // The add button is hidden first, and only the projects case shows it again.
            ivAddNew.setVisibility(View.GONE);
            switch (position) {
                case 0:
                    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        drawerLayout.closeDrawer(GravityCompat.START);
                    }
                    ivAddNew.setVisibility(View.VISIBLE);
                    tvToolbarTitle.setText(getString(R.string.projects_title));
                    replaceFragment(new ProjectsFragment(), R.id.container, "projects", false, false);
                    break;
                case 1:
                    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        drawerLayout.closeDrawer(GravityCompat.START);
                    }
                    tvToolbarTitle.setText(getString(R.string.calender_title));

                    // The calendar fragment receives projectDataList as a "projectDataList"
                    // argument.
                    Bundle bundle = new Bundle();
                    bundle.putString("projectDataList", projectDataList);

                    CalenderFragment calenderFragment = new CalenderFragment();
                    calenderFragment.setArguments(bundle);
                    replaceFragment(calenderFragment, R.id.container, "calendar", false, false);
                    break;
                // Positions 2 and 6 start another activity without closing the drawer or changing
                // the title.
                case 2:
                    //Chat Drawer
                    startActivity(new Intent(this, ChatDrawerActivity.class).
                            putExtra("projectDataList",projectDataList));
                    break;
                case 3:
                    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        drawerLayout.closeDrawer(GravityCompat.START);
                    }
                    tvToolbarTitle.setText(getString(R.string.team_member_title));
                    replaceFragment(new TeamFragment(), R.id.container, "team_member", false, false);
                    break;
                case 4:
                    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        drawerLayout.closeDrawer(GravityCompat.START);
                    }
                    tvToolbarTitle.setText(getString(R.string.notification_titles));
                    replaceFragment(new NotificationFragment(), R.id.container, "notification", false, false);
                    break;
                case 5:
                    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        drawerLayout.closeDrawer(GravityCompat.START);
                    }
                    tvToolbarTitle.setText(getString(R.string.setting_title));
                    replaceFragment(new SettingFragment(), R.id.container, "setting", false, false);
                    break;
                case 6:
                    //Purchase now
                    startActivity(new Intent(this, WebviewActivity.class).putExtra("url", BaseApiConfig.getPurchasePlanUrl()));
                    break;

                case 7:
                    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        drawerLayout.closeDrawer(GravityCompat.START);
                    }
                    tvToolbarTitle.setText(getString(R.string.working_hours_title));
                    // The fragment tag here is "Working hours", unlike the lowercase tags used by
                    // the other screens.
                    replaceFragment(new WorkingHoursFragment(), R.id.container, "Working hours", false,
                            false);
                    break;
            }
        }
    }

    /**
     * Resets to the projects screen and refreshes the drawer header first.
     */
    public void setProjectFragmentOpen() {
        setProfileDataInDrawer();
        ivAddNew.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(getString(R.string.projects_title));
        replaceFragment(new ProjectsFragment(), R.id.container, "projects", false, false);
    }

    /**
     * Leaves ivAddNew as it was; only the title and the fragment change.
     */
    public void setTeamFragmentOpen() {
        tvToolbarTitle.setText(getString(R.string.team_member_title));
        replaceFragment(new TeamFragment(), R.id.container, "team_member", false, false);
    }

    /**
     * Used to respond when quickblox user session created.
     */
    @Override
    public void onSessionCreated(boolean success) {
        // A successful session repeats the team-switch chat steps: login, then the push
        // subscription guarded by the permission check. false is ignored.
        if (success) {
            loginToQuickblox();
            if (Build.VERSION.SDK_INT >= 23) {
                if (!checkPermission()) {
                    requestPermission();
                } else {
                    subscribeToPushNotifications(sharedPref.getDataFromPref("gcmToken"));
                }
            } else {
                subscribeToPushNotifications(sharedPref.getDataFromPref("gcmToken"));
            }
        }
    }

    /**
     * Registers this device for push delivery in the PRODUCTION environment. If the token is
     * missing, the log shows "null ".
     */
    public void subscribeToPushNotifications(String registrationID) {
        Log.e("-->>>>", registrationID + " ");
        if (ChatCommonUtils.isNetworkAvailable(getContext())) {
            QBSubscription subscription = new QBSubscription(QBNotificationChannel.GCM);
            subscription.setEnvironment(QBEnvironment.PRODUCTION);

            String deviceId;
            TelephonyManager mTelephony = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Subscribes only with READ_PHONE_STATE granted. The device id comes from telephony,
            // or from ANDROID_ID when that is null.
            if (ActivityCompat.checkSelfPermission(DashboardActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (mTelephony.getDeviceId() != null) {
                    deviceId = mTelephony.getDeviceId();
                } else {
                    deviceId = Settings.Secure.getString(
                            getContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }

                subscription.setDeviceUdid(deviceId);
                subscription.setRegistrationID(registrationID);

                QBPushNotifications.createSubscription(subscription).performAsync(new QBEntityCallback<ArrayList<QBSubscription>>() {
                    @Override
                    public void onSuccess(ArrayList<QBSubscription> qbSubscriptions, Bundle bundle) {
                        Log.d("DashboardActivity", "onSuccess: Subscribe Push Notification");
                    }

                    @Override
                    public void onError(QBResponseException error) {
                        // Subscription failures are only logged; nothing retries them.
                        Log.d("DashboardActivity", "onError: Subscribe Push notification error -- " + error.getMessage());
                    }
                });
            }
        } else {
            Toast.makeText(getContext(), "" + getString(R.string.txt_internet_toast), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Collects the chat id of every team member across all projects, removes duplicates and
     * subscribes them. For example, teams ["5","7"] and ["7","9"] give [5,7,7,9], then the set
     * {5,7,9}. The HashSet does not keep order. A non-numeric id makes Integer.valueOf throw
     * NumberFormatException.
     */
    private void filterIdsFromList(List<MyProjects> mProjectList) {
        ArrayList<Integer> mQBUserList = new ArrayList<>();

        if (mProjectList != null && !mProjectList.isEmpty()) {
            for (MyProjects myProjects : mProjectList) {
                if (myProjects.getTeam() != null && !myProjects.getTeam().isEmpty()) {
                    for (Team mTeam : myProjects.getTeam()) {
                        mQBUserList.add(Integer.valueOf(mTeam.getQuickbloxUserId()));
                    }
                }
            }
        }
        // The list is never null here. An empty list skips subscription.
        if (mQBUserList != null && !mQBUserList.isEmpty()) {
            Set<Integer> mUserSet = new HashSet<>();
            mUserSet.addAll(mQBUserList);
            mQBUserList.clear();
            mQBUserList.addAll(mUserSet);
            subscribeUserForStatus(mQBUserList);
        }

    }

    /**
     * Requires a roster, which exists only once the chat connection is up. Each call fetches the
     * roster in mutual mode with this activity as the subscription listener and adds this activity
     * as a roster listener again.
     */
    private void subscribeUserForStatus(ArrayList<Integer> mQBUserList) {
        if (QBChatService.getInstance().getRoster() != null) {
            mQbRoster = QBChatService.getInstance().getRoster(QBRoster.SubscriptionMode.mutual, this);
            mQbRoster.addRosterListener(this);

            // The user's own chat id must be stored as an integer string. That id is skipped, as
            // are ids already on the roster, so repeated calls send no duplicate requests.
            Integer userQbId = Integer.valueOf(sharedPref.getDataFromPref("userQuickbloxId"));
            for (Integer mId : mQBUserList) {
                if (!userQbId.equals(mId)) {
                    try {
                        if (!mQbRoster.contains(mId))
                            mQbRoster.subscribe(mId);
                    } catch (SmackException.NotConnectedException e) {
                        e.printStackTrace();
                        Log.e("Crash on subscription", e.getMessage());
                    }
                }
            }

        }
    }

    /**
     * Same team code: opens the notification screen. Different code while online: the presenter
     * reloads every team into preferences. Offline: shows a toast and leaves the loader it showed.
     */
    private void checkTeamCode(String teamCode) {
        showLoader();
        MultipleTeamPresenterImpl presenter = new MultipleTeamPresenterImpl(this);
        String oldTeamCode = sharedPref.getDataFromPref("teamCode");
        if (!teamCode.equalsIgnoreCase(oldTeamCode)) {
            if (ChatCommonUtils.isNetworkAvailable(this)) {
                presenter.getAllTeamListInPref();
            } else {
                Toast.makeText(getContext(), "" + getString(R.string.txt_internet_toast), Toast.LENGTH_SHORT).show();
            }
        } else {
            openMenuData(4);
        }
    }

    /**
     * For a team whose code matches, it makes that team the current user. It then returns the
     * team's JSON with RESULT_OK and finishes. If several match, each writes the result again, so
     * the last match is the one returned.
     */
    @Override
    public void onSuccessResponse(List<LoginResultsModel> list) {
        for (LoginResultsModel user : list) {
            if (user.getTeamCode().equalsIgnoreCase(teamCode)) {
                if (ChatCommonUtils.isNetworkAvailable(this)) {
                    MultipleUserManager multipleUserManager = new MultipleUserManager(sharedPref);
                    multipleUserManager.setCurrentUser(user);

                    String resultJson = masterGson.toJsonString(user);
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result", resultJson);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                } else {
                    Toast.makeText(getContext(), "" + getString(R.string.txt_internet_toast), Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Fetches the user's plan status with the stored team code and user id. A modal dialog blocks
     * the screen until the call ends. action "menu" opens the given drawer position once the plan
     * proves not expired. Any other action shows projects unless the intent has teamCode.
     */
    public void getPlanMessage(final int position, final String action) {

        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage("Please Wait..");
        pDialog.show();

        // A new Retrofit instance is built for each call. The Gson converter is unused for this
        // raw ResponseBody call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseApiConfig.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);
        Call<ResponseBody> call = api.getUserById(sharedPref.getDataFromPref("teamCode"),
                sharedPref.getDataFromPref("userId"));

        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx status leaves the static plan fields unchanged and only shows a toast.
                if (!response.isSuccessful()) {
                    pDialog.dismiss();
                    Toast.makeText(DashboardActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    pDialog.dismiss();
                    // The body can be read only once, so the string is kept for both parsing and
                    // logging. A read failure lands in the IOException catch.
                    String remoteResponse = response.body().string();
                    Log.d("Response", remoteResponse);
                    try {
                        // Expects {"response":{"results":{...}}}. If either object is missing, a
                        // JSONException is thrown before any field is set, so the earlier values
                        // remain.
                        JSONObject results = new JSONObject(remoteResponse).getJSONObject("response").getJSONObject("results");
                        DashboardActivity.planExpire = results.optString("isPlanExpire");
                        DashboardActivity.totalMembers = results.optInt("total_member");
                        DashboardActivity.allowedMembers = results.optInt("allowed_members");

                        // Only a value of exactly 1 shows the grace-period message, as a long
                        // toast.
                        if (results.optInt("in_grace_period") == 1) {
                            Toast.makeText(DashboardActivity.this, results.optString("grace_period_message"), Toast.LENGTH_LONG).show();
                        }
                        // An expired plan replaces any current screen with the upgrade page,
                        // including one opened through the teamCode extra.
                        if (DashboardActivity.planExpire.equalsIgnoreCase("yes")) {
                            ivAddNew.setVisibility(View.GONE);
                            tvToolbarTitle.setText(getString(R.string.upgrade_team));
                            replaceFragment(new UpgradeTeamFragment(), R.id.container, "upgrade", false, false);
                            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                                drawerLayout.closeDrawer(GravityCompat.START);
                            }
                        } else {

                            if (action.equalsIgnoreCase("menu")) {
                                openMenuData(position);
                            } else if (!getIntent().hasExtra("teamCode")) {
                                tvToolbarTitle.setText(getString(R.string.projects_title));
                                // Uses addFragment, where the menu switches use replaceFragment,
                                // to put the first projects screen into the container.
                                addFragment(new ProjectsFragment(), R.id.container, "projects", false, false);

                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("response", "response------------------>" + remoteResponse);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure: the toast shows the throwable's message, and the plan fields
                // keep their earlier values.
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        // Opens the renew screen and passes along the plan amount it received.
        Intent intentReNew = new Intent(this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount", planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        // Opens the free-trial expiry screen.
        Intent intentFreeTrial = new Intent(this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }

    /**
     * Takes a String, so it overloads rather than overrides Activity.setTitle(CharSequence). Calls
     * with a String argument resolve here and update the custom toolbar text view, not the
     * activity's own title.
     */
    public void setTitle(String title) {
        tvToolbarTitle.setText(title);
    }
}
