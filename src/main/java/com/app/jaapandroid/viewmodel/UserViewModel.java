/*
 * Passes sign-up, OTP, login, profile and logout requests to UserController and hands back the
 * LiveData each returns. Every method fills its field only when it is null, so the first call's
 * arguments decide the request, and a later call, even with other arguments, gets the same
 * LiveData. Example: getOTP with one number and then another returns the first number's LiveData,
 * and the controller is asked once.
 */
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

public class UserViewModel extends ViewModel {
    private MutableLiveData<AppUsers> usersMutableLiveData;
    private MutableLiveData<AppUsers> otpMutableLiveData;
    private MutableLiveData<OtpParser> verifyotpMutableLiveData;
    private UserController userController = new UserController();
    private MutableLiveData<BaseModel> logoutMutable;
    private MutableLiveData<BaseModel> updateProfile;

    public LiveData<AppUsers> signup(AppUsers users) {
        // users is read only on the first call.
        if (usersMutableLiveData == null) {
            usersMutableLiveData = userController.signup(users);
        }
        return usersMutableLiveData;
    }

    public LiveData<AppUsers> getOTP(String mobile_no) {
        if (otpMutableLiveData == null) {
            otpMutableLiveData = userController.getOTP(mobile_no);
            // Logs only when a request is made, not when the cached LiveData is returned.
            Log.d("TAG-------------->", "CALLED");
        }
        return otpMutableLiveData;
    }

    /**
     * verifyOTP, login and profileUpdate share one field, so only the first of them called reaches
     * the controller; the others return its LiveData.
     */
    public LiveData<OtpParser> verifyOTP(String mobile_no, String otp) {
        if (verifyotpMutableLiveData == null) {
            verifyotpMutableLiveData = userController.verifyOTP(mobile_no, otp);
        }
        return verifyotpMutableLiveData;
    }

    public LiveData<OtpParser> login(String email, String password) {
        if (verifyotpMutableLiveData == null) {
            verifyotpMutableLiveData = userController.login(email, password);
        }
        return verifyotpMutableLiveData;
    }

    public LiveData<OtpParser> profileUpdate(AppUsers users) {
        if (verifyotpMutableLiveData == null) {
            verifyotpMutableLiveData = userController.updateProfile(users);
        }
        return verifyotpMutableLiveData;
    }

    public LiveData<BaseModel> logout(String token) {
        // A second logout with another token reuses the first result.
        if (logoutMutable == null) {
            logoutMutable = userController.logout(token);
        }
        return logoutMutable;
    }


    public LiveData<BaseModel> updateProfile(RequestBody userId, MultipartBody.Part body) {
        // Uses a field separate from profileUpdate's, and passes userId and body on as given.
        if (updateProfile == null) {
            updateProfile = userController.profile(userId,body);
        }
        return updateProfile;
    }
}
