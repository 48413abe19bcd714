/*
 * Declares an abstract fragment contract for list screens: subclasses supply a whole list to an
 * adapter, request a range of data, and report single-item changes.
 */
package com.app.general.general;

import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

public abstract class AbstractAdapterFragment<T> extends AbstractFragment {
    public abstract void setAdapter(List<T> dataList);

    public abstract void callWs(int start, int next);

    public abstract void notifyAdapter(T data);

    /**
     * Public so subclasses and outside code can show or hide the empty-state label and the loading
     * spinner.
     */
    public TextView empty;
    public ProgressBar pbLoading;
}
