/*
 * Immutable event holding one boxed user id, which the constructor accepts even when null.
 */
package com.obrenor.events;

public class OnUserStatusChanged {
    private final Integer userId;

    public OnUserStatusChanged(Integer userId){
        this.userId = userId;
    }

    public Integer getUserId() {
        return userId;
    }
}
