/*
 * Holds six text values, a user id, name, profile image reference, influencer type, follower count
 * and share count, in a Serializable bean, each with a plain getter and setter and null until set.
 */
package com.evrivia.model;

import java.io.Serializable;

/**
 * No serialVersionUID, so any change to the fields changes the computed one, and older serialized
 * instances no longer read back.
 */
public class ShareUserModel implements Serializable {
    private String InfluencerUserId;
    private String InfluencerUserName;
    private String InfluencerProfileImage;
    private String Share_Count;
    private String TypeOfInfluencer;

    public String getTypeOfInfluencer() {
        return TypeOfInfluencer;
    }

    public void setTypeOfInfluencer(String typeOfInfluencer) {
        TypeOfInfluencer = typeOfInfluencer;
    }

    public String getInfluencerUserId() {
        return InfluencerUserId;
    }

    public String getNumOfFollower() {
        return NumOfFollower;
    }

    public void setNumOfFollower(String numOfFollower) {
        NumOfFollower = numOfFollower;
    }

    /**
     * Declared between unrelated accessors; its position has no effect. Like Share_Count it is a
     * count kept as text, so callers must parse it.
     */
    private String NumOfFollower;

    public void setInfluencerUserId(String influencerUserId) {
        InfluencerUserId = influencerUserId;
    }

    public String getInfluencerUserName() {
        return InfluencerUserName;
    }

    public void setInfluencerUserName(String influencerUserName) {
        InfluencerUserName = influencerUserName;
    }

    public String getInfluencerProfileImage() {
        return InfluencerProfileImage;
    }

    public void setInfluencerProfileImage(String influencerProfileImage) {
        InfluencerProfileImage = influencerProfileImage;
    }

    public String getShare_Count() {
        return Share_Count;
    }

    public void setShare_Count(String share_Count) {
        Share_Count = share_Count;
    }
}
