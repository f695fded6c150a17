/*
 * Carries the values of one post between parts of the app: name, text, start and end, address
 * parts, coordinates, image, category and city. All of them are strings, with no checks or
 * parsing. Because the class is Serializable, a filled instance can be written out whole, for
 * example as a Serializable extra in an Android Bundle.
 */
package com.evrivia.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or renaming a
 * field changes it, and older serialized copies then fail to read back.
 */
public class AppPostPassData implements Serializable {

    /**
     * Fields are package-private, so other classes in com.evrivia.model can set them without the
     * setters. Coordinates stay strings, so callers parse them to numbers themselves.
     */
    String postname,postdec,poststartdate,postenddate,postaddress,postcountry,postcode,postlat,postlon;
    String postimage,category,city,poststate;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostimage() {
        return postimage;
    }

    public void setPostimage(String postimage) {
        this.postimage = postimage;
    }

    public String getPostname() {
        return postname;
    }

    public void setPostname(String postname) {
        this.postname = postname;
    }

    public String getPostdec() {
        return postdec;
    }

    public void setPostdec(String postdec) {
        this.postdec = postdec;
    }

    public String getPoststartdate() {
        return poststartdate;
    }

    public void setPoststartdate(String poststartdate) {
        this.poststartdate = poststartdate;
    }

    public String getPostenddate() {
        return postenddate;
    }

    public void setPostenddate(String postenddate) {
        this.postenddate = postenddate;
    }

    public String getPostaddress() {
        return postaddress;
    }

    public void setPostaddress(String postaddress) {
        this.postaddress = postaddress;
    }

    public String getPoststate() {
        return poststate;
    }

    public void setPoststate(String poststate) {
        this.poststate = poststate;
    }

    public String getPostcountry() {
        return postcountry;
    }

    public void setPostcountry(String postcountry) {
        this.postcountry = postcountry;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getPostlat() {
        return postlat;
    }

    public void setPostlat(String postlat) {
        this.postlat = postlat;
    }

    public String getPostlon() {
        return postlon;
    }

    public void setPostlon(String postlon) {
        this.postlon = postlon;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
