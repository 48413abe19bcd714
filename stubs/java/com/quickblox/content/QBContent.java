// Stand-in for the QuickBlox Android SDK (not served): in-process chat service, see README.
package com.quickblox.content;

import com.quickblox.content.model.QBFile;
import com.quickblox.core.Performer;
import com.quickblox.core.QBServer;
import com.quickblox.core.exception.QBResponseException;

import java.io.File;

public class QBContent {
    public static Performer<QBFile> uploadFileTask(final File file, boolean publicAccess, String tags) {
        return new Performer<QBFile>() {
            @Override
            protected QBFile call() throws QBResponseException {
                QBServer.me();
                if (!file.isFile()) throw new QBResponseException("File not found: " + file);
                // No upload happens in this stub, and the access flag and tags are ignored.
                return new QBFile(file.toURI().toString());
            }
        };
    }
}
