// Stand-in for the QuickBlox Android SDK (not served): in-process chat service, see README.
package com.quickblox.users.model;

import java.io.Serializable;

public class QBUser implements Serializable {
    private Integer id;
    private String login;
    private String password;
    private String fullName;
    private String externalId;

    public QBUser() {
    }

    public QBUser(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public QBUser copy(boolean withPassword) {
        QBUser user = new QBUser(login, withPassword ? password : null);
        user.id = id;
        user.fullName = fullName;
        user.externalId = externalId;
        return user;
    }

    @Override
    public String toString() {
        return "QBUser{id=" + id + ", login=" + login + ", fullName=" + fullName + "}";
    }
}
