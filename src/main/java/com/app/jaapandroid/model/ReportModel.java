/*
 * Gson reads Total and Number as doubles, so whole and decimal JSON numbers both fit and missing
 * ones stay 0; name starts empty while UserID and Image start null.
 */
package com.app.jaapandroid.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportModel implements Serializable {
    @SerializedName("UserID")
    public String UserID;
    @SerializedName("full_name")
    public String name="";
    @SerializedName("Total")
    public double Total=0;
    @SerializedName("Number")
    public double Number=0;
    @SerializedName("image")
    public String Image;

}
