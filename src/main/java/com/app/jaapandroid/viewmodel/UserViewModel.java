package com.app.jaapandroid.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.app.jaapandroid.OtpParser;
import com.app.jaapandroid.controller.UserController;
import com.app.jaapandroid.model.AppUsers;
import com.app.jaapandroid.model.BaseModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Every request is cached per ViewModel, so repeating a request with new values needs a new
 * ViewModel instance.
 */
public class UserViewModel extends ViewModel {
    private MutableLiveData<AppUsers> usersMutableLiveData;
    private MutableLiveData<AppUsers> loginMutableLiveData;
    private MutableLiveData<OtpParser> verifyotpMutableLiveData;
    private UserController userController = new UserController();
    private MutableLiveData<BaseModel> logoutMutable;
    private MutableLiveData<BaseModel> updateProfile;

    public LiveData<AppUsers> makeLogin(AppUsers users) {
        if (usersMutableLiveData == null) {
            usersMutableLiveData = userController.appUsersMutableLiveData(users);
        }
        return usersMutableLiveData;
    }

    /**
     * The log line runs only when the request is first created.
     */
    public LiveData<AppUsers> getOTP(String mobile_no) {
        if (loginMutableLiveData == null) {
            loginMutableLiveData = userController.getOTP(mobile_no);
            Log.d("TAG-------------->", "CALLED");
        }
        return loginMutableLiveData;
    }

    /**
     * verifyOTP, Login and profileUpdate share one field, so only the first of them called reaches
     * the controller; the others return its LiveData.
     */
    public LiveData<OtpParser> verifyOTP(String mobile_no, String otp) {
        if (verifyotpMutableLiveData == null) {
            verifyotpMutableLiveData = userController.verifyOTP(mobile_no, otp);
        }
        return verifyotpMutableLiveData;
    }

    public LiveData<OtpParser> Login(String username, String pass) {
        if (verifyotpMutableLiveData == null) {
            verifyotpMutableLiveData = userController.Login(username, pass);
        }
        return verifyotpMutableLiveData;
    }

    public LiveData<OtpParser> profileUpdate(AppUsers users) {
        if (verifyotpMutableLiveData == null) {
            verifyotpMutableLiveData = userController.updateProfile(users);
        }
        return verifyotpMutableLiveData;
    }

    public LiveData<BaseModel> logout(String UserID) {
        if (logoutMutable == null) {
            logoutMutable = userController.logout(UserID);
        }
        return logoutMutable;
    }


    /**
     * A second upload with another body returns the first upload's LiveData.
     */
    public LiveData<BaseModel> updateProfile(RequestBody UserID, MultipartBody.Part body) {
        if (updateProfile == null) {
            updateProfile = userController.profile(UserID,body);
        }
        return updateProfile;
    }
}
