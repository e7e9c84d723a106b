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

    public LiveData<AppUsers> insertJap(String Mobile,String Api,String jaap_id) {
        addMutableLiveData = userController.insertJap( Mobile, Api,jaap_id);
        return addMutableLiveData;
    }


    public LiveData<countParser> countJap() {
        if (countLiveData == null) {
            countLiveData = userController.count();
        }
        return countLiveData;
    }


    /**
     * reportJap, getReport and userWiseJap share one field, which holds the latest request.
     */
    public LiveData<ReportParser> reportJap(String UserID) {
        reportParserMutableLiveData = userController.japwiseCount(UserID);
        return reportParserMutableLiveData;
    }

    public LiveData<ReportParser> getReport(String UserID) {
        reportParserMutableLiveData = userController.getReport(UserID);
        return reportParserMutableLiveData;
    }

    public LiveData<ReportParser> reportJap(String UserID,String jaap_id,String date) {
        reportParserMutableLiveData = userController.japwiseCount(UserID,jaap_id,date);
        return reportParserMutableLiveData;
    }

    public LiveData<ReportParser> userWiseJap(String jaap_id) {
        reportParserMutableLiveData = userController.userwiseCount(jaap_id);
        return reportParserMutableLiveData;
    }


    public LiveData<SettingParser> getBadgeSettings(String UserID) {
        settingsMutableLiveData = userController.getBadgeSettings(UserID);
        return settingsMutableLiveData;
    }
}
