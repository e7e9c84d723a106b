/*
 * Gson model for a user record: each field is filled from the JSON key named in its
 * @SerializedName, and a missing key leaves it null. The status_code, success and message keys of
 * the same response land in the inherited BaseModel fields.
 */
package com.app.jaapandroid.model;

import com.google.gson.annotations.SerializedName;

public class AppUsers extends BaseModel {
    /**
     * userID, fullname and phone are package-private and are reached from other packages only
     * through the accessors below; the other fields are public.
     */
    @SerializedName("user_id")
    String userID;
    @SerializedName("username")
    public String Username;
    @SerializedName("full_name")
    String fullname;
    @SerializedName("phone")
    String phone;
    @SerializedName("city")
    public String city;
    @SerializedName("email")
    public String email;
    @SerializedName("country")
    public String country;
    @SerializedName("password")
    public String password;
    @SerializedName("token")
    public String token;
    @SerializedName("image")
    public String image;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
