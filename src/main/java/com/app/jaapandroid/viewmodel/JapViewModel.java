/*
 * Exposes JapController's LiveData results to screens and keeps them across configuration changes,
 * as a ViewModel does. getJap and countJap keep their first LiveData in a field and hand the same
 * object back. insertJap, the report calls and getBadgeSettings ask the controller on each call
 * and overwrite their field.
 */
package com.app.jaapandroid.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.app.jaapandroid.JapParser;
import com.app.jaapandroid.ReportParser;
import com.app.jaapandroid.SettingParser;
import com.app.jaapandroid.controller.JapController;
import com.app.jaapandroid.countParser;
import com.app.jaapandroid.model.AppUsers;

/**
 * The jap list and the count are fetched on first use and reused afterwards. The calls that take
 * arguments reach the controller every time, so new values give a new request and result.
 */
public class JapViewModel extends ViewModel {
    private MutableLiveData<JapParser> japMutableLiveData;
    private MutableLiveData<AppUsers> addMutableLiveData;
    private MutableLiveData<countParser> countLiveData;
    private MutableLiveData<ReportParser> reportParserMutableLiveData;
    private MutableLiveData<SettingParser> settingsMutableLiveData;
    private JapController japController = new JapController();

    public LiveData<JapParser> getJap() {
        // Filled only once, so a second call returns the same LiveData and the list is not fetched
        // again while this ViewModel lives.
        if (japMutableLiveData == null) {
            japMutableLiveData = japController.getJap();
        }
        return japMutableLiveData;
    }

    public LiveData<AppUsers> insertJap(String userId,String jaapId,String count) {
        // Each call replaces the field, so only the newest insert's LiveData is kept here; objects
        // returned earlier are left as they were.
        addMutableLiveData = japController.insertJap( userId, jaapId,count);
        return addMutableLiveData;
    }


    public LiveData<countParser> countJap() {
        if (countLiveData == null) {
            countLiveData = japController.count();
        }
        return countLiveData;
    }


    /**
     * reportJap, getReport and userWiseJap share one field, which holds the latest request.
     */
    public LiveData<ReportParser> reportJap(String jaapId) {
        reportParserMutableLiveData = japController.japwiseCount(jaapId);
        return reportParserMutableLiveData;
    }

    public LiveData<ReportParser> getReport(String jaapId) {
        reportParserMutableLiveData = japController.getReport(jaapId);
        return reportParserMutableLiveData;
    }

    public LiveData<ReportParser> reportJap(String jaapId,String fromDate,String toDate) {
        // Calls the three-argument japwiseCount, passing the date strings on unchanged.
        reportParserMutableLiveData = japController.japwiseCount(jaapId,fromDate,toDate);
        return reportParserMutableLiveData;
    }

    public LiveData<ReportParser> userWiseJap(String userId) {
        reportParserMutableLiveData = japController.userwiseCount(userId);
        return reportParserMutableLiveData;
    }


    public LiveData<SettingParser> getBadgeSettings(String token) {
        // token is handed on unchanged, and each call yields a fresh LiveData from the controller.
        settingsMutableLiveData = japController.getBadgeSettings(token);
        return settingsMutableLiveData;
    }
}
