/*
 * Holds a list of LoginResultsModel entries. The constructor creates the list empty, so
 * getMultipleUserList returns null only after setMultipleUserList is given null. The setter stores
 * the caller's list directly.
 */
package com.obrenor.model.multiple_user;

import com.obrenor.model.login_model.LoginResultsModel;

import java.util.ArrayList;
import java.util.List;

public class MultipleUserModel {
    private List<LoginResultsModel> multipleUserList;

    public MultipleUserModel() {
        multipleUserList = new ArrayList<>();
    }

    public List<LoginResultsModel> getMultipleUserList() {
        return multipleUserList;
    }

    public void setMultipleUserList(List<LoginResultsModel> multipleUserList) {
        this.multipleUserList = multipleUserList;
    }
}
