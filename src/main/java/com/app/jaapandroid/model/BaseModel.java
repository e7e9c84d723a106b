/*
 * Common response envelope that Gson reads from status_code, success and message; absent keys keep
 * 0, false and null. Being Serializable, it and its subclasses can travel in Intent extras.
 */
package com.app.jaapandroid.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseModel implements Serializable {
    @SerializedName("status_code")
    int status_code;
    @SerializedName("success")
    boolean success;
    @SerializedName("message")
    String message;

    public int getStatus_code() {
        return status_code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
