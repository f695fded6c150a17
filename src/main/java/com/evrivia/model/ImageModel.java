package com.evrivia.model;

/**
 * One picture of the dashboard grid, by URL.
 */
public class ImageModel {

    private String image;

    public ImageModel(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
