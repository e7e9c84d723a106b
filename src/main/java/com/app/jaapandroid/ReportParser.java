/*
 * Gson response body carrying a "model" list of ReportModel rows and a separate "image" string,
 * beside whatever BaseModel declares.
 */
package com.app.jaapandroid;

import com.app.jaapandroid.model.BaseModel;
import com.app.jaapandroid.model.ReportModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportParser extends BaseModel {
    @SerializedName("model")
    public List<ReportModel> model;
    @SerializedName("image")
    public String image;
}
