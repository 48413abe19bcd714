// Stand-in for the QuickBlox Android SDK (not served): in-process chat service, see README.
package com.quickblox.chat.request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QBMessageGetBuilder {
    private int limit = 100;
    private int skip;
    private boolean desc;

    public QBMessageGetBuilder setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public QBMessageGetBuilder setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    /**
     * The field is ignored in this stub, unlike QuickBlox, which sorts by the named field.
     */
    public QBMessageGetBuilder sortAsc(String field) {
        desc = false;
        return this;
    }

    public QBMessageGetBuilder sortDesc(String field) {
        desc = true;
        return this;
    }

    public <T> ArrayList<T> page(List<T> ascending) {
        ArrayList<T> items = new ArrayList<>(ascending);
        if (desc) Collections.reverse(items);
        return new ArrayList<>(items.subList(Math.min(skip, items.size()), Math.min(skip + limit, items.size())));
    }
}
