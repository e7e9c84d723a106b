/*
 * Sends account requests to APIInterface: signup, OTP request and check, login, profile update,
 * logout and picture upload. Each result comes back as a fresh MutableLiveData. Every method
 * builds a proxy from the Retrofit client in MyApplication, enqueues one call and returns before
 * the reply arrives. The callback posts the body for any 2xx reply with a non-null body, whatever
 * its status_code or isSuccess() says. Failed calls and non-2xx replies leave the LiveData empty.
 * No state is shared beyond TAG, so the calls may come in any order.
 */
package com.app.jaapandroid.controller;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.app.jaapandroid.MyApplication;
import com.app.jaapandroid.NetworkAPI.APIInterface;
import com.app.jaapandroid.OtpParser;
import com.app.jaapandroid.model.AppUsers;
import com.app.jaapandroid.model.BaseModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserController {
    /**
     * Full class name, used as the log tag by every callback below.
     */
    private final String TAG=getClass().getName();
    /**
     * Calls APIInterface.signup with the user's fields. A null appUsers throws NullPointerException
     * before any request is sent.
     */
    public MutableLiveData<AppUsers> signup(AppUsers appUsers){
        final MutableLiveData<AppUsers> liveData = new MutableLiveData<>();
        APIInterface apiInterface = MyApplication.getRetrofitClient().create(APIInterface.class);
        // Arguments reach APIInterface.signup by position, so their order must match that method's
        // parameter order. Some values are read as public fields and others through getters.
        Call<AppUsers> call = apiInterface.signup(appUsers.Username,appUsers.getFullname(),appUsers.getPhone(),appUsers.city,appUsers.email,appUsers.country,appUsers.password);
        // The LiveData is returned before this call completes. setValue in the callback depends on
        // Retrofit delivering callbacks on the main thread, its Android default.
        call.enqueue(new Callback<AppUsers>() {
            @Override
            public void onResponse(Call<AppUsers> call, Response<AppUsers> response) {
                Log.d(TAG,"Response--->"+response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    // Both branches post the body, so a rejected signup sent with a 2xx HTTP
                    // status still reaches observers, who must read status_code and isSuccess().
                    if (response.body().getStatus_code()== 200 && response.body().isSuccess()) {
                        liveData.setValue(response.body());
                    } else {
                        liveData.setValue(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<AppUsers> call, Throwable t) {
                // Only the call is logged, not the Throwable, so the failure cause is lost and the
                // LiveData stays empty.
                Log.d(TAG,"Error--->"+call.toString());

            }
        });
        return liveData;
    }


    /**
     * Requests an OTP for phoneNo exactly as given. Unlike verifyOTP, the reply is parsed as
     * AppUsers.
     */
    public MutableLiveData<AppUsers> getOTP(String phoneNo){
        final MutableLiveData<AppUsers> liveData = new MutableLiveData<>();
        APIInterface apiInterface = MyApplication.getRetrofitClient().create(APIInterface.class);
        Call<AppUsers> call = apiInterface.getOTP(phoneNo);
        call.enqueue(new Callback<AppUsers>() {
            @Override
            public void onResponse(Call<AppUsers> call, Response<AppUsers> response) {
                Log.d(TAG,"Response--->"+response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus_code()== 200 && response.body().isSuccess()) {
                        liveData.setValue(response.body());
                    } else {
                        liveData.setValue(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<AppUsers> call, Throwable t) {
                Log.d(TAG,"Error--->"+call.toString());

            }
        });
        return liveData;
    }


    /**
     * Sends email and password to getLogin. Like verifyOTP below, the reply is OtpParser.
     */
    public MutableLiveData<OtpParser> login(String email , String password){
        final MutableLiveData<OtpParser> liveData = new MutableLiveData<>();
        APIInterface apiInterface = MyApplication.getRetrofitClient().create(APIInterface.class);
        // email and password go in that order, matching the parameter order of getLogin.
        Call<OtpParser> call = apiInterface.getLogin(email,password);
        call.enqueue(new Callback<OtpParser>() {
            @Override
            public void onResponse(Call<OtpParser> call, Response<OtpParser> response) {
                Log.d(TAG,"Response--->"+response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus_code()== 200 && response.body().isSuccess()) {
                        liveData.setValue(response.body());
                    } else {
                        liveData.setValue(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<OtpParser> call, Throwable t) {
                Log.d(TAG,"Error--->"+call.toString());

            }
        });
        return liveData;
    }

    /**
     * Checks the phone and OTP pair, both passed unchanged. As long as the server answers 2xx with
     * a body, a wrong code arrives as a posted body rather than as an empty LiveData.
     */
    public MutableLiveData<OtpParser> verifyOTP(String phone , String OTP){
        final MutableLiveData<OtpParser> liveData = new MutableLiveData<>();
        APIInterface apiInterface = MyApplication.getRetrofitClient().create(APIInterface.class);
        Call<OtpParser> call = apiInterface.verifyOTP(phone,OTP);
        call.enqueue(new Callback<OtpParser>() {
            @Override
            public void onResponse(Call<OtpParser> call, Response<OtpParser> response) {
                Log.d(TAG,"Response--->"+response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus_code()== 200 && response.body().isSuccess()) {
                        liveData.setValue(response.body());
                    } else {
                        liveData.setValue(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<OtpParser> call, Throwable t) {
                Log.d(TAG,"Error--->"+call.toString());

            }
        });
        return liveData;
    }

    /**
     * A null users throws NullPointerException before any request is sent. The reply is parsed as
     * OtpParser, not AppUsers.
     */
    public MutableLiveData<OtpParser> updateProfile(AppUsers users ){
        final MutableLiveData<OtpParser> liveData = new MutableLiveData<>();
        APIInterface apiInterface = MyApplication.getRetrofitClient().create(APIInterface.class);
        // Same positional field order as the signup call above, with getUserID() appended as the
        // last argument.
        Call<OtpParser> call = apiInterface.updateProfile(users.Username,users.getFullname(),users.getPhone(),users.city,users.email,users.country,users.password,users.getUserID());
        call.enqueue(new Callback<OtpParser>() {
            @Override
            public void onResponse(Call<OtpParser> call, Response<OtpParser> response) {
                Log.d(TAG,"Response--->"+response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus_code()== 200 && response.body().isSuccess()) {
                        liveData.setValue(response.body());
                    } else {
                        liveData.setValue(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<OtpParser> call, Throwable t) {
                Log.d(TAG,"Error--->"+call.toString());

            }
        });
        return liveData;
    }
    /**
     * Posts the BaseModel reply for token. A failed call leaves the LiveData empty, so no logout
     * result is ever signalled in that case.
     */
    public MutableLiveData<BaseModel> logout(String token){
        final MutableLiveData<BaseModel> liveData = new MutableLiveData<>();
        APIInterface apiInterface = MyApplication.getRetrofitClient().create(APIInterface.class);
        // token is sent to the logout endpoint unchanged.
        Call<BaseModel> call = apiInterface.logout(token);
        call.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                Log.d(TAG,"Response--->"+response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus_code()== 200 && response.body().isSuccess()) {
                        liveData.setValue(response.body());
                    } else {
                        liveData.setValue(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                Log.d(TAG,"Error--->"+call.toString());

            }
        });
        return liveData;
    }

    /**
     * Uploads a picture. The caller builds the userid RequestBody and the image
     * MultipartBody.Part, and both go to uploadPic unchanged, so the content type and part name
     * are set by the caller.
     */
    public MutableLiveData<BaseModel> profile(RequestBody userid ,MultipartBody.Part image){
        final MutableLiveData<BaseModel> liveData = new MutableLiveData<>();
        APIInterface apiInterface = MyApplication.getRetrofitClient().create(APIInterface.class);
        Call<BaseModel> call = apiInterface.uploadPic(userid,image);
        call.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                Log.d(TAG,"Response--->"+response.toString());
                // An upload rejected with a 2xx status still posts its BaseModel. A non-2xx reply
                // posts nothing.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus_code()== 200 && response.body().isSuccess()) {
                        liveData.setValue(response.body());
                    } else {
                        liveData.setValue(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                // Like the other failures in this class, only the call is logged, and the caller
                // of profile receives no value.
                Log.d(TAG,"Error--->"+call.toString());

            }
        });
        return liveData;
    }
}
