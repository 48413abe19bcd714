/*
 * Shows calendar entries (Results) as swipeable rows and routes row actions to the fragment, the
 * presenter or a click listener. onBindViewHolder fills in the title, the time range, the icons
 * for the entry type and the assignee avatar. It enlarges the title when the current time falls
 * between the start and the start plus the estimated time. itemsOffset keeps each row's swipe
 * offset, saved when a row is detached and restored when it is bound. Delete, complete, left-side
 * action and row-tap handlers are set once per holder and read the holder's position, which
 * onBindViewHolder stores.
 */
package com.obrenor.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.app.general.utils.SharedPref;
import com.app.general.views.CustomTextView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.obrenor.R;
import com.obrenor.fragment.calender.CalenderFragment;
import com.obrenor.fragment.calender.CalenderPresenter;
import com.obrenor.fragment.calender.ResultClickListener;
import com.obrenor.global.CommonUtils;
import com.obrenor.model.calender_task_model.Results;
import com.obrenor.model.get_project_model.MyProjects;
import com.obrenor.model.get_project_model.Task;
import com.obrenor.model.get_project_model.TaskAssignerModel;
import com.obrenor.ui.location_pin.LocationPinActivity;
import com.obrenor.widget.RoundedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.time.DateUtils;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class CalenderTaskListAdapter extends RecyclerView.Adapter<CalenderTaskListAdapter.ViewHolder> {
    private static final String TAG = "CalenderTaskListAdapter";
    /**
     * One swipe offset per adapter position. Its length is fixed from list.size() when the adapter
     * is constructed.
     */
    private final int[] itemsOffset;
    private Context mContext;
    private List<Results> list;
    private ResultClickListener resultClickListener;
    private CalenderPresenter presenter;
    private SharedPref sharedPref;
    private List<MyProjects> projectList;
    /**
     * These two strings are shared by every holder and are rebuilt on each row tap, right before
     * they are handed to resultClickListener.
     */
    private String projectDetails = "";
    /**
     * Holds the last task matched by a row tap. It starts as an empty Task.
     */
    private Task taskModel;
    private String taskDetails;
    private CalenderFragment calenderFragment;

    public CalenderTaskListAdapter(Context mContext, List<Results> list, CalenderPresenter presenter, List<MyProjects> projectList, CalenderFragment calenderFragment) {
        this.taskModel = new Task();
        this.taskDetails = "";
        this.mContext = mContext;
        this.list = list;
        itemsOffset = new int[list.size()];
        this.presenter = presenter;
        this.projectList = projectList;
        this.calenderFragment = calenderFragment;
    }

    public void setResultClickListener(ResultClickListener resultClickListener) {
        this.resultClickListener = resultClickListener;
    }

    @Override
    public CalenderTaskListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_left_right, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.swipeLayout.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {

            @Override
            public void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight) {
            }

            @Override
            public void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight) {
            }

            @Override
            public void onLeftStickyEdge(SwipeLayout swipeLayout, boolean moveToRight) {
            }

            @Override
            public void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToRight) {
            }
        });
        // This second holder binds the same inflated view. The swipe listener set above stays on
        // its SwipeLayout, and this holder's constructor installs the click listeners again,
        // replacing the first holder's.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Results model = list.get(position);
        // The click handlers installed in the ViewHolder constructor read this field to find their
        // entry in list.
        holder.position = position;
        holder.tvTitle.setText("" + model.getTask());
        // Restores the swipe offset saved in onViewDetachedFromWindow, so a half-open row stays as
        // it was when scrolled back in.
        holder.swipeLayout.setOffset(itemsOffset[position]);
        String taskTime = "";
        // With both times set the subtitle is start + "-" + end. With only a start it is the start
        // alone. With only an end it begins with "-".
        if (!TextUtils.isEmpty(model.getTaskStartTime()))
            taskTime = CommonUtils.getTimeFromString(model.getTaskStartTime());
        if (!TextUtils.isEmpty(model.getTaskEndTime()))
            taskTime += "-" + CommonUtils.getTimeFromString(model.getTaskEndTime());

        holder.tvSubtitle.setText(taskTime);
        // Project name is hidden here, and both branches of the running-time check below hide it
        // too.
        holder.tvProjectName.setVisibility(View.GONE);
        holder.tvProjectName.setText("" + model.getProjectName());

        // Only "meeting", "call" and "event" set the icons. Any other type leaves the icons and
        // the meeting-name visibility as the holder last had them.
        if (model.getType().equals("meeting")) {
            holder.ivLeftIcon.setImageResource(R.drawable.location);
            holder.ivTaskImage.setImageResource(R.drawable.clock_dark);
            holder.tvMeetingName.setVisibility(View.VISIBLE);
            holder.tvMeetingName.setText("(Meeting: " + model.getMeetingPerson() + ")");
        } else if (model.getType().equals("call")) {
            holder.ivLeftIcon.setImageResource(R.drawable.call);
            holder.ivTaskImage.setImageResource(R.drawable.phone_dark);
            holder.tvMeetingName.setVisibility(View.GONE);
        } else if (model.getType().equals("event")) {
            holder.ivLeftIcon.setImageResource(R.drawable.check_gray);
            holder.ivTaskImage.setImageResource(R.drawable.check_dark);
            holder.tvMeetingName.setVisibility(View.GONE);
        }

        if (model.getTaskAssignerId() != null && !model.getTaskAssignerId().isEmpty()) {
            // Each assignee overwrites the avatar, so the last one in the list decides it. For
            // example, with a first assignee who has a photo and a second who has none, the
            // initials are shown.
            for (TaskAssignerModel taskAssignerModel : model.getTaskAssignerId()) {
                if (taskAssignerModel.getProfilePhotoUrl() != null && !taskAssignerModel.getProfilePhotoUrl().isEmpty()) {

                    Picasso.with(mContext)
                            .load(taskAssignerModel.getProfilePhotoUrl())
                            .placeholder(R.drawable.user_new)
                            .error(R.drawable.user_new)
                            .fit()
                            .centerCrop()
                            .into(holder.ivUserImage);

                    holder.ivUserImageText.setVisibility(View.GONE);
                    holder.ivUserImage.setVisibility(View.VISIBLE);
                } else {
                    String text;
                    // charAt(0) needs a non-empty first name. A missing last name gives a single
                    // initial.
                    char firstChar = taskAssignerModel.getFirstname().charAt(0);
                    if (TextUtils.isEmpty(taskAssignerModel.getLastname()))
                        text = String.valueOf(firstChar);
                    else {
                        char lastChar = taskAssignerModel.getLastname().charAt(0);
                        // The empty string forces string concatenation. Without it, char + char
                        // would add the two codes as an int.
                        text = firstChar + "" + lastChar;
                    }

                    // toUpperCase makes initials such as "jd" display as "JD" on a round
                    // blue-light background.
                    TextDrawable drawable = TextDrawable.builder()
                            .beginConfig()
                            .textColor(Color.WHITE)
                            .useFont(Typeface.DEFAULT)
                            .toUpperCase()
                            .endConfig()
                            .buildRound(text, ContextCompat.getColor(mContext, R.color.blue_light));
                    holder.ivUserImageText.setImageDrawable(drawable);
                    holder.ivUserImage.setVisibility(View.GONE);
                    holder.ivUserImageText.setVisibility(View.VISIBLE);
                }
            }
        }

        // Without a start time the bind stops here, so the title size and visibilities below are
        // left untouched.
        if (TextUtils.isEmpty(model.getTaskStartTime()))
            return;
        Calendar c = Calendar.getInstance();
        SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Formatting now and parsing it back at the third parse below drops milliseconds, so the
        // comparison works to the second, like the stored times.
        String formattedDate = currentFormat.format(c.getTime());

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String dateInString = model.getTaskStartTime();
        Date incrementedDate;
        String finalDate = "";
        try {
            Date date = formatter.parse(dateInString);
            // Estimated times of 2 and 4 are hours, anything else is minutes
            if (model.getEstimatedTime().equalsIgnoreCase("2")
                    || model.getEstimatedTime().equalsIgnoreCase("4")) {
                // Example: start 09:00 with "2" gives 11:00, and "30" gives 09:30. A value that is
                // not a number throws NumberFormatException, which this catch for ParseException
                // does not handle.
                incrementedDate = DateUtils.addHours(date, Integer.parseInt(model.getEstimatedTime()));
            } else
                incrementedDate = DateUtils.addMinutes(date, Integer.parseInt(model.getEstimatedTime()));

            SimpleDateFormat endFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            finalDate = endFormat.format(incrementedDate);

        } catch (ParseException e) {
            // After a failed parse finalDate stays empty, so a parse in the next block fails as
            // well and the running-time check is skipped.
            e.printStackTrace();
        }

        String startTimeText = model.getTaskStartTime();
        String endTimeText = finalDate;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date startTime = sdf.parse(startTimeText);

            Calendar calendarStartTime = Calendar.getInstance();
            calendarStartTime.setTime(startTime);
            Log.d("==>>==", "Start Time  : " + startTime);

            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date endTime = sdf.parse(endTimeText);

            Calendar calendarEndTime = Calendar.getInstance();
            calendarEndTime.setTime(endTime);
            Log.d("==>>==", "End Time  : " + endTime);

            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date currentTime = sdf.parse(formattedDate);

            Calendar calendarCurrentTime = Calendar.getInstance();
            calendarCurrentTime.setTime(currentTime);
            Log.d("==>>==", "Current Time  : " + currentTime);

            Date now = calendarCurrentTime.getTime();

            // The comparison is strict, so a current time exactly equal to the start or the end
            // counts as not running. Example: start 09:00, estimate "30", now 09:15 enlarges the
            // title.
            if ((now.after(calendarStartTime.getTime()) && now.before(calendarEndTime.getTime()))) {
                // The task is running right now: enlarge its title
                holder.ivUserImage.setVisibility(View.VISIBLE);
                holder.tvSubtitle.setVisibility(View.VISIBLE);
                holder.tvProjectName.setVisibility(View.GONE);
                Log.d("==>>==", "Result  : " + true);
                // setTextSize(float) takes scaled pixels, so this is 35sp.
                holder.tvTitle.setTextSize(35);
            } else {
                holder.ivUserImage.setVisibility(View.VISIBLE);
                holder.tvSubtitle.setVisibility(View.VISIBLE);
                holder.tvProjectName.setVisibility(View.GONE);
                Log.d("==>>==", "Result  : " + false);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        // NO_POSITION means the item is no longer in the adapter, and there is no slot to save
        // into.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            itemsOffset[holder.getAdapterPosition()] = holder.swipeLayout.getOffset();
        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. RecyclerView reuses a holder
        // only for another item with the same view type, which here is the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivLeftIcon)
        ImageView ivLeftIcon;

        @BindView(R.id.ivRightIcon)
        ImageView ivRightIcon;

        @BindView(R.id.image_delete)
        ImageView imageDelete;

        @BindView(R.id.right_view)
        View rightView;

        @BindView(R.id.left_view)
        View leftView;

        @BindView(R.id.swipe_layout)
        SwipeLayout swipeLayout;

        @BindView(R.id.ivUserImage)
        RoundedImageView ivUserImage;

        @BindView(R.id.tvTitle)
        CustomTextView tvTitle;

        @BindView(R.id.tvSubtitle)
        CustomTextView tvSubtitle;

        @BindView(R.id.tvMeetingName)
        CustomTextView tvMeetingName;

        @BindView(R.id.tvProjectName)
        CustomTextView tvProjectName;

        @BindView(R.id.rowList)
        LinearLayout rowList;

        @BindView(R.id.ivTaskImage)
        ImageView ivTaskImage;

        @BindView(R.id.ivUserImageText)
        ImageView ivUserImageText;

        /**
         * Set by onBindViewHolder. Every click handler below indexes list with it.
         */
        int position;


        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields before any listener is attached to them. Without it the
            // setOnClickListener calls below would act on null fields.
            ButterKnife.bind(this, view);

            imageDelete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    final android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(mContext);
                    alertDialog.setMessage("Are you sure you want to delete this task?");
                    alertDialog.setPositiveButton("YES",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Deletion is delegated to the fragment with the entry's
                                    // project id and row position. The swipe then closes.
                                    calenderFragment.deleteTask("" + list.get(position).getProjectId(), position);
                                    swipeLayout.animateReset();
                                }
                            });

                    alertDialog.setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Choosing NO only closes the dialog. The row stays swiped
                                    // open.
                                    dialog.cancel();
                                }
                            });
                    alertDialog.show();
                }
            });

            ivRightIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Replaces the adapter-wide sharedPref on each tap.
                    sharedPref = new SharedPref(mContext);
                    Log.d("===", "User Id : " + sharedPref.getDataFromPref("userId"));
                    // Completion is requested only when the stored user id matches an assignee id,
                    // ignoring case. It is requested once for each matching assignee.
                    for (TaskAssignerModel taskAssignerModel : list.get(position).getTaskAssignerId()) {
                        if (sharedPref.getDataFromPref("userId").equalsIgnoreCase(taskAssignerModel.getId())) {
                            presenter.taskComplete("" + list.get(position).getProjectId(), list.get(position).getId() + "", position);
                            swipeLayout.animateReset();
                        }
                    }
                }
            });
            leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The swipe is closed before any action starts.
                    swipeLayout.animateReset();
                    Results model = list.get(position);

                    if (model.getType().equals("meeting")) {
                        Gson gson = new Gson();
                        // The whole Results entry is serialized as JSON for LocationPinActivity.
                        // This local taskDetails shadows the adapter field.
                        String taskDetails = gson.toJson(model);
                        mContext.startActivity(new Intent(mContext, LocationPinActivity.class)
                                .putExtra("taskDetails", taskDetails));
                    } else if (model.getType().equals("call")) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        // Uri.encode escapes the stored number for the tel: URI. ACTION_DIAL opens
                        // the dialer with the number filled in but does not place the call.
                        callIntent.setData(Uri.parse("tel:" + Uri.encode(list.get(position).getCallNumber())));
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                        // Activity.
                        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(callIntent);
                    } else if (model.getType().equals("event")) {

                    }
                }
            });

            rowList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reset so that a tap with no matching project or task does not pass on JSON
                    // from the previous tap.
                    projectDetails = "";
                    taskDetails = "";
                    for (int i = 0; i < projectList.size(); i++) {
                        // Projects with a null id are skipped. The id match ignores case, and if
                        // several projects match, the last one's JSON wins.
                        if (projectList.get(i).getId() != null && projectList.get(i).getId().equalsIgnoreCase(list.get(position).getProjectId())) {
                            Gson gson = new Gson();
                            projectDetails = gson.toJson(projectList.get(i));

                            for (int j = 0; j < projectList.get(i).getTask().size(); j++) {
                                // Within the matched project, the task whose id equals the entry's
                                // id is serialized. If none matches, taskDetails stays empty.
                                if (projectList.get(i).getTask().get(j).getId().equalsIgnoreCase(list.get(position).getId())) {
                                    taskModel = projectList.get(i).getTask().get(j);
                                    taskDetails = gson.toJson(taskModel);
                                }
                            }
                        }
                    }

                    swipeLayout.animateReset();
                    // Without a listener set through setResultClickListener, a row tap only closes
                    // the swipe.
                    if (resultClickListener != null)
                        resultClickListener.onResultItemClicked(projectDetails, list.get(position).getProjectId(), true, taskDetails);

                }
            });
        }
    }
}
