package com.evrivia.model;

/**
 * One picture of the upload grid, as a drawable resource id.
 */
public class UserUploadImage {

    public int image;
}
