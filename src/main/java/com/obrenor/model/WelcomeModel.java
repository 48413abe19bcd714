/*
 * Holds a title, a text and an int image value, all fixed at construction.
 */
package com.obrenor.model;

public class WelcomeModel {
    private String title;
    private String text;
    private int image;

    public WelcomeModel(String title, String text, int image) {
        this.title = title;
        this.text = text;
        this.image = image;
    }
}
