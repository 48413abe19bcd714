/*
 * Callback that asks the implementer to load more chat history.
 */
package com.obrenor.quickblox.qbinterfaces;

public interface PaginationHistoryListener {

    void downloadMore();
}
