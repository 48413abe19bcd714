/*
 * View callback that is handed the resulting list of TimeModel items.
 */
package com.obrenor.ui.timezone;

import com.app.general.base.view.BaseView;
import com.obrenor.model.timezone.TimeModel;

import java.util.List;

public interface TimeZoneView extends BaseView {

  void successResponse(List<TimeModel> list);

}
