/*
 * Holds a mutable list of QBUserStatusModel entries that starts empty. The setter stores the
 * caller's list itself rather than copying it.
 */
package com.obrenor.model.QBUserStatus;

import java.util.ArrayList;
import java.util.List;

public class QbUserStatusList {
    private List<QBUserStatusModel> mStatusList;

    public QbUserStatusList() {
        mStatusList = new ArrayList<>();
    }

    public List<QBUserStatusModel> getStatusList() {
        return mStatusList;
    }

    public void setmStatusList(List<QBUserStatusModel> mStatusList) {
        this.mStatusList = mStatusList;
    }
}
