/*
 * Holds thirteen text values about a plan and its payment: ids, title, duration, prices, dates,
 * status and a token key. It is a Serializable bean in which each field is read and replaced by a
 * plain getter and setter with no checks, and all fields start null.
 */
package com.evrivia.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape;
 * adding, removing or retyping a field changes it, and older serialized copies then fail to read
 * back with InvalidClassException.
 */
public class PostHistoryModel implements Serializable {

    private String TakenPlan_Id;
    private String Plan_Id;
    private String Plan_Title;
    /**
     * Duration is text with no unit recorded in this class, and no date is computed from it;
     * Plan_Exp_Date is set separately.
     */
    private String Duration;
    /**
     * Price, Off_Per and Total_Price are independent Strings; Total_Price isn't derived from the
     * other two here, so it holds whatever was set.
     */
    private String Price;
    private String Off_Per;
    private String Sub_Date;
    private String Total_Price;
    private String Plan_Exp_Date;
    private String Payment_Status;
    private String NoOfInfluencer;
    private String Payment_TokenKey;
    private String Taken_Plan_EntryDate;

    public String getTakenPlan_Id() {
        return TakenPlan_Id;
    }

    public void setTakenPlan_Id(String takenPlan_Id) {
        TakenPlan_Id = takenPlan_Id;
    }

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

    public String getDuration() {
        return Duration;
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

    public String getOff_Per() {
        return Off_Per;
    }

    public void setOff_Per(String off_Per) {
        Off_Per = off_Per;
    }

    public String getSub_Date() {
        return Sub_Date;
    }

    public void setSub_Date(String sub_Date) {
        Sub_Date = sub_Date;
    }

    public String getTotal_Price() {
        return Total_Price;
    }

    public void setTotal_Price(String total_Price) {
        Total_Price = total_Price;
    }

    public String getPlan_Exp_Date() {
        return Plan_Exp_Date;
    }

    public void setPlan_Exp_Date(String plan_Exp_Date) {
        Plan_Exp_Date = plan_Exp_Date;
    }

    public String getPayment_Status() {
        return Payment_Status;
    }

    public void setPayment_Status(String payment_Status) {
        Payment_Status = payment_Status;
    }

    public String getNoOfInfluencer() {
        return NoOfInfluencer;
    }

    public void setNoOfInfluencer(String noOfInfluencer) {
        NoOfInfluencer = noOfInfluencer;
    }

    public String getPayment_TokenKey() {
        return Payment_TokenKey;
    }

    public void setPayment_TokenKey(String payment_TokenKey) {
        Payment_TokenKey = payment_TokenKey;
    }

    public String getTaken_Plan_EntryDate() {
        return Taken_Plan_EntryDate;
    }

    public void setTaken_Plan_EntryDate(String taken_Plan_EntryDate) {
        Taken_Plan_EntryDate = taken_Plan_EntryDate;
    }
}
