/*
 * Gson response body whose "settings" key is read into a list of Setting entries, beside
 * BaseModel's own fields.
 */
package com.app.jaapandroid;

import com.app.jaapandroid.model.BaseModel;
import com.app.jaapandroid.model.Setting;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingParser extends BaseModel {
    @SerializedName("settings")
    public List<Setting> settings;
}
