/*
 * Use case contract adding one call, getAllTeamListInPref, to BaseUseCase.
 */
package com.obrenor.ui.multiple_team_list;

import com.app.general.base.usecase.BaseUseCase;

public interface MultipleTeamPresenter extends BaseUseCase{
    void getAllTeamListInPref();
}
