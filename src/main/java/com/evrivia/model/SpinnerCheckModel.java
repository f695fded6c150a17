/*
 * Holds a row's fixed title and description plus a check mark that the list changes through
 * setSelected and reads through isSelected.
 */
package com.evrivia.model;

/**
 * One checkable row of the brand sign-up list; starts unchecked.
 */
public class SpinnerCheckModel {

    private String title;
    private String description;
    private boolean selected;

    public SpinnerCheckModel(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only this setter changes the mark; title and description are fixed once the row is built.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
