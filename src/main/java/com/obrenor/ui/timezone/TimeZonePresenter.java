/*
 * Use-case contract with one call, getTimeZoneFromAssest, for fetching time zones.
 */
package com.obrenor.ui.timezone;

import com.app.general.base.usecase.BaseUseCase;

public interface TimeZonePresenter extends BaseUseCase {
  void getTimeZoneFromAssest();
}
