/*
 * Gson response body whose "count" key is read into one CountModel object, beside BaseModel's
 * fields.
 */
package com.app.jaapandroid;

import com.app.jaapandroid.model.BaseModel;
import com.app.jaapandroid.model.CountModel;
import com.google.gson.annotations.SerializedName;

public class countParser extends BaseModel {
    @SerializedName("count")
    public CountModel count;
}
