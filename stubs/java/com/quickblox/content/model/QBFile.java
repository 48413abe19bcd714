// Stand-in for the QuickBlox Android SDK (not served): in-process chat service, see README.
package com.quickblox.content.model;

public class QBFile {
    private final String publicUrl;

    public QBFile(String publicUrl) {
        this.publicUrl = publicUrl;
    }

    public String getPublicUrl() {
        return publicUrl;
    }
}
