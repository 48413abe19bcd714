/*
 * Renders tasks as swipeable rows and forwards row actions to TaskListActivity, which does the
 * real edit, complete and delete work. Binding sets the title, a strike-through for completed
 * tasks, a when-and-duration subtitle, a type icon and the first assigner's avatar. The holder
 * wires the left view, the right icon and the delete icon once, and reads the clicked row from
 * getAdapterPosition() at click time so positions stay current after inserts or removals.
 */
package com.obrenor.adapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.app.general.views.CustomTextView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.obrenor.R;
import com.obrenor.model.get_project_model.Task;
import com.obrenor.model.get_project_model.TaskAssignerModel;
import com.obrenor.ui.task_list.TaskListActivity;
import com.obrenor.widget.RoundedImageView;

import java.util.List;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class TaskListBothSwipeAdapter extends RecyclerView.Adapter<TaskListBothSwipeAdapter.ViewHolder> {
    private TaskListActivity activity;
    private List<Task> list;

    public TaskListBothSwipeAdapter(TaskListActivity activity, List<Task> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_left_right, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Task model = list.get(position);
        holder.tvTitle.setText(model.getTask());
        // Clears the strike flag, then adds it back only for completed tasks; recycled holders
        // would otherwise keep a stale line. A completed task ends with the flag set, an open one
        // with it cleared, and other paint flags stay untouched.
        holder.tvTitle.setPaintFlags(holder.tvTitle.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG | (model.isCompleteTask() ? Paint.STRIKE_THRU_TEXT_FLAG : 0));
        // Priority "6" shows the task's custom date and time; any other priority is parsed as an
        // index into the task_priorities array, so "2" picks its third label.
        String when = "6".equals(model.getPriority()) ? model.getCustomDate() + " " + model.getCustomTime()
                : activity.getResources().getStringArray(R.array.task_priorities)[Integer.parseInt(model.getPriority())];
        // With label L and an estimate of 30, the subtitle reads "L, 30 min".
        holder.tvSubtitle.setText(when + ", " + model.getEstimatedTime() + " min");
        // Hidden by default so a recycled holder that last showed a meeting does not keep the
        // meeting line.
        holder.tvMeetingName.setVisibility(View.GONE);
        // Meeting, call and event each pick their own icon; only a meeting also shows the person
        // line.
        if (model.getType().equals("meeting")) {
            holder.ivTaskImage.setImageResource(R.drawable.clock_dark);
            holder.tvMeetingName.setVisibility(View.VISIBLE);
            holder.tvMeetingName.setText("(Meeting: " + model.getMeetingPerson() + ")");
        } else if (model.getType().equals("call")) {
            holder.ivTaskImage.setImageResource(R.drawable.phone_dark);
        } else if (model.getType().equals("event")) {
            holder.ivTaskImage.setImageResource(R.drawable.check_dark);
        }
        // Only the first assigner is shown; a null or empty assigner list hides both avatar views.
        if (model.getTaskAssignerId() != null && !model.getTaskAssignerId().isEmpty()) {
            TaskAssignerModel assigner = model.getTaskAssignerId().get(0);
            if (!TextUtils.isEmpty(assigner.getProfilePhotoUrl())) {
                // The placeholder and the error image are the same default user drawable, so a
                // slow or failed load still shows a generic avatar.
                Picasso.with(activity).load(assigner.getProfilePhotoUrl()).placeholder(R.drawable.user_new)
                        .error(R.drawable.user_new).fit().centerCrop().into(holder.ivUserImage);
                holder.ivUserImageText.setVisibility(View.GONE);
                holder.ivUserImage.setVisibility(View.VISIBLE);
            } else {
                // Without a photo, initials are drawn instead: first name "ann" and last name
                // "lee" give "al", shown as AL because the drawable upper-cases its text, on a
                // round badge in blue_light.
                String text = String.valueOf(assigner.getFirstname().charAt(0));
                if (!TextUtils.isEmpty(assigner.getLastname())) {
                    text += assigner.getLastname().charAt(0);
                }
                TextDrawable drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE)
                        .useFont(Typeface.DEFAULT).toUpperCase().endConfig()
                        .buildRound(text, ContextCompat.getColor(activity, R.color.blue_light));
                holder.ivUserImageText.setImageDrawable(drawable);
                holder.ivUserImage.setVisibility(View.GONE);
                holder.ivUserImageText.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivUserImage.setVisibility(View.GONE);
            holder.ivUserImageText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.swipe_layout)
        SwipeLayout swipeLayout;
        @BindView(R.id.left_view)
        View leftView;
        @BindView(R.id.ivRightIcon)
        ImageView ivRightIcon;
        @BindView(R.id.image_delete)
        ImageView imageDelete;
        @BindView(R.id.tvTitle)
        CustomTextView tvTitle;
        @BindView(R.id.tvMeetingName)
        CustomTextView tvMeetingName;
        @BindView(R.id.tvSubtitle)
        CustomTextView tvSubtitle;
        @BindView(R.id.ivTaskImage)
        ImageView ivTaskImage;
        @BindView(R.id.ivUserImage)
        RoundedImageView ivUserImage;
        @BindView(R.id.ivUserImageText)
        ImageView ivUserImageText;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipeLayout.animateReset();
                    // The tapped task is handed over as JSON, so the activity receives a
                    // serialized copy rather than the list element.
                    activity.updateNewTask(new Gson().toJson(list.get(getAdapterPosition())));
                }
            });
            ivRightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipeLayout.animateReset();
                    // The swipe closes before the activity is told, by position, which task to
                    // complete.
                    activity.markAsComplete(getAdapterPosition());
                }
            });
            imageDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion needs confirmation; the position is read when YES is tapped, not
                    // when the dialog opens.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setMessage("Are you sure you want to delete this task?");
                    alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            swipeLayout.animateReset();
                            activity.deleteTask(getAdapterPosition());
                        }
                    });
                    alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // NO only dismisses the dialog, and the row stays swiped open.
                            dialog.cancel();
                        }
                    });
                    alertDialog.show();
                }
            });
        }
    }
}
