/*
 * Gson fills StatesListModel from the states answer: Status and Message stay text, and each
 * StateList entry becomes one StateList holding a Region and a Country.
 */
package com.evrivia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The GetAllStates answer. Status "1" means StateList holds the country's states.
 */
public class StatesListModel {

    /**
     * Compared as text, so "1" matches but a numeric 1 in the JSON would arrive as the string Gson
     * makes of it.
     */
    @Expose
    @SerializedName("Status")
    private String Status;

    @Expose
    @SerializedName("Message")
    private String Message;

    /**
     * Left null, not empty, when the answer has no StateList key.
     */
    @Expose
    @SerializedName("StateList")
    private List<StateList> StateList;

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public List<StateList> getStateList() {
        return StateList;
    }

    /**
     * One state (Region) and its country's ISO code.
     */
    public static class StateList {

        @Expose
        @SerializedName("Region")
        private String Region;

        @Expose
        @SerializedName("Country")
        private String Country;

        public String getRegion() {
            return Region;
        }

        public String getCountry() {
            return Country;
        }
    }
}
