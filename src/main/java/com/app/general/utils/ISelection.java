package com.app.general.utils;

/**
 * Contract for items that expose a String and a selected flag that can be read and changed.
 */
public interface ISelection {

    String getData();

    boolean isSelected();

    void setSelected(boolean selected);
}
