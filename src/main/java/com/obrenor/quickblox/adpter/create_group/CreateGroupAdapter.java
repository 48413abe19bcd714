/*
 * Adds no behavior of its own: it hands the context and user list to AddMemberToGroupAdapter and
 * inherits that adapter's row handling unchanged.
 */
package com.obrenor.quickblox.adpter.create_group;

import android.content.Context;

import com.obrenor.adapter.AddMemberToGroupAdapter;
import com.obrenor.quickblox.model.EventUserData;

import java.util.List;

public class CreateGroupAdapter extends AddMemberToGroupAdapter {

    public CreateGroupAdapter(Context context, List<EventUserData> list) {
        super(context, list);
    }
}
