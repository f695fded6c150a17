// Stand-in for Twitter Kit 3.x's User model: the fields of verify_credentials.json the app reads.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class User {
    @SerializedName("id_str")
    public String idStr;
    @SerializedName("name")
    public String name;
    @SerializedName("email")
    public String email;
    @SerializedName("profile_image_url")
    public String profileImageUrl;
    @SerializedName("followers_count")
    public int followersCount;
}
