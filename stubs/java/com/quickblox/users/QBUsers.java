// Stand-in for the QuickBlox Android SDK (not served): in-process chat service, see README.
package com.quickblox.users;

import com.quickblox.auth.model.QBSession;
import com.quickblox.core.Performer;
import com.quickblox.core.QBServer;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;


public class QBUsers {
    public static Performer<QBUser> signUp(final QBUser user) {
        return new Performer<QBUser>() {
            @Override
            protected QBUser call() throws QBResponseException {
                // Only a login plus a password is accepted in this stub, whereas QuickBlox also
                // lets a user sign up with an email in place of a login.
                if (user.getLogin() == null || user.getPassword() == null) throw new QBResponseException("login and password are required");
                for (QBUser u : QBServer.users.values()) {
                    if (u.getLogin().equals(user.getLogin())) throw new QBResponseException("login has already been taken");
                }
                QBUser stored = user.copy(true);
                stored.setId(QBServer.nextId());
                QBServer.users.put(stored.getId(), stored);
                return stored.copy(false);
            }
        };
    }

    public static Performer<QBUser> signIn(final QBUser user) {
        return new Performer<QBUser>() {
            @Override
            protected QBUser call() throws QBResponseException {
                QBUser stored = find(user);
                QBServer.session = new QBSession(stored.getId());
                return stored.copy(false);
            }
        };
    }

    public static QBUser find(QBUser user) throws QBResponseException {
        for (QBUser u : QBServer.users.values()) {
            if ((user.getId() != null ? u.getId().equals(user.getId()) : u.getLogin().equals(user.getLogin()))
                    && u.getPassword().equals(user.getPassword())) return u;
        }
        throw new QBResponseException("Unauthorized");
    }

}
