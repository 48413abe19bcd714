/*
 * Click callback for a plan arrow, given nextPrevious and position as strings.
 */
package com.obrenor.ui.select_your_plan;

public interface SwipePlanInterface {
    void onClickArrow(String nextPrevious, String position);
}
