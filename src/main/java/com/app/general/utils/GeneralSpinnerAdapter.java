/*
 * Spinner adapter that shows each item's getData() text in both the closed spinner and its
 * drop-down, using one row layout.
 */
package com.app.general.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.general.R;

import java.util.List;

public class GeneralSpinnerAdapter<T extends IData> extends ArrayAdapter<T> {

    public GeneralSpinnerAdapter(Context context, List<T> list) {
        super(context, R.layout.row_simple_spinner, R.id.tv_spinner_item, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.tv_spinner_item)).setText(getItem(position).getData());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.tv_spinner_item)).setText(getItem(position).getData());
        return view;
    }
}
