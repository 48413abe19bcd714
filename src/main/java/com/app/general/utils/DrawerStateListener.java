package com.app.general.utils;

/**
 * Callback pair that is told when a drawer opens and when it closes.
 */
public interface DrawerStateListener {

    void whenDrawerOpen();

    void whenDrawerClose();
}
