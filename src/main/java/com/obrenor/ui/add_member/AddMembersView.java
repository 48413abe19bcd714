/*
 * View callbacks for receiving fetched member results and for learning that adding a member
 * succeeded.
 */
package com.obrenor.ui.add_member;

import com.app.general.base.view.BaseView;
import com.obrenor.model.team_member_model.Results;

import java.util.List;

public interface AddMembersView extends BaseView {
    void successResponse(List<Results> resultsList);

    void addMemberSuccessResponse();
}
