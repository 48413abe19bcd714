package com.obrenor.fragment.calender;

public interface ResultClickListener {
    void onResultItemClicked(String projectId, String projectGroupId, boolean isUpdateTask,String sessionArr);
}
