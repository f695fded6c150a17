package com.evrivia.model;

import java.io.Serializable;

/**
 * A social account from a Facebook, Instagram or Twitter login, handed to the sign-up screens as
 * extra "data". FollowerCount stays null for Facebook; Type is "facebook", "instagram" or
 * "twitter".
 */
public class Facebookdata implements Serializable {

    private String Id;
    private String Name;
    private String Email;
    private String Link;
    private String FollowerCount;
    private String Type;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getFollowerCount() {
        return FollowerCount;
    }

    public void setFollowerCount(String followerCount) {
        FollowerCount = followerCount;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
