/*
 * Keeps every signed-in account as one JSON MultipleUserModel under the "multipleUser" preference,
 * and copies the chosen account into the single-account preference keys. Each method reloads the
 * list, edits it, and writes it back whole through save, so nothing is cached between calls.
 */
package com.obrenor.global;

import com.app.general.utils.SharedPref;
import com.google.gson.Gson;
import com.obrenor.model.login_model.LoginResultsModel;
import com.obrenor.model.multiple_user.MultipleUserModel;

import java.util.List;

public class MultipleUserManager {

    private static final String KEY = "multipleUser";
    private final SharedPref sharedPref;
    private final Gson gson = new Gson();

    public MultipleUserManager(SharedPref sharedPref) {
        this.sharedPref = sharedPref;
    }

    public List<LoginResultsModel> getAllUserList() {
        MultipleUserModel model = gson.fromJson(sharedPref.getDataFromPref(KEY), MultipleUserModel.class);
        // When fromJson gives null, a fresh MultipleUserModel supplies the list instead.
        return (model == null ? new MultipleUserModel() : model).getMultipleUserList();
    }

    public boolean saveUser(String userJson) {
        LoginResultsModel user = gson.fromJson(userJson, LoginResultsModel.class);
        List<LoginResultsModel> list = getAllUserList();
        for (int i = 0; i < list.size(); i++) {
            // A user already saved is replaced in place, keeps its current flag, and the method
            // returns true. For example, re-saving id "7" over a current entry "7" leaves it
            // current. A new id is appended and the method returns false.
            if (list.get(i).getId().equals(user.getId())) {
                user.setCurrentUser(list.get(i).isCurrentUser());
                list.set(i, user);
                save(list);
                return true;
            }
        }
        list.add(user);
        save(list);
        return false;
    }

    public void setCurrentUser(LoginResultsModel user) {
        sharedPref.setDataInPref("oldUserID", sharedPref.getDataFromPref("userId"));
        sharedPref.setDataInPref("userId", user.getId());
        sharedPref.setDataInPref("teamCode", user.getTeamCode());
        sharedPref.setDataInPref("isOwner", user.getIsOwner());
        sharedPref.setDataInPref("profilePic", user.getProfilePhotoUrl());
        sharedPref.setDataInPref("loggedInUserImage", user.getProfilePhotoUrl());
        sharedPref.setDataInPref("customerId", user.getCustomerId());
        sharedPref.setDataInPref("cardId", user.getCardId());
        sharedPref.setDataInPref("timeZone", user.getTimezone());
        sharedPref.setDataInPref("userQuickbloxId", user.getQuickbloxUserId());
        sharedPref.setDataInPref("QuickbloxUserName", "Obrenor" + user.getId());
        sharedPref.setDataInPref("QuickbloxPassword", "YOUR_QUICKBLOX_PASSWORD");
        List<LoginResultsModel> list = getAllUserList();
        for (LoginResultsModel saved : list) {
            // Every saved entry's flag is recomputed, so the previous current account is
            // unflagged. If the user is absent from the list, no entry ends up flagged.
            saved.setCurrentUser(saved.getId().equals(user.getId()));
        }
        user.setCurrentUser(true);
        sharedPref.setDataInPref("userDetails", gson.toJson(user));
        save(list);
    }

    public boolean logoutOneUser() {
        List<LoginResultsModel> list = getAllUserList();
        for (int i = list.size() - 1; i >= 0; i--) {
            // Walking backwards keeps the indexes valid while removing, and drops every entry
            // whose id matches the current userId.
            if (list.get(i).getId().equals(sharedPref.getDataFromPref("userId"))) list.remove(i);
        }
        save(list);
        // With no accounts left, login is cleared and false is returned. Otherwise the first
        // remaining account becomes current and true is returned.
        if (list.isEmpty()) {
            sharedPref.setBoolean("isUserLogin", false);
            return false;
        }
        setCurrentUser(list.get(0));
        return true;
    }

    private void save(List<LoginResultsModel> list) {
        MultipleUserModel model = new MultipleUserModel();
        model.setMultipleUserList(list);
        sharedPref.setDataInPref(KEY, gson.toJson(model));
    }
}
