/*
 * A non-cancelable dialog lists ISelection items in a RecyclerView. Each check change reported by
 * the adapter sets the item's selected flag in place. Pressing done dismisses the dialog and
 * passes the whole data list, selected or not, to SelectionCallback, so the receiver reads the
 * flags to see what was chosen. An optional add-item row, turned on with showAddItemView before
 * the view is created, passes trimmed typed text to AddNewCallback. setData swaps the list and,
 * once the adapter exists, pushes the new list into it.
 */
package com.app.general.dialogs;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.general.R;
import com.app.general.general.AbstractDialog;
import com.app.general.general.GeneralSelectionAdapter;
import com.app.general.utils.ISelection;
import com.app.general.views.CustomEditView;

import java.util.ArrayList;
import java.util.List;

public class GeneralSelectionDialog<T extends ISelection> extends AbstractDialog implements GeneralSelectionAdapter.ItemSelectionListener<T> {
    private String title;
    protected GeneralSelectionAdapter<T> mAdapter;
    /**
     * This is read only in onActivityCreated, so changing it after the view exists has no effect
     * on the add row.
     */
    private boolean showAddItemView = false;
    private AddNewCallback addNewCallback;
    private boolean isMultipleSelectionDisabled;

    protected List<T> mData;
    protected SelectionCallback<T> selectionCallback;

    /**
     * With this constructor mData and selectionCallback stay null: the view setup substitutes an
     * empty list, and done only dismisses.
     */
    public GeneralSelectionDialog() {
        super();
    }

    /**
     * Not cancelable, so back and outside touches do not close the dialog; the done button is the
     * way out.
     */
    @SuppressLint("ValidFragment")
    public GeneralSelectionDialog(List<T> data, SelectionCallback<T> selectionCallback) {
        mData = data;
        this.selectionCallback = selectionCallback;
        setCancelable(false);
    }

    public void setMultipleSelectionDisabled(boolean multipleSelectionDisabled) {
        isMultipleSelectionDisabled = multipleSelectionDisabled;
    }

    /**
     * Before the view is created only the field changes, and the adapter is built from it later;
     * afterwards the adapter is given the new list directly.
     */
    public void setData(List<T> data) {
        this.mData = data;
        if (mAdapter != null)
            mAdapter.setList(data);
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
        View v = inflater.inflate(R.layout.selection_dialog, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // An empty list keeps both the adapter and the contains check in onItemSelectionChanged
        // off a null list.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        RecyclerView list = (RecyclerView) getView().findViewById(R.id.child_container);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(layoutManager);

        ((TextView) getView().findViewById(R.id.tv_title)).setText(title);
        TextView done = (TextView) getView().findViewById(R.id.tv_done);

        // Clears the root view's background so the transparent window set up in AbstractDialog's
        // onCreateDialog shows through.
        getView().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mAdapter = new GeneralSelectionAdapter<>(getActivity(), mData);
        mAdapter.setItemSelectionListener(this);

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list handed over is mData itself, with whatever selected flags
                // onItemSelectionChanged has set on its items.
                dismiss();
                if (selectionCallback != null)
                    selectionCallback.onSelectionCompleted(mData);
            }
        });

        list.setAdapter(mAdapter);
        final LinearLayout addItemLayout = ((LinearLayout) getView().findViewById(R.id.ll_add_item));

        // Whether the add row shows is decided once, when the view is set up.
        if (isShowAddItemView()) {
            addItemLayout.setVisibility(View.VISIBLE);

            final CustomEditView addItemEditView = (CustomEditView) addItemLayout.findViewById(R.id.et_add_item);
            final Button addButton = (Button) addItemLayout.findViewById(R.id.btn_add);


            addItemEditView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The button is enabled for any non-empty text, whitespace included, so typing
                    // "  " enables it and the trimmed value passed on is an empty string.
                    if (s.toString().length() > 0) addButton.setEnabled(true);
                    else addButton.setEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden on every press, but the field is cleared only when a
                    // callback is set, so without one the typed text stays.
                    hideKeyBoard(v);
                    if (null != addNewCallback) {
                        addNewCallback.onAddNewClicked(addItemEditView.getText().toString().trim());
                        addItemEditView.setText("");
                    }
                }
            });

        } else {
            addItemLayout.setVisibility(View.GONE);
        }

    }

    public boolean isShowAddItemView() {
        return showAddItemView;
    }

    /**
     * Passing a null callback keeps the one already stored rather than clearing it.
     */
    public void showAddItemView(boolean showAddItem, @Nullable AddNewCallback addNewCallback) {
        this.showAddItemView = showAddItem;
        if (addNewCallback != null)
            this.addNewCallback = addNewCallback;
    }

    @Override
    public void onItemSelectionChanged(T selection, boolean isChecked) {
        // The flag changes only for items that mData contains by equals; a selection reported for
        // any other object is ignored.
        if (mData.contains(selection)) selection.setSelected(isChecked);
    }

    /**
     * callback interface
     */
    public interface SelectionCallback<T> {
        void onSelectionCompleted(List<T> selectedItem);
    }

    public interface AddNewCallback {
        void onAddNewClicked(String item);
    }
}
