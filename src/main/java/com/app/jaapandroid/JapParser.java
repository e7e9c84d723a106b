/*
 * Gson response body: the "jap" key is read into a list of Jaap records, alongside whatever
 * BaseModel declares.
 */
package com.app.jaapandroid;

import com.app.jaapandroid.model.BaseModel;
import com.app.jaapandroid.model.Jaap;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JapParser extends BaseModel {
    @SerializedName("jap")
    public List<Jaap> jap;
}
