/*
 * Provides the screen for creating a task in a project or, when the launching intent sets
 * "isUpdateTask", for editing an existing one. init binds the views, may show the first-visit
 * walkthrough overlay, builds the three spinners whose positions index parallel value-code arrays,
 * attaches the type radio listener and then calls setPreData to fill the form from the intent
 * extras. Pickers for members, places, contacts, date and time return their results to this
 * activity, which writes them into shared fields such as teamMemberId, eventType, address,
 * latitude, longitude, customDate and customTime. The Create button passes all of that state to
 * the presenter's validationData. The presenter's view callbacks close the screen with RESULT_OK
 * or open a subscription screen.
 */
package com.obrenor.ui.add_task;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvono.generalbase.DebugLog;
import com.amulyakhare.textdrawable.TextDrawable;
import com.app.general.retrofit.CheckInternet;
import com.app.general.views.CustomButton;
import com.app.general.views.CustomEditView1;
import com.app.general.views.CustomTextView;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.obrenor.R;
import com.obrenor.base.BaseActivity;
import com.obrenor.model.get_project_model.MyProjects;
import com.obrenor.model.get_project_model.Task;
import com.obrenor.model.get_project_model.TaskAssignerModel;
import com.obrenor.model.get_project_model.Team;
import com.obrenor.model.login_model.LoginResultsModel;
import com.obrenor.textWatcher.DisableInitialSpaceWatcher;
import com.obrenor.ui.add_task_member.AddTaskMembersActivity;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;
import com.obrenor.utils.Validation;
import com.obrenor.widget.CustomSpinner;
import com.obrenor.widget.RoundedImageView;
import com.tooltip.Tooltip;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The activity registers itself as the listener for the date picker, the time picker and place
 * selection. Results from openDatePicker, openTimePicker and the autocomplete screen therefore
 * arrive in methods of this class and write into the form state below. It also implements
 * AddTaskview, the view handed to the presenter in init.
 */
public class AddTaskActivity extends BaseActivity implements AddTaskview, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, PlaceSelectionListener {

    private static final String TAG = "AddTaskActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvToolbarLeftTitle)
    CustomTextView tvToolbarLeftTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvToolbarTitle)
    CustomTextView tvToolbarTitle;
    @BindView(R.id.tvButton2)
    CustomTextView tvButton2;
    @BindView(R.id.ivChat)
    ImageView ivChat;
    @BindView(R.id.ivToolbarButton2)
    ImageView ivToolbarButton2;
    @BindView(R.id.custom_date_iv)
    ImageView ivCustomDate;

    @BindView(R.id.etEventTitle)
    CustomEditView1 etEventTitle;

    @BindView(R.id.radioGroupType)
    RadioGroup radioGroupType;
    @BindView(R.id.radioMeeting)
    RadioButton radioMeeting;
    @BindView(R.id.radioSimpleTask)
    RadioButton radioSimpleTask;

    /**
     * Meeting-only section holding the person and place fields; it is visible only while the
     * meeting type is checked.
     */
    @BindView(R.id.llMeeting)
    LinearLayout llMeeting;
    /**
     * Call-only section holding the phone number field and the contact picker entry; it is visible
     * only while the call type is checked.
     */
    @BindView(R.id.llPhoneNumber)
    LinearLayout llPhoneNumber;
    /**
     * Custom date row; together with linearCustomTime it is visible only while the priority
     * spinner is on its last entry.
     */
    @BindView(R.id.llCustomDate)
    LinearLayout llCustomDate;
    @BindView(R.id.etMeetingPerson)
    CustomEditView1 etMeetingPerson;
    @BindView(R.id.etPhoneNumber)
    CustomEditView1 etPhoneNumber;
    /**
     * Although this is an edit view, tapping it launches the place autocomplete screen. Its text
     * and the address, latitude and longitude fields are filled together in onPlaceSelected.
     */
    @BindView(R.id.tvWhere)
    CustomEditView1 tvWhere;
    @BindView(R.id.tvCustomDate)
    CustomTextView tvCustomDate;
    @BindView(R.id.spinnerEstimate)
    CustomSpinner spinnerEstimate;
    @BindView(R.id.spinnerPriority)
    CustomSpinner spinnerPriority;
    @BindView(R.id.etNotes)
    CustomEditView1 etNotes;
    @BindView(R.id.spinnerAlarm)
    CustomSpinner spinnerAlarm;
    @BindView(R.id.linear_member_list)
    LinearLayout linearMemberList;

    @BindView(R.id.ivAddTeamMember)
    ImageView ivAddTeamMember;
    @BindView(R.id.btnCreate)
    CustomButton btnCreate;
    @BindView(R.id.btnCancel)
    CustomButton btnCancel;
    /**
     * Tapping this row starts the contacts picker, first asking for READ_CONTACTS if that
     * permission has not been granted.
     */
    @BindView(R.id.ll_contact)
    LinearLayout llContact;

    private Validation validation;
    /**
     * Ids of the assigned members, kept in the same order as the avatar rows in linearMemberList,
     * and both are rebuilt together when the member picker returns. In create mode it starts with
     * the current user's id; in update mode it starts with the task's existing assignees.
     */
    private List<String> teamMemberId = new ArrayList<>();

    /**
     * projectId and projectDetails come from the launching intent. projectDetails is a JSON string
     * that is parsed into projectModel and also passed unchanged to the member picker.
     */
    private String projectId = "";
    private String projectDetails = "";
    /**
     * Holds "call", "meeting" or "event", written only by the type radio listener and the
     * update-mode restore. It stays empty until a type is checked.
     */
    private String eventType = "";
    /**
     * Meeting location kept as strings, filled from the chosen place or from the task being
     * edited. Switching to call or event empties address and tvWhere, while latitude and longitude
     * keep their last values.
     */
    private String latitude = "";
    private String longitude = "";
    private String address = "";
    /**
     * Value codes sent to the presenter, index-aligned with the label arrays built in init, so a
     * spinner position selects its code directly. For example, estimate position 3 ("45 minutes")
     * sends "45", alarm position 4 ("24 Hours") sends "1440", and priority position 6 ("Custom
     * Date") sends "6". A change to a label array needs the matching change here, or positions
     * will pick the wrong code or run past the end.
     */
    private String[] estimatedHourValues = {"0", "15", "30", "45", "60", "90", "120", "240"};
    private String[] priorityValues = {"0", "1", "2", "3", "4", "5", "6"};
    private String[] alarmValues = {"0", "10", "30", "60", "1440"};
    private AddTaskPresenter presenter;
    private MyProjects projectModel;

    /**
     * customDate holds year-month-day without zero padding and customTime holds hour:minute in
     * 24-hour form. Both stay empty unless the custom date flow runs or an edited task supplies
     * them.
     */
    private String customDate = "";
    private String customTime = "";
    /**
     * Month/day/year text that onDateSet writes into tvCustomDate; it is used for display and
     * logging only.
     */
    private String selectedCustomDate;

    @BindView(R.id.text_custom_time)
    CustomTextView textCustomTime;
    @BindView(R.id.linear_custom_time)
    LinearLayout linearCustomTime;

    /**
     * Read from the "isUpdateTask" extra in setPreData and used to choose between create and
     * update modes.
     */
    private boolean isUpdateTask = false;
    private boolean isTaskEdit = false;

    private Task taskModel;
    /**
     * Empty for a new task and set to the edited task's id in update mode; it is passed as the
     * first argument of validationData.
     */
    private String taskId = "";
    @BindView(R.id.sv_page)
    ScrollView svPage;
    @BindView(R.id.iv_one)
    AppCompatImageView ivOne;
    @BindView(R.id.iv_two)
    AppCompatImageView ivTwo;
    @BindView(R.id.iv_three)
    AppCompatImageView ivThree;
    @BindView(R.id.fm_tooltip)
    FrameLayout fmTooltip;
    @BindView(R.id.tvEmail)
    CustomTextView tvEmail;
    @BindView(R.id.tvTextMessage)
    CustomTextView tvTextMessage;
    @BindView(R.id.radioPhone)
    RadioButton radioPhone;
    @BindView(R.id.horizontalScrollView1)
    HorizontalScrollView horizontalScrollView1;
    @BindView(R.id.iv_tooltip_contact)
    AppCompatImageView ivTooltipContact;
    @BindView(R.id.iv_tooltip_schedual)
    AppCompatImageView ivTooltipSchedual;
    @BindView(R.id.iv_tooltip_selectscreen)
    AppCompatImageView ivTooltipSelectscreen;

    /**
     * Request code for the contacts picker. The member picker uses the literal 1012 and place
     * autocomplete uses REQUEST_SELECT_PLACE, so these three activity request codes must stay
     * distinct for onActivityResult to route each result correctly.
     */
    private static final int RQS_PICK_CONTACT = 2586;
    private String number = "";
    private static final int PERMISSION_REQUEST_CODE = 200;

    /**
     * Left empty: nothing on this screen reloads when the connection returns, and the network is
     * checked only when Create is tapped.
     */
    @Override
    public void onNetworkConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, which looks up the annotated views in
        // the inflated layout. init then relies on every bound field being set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_task);
        ButterKnife.bind(AddTaskActivity.this);
        init();
    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    private void init() {

        // The presenter receives this activity as its view, so its results come back through the
        // AddTaskview methods implemented below.
        presenter = new AddTaskPresenterImpl(this);

        // The info button in the toolbar reopens the walkthrough overlay; see the ivToolbarButton2
        // case in onClick.
        ivToolbarButton2.setVisibility(View.VISIBLE);
        ivToolbarButton2.setImageResource(R.drawable.ic_info);

        // The tooltip walkthrough is shown automatically only on the first visit
        if (sharedPref.getBoolean("isShowTooltip")) {
            fmTooltip.setVisibility(View.GONE);
            svPage.setVisibility(View.VISIBLE);
        } else {
            // The flag is stored as soon as the overlay appears, so leaving the screen
            // mid-walkthrough still stops it from opening automatically again. The form stays
            // hidden until the last walkthrough page is tapped.
            sharedPref.setBoolean("isShowTooltip", true);
            svPage.setVisibility(View.GONE);
            ivOne.setImageResource(R.drawable.selecteditem_dot);
            ivTwo.setImageResource(R.drawable.nonselecteditem_dot);
            ivThree.setImageResource(R.drawable.nonselecteditem_dot);
            ivTooltipContact.setVisibility(View.VISIBLE);
            fmTooltip.setVisibility(View.VISIBLE);
        }

        // If projectDetails is missing or is not valid JSON, the exception is only printed and
        // projectModel stays null.
        projectId = getIntent().getStringExtra("projectId");
        projectDetails = getIntent().getStringExtra("projectDetails");
        try {
            projectModel = masterGson.createPOJOfromString(projectDetails, MyProjects.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        validation = new Validation();
        validation.setFilter(etMeetingPerson, false, true, 20);

        etMeetingPerson.addTextChangedListener(new DisableInitialSpaceWatcher(etMeetingPerson));
        etEventTitle.addTextChangedListener(new DisableInitialSpaceWatcher(etEventTitle));

        // Disabling long click, and returning false from onCreateActionMode, stops the
        // text-selection action mode from starting, so the title field offers no copy, cut or
        // paste menu. The same is done for etMeetingPerson below.
        etEventTitle.setLongClickable(false);
        etEventTitle.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        etMeetingPerson.setLongClickable(false);
        etMeetingPerson.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        // Estimate labels. Position 0 is a placeholder, and every position maps to
        // estimatedHourValues at the same index.
        String[] estimatedTimeData = new String[]{"Hours",
                "15 minutes",
                "30 minutes",
                "45 minutes",
                "60 minutes",
                "90 minutes", "2 Hours", "4 Hours"};
        final ArrayAdapter estimatedTimeAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_selected, estimatedTimeData);
        estimatedTimeAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spinnerEstimate.setAdapter(estimatedTimeAdapter);
        // Defaults to position 2, "30 minutes", which sends "30" unless the user changes it.
        spinnerEstimate.setSelection(2);
        // Marks the spinner as selected while its dropdown is open and clears that state once it
        // closes. The priority and alarm spinners use the same pattern.
        spinnerEstimate.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {
                spinnerEstimate.setSelected(true);
            }

            @Override
            public void onSpinnerClosed() {
                spinnerEstimate.setSelected(false);
            }
        });
        spinnerEstimate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder entry, so its displayed text, held by the
                // spinner's first child view, is tinted with the light blue hint colour.
                if (position == 0) {
                    ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(AddTaskActivity.this, R.color.text_color_blue_light));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Priority labels, index-aligned with priorityValues. The last entry, "Custom Date", is
        // the one that reveals the date and time rows.
        String[] priorityData = new String[]{"Select priority",
                "Today",
                "Tomorrow",
                "This Week",
                "This Month",
                "Long Term Idea",
                "Custom Date"};
        final ArrayAdapter priorityAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_selected, priorityData);
        priorityAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spinnerPriority.setAdapter(priorityAdapter);
        // Defaults to "Today", position 1, which sends "1".
        spinnerPriority.setSelection(1);
        spinnerPriority.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {
                spinnerPriority.setSelected(true);
            }

            @Override
            public void onSpinnerClosed() {
                spinnerPriority.setSelected(false);
            }
        });
        spinnerPriority.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(AddTaskActivity.this, R.color.text_color_blue_light));
                }
                // The last position (6 with the current labels) shows the custom date and time
                // rows. The date picker opens only while the toolbar does not read "Update Task",
                // so restoring a custom-date task in setPreData does not pop it up. In update mode
                // the user taps tvCustomDate to pick a new date instead.
                if (priorityData.length - 1 == position) {
                    llCustomDate.setVisibility(View.VISIBLE);
                    linearCustomTime.setVisibility(View.VISIBLE);
                    if (!tvToolbarTitle.getText().toString().equalsIgnoreCase("Update Task")) {
                        openDatePicker();
                    }
                } else {
                    // Any other priority hides the custom rows but leaves customDate and
                    // customTime untouched, and both are still passed to the presenter on Create.
                    llCustomDate.setVisibility(View.GONE);
                    linearCustomTime.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Alarm labels, index-aligned with alarmValues; the default position 1 sends "10".
        String[] alarmData = new String[]{"Select time",
                "10 Minutes",
                "30 minutes",
                "1 Hour",
                "24 Hours"};
        final ArrayAdapter alarmAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_selected, alarmData);
        alarmAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spinnerAlarm.setAdapter(alarmAdapter);
        spinnerAlarm.setSelection(1);
        spinnerAlarm.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {
                spinnerAlarm.setSelected(true);
            }

            @Override
            public void onSpinnerClosed() {
                spinnerAlarm.setSelected(false);
            }
        });
        spinnerAlarm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(AddTaskActivity.this, R.color.text_color_blue_light));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Keeps eventType and the visible section in step with the checked type, and blanks fields
        // that belong to other types. Call clears the meeting person and place, meeting clears the
        // phone number, and event clears all of them.
        radioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioPhone:
                        llPhoneNumber.setVisibility(View.VISIBLE);
                        llMeeting.setVisibility(View.GONE);
                        eventType = "call";
                        address = "";
                        tvWhere.setText("");
                        etMeetingPerson.setText("");
                        break;
                    case R.id.radioMeeting:
                        llPhoneNumber.setVisibility(View.GONE);
                        llMeeting.setVisibility(View.VISIBLE);
                        eventType = "meeting";
                        etPhoneNumber.setText("");
                        break;
                    case R.id.radioSimpleTask:
                        llPhoneNumber.setVisibility(View.GONE);
                        llMeeting.setVisibility(View.GONE);
                        eventType = "event";
                        address = "";
                        etPhoneNumber.setText("");
                        tvWhere.setText("");
                        etMeetingPerson.setText("");
                        break;
                }
            }
        });
        // setPreData runs after the listeners above are attached. Its setChecked calls therefore
        // go through the type listener, and its spinner selections reach the item listeners.
        setPreData();
    }

    /**
     * Builds one dark tooltip below each main form control, eight in all, shown at once; each one
     * closes when tapped.
     */
    private void showToolTip() {
        new Tooltip.Builder(etEventTitle)
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black))
                .setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                .setGravity(Gravity.BOTTOM)
                .setDismissOnClick(true)
                .setText("Name Your Task Here")
                .show();

        new Tooltip.Builder(radioPhone)
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black))
                .setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                .setGravity(Gravity.BOTTOM)
                .setDismissOnClick(true)
                .setText("Select Your Contact or\nadd a Phone Number Here")
                .show();

        new Tooltip.Builder(spinnerEstimate)
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black))
                .setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                .setGravity(Gravity.BOTTOM)
                .setDismissOnClick(true)
                .setText("Select How Much Time You\nEstimate Your Task Will Be to \nComplete")
                .show();

        new Tooltip.Builder(radioMeeting)
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black))
                .setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                .setGravity(Gravity.BOTTOM)
                .setDismissOnClick(true)
                .setText("Schedule a time and a place\nwith whom you are metting")
                .show();

        new Tooltip.Builder(radioSimpleTask)
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black))
                .setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                .setGravity(Gravity.BOTTOM)
                .setDismissOnClick(true)
                .setText("Selct a task here")
                .show();

        new Tooltip.Builder(spinnerPriority)
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black))
                .setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                .setGravity(Gravity.BOTTOM)
                .setDismissOnClick(true)
                .setText("Select When You Need\nThis Task Completed By")
                .show();

        new Tooltip.Builder(ivAddTeamMember)
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black))
                .setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                .setGravity(Gravity.BOTTOM)
                .setDismissOnClick(true)
                .setText("Select Who Needs to\nComplete the Task")
                .show();

        new Tooltip.Builder(etNotes)
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black))
                .setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                .setGravity(Gravity.BOTTOM)
                .setDismissOnClick(true)
                .setText("Put Notes or the Description\nof the Task Here for Team \n Members to view")
                .show();
    }

    /**
     * Update mode decodes the "taskDetails" JSON into taskModel, copies its fields into the views
     * and state, checks the matching type radio, maps the stored codes back to spinner positions
     * and adds an avatar row for each assignee. Create mode checks the simple task type and adds
     * the current user as the only assignee.
     */
    private void setPreData() {

        isUpdateTask = getIntent().getBooleanExtra("isUpdateTask", false);
        if (isUpdateTask) {
            tvToolbarTitle.setText("Update Task");
            try {
                // If decoding fails, taskModel stays null. Only the toolbar title then changes,
                // and taskId stays empty.
                taskModel = new Gson().fromJson(getIntent().getStringExtra("taskDetails"), Task.class);
                projectDetails = getIntent().getStringExtra("projectDetails");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (taskModel != null) {
                btnCreate.setText("UPDATE");
                taskId = taskModel.getId();
                etEventTitle.setText(taskModel.getTask());
                etMeetingPerson.setText(taskModel.getMeetingPerson());
                etPhoneNumber.setText(taskModel.getCallNumber());
                etNotes.setText(taskModel.getNotes());
                tvWhere.setText(taskModel.getAddress());
                latitude = taskModel.getLatitude();
                longitude = taskModel.getLongitude();
                customDate = taskModel.getCustomDate();
                customTime = taskModel.getCustomTime();
                address = taskModel.getAddress();

                // A type other than these three checks no radio and leaves eventType empty. Each
                // setChecked here also runs the type listener from init, so fields copied above
                // that belong to other types are blanked again: a meeting keeps person and place,
                // a call keeps only the number, and an event keeps neither.
                if (taskModel.getType().equals("meeting")) {
                    llPhoneNumber.setVisibility(View.GONE);
                    llMeeting.setVisibility(View.VISIBLE);
                    eventType = "meeting";
                    radioMeeting.setChecked(true);
                } else if (taskModel.getType().equals("call")) {
                    llPhoneNumber.setVisibility(View.VISIBLE);
                    llMeeting.setVisibility(View.GONE);
                    eventType = "call";
                    radioPhone.setChecked(true);
                } else if (taskModel.getType().equals("event")) {
                    llPhoneNumber.setVisibility(View.GONE);
                    llMeeting.setVisibility(View.GONE);
                    eventType = "event";
                    radioSimpleTask.setChecked(true);
                }
                // indexOf maps a stored code back to a spinner position. For example, an estimated
                // time of "90" is index 5, shown as "90 minutes". The stored value must equal the
                // code string exactly, otherwise indexOf yields -1.
                spinnerEstimate.setSelection(Arrays.asList(estimatedHourValues).indexOf(taskModel.getEstimatedTime()));
                spinnerPriority.setSelection(Arrays.asList(priorityValues).indexOf(taskModel.getPriority()));
                // For a custom-date priority, the stored date and time are shown as received
                // rather than in the month/day/year form that onDateSet produces.
                if (taskModel.getPriority().equals(priorityValues[priorityValues.length - 1])) {
                    tvCustomDate.setVisibility(View.VISIBLE);
                    tvCustomDate.setText(customDate);
                    textCustomTime.setText(customTime);
                }
                spinnerAlarm.setSelection(Arrays.asList(alarmValues).indexOf(taskModel.getNotifierTime()));

                // One avatar row is inflated per assignee, and each id is appended to teamMemberId
                // in the same order as the rows.
                for (TaskAssignerModel mTaskAssignerModel : taskModel.getTaskAssignerId()) {
                    View mView = LayoutInflater.from(AddTaskActivity.this).inflate(R.layout.row_team_member_images, null);
                    RoundedImageView ivMembers = mView.findViewById(R.id.ivMembers);
                    ImageView ivMembersText = mView.findViewById(R.id.ivMembersText);

                    teamMemberId.add(mTaskAssignerModel.getId());
                    String profilePic = "" + mTaskAssignerModel.getProfilePhotoUrl();
                    String firstName = "";
                    String lastName = "";

                    // With a photo URL, Picasso loads it into the rounded image, showing the
                    // user_new drawable while loading and on error. Otherwise a round letter badge
                    // is drawn from the first letters of the first and last names; for example,
                    // names starting with 'j' and 'k' give "JK" after toUpperCase, or just "J"
                    // when the last name is empty.
                    if (mTaskAssignerModel.getProfilePhotoUrl() != null && !mTaskAssignerModel.getProfilePhotoUrl().isEmpty()) {
                        ivMembersText.setVisibility(View.INVISIBLE);
                        Picasso
                                .with(AddTaskActivity.this).load(profilePic).placeholder(R.drawable.user_new).error(R.drawable.user_new).fit().centerCrop()
                                .into(ivMembers);
                        ivMembersText.setVisibility(View.GONE);
                        ivMembers.setVisibility(View.VISIBLE);
                    } else {
                        ivMembersText.setVisibility(View.VISIBLE);
                        firstName = String.valueOf(mTaskAssignerModel.getFirstname().charAt(0));

                        if (TextUtils.isEmpty(mTaskAssignerModel.getLastname())) {
                            lastName = "";
                        } else {
                            lastName = String.valueOf(mTaskAssignerModel.getLastname().charAt(0));
                        }

                        String name = firstName + lastName;
                        TextDrawable drawable = TextDrawable.builder()
                                .beginConfig()
                                .textColor(Color.WHITE)
                                .useFont(Typeface.DEFAULT)
                                .toUpperCase()
                                .endConfig()
                                .buildRound(name, ContextCompat.getColor(AddTaskActivity.this, R.color.blue_light));

                        ivMembersText.setImageDrawable(drawable);

                        ivMembers.setVisibility(View.GONE);
                        ivMembersText.setVisibility(View.VISIBLE);
                    }
                    linearMemberList.addView(mView);
                }
            }
        } else {
            // Checking the simple task radio runs the type listener, which is what sets eventType
            // to "event" for a new task.
            tvToolbarTitle.setText("Create Task");
            radioSimpleTask.setChecked(true);
            View mView = LayoutInflater.from(AddTaskActivity.this).inflate(R.layout.row_team_member_images, null);
            RoundedImageView ivMembers = mView.findViewById(R.id.ivMembers);
            ImageView ivMembersText = mView.findViewById(R.id.ivMembersText);

            try {
                // The current user comes from the stored user details, and only the first-name
                // initial is used when no profile picture is saved. If parsing fails, the
                // exception is printed and neither the avatar row nor the user's id is added,
                // leaving teamMemberId empty.
                LoginResultsModel model = masterGson.createPOJOfromString(sharedPref.getDataFromPref("userDetails"), LoginResultsModel.class);
                String profilePic = "";
                String firstName = "";

                if (!sharedPref.getDataFromPref("profilePic").isEmpty()) {
                    profilePic = sharedPref.getDataFromPref("profilePic");

                    ivMembersText.setVisibility(View.INVISIBLE);
                    Picasso
                            .with(AddTaskActivity.this).load(profilePic).placeholder(R.drawable.user_new).error(R.drawable.user_new).fit().centerCrop()
                            .into(ivMembers);
                    ivMembersText.setVisibility(View.GONE);
                    ivMembers.setVisibility(View.VISIBLE);
                } else {
                    ivMembersText.setVisibility(View.VISIBLE);
                    firstName = String.valueOf(model.getFirstname().charAt(0));

                    TextDrawable drawable = TextDrawable.builder()
                            .beginConfig()
                            .textColor(Color.WHITE)
                            .useFont(Typeface.DEFAULT)
                            .toUpperCase()
                            .endConfig()
                            .buildRound(firstName, ContextCompat.getColor(AddTaskActivity.this, R.color.blue_light));

                    ivMembersText.setImageDrawable(drawable);

                    ivMembers.setVisibility(View.GONE);
                    ivMembersText.setVisibility(View.VISIBLE);
                }
                // The current user's id from preferences becomes the default assignee.
                teamMemberId.add(sharedPref.getDataFromPref("userId"));
                linearMemberList.addView(mView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.iv_tooltip_contact, R.id.iv_tooltip_selectscreen, R.id.iv_tooltip_schedual, R.id.ll_contact, R.id.tvWhere, R.id.ivToolbarButton2,
            R.id.custom_date_iv, R.id.tvCustomDate, R.id.text_custom_time, R.id.ivAddTeamMember, R.id.btnCreate, R.id.btnCancel, R.id.ivBack})

    public void onClick(View view) {
        // One handler serves every view listed in the annotation above, branching on the clicked
        // view's id.
        switch (view.getId()) {
            // Walkthrough step one to two: the highlighted dot moves to the second position and
            // the schedule page replaces the contact page.
            case R.id.iv_tooltip_contact:
                ivOne.setImageResource(R.drawable.nonselecteditem_dot);
                ivTwo.setImageResource(R.drawable.selecteditem_dot);
                ivThree.setImageResource(R.drawable.nonselecteditem_dot);
                ivTooltipContact.setVisibility(View.GONE);
                ivTooltipSchedual.setVisibility(View.VISIBLE);
                break;
            // Walkthrough step two to three: the third dot is highlighted and the select-screen
            // page replaces the schedule page.
            case R.id.iv_tooltip_schedual:
                ivOne.setImageResource(R.drawable.nonselecteditem_dot);
                ivTwo.setImageResource(R.drawable.nonselecteditem_dot);
                ivThree.setImageResource(R.drawable.selecteditem_dot);
                ivTooltipSchedual.setVisibility(View.GONE);
                ivTooltipSelectscreen.setVisibility(View.VISIBLE);
                break;
            // Tapping the final page closes the overlay and reveals the form.
            case R.id.iv_tooltip_selectscreen:
                fmTooltip.setVisibility(View.GONE);
                svPage.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_contact:
                // Without READ_CONTACTS only the permission request is made.
                // onRequestPermissionsResult starts the picker when access is granted, so the user
                // does not have to tap again.
                if (!checkPermission()) {

                    requestPermission();

                } else {
                    // ACTION_PICK on the phone content URI lets the user choose one phone entry.
                    // Its URI comes back in onActivityResult under RQS_PICK_CONTACT.
                    Intent intentContact = new Intent(Intent.ACTION_PICK,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    startActivityForResult(intentContact, RQS_PICK_CONTACT);
                }
                break;

            case R.id.tvWhere:
                try {
                    // Opens the full-screen autocomplete. If Play services is missing or needs
                    // repair, the exception is only printed and nothing opens.
                    Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN)
                            .build(this);
                    startActivityForResult(intent, REQUEST_SELECT_PLACE);
                } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.custom_date_iv:
                // Position 6 is "Custom Date", so this shortcut runs the priority listener, which
                // shows the custom rows and, outside update mode, opens the date picker.
                spinnerPriority.setSelection(6);
                break;

            case R.id.tvCustomDate:
                // Picks the date again; onDateSet then chains into the time picker.
                openDatePicker();
                break;
            case R.id.text_custom_time:
                openTimePicker();
                break;
            case R.id.ivAddTeamMember:
                // The member picker receives the project JSON, a single-selection flag and the
                // current ids. The cast holds because teamMemberId is created as an ArrayList and
                // is only cleared, never reassigned.
                Intent intent = new Intent(AddTaskActivity.this, AddTaskMembersActivity.class);
                intent.putExtra("projectDetails", projectDetails);
                intent.putExtra("isSingleSelection", true);
                intent.putStringArrayListExtra("selectedteamMembers", (ArrayList<String>) teamMemberId);
                startActivityForResult(intent, 1012);

                break;
            case R.id.btnCreate:
                // Connectivity is checked before validation; when offline, only an error message
                // is shown and nothing is sent.
                if (!CheckInternet.isNetworkAvailable(AddTaskActivity.this)) {
                    showError(getString(R.string.connect_internet));
                } else {
                    // Arguments are positional Strings, so their order must match validationData.
                    // Spinner positions index the value arrays; for example, priority "This Week"
                    // at position 3 sends "3". The phone number is trimmed and then has every
                    // space removed, so "12 34 56" becomes "123456". The other texts are only
                    // trimmed, through getText.
                    presenter.validationData(taskId,
                            getText(etEventTitle),
                            eventType,
                            getText(etNotes),
                            getText(etMeetingPerson),
                            etPhoneNumber.getText().toString().trim().replace(" ", ""),
                            "" + estimatedHourValues[spinnerEstimate.getSelectedItemPosition()],
                            alarmValues[spinnerAlarm.getSelectedItemPosition()],
                            latitude,
                            longitude,
                            "" + priorityValues[spinnerPriority.getSelectedItemPosition()],
                            customDate,
                            customTime,
                            teamMemberId,
                            projectId,
                            address);
                }
                break;
            case R.id.btnCancel:
                // Cancel and the toolbar back arrow both leave through onBackPressed without
                // calling the presenter.
                onBackPressed();
                break;

            case R.id.ivBack:
                onBackPressed();
                break;
            // Reopens the walkthrough from page one, resetting the dots and pages and hiding the
            // form behind the overlay.
            case R.id.ivToolbarButton2:
                ivOne.setImageResource(R.drawable.selecteditem_dot);
                ivTwo.setImageResource(R.drawable.nonselecteditem_dot);
                ivThree.setImageResource(R.drawable.nonselecteditem_dot);
                ivTooltipContact.setVisibility(View.VISIBLE);
                ivTooltipSchedual.setVisibility(View.GONE);
                ivTooltipSelectscreen.setVisibility(View.GONE);
                fmTooltip.setVisibility(View.VISIBLE);
                svPage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the field's text with leading and trailing whitespace removed; for example, "  call
     * back  " becomes "call back".
     */
    private String getText(CustomEditView1 customEditView1) {
        return customEditView1.getText().toString().trim();
    }

    @Override
    public void onSuccessResponse() {
        // Reports RESULT_OK with an empty intent and closes, so the launching screen learns the
        // request succeeded but receives no task data.
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Empties the notes, phone number and place fields and moves all three spinners to their
     * placeholder position 0.
     */
    private void selectionClear() {
        etEventTitle.setTag("");
        etMeetingPerson.setTag("");
        etNotes.setText("");
        etPhoneNumber.setText("");
        tvWhere.setText("");
        spinnerAlarm.setSelection(0);
        spinnerEstimate.setSelection(0);
        spinnerPriority.setSelection(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The member picker returns Team parcelables under "result". Rows and ids are both cleared
        // before re-adding, so the returned list replaces the old selection rather than merging
        // with it, and the two stay in the same order. A cancelled picker leaves the current
        // selection as it was.
        if (requestCode == 1012 && resultCode == RESULT_OK) {
            List<?> mList = data.getParcelableArrayListExtra("result");
            try {

                if (linearMemberList.getChildCount() > 0) {
                    linearMemberList.removeAllViews();
                }

                if (teamMemberId.size() > 0) {
                    teamMemberId.clear();
                }

                // If an exception occurs partway, it is printed and the rows and ids added before
                // it remain.
                for (Team mTeam : (List<Team>) mList) {
                    View mView = LayoutInflater.from(AddTaskActivity.this).inflate(R.layout.row_team_member_images, null);
                    RoundedImageView ivMembers = mView.findViewById(R.id.ivMembers);
                    ImageView ivMembersText = mView.findViewById(R.id.ivMembersText);

                    teamMemberId.add(mTeam.getId());
                    String profilePic = "" + mTeam.getProfilePhotoUrl();
                    String firstName = "";
                    String lastName = "";

                    if (mTeam.getProfilePhotoUrl() != null && !mTeam.getProfilePhotoUrl().isEmpty()) {
                        ivMembersText.setVisibility(View.INVISIBLE);
                        Picasso
                                .with(AddTaskActivity.this).load(profilePic).placeholder(R.drawable.user_new).error(R.drawable.user_new).fit().centerCrop()
                                .into(ivMembers);
                        ivMembersText.setVisibility(View.GONE);
                        ivMembers.setVisibility(View.VISIBLE);
                    } else {
                        ivMembersText.setVisibility(View.VISIBLE);
                        firstName = String.valueOf(mTeam.getFirstname().charAt(0));

                        if (TextUtils.isEmpty(mTeam.getLastname())) {
                            lastName = "";
                        } else {
                            lastName = String.valueOf(mTeam.getLastname().charAt(0));
                        }

                        String name = firstName + lastName;
                        TextDrawable drawable = TextDrawable.builder()
                                .beginConfig()
                                .textColor(Color.WHITE)
                                .useFont(Typeface.DEFAULT)
                                .toUpperCase()
                                .endConfig()
                                .buildRound(name, ContextCompat.getColor(AddTaskActivity.this, R.color.blue_light));
                        ivMembersText.setImageDrawable(drawable);

                        ivMembers.setVisibility(View.GONE);
                        ivMembersText.setVisibility(View.VISIBLE);
                    }
                    linearMemberList.addView(mView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // RESULT_OK hands the place to onPlaceSelected and RESULT_ERROR hands the status to
        // onError; a cancelled search changes nothing.
        if (requestCode == REQUEST_SELECT_PLACE) {
            if (resultCode == RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(this, data);
                onPlaceSelected(place);
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Status status = PlaceAutocomplete.getStatus(this, data);
                onError(status);
            }
        }

        if (requestCode == RQS_PICK_CONTACT) {
            if (resultCode == RESULT_OK) {
                Uri contactData = data.getData();
                // managedQuery ties the cursor to the activity's lifecycle. Only the first row is
                // read, and getColumnIndexOrThrow throws if the NUMBER column is absent. The
                // number is shown as picked, and its spaces are removed only when Create is
                // tapped.
                Cursor cursor = managedQuery(contactData, null, null, null, null);
                cursor.moveToFirst();

                number = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));

                etPhoneNumber.setText(number);
            }
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1. For example, month index 2, day 5 in year Y is
        // shown as "3/5/Y" and stored as "Y-3-5" without padding. The time picker opens next so
        // that date and time are chosen in one flow; cancelling it keeps the previous customTime.
        selectedCustomDate = ((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
        DebugLog.e("--- " + selectedCustomDate);
        customDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        tvCustomDate.setText(selectedCustomDate);
        openTimePicker();
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        // Only the minutes are padded: hour 9, minute 5 gives "9:05". A 2:30 PM pick arrives as
        // hourOfDay 14 and gives "14:30".
        String time = hourOfDay + ":" + (minute < 10 ? "0" : "") + minute;
        textCustomTime.setText(time);
        DebugLog.e("time --- " + time);
        customTime = time;
    }

    private static final LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(
            new LatLng(37.398160, -122.180831), new LatLng(37.430610, -121.972090));
    /**
     * Request code for the place autocomplete screen, matched in onActivityResult.
     */
    private static final int REQUEST_SELECT_PLACE = 1010;
    private static final String LOG_TAG = "PlaceSelectionListener";

    private void openDatePicker() {
        // The picker starts on today. dismissOnPause(false) keeps the dialog showing when the
        // activity pauses, and the chosen date returns through onDateSet.
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                AddTaskActivity.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.vibrate(true);
        dpd.dismissOnPause(false);
        dpd.setTitle("Custom date picker");

        // Selectable range: from today up to one year ahead
        dpd.setMinDate(Calendar.getInstance());
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, +1);
        dpd.setMaxDate(cal);

        dpd.show(getFragmentManager(), "Datepickerdialog");

    }

    private void openTimePicker() {
        Calendar now = Calendar.getInstance();
        // The false argument selects the 12-hour display, yet onTimeSet still receives an hour
        // from 0 to 23. Cancelling only logs, so customTime keeps its previous value.
        TimePickerDialog tpd = TimePickerDialog.newInstance(
                AddTaskActivity.this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                false
        );
        tpd.vibrate(true);
        tpd.dismissOnPause(false);
        tpd.enableSeconds(false);
        tpd.enableMinutes(true);
        tpd.setTitle("Select Time");
        tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.d("TimePicker", "Dialog was cancelled");
            }
        });

        tpd.show(getFragmentManager(), "Timepickerdialog");
    }

    @Override
    public void onPlaceSelected(Place place) {
        // The address text and the coordinates are kept as strings because validationData takes
        // every value as a String.
        tvWhere.setText("" + place.getAddress());
        address = "" + place.getAddress();
        latitude = "" + place.getLatLng().latitude;
        longitude = "" + place.getLatLng().longitude;
    }

    @Override
    public void onError(Status status) {
        // The failure is logged and shown in a short toast; the place fields keep their previous
        // values.
        Log.e(LOG_TAG, "onError: Status = " + status.toString());
        Toast.makeText(this, "Place selection failed: " + status.getStatusMessage(),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSessionCreated(boolean success) {

    }

    /**
     * Returns true only when READ_CONTACTS is currently granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(AddTaskActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:

                // An empty grantResults array, as when the request is interrupted, is ignored. A
                // denial also does nothing, so the next tap on the contact row asks again.
                if (grantResults.length > 0) {
                    boolean contactAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (contactAccepted) {
                        Intent intentContact = new Intent(Intent.ACTION_PICK,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                        startActivityForResult(intentContact, RQS_PICK_CONTACT);
                    }
                }
                break;
        }
    }

    @Override
    public void onSubscriptionExpire(String planAmount) {
        // Opens the renew screen with the plan amount received from the presenter. This activity
        // is not finished, so going back returns to the filled form.
        Intent intentReNew = new Intent(AddTaskActivity.this, SubscriptionRenewActivity.class);
        intentReNew.putExtra("planAmount",planAmount);
        startActivity(intentReNew);
    }

    @Override
    public void onFreeTrialExpire() {
        // Opens the free-trial screen while leaving this form open underneath it.
        Intent intentFreeTrial = new Intent(AddTaskActivity.this, SubscriptionFreeTrialActivity.class);
        startActivity(intentFreeTrial);
    }

}
