/*
 * Binds every view of the add-task screen from the layout into fields of an AddTaskActivity, and
 * routes clicks on thirteen of those views to the activity's single onClick method. bind looks up
 * each required view by resource id, casts it to the field's type and stores it on the target.
 * Views that carry a click listener are also recorded in an InnerUnbinder, which bind returns.
 * Calling unbind on that object later detaches those listeners and nulls every bound field, and it
 * can be done only once.
 */
package com.obrenor.ui.add_task;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.app.general.views.CustomButton;
import com.app.general.views.CustomEditView1;
import com.app.general.views.CustomTextView;
import com.obrenor.R;
import com.obrenor.widget.CustomSpinner;

/**
 * Implements the Butter Knife ViewBinder contract for any AddTaskActivity subtype T, so a subclass
 * of the activity can reuse these bindings.
 */
public class AddTaskActivity$$ViewBinder<T extends AddTaskActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to castView and, where needed, to the unbinder and setOnClickListener.
    View view;
    // The description string names both the field and the method that need this view; Butter Knife
    // puts it in the error it throws when the id is absent from source.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    // The raw view is kept in the unbinder because unbind clears target.ivBack and would otherwise
    // have no way to reach the view to remove its listener.
    unbinder.ivBackView = view;
    // The Butter Knife debouncing listener drops further clicks on bound views until the current
    // one has been handled, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binder calls the same target.onClick, so that method has to
        // tell the views apart, for example by the id of the view it receives.
        target.onClick(p0);
      }
    });
    // Views with no click handler are only stored on the target; they get no unbinder field
    // because unbind just nulls them.
    view = finder.findRequiredView(source, R.id.tvToolbarLeftTitle, "field 'tvToolbarLeftTitle'");
    target.tvToolbarLeftTitle = finder.castView(view, R.id.tvToolbarLeftTitle, "field 'tvToolbarLeftTitle'");
    view = finder.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tvButton2, "field 'tvButton2'");
    target.tvButton2 = finder.castView(view, R.id.tvButton2, "field 'tvButton2'");
    view = finder.findRequiredView(source, R.id.ivChat, "field 'ivChat'");
    target.ivChat = finder.castView(view, R.id.ivChat, "field 'ivChat'");
    // The layout id custom_date_iv differs from the field name ivCustomDate; the messages use the
    // field name while the lookup uses the id.
    view = finder.findRequiredView(source, R.id.custom_date_iv, "field 'ivCustomDate' and method 'onClick'");
    target.ivCustomDate = finder.castView(view, R.id.custom_date_iv, "field 'ivCustomDate'");
    unbinder.ivCustomDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivToolbarButton2, "field 'ivToolbarButton2' and method 'onClick'");
    target.ivToolbarButton2 = finder.castView(view, R.id.ivToolbarButton2, "field 'ivToolbarButton2'");
    unbinder.ivToolbarButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar is bound as a support Toolbar; castView fails if the layout declares a different
    // type under this id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_tooltip_contact, "field 'ivTooltipContact' and method 'onClick'");
    target.ivTooltipContact = finder.castView(view, R.id.iv_tooltip_contact, "field 'ivTooltipContact'");
    unbinder.ivTooltipContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tooltip_schedual, "field 'ivTooltipSchedual' and method 'onClick'");
    target.ivTooltipSchedual = finder.castView(view, R.id.iv_tooltip_schedual, "field 'ivTooltipSchedual'");
    unbinder.ivTooltipSchedualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tooltip_selectscreen, "field 'ivTooltipSelectscreen' and method 'onClick'");
    target.ivTooltipSelectscreen = finder.castView(view, R.id.iv_tooltip_selectscreen, "field 'ivTooltipSelectscreen'");
    unbinder.ivTooltipSelectscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tooltip container is bound after its three icons. Each lookup stands alone, so the order
    // only decides which missing id is reported first.
    view = finder.findRequiredView(source, R.id.fm_tooltip, "field 'fmTooltip'");
    target.fmTooltip = finder.castView(view, R.id.fm_tooltip, "field 'fmTooltip'");
    view = finder.findRequiredView(source, R.id.etEventTitle, "field 'etEventTitle'");
    target.etEventTitle = finder.castView(view, R.id.etEventTitle, "field 'etEventTitle'");
    view = finder.findRequiredView(source, R.id.radioPhone, "field 'radioPhone'");
    target.radioPhone = finder.castView(view, R.id.radioPhone, "field 'radioPhone'");
    view = finder.findRequiredView(source, R.id.radioMeeting, "field 'radioMeeting'");
    target.radioMeeting = finder.castView(view, R.id.radioMeeting, "field 'radioMeeting'");
    view = finder.findRequiredView(source, R.id.radioSimpleTask, "field 'radioSimpleTask'");
    target.radioSimpleTask = finder.castView(view, R.id.radioSimpleTask, "field 'radioSimpleTask'");
    // The radio group and its three buttons are all bound separately, so the activity can reach a
    // button directly or through the group.
    view = finder.findRequiredView(source, R.id.radioGroupType, "field 'radioGroupType'");
    target.radioGroupType = finder.castView(view, R.id.radioGroupType, "field 'radioGroupType'");
    view = finder.findRequiredView(source, R.id.etPhoneNumber, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.etPhoneNumber, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.ll_contact, "field 'llContact' and method 'onClick'");
    target.llContact = finder.castView(view, R.id.ll_contact, "field 'llContact'");
    unbinder.llContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPhoneNumber, "field 'llPhoneNumber'");
    target.llPhoneNumber = finder.castView(view, R.id.llPhoneNumber, "field 'llPhoneNumber'");
    // tvWhere is both stored and clickable, so it appears in the unbinder as well as in the
    // target's fields.
    view = finder.findRequiredView(source, R.id.tvWhere, "field 'tvWhere' and method 'onClick'");
    target.tvWhere = finder.castView(view, R.id.tvWhere, "field 'tvWhere'");
    unbinder.tvWhereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etMeetingPerson, "field 'etMeetingPerson'");
    target.etMeetingPerson = finder.castView(view, R.id.etMeetingPerson, "field 'etMeetingPerson'");
    view = finder.findRequiredView(source, R.id.llMeeting, "field 'llMeeting'");
    target.llMeeting = finder.castView(view, R.id.llMeeting, "field 'llMeeting'");
    // Both spinners are bound as the app's CustomSpinner type; a plain Spinner under these ids
    // would fail the cast.
    view = finder.findRequiredView(source, R.id.spinnerEstimate, "field 'spinnerEstimate'");
    target.spinnerEstimate = finder.castView(view, R.id.spinnerEstimate, "field 'spinnerEstimate'");
    view = finder.findRequiredView(source, R.id.spinnerPriority, "field 'spinnerPriority'");
    target.spinnerPriority = finder.castView(view, R.id.spinnerPriority, "field 'spinnerPriority'");
    view = finder.findRequiredView(source, R.id.tvCustomDate, "field 'tvCustomDate' and method 'onClick'");
    target.tvCustomDate = finder.castView(view, R.id.tvCustomDate, "field 'tvCustomDate'");
    unbinder.tvCustomDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llCustomDate, "field 'llCustomDate'");
    target.llCustomDate = finder.castView(view, R.id.llCustomDate, "field 'llCustomDate'");
    view = finder.findRequiredView(source, R.id.text_custom_time, "field 'textCustomTime' and method 'onClick'");
    target.textCustomTime = finder.castView(view, R.id.text_custom_time, "field 'textCustomTime'");
    unbinder.textCustomTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_custom_time, "field 'linearCustomTime'");
    target.linearCustomTime = finder.castView(view, R.id.linear_custom_time, "field 'linearCustomTime'");
    view = finder.findRequiredView(source, R.id.spinnerAlarm, "field 'spinnerAlarm'");
    target.spinnerAlarm = finder.castView(view, R.id.spinnerAlarm, "field 'spinnerAlarm'");
    view = finder.findRequiredView(source, R.id.linear_member_list, "field 'linearMemberList'");
    target.linearMemberList = finder.castView(view, R.id.linear_member_list, "field 'linearMemberList'");
    view = finder.findRequiredView(source, R.id.horizontalScrollView1, "field 'horizontalScrollView1'");
    target.horizontalScrollView1 = finder.castView(view, R.id.horizontalScrollView1, "field 'horizontalScrollView1'");
    // The add-member icon is clickable while the member list and its horizontal scroll container
    // are only stored.
    view = finder.findRequiredView(source, R.id.ivAddTeamMember, "field 'ivAddTeamMember' and method 'onClick'");
    target.ivAddTeamMember = finder.castView(view, R.id.ivAddTeamMember, "field 'ivAddTeamMember'");
    unbinder.ivAddTeamMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etNotes, "field 'etNotes'");
    target.etNotes = finder.castView(view, R.id.etNotes, "field 'etNotes'");
    view = finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tvEmail, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tvTextMessage, "field 'tvTextMessage'");
    target.tvTextMessage = finder.castView(view, R.id.tvTextMessage, "field 'tvTextMessage'");
    // The create and cancel buttons also go through target.onClick, with the same debouncing as
    // the other clickable views.
    view = finder.findRequiredView(source, R.id.btnCreate, "field 'btnCreate' and method 'onClick'");
    target.btnCreate = finder.castView(view, R.id.btnCreate, "field 'btnCreate'");
    unbinder.btnCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    unbinder.btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // sv_page and the three iv_ images are the last plain bindings; none of them has a listener to
    // remove later.
    view = finder.findRequiredView(source, R.id.sv_page, "field 'svPage'");
    target.svPage = finder.castView(view, R.id.sv_page, "field 'svPage'");
    view = finder.findRequiredView(source, R.id.iv_one, "field 'ivOne'");
    target.ivOne = finder.castView(view, R.id.iv_one, "field 'ivOne'");
    view = finder.findRequiredView(source, R.id.iv_two, "field 'ivTwo'");
    target.ivTwo = finder.castView(view, R.id.iv_two, "field 'ivTwo'");
    view = finder.findRequiredView(source, R.id.iv_three, "field 'ivThree'");
    target.ivThree = finder.castView(view, R.id.iv_three, "field 'ivThree'");
    // The caller must keep this object and call unbind exactly once when the activity's views are
    // no longer needed.
    return unbinder;
  }

  /**
   * Factory hook: a subclass of this binder can override it to return its own InnerUnbinder that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus each view whose listener bind set, so the listeners can be detached
   * after the target's fields are cleared.
   */
  protected static class InnerUnbinder<T extends AddTaskActivity> implements Unbinder {
    /**
     * Set to null by unbind, which marks these bindings as cleared and makes a second unbind call
     * fail.
     */
    private T target;

    /**
     * Each View field below mirrors one clickable view set in bind; all thirteen must be set there
     * or unbind will hit a null reference.
     */
    View ivBackView;

    View ivCustomDateView;

    View ivToolbarButton2View;

    View ivTooltipContactView;

    View ivTooltipSchedualView;

    View ivTooltipSelectscreenView;

    View llContactView;

    View tvWhereView;

    View tvCustomDateView;

    View textCustomTimeView;

    View ivAddTeamMemberView;

    View btnCreateView;

    View btnCancelView;

    /**
     * Only createUnbinder or a subclass builds this; the view fields are filled in by bind
     * afterwards.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws instead of silently clearing an already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The overridable per-field cleanup runs first, then the reference is dropped so the
      // unbinder no longer keeps the activity alive.
      unbind(target);
      target = null;
    }

    /**
     * Undoes bind: each listener is removed through the view saved in this unbinder, and every
     * field bind set on target is assigned null. A subclass that binds more fields can override
     * this and call super.
     */
    protected void unbind(T target) {
      // The listener is cleared through the saved view rather than target.ivBack, which is nulled
      // on the next line.
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      // Plain views only need their fields nulled, since bind attached nothing to them.
      target.tvToolbarLeftTitle = null;
      target.tvToolbarTitle = null;
      target.tvButton2 = null;
      target.ivChat = null;
      ivCustomDateView.setOnClickListener(null);
      target.ivCustomDate = null;
      ivToolbarButton2View.setOnClickListener(null);
      target.ivToolbarButton2 = null;
      target.toolbar = null;
      ivTooltipContactView.setOnClickListener(null);
      target.ivTooltipContact = null;
      ivTooltipSchedualView.setOnClickListener(null);
      target.ivTooltipSchedual = null;
      ivTooltipSelectscreenView.setOnClickListener(null);
      target.ivTooltipSelectscreen = null;
      target.fmTooltip = null;
      target.etEventTitle = null;
      target.radioPhone = null;
      target.radioMeeting = null;
      target.radioSimpleTask = null;
      target.radioGroupType = null;
      target.etPhoneNumber = null;
      llContactView.setOnClickListener(null);
      target.llContact = null;
      target.llPhoneNumber = null;
      tvWhereView.setOnClickListener(null);
      target.tvWhere = null;
      target.etMeetingPerson = null;
      target.llMeeting = null;
      target.spinnerEstimate = null;
      target.spinnerPriority = null;
      tvCustomDateView.setOnClickListener(null);
      target.tvCustomDate = null;
      target.llCustomDate = null;
      textCustomTimeView.setOnClickListener(null);
      target.textCustomTime = null;
      target.linearCustomTime = null;
      target.spinnerAlarm = null;
      target.linearMemberList = null;
      target.horizontalScrollView1 = null;
      ivAddTeamMemberView.setOnClickListener(null);
      target.ivAddTeamMember = null;
      target.etNotes = null;
      target.tvEmail = null;
      target.tvTextMessage = null;
      btnCreateView.setOnClickListener(null);
      target.btnCreate = null;
      btnCancelView.setOnClickListener(null);
      target.btnCancel = null;
      target.svPage = null;
      target.ivOne = null;
      target.ivTwo = null;
      // After this the activity holds no reference to any view from the bound layout.
      target.ivThree = null;
    }
  }
}
