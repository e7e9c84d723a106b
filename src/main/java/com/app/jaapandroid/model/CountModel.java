/*
 * Counts read by Gson from user_count and jap_count; each stays 0 if its key is absent.
 */
package com.app.jaapandroid.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountModel implements Serializable{

    @SerializedName("user_count")
    public int userCount=0;
    @SerializedName("jap_count")
    public int japCount=0;
}
