/*
 * Holds one drawer row's title text and icon drawable resource id, both fixed at construction.
 */
package com.obrenor.model;

public class DrawerMenuModel {
    private String title;
    private int icon;

    public DrawerMenuModel(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
