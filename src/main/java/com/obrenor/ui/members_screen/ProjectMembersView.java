/*
 * Callbacks the members presenter uses to hand back the loaded team list and the row position of a
 * deleted member.
 */
package com.obrenor.ui.members_screen;

import com.app.general.base.view.BaseView;
import com.obrenor.model.project_team.Results;

import java.util.List;

public interface ProjectMembersView extends BaseView{

    void successResponse(List<Results> results);

    void deleteSuccessResponse(int position);
}
