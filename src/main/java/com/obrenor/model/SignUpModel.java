/*
 * Holds a title and a description, both fixed at construction.
 */
package com.obrenor.model;

public class SignUpModel {
    private String title;
    private String description;

    public SignUpModel(String title, String description) {
        this.title = title;
        this.description = description;
    }
}
