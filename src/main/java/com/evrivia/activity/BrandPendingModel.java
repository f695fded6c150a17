package com.evrivia.activity;

import java.io.Serializable;

/**
 * A post assigned to the influencer and still pending (AssignPostListApi, filled by
 * Perser.getBrandPendingList). Passed to PendingDetailsActivity as extra "PendingDetails".
 */
public class BrandPendingModel implements Serializable {

    private String Post_Id;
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
    private String Post_Status;
    private String Post_Share;
    private String Post_Assign;
    private String MediaType;

    public String getPost_Id() {
        return Post_Id;
    }

    public void setPost_Id(String post_Id) {
        Post_Id = post_Id;
    }

    public String getPost_Title() {
        return Post_Title;
    }

    public void setPost_Title(String post_Title) {
        Post_Title = post_Title;
    }

    public String getPost_Description() {
        return Post_Description;
    }

    public void setPost_Description(String post_Description) {
        Post_Description = post_Description;
    }

    public String getPost_Start_DateTime() {
        return Post_Start_DateTime;
    }

    public void setPost_Start_DateTime(String post_Start_DateTime) {
        Post_Start_DateTime = post_Start_DateTime;
    }

    public String getPost_End_Datetime() {
        return Post_End_Datetime;
    }

    public void setPost_End_Datetime(String post_End_Datetime) {
        Post_End_Datetime = post_End_Datetime;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public String getPost_Address() {
        return Post_Address;
    }

    public void setPost_Address(String post_Address) {
        Post_Address = post_Address;
    }

    public String getPost_City() {
        return Post_City;
    }

    public void setPost_City(String post_City) {
        Post_City = post_City;
    }

    public String getPost_State() {
        return Post_State;
    }

    public void setPost_State(String post_State) {
        Post_State = post_State;
    }

    public String getPost_Country() {
        return Post_Country;
    }

    public void setPost_Country(String post_Country) {
        Post_Country = post_Country;
    }

    public String getPost_PostCode() {
        return Post_PostCode;
    }

    public void setPost_PostCode(String post_PostCode) {
        Post_PostCode = post_PostCode;
    }

    public void setPost_Lat(String post_Lat) {
        Post_Lat = post_Lat;
    }

    public void setPost_Lng(String post_Lng) {
        Post_Lng = post_Lng;
    }

    public String getPost_EntryDate() {
        return Post_EntryDate;
    }

    public void setPost_EntryDate(String post_EntryDate) {
        Post_EntryDate = post_EntryDate;
    }

    public void setPost_Modify_Date(String post_Modify_Date) {
        Post_Modify_Date = post_Modify_Date;
    }

    public void setPost_AStatus(String post_AStatus) {
        Post_AStatus = post_AStatus;
    }

    public void setPost_Status(String post_Status) {
        Post_Status = post_Status;
    }

    public void setPost_Share(String post_Share) {
        Post_Share = post_Share;
    }

    public void setPost_Assign(String post_Assign) {
        Post_Assign = post_Assign;
    }

    public String getMediaType() {
        return MediaType;
    }

    public void setMediaType(String mediaType) {
        MediaType = mediaType;
    }
}
