/*
 * Holds one campaign category, an id and a name, as strings that Gson maps from JSON.
 */
package com.evrivia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CampaignCategoryModel implements Serializable{
    @Expose
    @SerializedName("Id")
    String Id;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCampaignCategory() {
        return CampaignCategory;
    }

    public void setCampaignCategory(String campaignCategory) {
        CampaignCategory = campaignCategory;
    }

    @Expose
    @SerializedName("CampaignCategory")
    String CampaignCategory;
}
