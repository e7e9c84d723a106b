/*
 * Fetches and submits jap data over the Retrofit client from MyApplication and hands each result
 * back as a MutableLiveData that the caller observes. Each public method takes the same path: it
 * builds an APIInterface proxy, creates one call, enqueues it and returns the still-empty LiveData
 * at once. The callback later posts the parsed body into that LiveData. No state is shared beyond
 * TAG, so the methods can be called in any order and any number of times, and each call returns
 * its own independent LiveData.
 */
package com.app.jaapandroid.controller;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.app.jaapandroid.JapParser;
import com.app.jaapandroid.MyApplication;
import com.app.jaapandroid.NetworkAPI.APIInterface;
import com.app.jaapandroid.R;
import com.app.jaapandroid.ReportParser;
import com.app.jaapandroid.SettingParser;
import com.app.jaapandroid.countParser;
import com.app.jaapandroid.model.AppUsers;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps each jap-related APIInterface endpoint as a one-shot LiveData. Every method sends a new
 * request on each call. The returned LiveData stays empty unless a 2xx response with a non-null
 * body arrives, except insertJap's, which gets a failed reply instead.
 */
public class JapController {
    /**
     * Full class name, used as the log tag by every callback in this class.
     */
    private final String TAG=getClass().getName();
    /**
     * Fetches the jap list through getJaap into a JapParser. Observers get at most one value per
     * call, because setValue is reached only once on the success path.
     */
    public MutableLiveData<JapParser> getJap(){
        final MutableLiveData<JapParser> liveData = new MutableLiveData<>();
        // A new proxy is created on every call; only the Retrofit instance comes from
        // MyApplication.
        APIInterface apiInterface = MyApplication.getRetrofitClient().create(APIInterface.class);
        Call<JapParser> call = apiInterface.getJaap();
        // enqueue returns immediately, so the LiveData is returned before any value exists.
        // setValue in the callbacks must run on the main thread, which holds while Retrofit
        // delivers callbacks there, its Android default.
        call.enqueue(new Callback<JapParser>() {
            @Override
            public void onResponse(Call<JapParser> call, Response<JapParser> response) {
                Log.d(TAG,"Response--->"+response.toString());
                // A non-2xx reply or an empty body falls through with nothing posted, so observers
                // are never called for this request.
                if (response.isSuccessful() && response.body() != null) {
                    // Both branches post the same body, so a reply with status_code 400 or
                    // isSuccess() false still reaches observers exactly as a 200 reply would.
                    if (response.body().getStatus_code()== 200 && response.body().isSuccess()) {
                        liveData.setValue(response.body());
                    } else {
                        liveData.setValue(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<JapParser> call, Throwable t) {
                // Network and parse errors are logged with their Throwable only; the LiveData
                // receives no value.
                Log.d(TAG,"Error--->"+call.toString(), t);

            }
        });
        return liveData;
    }
    /**
     * Sends userId, jaapId and count in that order to APIInterface.insertJap. The reply is read as
     * AppUsers. A request that gets no readable reply posts a failed AppUsers with the connection
     * message, so the screen can tell it from one still pending and send again.
     */
    public MutableLiveData<AppUsers> insertJap(String userId , String jaapId,String count){
        final MutableLiveData<AppUsers> liveData = new MutableLiveData<>();
        APIInterface apiInterface = MyApplication.getRetrofitClient().create(APIInterface.class);
        // The three strings are sent unchanged. count is a String, so no numeric parsing or range
        // check happens here.
        Call<AppUsers> call = apiInterface.insertJap(userId,jaapId,count);
        call.enqueue(new Callback<AppUsers>() {
            @Override
            public void onResponse(Call<AppUsers> call, Response<AppUsers> response) {
                Log.d(TAG,"Response--->"+response.toString());
                // Unlike the other methods, every outcome of this call posts an AppUsers, whether
                // it is the parsed reply or the failure object built in onFailure.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus_code()== 200 && response.body().isSuccess()) {
                        liveData.setValue(response.body());
                    } else {
                        liveData.setValue(response.body());
                    }
                } else {
                    // A non-2xx reply or a null body is routed into onFailure with an IOException
                    // naming the status. For example, a 500 reply logs "HTTP 500" and then posts
                    // the connection-message AppUsers.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<AppUsers> call, Throwable t) {
                Log.d(TAG,"Error--->"+call.toString(), t);
                // The failure object carries only the message set below. Its other fields keep
                // whatever the no-arg AppUsers constructor gives them.
                AppUsers failed = new AppUsers();
                // The text is read through the application instance, so
                // MyApplication.getInstance() must be available whenever a failure arrives.
                failed.setMessage(MyApplication.getInstance().getString(R.string.internet_connection));
                liveData.setValue(failed);
            }
        });
        return liveData;
    }


    /**
     * Fetches the count summary, which takes no arguments, into a countParser. It follows the same
     * posting rules as getJap.
     */
    public MutableLiveData<countParser> count(){
        final MutableLiveData<countParser> liveData = new MutableLiveData<>();
        APIInterface apiInterface = MyApplication.getRetrofitClient().create(APIInterface.class);
        Call<countParser> call = apiInterface.count();
        call.enqueue(new Callback<countParser>() {
            @Override
            public void onResponse(Call<countParser> call, Response<countParser> response) {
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
            public void onFailure(Call<countParser> call, Throwable t) {
                Log.d(TAG,"Error--->"+call.toString(), t);

            }
        });
        return liveData;
    }


    /**
     * Per-jaap report with no date range. The three-argument overload below calls the
     * reportJapWiseCount endpoint with fromDate and toDate added.
     */
    public MutableLiveData<ReportParser> japwiseCount(String jaapId){
        final MutableLiveData<ReportParser> liveData = new MutableLiveData<>();
        APIInterface apiInterface = MyApplication.getRetrofitClient().create(APIInterface.class);
        Call<ReportParser> call = apiInterface.reportJapWiseCount(jaapId);
        call.enqueue(new Callback<ReportParser>() {
            @Override
            public void onResponse(Call<ReportParser> call, Response<ReportParser> response) {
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
            public void onFailure(Call<ReportParser> call, Throwable t) {
                Log.d(TAG,"Error--->"+call.toString(), t);

            }
        });
        return liveData;
    }

    /**
     * fromDate and toDate are passed through as given, with no parsing or range check here.
     */
    public MutableLiveData<ReportParser> japwiseCount(String jaapId , String fromDate, String toDate){
        final MutableLiveData<ReportParser> liveData = new MutableLiveData<>();
        APIInterface apiInterface = MyApplication.getRetrofitClient().create(APIInterface.class);
        Call<ReportParser> call = apiInterface.reportJapWiseCount(jaapId,fromDate,toDate);

        call.enqueue(new Callback<ReportParser>() {
            @Override
            public void onResponse(Call<ReportParser> call, Response<ReportParser> response) {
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
            public void onFailure(Call<ReportParser> call, Throwable t) {
                Log.d(TAG,"Error--->"+call.toString(), t);

            }
        });
        return liveData;
    }


    /**
     * Report for one user through userWiseJaap. The reply is parsed into the same ReportParser
     * type as the jaap-wise reports.
     */
    public MutableLiveData<ReportParser> userwiseCount(String userId){
        final MutableLiveData<ReportParser> liveData = new MutableLiveData<>();
        APIInterface apiInterface = MyApplication.getRetrofitClient().create(APIInterface.class);
        Call<ReportParser> call = apiInterface.userWiseJaap(userId);
        call.enqueue(new Callback<ReportParser>() {
            @Override
            public void onResponse(Call<ReportParser> call, Response<ReportParser> response) {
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
            public void onFailure(Call<ReportParser> call, Throwable t) {
                Log.d(TAG,"Error--->"+call.toString(), t);

            }
        });
        return liveData;
    }


    /**
     * Report for one jaap id. Observers must inspect status_code and isSuccess() on the posted
     * body.
     */
    public MutableLiveData<ReportParser> getReport(String jaapId){
        final MutableLiveData<ReportParser> liveData = new MutableLiveData<>();
        APIInterface apiInterface = MyApplication.getRetrofitClient().create(APIInterface.class);
        Call<ReportParser> call = apiInterface.getReport(jaapId);
        call.enqueue(new Callback<ReportParser>() {
            @Override
            public void onResponse(Call<ReportParser> call, Response<ReportParser> response) {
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
            public void onFailure(Call<ReportParser> call, Throwable t) {
                Log.d(TAG,"Error--->"+call.toString(), t);

            }
        });
        return liveData;
    }


    /**
     * token is passed to getBadgeSettings unchanged; the result is a SettingParser.
     */
    public MutableLiveData<SettingParser> getBadgeSettings(String token ) {
        final MutableLiveData<SettingParser> liveData = new MutableLiveData<>();
        APIInterface apiInterface = MyApplication.getRetrofitClient().create(APIInterface.class);
        Call<SettingParser> call = apiInterface.getBadgeSettings(token);
        call.enqueue(new Callback<SettingParser>() {
            @Override
            public void onResponse(Call<SettingParser> call, Response<SettingParser> response) {
                Log.d(TAG,"Response--->"+response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus_code()== 200 && response.body().isSuccess()) {
                        liveData.setValue(response.body());
                    } else {
                        liveData.setValue(response.body());
                    }
                } else {
                    // Only this method logs the HTTP status of a non-2xx reply or empty body, for
                    // example "Response--->401", and it still posts nothing.
                    Log.d(TAG,"Response--->"+response.code());
                }
            }

            @Override
            public void onFailure(Call<SettingParser> call, Throwable t) {
                // A failed call is logged with its cause, and observers of getBadgeSettings
                // receive nothing.
                Log.d(TAG,"Error--->"+call.toString(), t);

            }
        });
        return liveData;
    }

}
