/*
 * A plain holder that Perser.getSubData fills through the setters, one instance per plan; screens
 * then read it through the getters. Being Serializable, one plan can be put in an Intent or Bundle
 * as a single value. No setter checks, trims or converts its input.
 */
package com.evrivia.model;

import java.io.Serializable;

/**
 * One plan of PlanListApi (filled by Perser.getSubData). Prices and percentages are kept as the
 * server's text.
 */
public class SubScriptionModel implements Serializable {

    /**
     * Every field starts null and stays null until its setter runs, so a getter can return null
     * for any key the server left out.
     */
    private String Plan_Id;
    private String Plan_Title;
    private String Duration;
    /**
     * Text as sent, so arithmetic needs Integer.parseInt or Double.parseDouble first, and a blank
     * or null value makes those throw.
     */
    private String Price;
    private String Off_Per;
    private String Total_Price;
    private String Plan_Description;
    /**
     * A count, still as text; the same parsing rule as Price applies.
     */
    private String NoOfInfluencer;
    private String Plan_EntryDate;
    private String Plan_AStatus;
    /**
     * ExtraPercentage and the two Video fields each have their own setter and getter, so filling
     * one never changes another.
     */
    private String ExtraPercentage;
    private String VideoPrice;
    private String VideoExtraPercentage;

    public String getPlan_Id() {
        return Plan_Id;
    }

    public void setPlan_Id(String plan_Id) {
        Plan_Id = plan_Id;
    }

    public String getPlan_Title() {
        return Plan_Title;
    }

    public void setPlan_Title(String plan_Title) {
        Plan_Title = plan_Title;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setOff_Per(String off_Per) {
        Off_Per = off_Per;
    }

    public void setTotal_Price(String total_Price) {
        Total_Price = total_Price;
    }

    public String getPlan_Description() {
        return Plan_Description;
    }

    public void setPlan_Description(String plan_Description) {
        Plan_Description = plan_Description;
    }

    public String getNoOfInfluencer() {
        return NoOfInfluencer;
    }

    public void setNoOfInfluencer(String noOfInfluencer) {
        NoOfInfluencer = noOfInfluencer;
    }

    public void setPlan_EntryDate(String plan_EntryDate) {
        Plan_EntryDate = plan_EntryDate;
    }

    public void setPlan_AStatus(String plan_AStatus) {
        Plan_AStatus = plan_AStatus;
    }

    public String getExtraPercentage() {
        return ExtraPercentage;
    }

    public void setExtraPercentage(String extraPercentage) {
        ExtraPercentage = extraPercentage;
    }

    public String getVideoPrice() {
        return VideoPrice;
    }

    public void setVideoPrice(String videoPrice) {
        VideoPrice = videoPrice;
    }

    public String getVideoExtraPercentage() {
        return VideoExtraPercentage;
    }

    public void setVideoExtraPercentage(String videoExtraPercentage) {
        VideoExtraPercentage = videoExtraPercentage;
    }
}
