/*
 * Gson maps each field from the key named in its annotation, all kept as strings including
 * is_active, and a field whose key is missing stays null. Serializable lets a whole record be
 * written with Java serialization.
 */
package com.app.jaapandroid.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Jaap implements Serializable {

    @SerializedName("jaap_id")
    public String jaap_id;
    @SerializedName("jaap_name")
    public String jaap_name;
    @SerializedName("jaap_title")
    public String jaap_title;
    @SerializedName("jaap_description")
    public String jaap_description;
    @SerializedName("jaap_image")
    public String jaap_image;
    @SerializedName("jaap_url")
    public String jaap_url;
    @SerializedName("is_active")
    public String is_active;
    @SerializedName("hin_title")
    public String hinTitle;
    @SerializedName("hin_jap_name")
    public String hinJapName;
    @SerializedName("guj_title")
    public String gujTitle;
    @SerializedName("guj_jap_name")
    public String gujJapName;



}
