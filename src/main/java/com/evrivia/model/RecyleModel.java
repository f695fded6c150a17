package com.evrivia.model;

/**
 * One sample list row: a title, a description (getVersion) and a background drawable.
 */
public class RecyleModel {

    private String name;
    private String version;
    private Integer id;
    private Integer image;

    public RecyleModel(String name, String version, Integer id, Integer image) {
        this.name = name;
        this.version = version;
        this.id = id;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public int getImage() {
        return image;
    }
}
