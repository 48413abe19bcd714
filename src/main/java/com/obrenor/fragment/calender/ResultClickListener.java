/*
 * Callback a task row uses to ask its host to open that task for editing.
 */
package com.obrenor.fragment.calender;

public interface ResultClickListener {
    void onResultItemClicked(String projectDetails, String projectId, boolean isUpdateTask,String taskDetails);
}
