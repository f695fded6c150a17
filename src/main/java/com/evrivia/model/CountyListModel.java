package com.evrivia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The GetAllCountries answer. Status "1" means CountyList holds the countries.
 */
public class CountyListModel {

    @Expose
    @SerializedName("Status")
    private String Status;

    @Expose
    @SerializedName("Message")
    private String Message;

    @Expose
    @SerializedName("CountyList")
    private List<CountyList> CountyList;

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public List<CountyList> getCountyList() {
        return CountyList;
    }

    /**
     * One country: its name and ISO code (the code the state and city calls take).
     */
    public static class CountyList {

        @Expose
        @SerializedName("Name")
        private String Name;

        @Expose
        @SerializedName("Code")
        private String Code;

        public String getName() {
            return Name;
        }

        public String getCode() {
            return Code;
        }
    }
}
