/*
 * Shows a list of IData items in a titled popup with a close icon, built from the
 * screen_list_popup layout. Tapping a row dismisses the popup and then hands the adapter's item
 * and its position to the callback. The adapter is built from mStrings when the activity is
 * created, so setData and setTitle only take effect if called before that; setData afterwards
 * changes the field but not the shown list.
 */
package com.app.general.dialogs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.general.R;
import com.app.general.general.AbstractDialog;
import com.app.general.utils.GeneralSpinnerAdapter;
import com.app.general.utils.IData;

import java.util.List;

@SuppressLint("ValidFragment")
public class GeneralDialog<T extends IData> extends AbstractDialog {
    GeneralSpinnerAdapter<T> mAdapter;
    String title;
    List<T> mStrings;
    onNotificationDialogItemClick callback;

    /**
     * Constructor
     *
     * @param strings  items to show in the list
     * @param callback callback e.g: onNotificationDialogItemClick
     */
    public GeneralDialog(List<T> strings, onNotificationDialogItemClick callback) {
        mStrings = strings;
        this.callback = callback;
    }

    /**
     * set items to show in the list
     */
    public void setData(List<T> list) {
        this.mStrings = list;
    }

    /**
     * set Title
     *
     * @param title of dialog
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.screen_list_popup, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here only because onCreateView returned the inflated layout, which
        // holds these ids.
        ListView list = (ListView) getView().findViewById(R.id.child_container);
        ImageView cross = (ImageView) getView().findViewById(R.id.cross);
        ((TextView) getView().findViewById(R.id.tv_title)).setText(title);

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The adapter wraps the list as it is at this moment, and every later click reads from the
        // adapter.
        mAdapter = new GeneralSpinnerAdapter<>(getActivity(), mStrings);
        list.setAdapter(mAdapter);
        list.setDivider(null);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismiss runs first, so the callback always sees the dialog already closing.
                dismiss();
                // The item comes from the adapter at the clicked position, not from mStrings, so
                // it matches the row that was shown.
                callback.onItemClicked(mAdapter.getItem(position), position);
            }
        });
    }

    /**
     * unbind view
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * callback interface
     */
    public interface onNotificationDialogItemClick<T> {
        void onItemClicked(T string, int position);
    }
}
