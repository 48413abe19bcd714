/*
 * Binds TaskListActivity's view fields and click handling to the views found in a layout source,
 * using ButterKnife's Finder. bind looks up each required ID, casts it into the matching activity
 * field, and gives six clickable views a debouncing listener that forwards to target.onClick. The
 * InnerUnbinder it returns keeps those six views, so unbind can detach their listeners and null
 * the activity's fields. An unbinder can be used only once.
 */
package com.obrenor.ui.task_list;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.widget.swipemenulistview.SwipeMenuListView;

/**
 * The type bound T lets a subclass of TaskListActivity reuse these bindings, since every field
 * written here is declared on TaskListActivity.
 */
public class TaskListActivity$$ViewBinder<T extends TaskListActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be stored on it as soon as
        // it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws if the ID is absent from source and quotes the description
        // string in its message, so bind must run only after a layout holding every ID below is in
        // place.
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        // castView fails when the view is not an ImageView, so changing the widget type in the
        // layout needs a matching change here and to the field type.
        target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
        // The raw View is kept on the unbinder because unbind nulls target.ivBack before its
        // listener would otherwise be reachable.
        unbinder.ivBackView = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive before it re-enables
        // itself, which guards onClick against double taps.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // onClick receives the clicked view, and that view is how onClick can tell
                        // the six click sources apart.
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");

        target.tvToolbarTitle = (CustomTextView) finder.castView(view, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");

        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.swipeMenuListView, "field 'swipeMenuListView'");

        target.swipeMenuListView = (SwipeMenuListView) finder.castView(view, R.id.swipeMenuListView, "field 'swipeMenuListView'");
        view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");

        target.coordinatorLayout = (CoordinatorLayout) finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
        view = finder.findRequiredView(source, R.id.ivToolbarButton2, "field 'ivToolbarButton2' and method 'onClick'");
        target.ivToolbarButton2 = (ImageView) finder.castView(view, R.id.ivToolbarButton2, "field 'ivToolbarButton2'");
        unbinder.ivToolbarButton2View = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvProjectName, "field 'tvProjectName'");

        target.tvProjectName = (CustomTextView) finder.castView(view, R.id.tvProjectName, "field 'tvProjectName'");
        view = finder.findRequiredView(source, R.id.tvProjectMemberCount, "field 'tvProjectMemberCount'");

        target.tvProjectMemberCount = (CustomTextView) finder.castView(view, R.id.tvProjectMemberCount, "field 'tvProjectMemberCount'");
        view = finder.findRequiredView(source, R.id.llAddTeamMember, "field 'llAddTeamMember' and method 'onClick'");
        target.llAddTeamMember = (LinearLayout) finder.castView(view, R.id.llAddTeamMember, "field 'llAddTeamMember'");
        unbinder.llAddTeamMemberView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The field name differs from the layout ID card_recycler_view, so renaming either one
        // means editing both this lookup and the cast below.
        view = finder.findRequiredView(source, R.id.card_recycler_view, "field 'recyclerView'");

        target.recyclerView = (RecyclerView) finder.castView(view, R.id.card_recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.ivChat, "field 'ivChat' and method 'onClick'");
        target.ivChat = (ImageView) finder.castView(view, R.id.ivChat, "field 'ivChat'");
        unbinder.ivChatView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // This view has no activity field and only gets a click listener, so the unbinder holds
        // the only reference kept to it.
        view = finder.findRequiredView(source, R.id.ivAddNewMember, "method 'onClick'");
        unbinder.ivAddNewMemberView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.llProjectDetails, "method 'onClick'");
        unbinder.llProjectDetailsView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The caller keeps this unbinder and calls unbind once, when the activity's views are torn
        // down.
        return unbinder;
    }

    /**
     * A subclass can override this to return an InnerUnbinder subclass that clears extra bindings
     * of its own.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * It stores only views that were given listeners, because the other bindings are undone just
     * by nulling the target's fields.
     */
    protected static class InnerUnbinder<T extends TaskListActivity> implements Unbinder {
    View ivBackView;
    View ivToolbarButton2View;
    View llAddTeamMemberView;
    View ivChatView;
    View ivAddNewMemberView;
    View llProjectDetailsView;
    /**
     * A null target marks the bindings as already cleared.
     */
    private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws here instead of touching fields that are already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference afterwards stops the unbinder from keeping the activity
            // reachable.
            target = null;
        }

        /**
         * Each stored view's listener is removed before or alongside nulling its field, so no
         * callback can reach onClick once the fields are null.
         */
        protected void unbind(T target) {
            ivBackView.setOnClickListener(null);
            target.ivBack = null;
            target.tvToolbarTitle = null;
            target.toolbar = null;
            target.swipeMenuListView = null;
            target.coordinatorLayout = null;
            ivToolbarButton2View.setOnClickListener(null);
            target.ivToolbarButton2 = null;
            target.tvProjectName = null;
            target.tvProjectMemberCount = null;
            llAddTeamMemberView.setOnClickListener(null);
            target.llAddTeamMember = null;
            target.recyclerView = null;
            ivChatView.setOnClickListener(null);
            target.ivChat = null;
            // ivAddNewMember and llProjectDetails have no activity field, so removing the listener
            // is the only cleanup they need.
            ivAddNewMemberView.setOnClickListener(null);
            llProjectDetailsView.setOnClickListener(null);
            }
    }
}
