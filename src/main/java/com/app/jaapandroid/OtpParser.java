/*
 * Gson response body whose "users" key is read into a single AppUsers object, beside BaseModel's
 * fields.
 */
package com.app.jaapandroid;

import com.app.jaapandroid.model.AppUsers;
import com.app.jaapandroid.model.BaseModel;
import com.google.gson.annotations.SerializedName;

public class OtpParser extends BaseModel {
    @SerializedName("users")
    public AppUsers users;
}
