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
 * Each LiveData is created on first use and reused afterwards; later calls ignore their arguments
 * and return the first result.
 */
public class JapViewModel extends ViewModel {
    private MutableLiveData<JapParser> usersMutableLiveData;
    private MutableLiveData<AppUsers> addMutableLiveData;
    private MutableLiveData<countParser> countLiveData;
    private MutableLiveData<ReportParser> reportParserMutableLiveData;
    private MutableLiveData<SettingParser> settingsMutableLiveData;
    private JapController userController = new JapController();

    public LiveData<JapParser> getJap() {
        if (usersMutableLiveData == null) {
            usersMutableLiveData = userController.getJap();
        }
        return usersMutableLiveData;
    }

    /**
     * A second insert with different values gets the first call's LiveData and does not reach the
     * controller again.
     */
    public LiveData<AppUsers> insertJap(String Mobile,String Api,String jaap_id) {
        if (addMutableLiveData == null) {
            addMutableLiveData = userController.insertJap( Mobile, Api,jaap_id);
        }
        return addMutableLiveData;
    }


    public LiveData<countParser> countJap() {
        if (countLiveData == null) {
            countLiveData = userController.count();
        }
        return countLiveData;
    }


    /**
     * reportJap, getReport and userWiseJap share one field: whichever runs first on this ViewModel
     * fixes the data all three return.
     */
    public LiveData<ReportParser> reportJap(String UserID) {
        if (reportParserMutableLiveData == null) {
            reportParserMutableLiveData = userController.japwiseCount(UserID);
        }
        return reportParserMutableLiveData;
    }

    public LiveData<ReportParser> getReport(String UserID) {
        if (reportParserMutableLiveData == null) {
            reportParserMutableLiveData = userController.getReport(UserID);
        }
        return reportParserMutableLiveData;
    }

    /**
     * The jaap_id and date are used only if no report LiveData exists yet.
     */
    public LiveData<ReportParser> reportJap(String UserID,String jaap_id,String date) {
        if (reportParserMutableLiveData == null) {
            reportParserMutableLiveData = userController.japwiseCount(UserID,jaap_id,date);
        }
        return reportParserMutableLiveData;
    }

    public LiveData<ReportParser> userWiseJap(String jaap_id) {
        if (reportParserMutableLiveData == null) {
            reportParserMutableLiveData = userController.userwiseCount(jaap_id);
        }
        return reportParserMutableLiveData;
    }


    /**
     * UserID only matters on the first call.
     */
    public LiveData<SettingParser> getBadgeSettings(String UserID) {
        if (settingsMutableLiveData == null) {
            settingsMutableLiveData = userController.getBadgeSettings(UserID);
        }
        return settingsMutableLiveData;
    }
}
