/*
 * Gson fills Quote from the quote key; it stays empty, not null, when the key is missing.
 */
package com.app.jaapandroid.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuoteModel implements Serializable {
    @SerializedName("quote")
    public String Quote="";
}
