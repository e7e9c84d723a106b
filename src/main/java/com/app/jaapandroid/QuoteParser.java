/*
 * Gson response body whose "model" key holds a list of QuoteModel entries, read beside whatever
 * BaseModel declares.
 */
package com.app.jaapandroid;

import com.app.jaapandroid.model.BaseModel;
import com.app.jaapandroid.model.QuoteModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuoteParser extends BaseModel {
    @SerializedName("model")
    public List<QuoteModel> model;
}
