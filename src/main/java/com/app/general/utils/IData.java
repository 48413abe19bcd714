package com.app.general.utils;

/**
 * Contract for objects that expose a single String through getData.
 */
public interface IData {

    String getData();
}
