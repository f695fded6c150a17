/*
 * Holds one post as strings: id, status, category and text, start and end times, picture, address
 * parts, coordinates, entry and modify dates, share and assign values, and media type. It also
 * holds a list of ShareUserModel entries. Implementing Serializable lets a whole post be written
 * out, and implementing Comparable lets a list of posts be sorted by entry date. The accessors
 * only store and return values; compareTo is the one method with logic.
 */
package com.evrivia.model;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; changing the
 * fields stops copies serialized before the change from reading back.
 */
public class BrandPostModel implements Serializable,Comparable<BrandPostModel> {

    private String Post_Id;
    private String Post_Status;
    private String Post_Category;
    private String Post_Title;
    private String Post_Description;
    private String Post_Start_DateTime;
    private String Post_End_Datetime;
    private String Picture;
    private String Post_Address;
    private String Post_City;
    private String Post_State;
    private String Post_Country;
    private String Post_PostCode;
    private String Post_Lat;
    private String Post_Lng;
    private String Post_EntryDate;
    private String Post_Modify_Date;
    private String Post_AStatus;
    private String Post_Share;
    private String Post_Assign;
    private String MediaType;
    /**
     * Writing an instance out serializes this list too, so each ShareUserModel in it must be
     * Serializable or writeObject throws NotSerializableException; a null list writes fine.
     */
    private ArrayList<ShareUserModel> SharePostList;

    public String getMediaType() {
        return MediaType;
    }

    public void setMediaType(String mediaType) {
        MediaType = mediaType;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this post.
     */
    public ArrayList<ShareUserModel> getSharePostList() {
        return SharePostList;
    }

    public void setSharePostList(ArrayList<ShareUserModel> sharePostList) {
        SharePostList = sharePostList;
    }

    public String getPost_Status() {
        return Post_Status;
    }

    public void setPost_Status(String Post_Status) {
        this.Post_Status = Post_Status;
    }

    public String getPost_Category() {
        return Post_Category;
    }

    public void setPost_Category(String Post_Category) {
        this.Post_Category = Post_Category;
    }

    public String getPost_Id() {
        return Post_Id;
    }

    public void setPost_Id(String Post_Id) {
        this.Post_Id = Post_Id;
    }

    public String getPost_Title() {
        return Post_Title;
    }

    public void setPost_Title(String Post_Title) {
        this.Post_Title = Post_Title;
    }

    public String getPost_Description() {
        return Post_Description;
    }

    public void setPost_Description(String Post_Description) {
        this.Post_Description = Post_Description;
    }

    public String getPost_Start_DateTime() {
        return Post_Start_DateTime;
    }

    public void setPost_Start_DateTime(String Post_Start_DateTime) {
        this.Post_Start_DateTime = Post_Start_DateTime;
    }

    public String getPost_End_Datetime() {
        return Post_End_Datetime;
    }

    public void setPost_End_Datetime(String Post_End_Datetime) {
        this.Post_End_Datetime = Post_End_Datetime;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String Picture) {
        this.Picture = Picture;
    }

    public String getPost_Address() {
        return Post_Address;
    }

    public void setPost_Address(String Post_Address) {
        this.Post_Address = Post_Address;
    }

    public String getPost_City() {
        return Post_City;
    }

    public void setPost_City(String Post_City) {
        this.Post_City = Post_City;
    }

    public String getPost_State() {
        return Post_State;
    }

    public void setPost_State(String Post_State) {
        this.Post_State = Post_State;
    }

    public String getPost_Country() {
        return Post_Country;
    }

    public void setPost_Country(String Post_Country) {
        this.Post_Country = Post_Country;
    }

    public String getPost_PostCode() {
        return Post_PostCode;
    }

    public void setPost_PostCode(String Post_PostCode) {
        this.Post_PostCode = Post_PostCode;
    }

    public String getPost_Lat() {
        return Post_Lat;
    }

    public void setPost_Lat(String Post_Lat) {
        this.Post_Lat = Post_Lat;
    }

    public String getPost_Lng() {
        return Post_Lng;
    }

    public void setPost_Lng(String Post_Lng) {
        this.Post_Lng = Post_Lng;
    }

    public String getPost_EntryDate() {
        return Post_EntryDate;
    }

    public void setPost_EntryDate(String Post_EntryDate) {
        this.Post_EntryDate = Post_EntryDate;
    }

    public String getPost_Modify_Date() {
        return Post_Modify_Date;
    }

    public void setPost_Modify_Date(String Post_Modify_Date) {
        this.Post_Modify_Date = Post_Modify_Date;
    }

    public String getPost_AStatus() {
        return Post_AStatus;
    }

    public void setPost_AStatus(String Post_AStatus) {
        this.Post_AStatus = Post_AStatus;
    }

    public String getPost_Share() {
        return Post_Share;
    }

    public void setPost_Share(String Post_Share) {
        this.Post_Share = Post_Share;
    }

    public String getPost_Assign() {
        return Post_Assign;
    }

    public void setPost_Assign(String Post_Assign) {
        this.Post_Assign = Post_Assign;
    }

    @Override
    public int compareTo(@NonNull BrandPostModel brandPostModel) {
        return getPost_EntryDate().compareTo(brandPostModel.getPost_EntryDate());
    }


}
