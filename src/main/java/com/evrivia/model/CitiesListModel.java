/*
 * Gson model of the city lookup answer: a status, a message and the list of city names.
 */
package com.evrivia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The GetAllCities answer. Status "1" means CityList holds the state's cities.
 */
public class CitiesListModel {

    @Expose
    @SerializedName("Status")
    private String Status;

    @Expose
    @SerializedName("Message")
    private String Message;

    /**
     * null when the answer leaves the key out, for example on a failed lookup.
     */
    @Expose
    @SerializedName("CityList")
    private List<CityList> CityList;

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public List<CityList> getCityList() {
        return CityList;
    }

    /**
     * One city; only its name is read from the JSON.
     */
    public static class CityList {

        @Expose
        @SerializedName("City")
        private String City;

        public String getCity() {
            return City;
        }
    }
}
