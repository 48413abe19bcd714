/*
 * Backs an expandable list of projects: each group row shows a project's name, up to two
 * team-member avatars and a count badge, and each child row lists that project's tasks followed by
 * a fixed add-task entry. Group data comes from the header list, and child data comes from the map
 * keyed by those same header objects, so the caller must keep the two in step. getGroupView and
 * getChildView reuse recycled views through holders stored as view tags. They rebuild their
 * dynamic rows on every call and attach click handlers that serialize the project (and the task)
 * with Gson and start another screen with it as an extra.
 */
package com.obrenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.app.general.views.CustomTextView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.obrenor.R;
import com.obrenor.model.get_project_model.MyProjects;
import com.obrenor.model.get_project_model.Task;
import com.obrenor.model.get_project_model.Team;
import com.obrenor.ui.add_member.AddMembersActivity;
import com.obrenor.ui.add_task.AddTaskActivity;
import com.obrenor.ui.members_screen.ProjectMembersActivity;
import com.obrenor.ui.task_list.TaskListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * The order of this list defines the group positions that every other method indexes by.
     */
    private List<MyProjects> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<MyProjects, List<MyProjects>> _listDataChild;

    /**
     * Stores the caller's list and map themselves, so changes the caller makes to them are read by
     * the next call to any getter.
     */
    public ExpandableListAdapter(Context context, List<MyProjects> listDataHeader,
                                 HashMap<MyProjects, List<MyProjects>> listChildData) {
        this.mContext = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Finds the child list by using the group's header object as the map key, then indexes
        // into it; every header must have an entry, or get returns null and the second get throws.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions; since hasStableIds returns false, the list does not expect them
        // to stay with an item.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // A view is inflated only when there is none to recycle; the holder constructor binds the
        // views and puts itself in the tag, so its result need not be kept.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.projects_items, null);
            // the holder stores itself as the view's tag
            new ChildViewHolder(convertView);
        }

        // Both new and recycled views carry a holder in their tag, so this lookup works either
        // way.
        ChildViewHolder itemHolder = (ChildViewHolder) convertView.getTag();
        final MyProjects headerModel = (MyProjects) getGroup(groupPosition);
        MyProjects childModel = (MyProjects) getChild(groupPosition, childPosition);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // A recycled view still holds the task rows of whatever project it showed before, so they
        // are removed before rebuilding.
        if (itemHolder.llTaskList.getChildCount() > 0) {
            itemHolder.llTaskList.removeAllViews();
        }
        // No tasks means no task rows, but the add-task row below is still added, so every child
        // shows at least one row.
        if (childModel.getTask() == null || childModel.getTask().isEmpty()) {
        } else {
            // One row is added per task, in list order; the task object is kept as the row's tag,
            // so the click handler reads the task of the row that was tapped.
            for (int i = 0; i < childModel.getTask().size(); i++) {
                final View inflatedLayout = inflater.inflate(R.layout.row_task_textview, itemHolder.llTaskList, false);
                itemHolder.llTaskList.addView(inflatedLayout);
                CustomTextView textView = (CustomTextView) inflatedLayout.findViewById(R.id.tvAddNewTask);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.blue_dark));
                textView.setText(childModel.getTask().get(i).getTask() + " ");
                textView.setTag(childModel.getTask().get(i));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Task task = (Task) v.getTag();
                        String taskDetails;
                        taskDetails = new Gson().toJson(task);
                        String projectDetails = new Gson().toJson(headerModel);
                        // Opens the task screen in update mode with the project id, the tapped
                        // task and the whole project as JSON strings.
                        mContext.startActivity(new Intent(mContext, AddTaskActivity.class).putExtra("projectId", headerModel.getId()).putExtra("isUpdateTask", true).putExtra("taskDetails", taskDetails).putExtra("projectDetails", projectDetails));
                    }
                });
            }
        }
        // The add-task row is always appended last, after any task rows, and uses a lighter color
        // than the task rows.
        final View inflatedLayout = inflater.inflate(R.layout.row_task_textview, itemHolder.llTaskList, false);
        itemHolder.llTaskList.addView(inflatedLayout);
        CustomTextView textView = (CustomTextView) inflatedLayout.findViewById(R.id.tvAddNewTask);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_blue_light));
        textView.setTag("Add a new task");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String projectDetails;
                projectDetails = new Gson().toJson(headerModel);
                // Opens the same screen without isUpdateTask or taskDetails, so it starts a new
                // task for this project.
                mContext.startActivity(new Intent(mContext, AddTaskActivity.class).putExtra("projectId", headerModel.getId()).putExtra("projectDetails", projectDetails));
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same map lookup as getChild; the list asks for child positions from 0 up to
        // this size minus one.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.projects_groups, null);
            // the holder stores itself as the view's tag
            new GroupViewHolder(convertView);
        }
         // headerModel is final so the click handlers below capture the project for this position;
         // they are reattached on each bind, so a recycled row opens the project it now shows.
         final MyProjects headerModel = (MyProjects) getGroup(groupPosition);
        GroupViewHolder itemHolder = (GroupViewHolder) convertView.getTag();
        itemHolder.tvProjectName.setText(headerModel.getName());
        setUpTeamMembers(itemHolder, headerModel);
        // Tapping the avatar strip opens the member list, the add icon opens the add-member
        // screen, and the rest of the row opens the project's task list; each one passes the
        // project as JSON.
        itemHolder.llAddTeamMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String projectDetails = new Gson().toJson(headerModel);

                mContext.startActivity(new Intent(mContext, ProjectMembersActivity.class).putExtra("projectDetails", projectDetails));

            }
        });
        itemHolder.ivAddNewMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String projectDetails = new Gson().toJson(headerModel);
                mContext.startActivity(new Intent(mContext, AddMembersActivity.class).putExtra("projectDetails", projectDetails));
            }
        });
        itemHolder.rowGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String projectDetails = new Gson().toJson(headerModel);
                mContext.startActivity(new Intent(mContext, TaskListActivity.class).putExtra("projectDetails", projectDetails));

            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift when the header list changes, so they are reported as not
        // stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Rebuilds the avatar strip: team members at indices 0 and 1 get an avatar each, the rest are
     * only counted, and a "+n" badge is added if any are left over. A team of five gives two
     * avatars and "+3"; a team of two or fewer gives no badge.
     */
    private void setUpTeamMembers(GroupViewHolder holder, MyProjects headerModel) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Removes views left from a recycled row before adding this project's members.
        if (holder.llAddTeamMember.getChildCount() > 0)
            holder.llAddTeamMember.removeAllViews();
        List<View> memberviewList = new ArrayList<>();
        int toalOther = 0;
        for (int i = 0; i < headerModel.getTeam().size(); i++) {
            if (i <= 1) {
                memberviewList.add(setMemberUI(inflater, i, holder, headerModel));
            } else {
                toalOther++;
            }
        }
        if (toalOther != 0) {
            memberviewList.add(setMemberMore(inflater, toalOther, holder));
        }
        for (int i = 0; i < memberviewList.size(); i++) {
            holder.llAddTeamMember.addView(memberviewList.get(i));
        }
    }


    /**
     * Builds one avatar for team member i: a photo loaded by Picasso when a URL is present,
     * otherwise a round badge of initials, with only one of the two image views visible.
     */
    private View setMemberUI(LayoutInflater inflater, int i, GroupViewHolder holder, MyProjects headerModel) {
        final View inflatedLayout = inflater.inflate(R.layout.row_team_member_images, holder.llAddTeamMember, false);
        ImageView ivMembers = (ImageView) inflatedLayout.findViewById(R.id.ivMembers);
        ImageView ivMembersText = (ImageView) inflatedLayout.findViewById(R.id.ivMembersText);
        if (headerModel.getTeam().get(i).getProfilePhotoUrl() != null && !headerModel.getTeam().get(i).getProfilePhotoUrl().isEmpty()) {
            // The default user drawable shows while the photo loads and if the load fails; fit and
            // centerCrop scale the photo to the image view's size.
            Picasso.with(mContext).load(headerModel.getTeam().get(i).getProfilePhotoUrl()).placeholder(R.drawable.user_new).error(R.drawable.user_new).fit().centerCrop().into(ivMembers);
            ivMembersText.setVisibility(View.GONE);
            ivMembers.setVisibility(View.VISIBLE);
        } else {
            // Initials are the first character of the first name, which must be non-empty, plus
            // the first character of the last name when there is one; first name jo and last name
            // ray give JR after the builder's toUpperCase, and an empty last name gives just J.
            char first = headerModel.getTeam().get(i).getFirstname().charAt(0);
            String firstLastName = "";
            if (TextUtils.isEmpty(headerModel.getTeam().get(i).getLastname())) {
                firstLastName = String.valueOf(first);
            } else {
                char last = headerModel.getTeam().get(i).getLastname().charAt(0);
                firstLastName = first + "" + last;
            }
            TextDrawable drawable = TextDrawable.builder().beginConfig()
                    .textColor(ContextCompat.getColor(mContext, R.color.blue_light)).useFont(Typeface.DEFAULT)
                    .toUpperCase()
                    .endConfig()
                    .buildRound(firstLastName, ContextCompat.getColor(mContext, R.color.text_color_blue_light));
            ivMembersText.setImageDrawable(drawable);
            ivMembers.setVisibility(View.GONE);
            ivMembersText.setVisibility(View.VISIBLE);
        }
        return inflatedLayout;
    }

    /**
     * Builds the overflow badge, a round drawable reading "+" and the count, e.g. "+3" when three
     * members are not shown; only the text image view is set, and the photo view keeps its layout
     * default.
     */
    private View setMemberMore(LayoutInflater inflater, int total, GroupViewHolder holder) {
        final View inflatedLayout = inflater.inflate(R.layout.row_team_member_images, holder.llAddTeamMember, false);
        String totalMember = "+" + total;
        ImageView ivMembersText = (ImageView) inflatedLayout.findViewById(R.id.ivMembersText);
        TextDrawable drawable = TextDrawable.builder().beginConfig()
                .textColor(ContextCompat.getColor(mContext, R.color.blue_light)).useFont(Typeface.DEFAULT)
                .toUpperCase()
                .endConfig()
                .buildRound(totalMember, ContextCompat.getColor(mContext, R.color.text_color_blue_light));
        ivMembersText.setImageDrawable(drawable);
        return inflatedLayout;
    }

    /**
     * Holds a group row's views, which ButterKnife finds by the ids in the annotations.
     */
    class GroupViewHolder {
        int position;
        @BindView(R.id.tvProjectName)
        TextView tvProjectName;
        @BindView(R.id.ivAddNewMember)
        ImageView ivAddNewMember;
        @BindView(R.id.llAddTeamMember)
        LinearLayout llAddTeamMember;
        @BindView(R.id.rowGroup)
        LinearLayout rowGroup;

        public GroupViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }
    }

    /**
     * Holds a child row's views; it needs only the container that task rows are added to.
     */
    class ChildViewHolder {
        int position;
        @BindView(R.id.llTaskList)
        LinearLayout llTaskList;

        public ChildViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }
    }
}
