/*
 * Callbacks a team screen implements to receive the loaded member list, plus the list position
 * each delete, deactivate or activate result applies to.
 */
package com.obrenor.fragment.team;

import com.app.general.base.view.BaseView;
import com.obrenor.model.team_member_model.Results;

import java.util.List;

public interface TeamView extends BaseView {
    void successResponse(List<Results> dataList);

    void deleteSuccessResponse(int position);

    void deactiveSuccessResponse(int position);

    void activateSuccessResponse(int position);
}
