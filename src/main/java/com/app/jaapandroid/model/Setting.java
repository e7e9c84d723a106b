/*
 * Three values Gson reads from gold, silver and brons, kept as strings and each "0" until its key
 * is present.
 */
package com.app.jaapandroid.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Setting  implements Serializable {
    @SerializedName("gold")
    public String Gold="0";
    @SerializedName("silver")
    public String Silver="0";
    @SerializedName("brons")
    public String Bronz="0";
}
