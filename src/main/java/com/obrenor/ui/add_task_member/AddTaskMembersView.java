/*
 * Callbacks the presenter uses to deliver the fetched member list and to confirm that members were
 * added.
 */
package com.obrenor.ui.add_task_member;

import com.app.general.base.view.BaseView;
import com.obrenor.model.team_member_model.Results;

import java.util.List;

public interface AddTaskMembersView extends BaseView {
    void successResponse(List<Results> results);

    void addMemberSuccessResponse();
}
