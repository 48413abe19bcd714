/*
 * Singleton-scoped injectable type whose only member is an empty constructor.
 */
package com.app.general.helpers;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Base64Encoder {

    @Inject
    public Base64Encoder() {
    }
}
