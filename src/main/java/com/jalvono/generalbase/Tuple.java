/*
 * Mutable pair with public fields. Either element may be null, and toString prints a null element
 * as the text null.
 */
package com.jalvono.generalbase;

public class Tuple<F, S> {

    public F firstElement;

    public S secondElement;

    public Tuple() {
    }

    public Tuple(F firstElement, S secondElement) {
        this.firstElement = firstElement;
        this.secondElement = secondElement;
    }

    @Override
    public String toString() {
        return "Tuple{" +
                "firstElement=" + firstElement +
                ", secondElement=" + secondElement +
                '}';
    }
}
