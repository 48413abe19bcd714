/*
 * Reports through one boolean whether creating a QuickBlox session succeeded.
 */
package com.obrenor.quickblox.qbinterfaces;

/**
 * Quickblox
 */
public interface QbSessionStateCallback {

    public void onSessionCreated(boolean success);
}
