/*
 * Fetches a quote through the Retrofit client in MyApplication and returns a MutableLiveData that
 * receives the parsed QuoteParser once a 2xx reply with a body arrives. Any other reply, or a
 * failed call, leaves it empty.
 */
package com.app.jaapandroid.controller;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.app.jaapandroid.MyApplication;
import com.app.jaapandroid.NetworkAPI.APIInterface;
import com.app.jaapandroid.QuoteParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuoteController {
    private final String TAG=getClass().getName();
    public MutableLiveData<QuoteParser> getQuote(){
        final MutableLiveData<QuoteParser> liveData = new MutableLiveData<>();
        APIInterface apiInterface = MyApplication.getRetrofitClient().create(APIInterface.class);
        Call<QuoteParser> call = apiInterface.getQuote();
        call.enqueue(new Callback<QuoteParser>() {
            @Override
            public void onResponse(Call<QuoteParser> call, Response<QuoteParser> response) {
                Log.d(TAG,"Response--->"+response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    // Both branches post the body, so observers must check status_code and
                    // isSuccess() themselves.
                    if (response.body().getStatus_code()== 200 && response.body().isSuccess()) {
                        liveData.setValue(response.body());
                    } else {
                        liveData.setValue(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<QuoteParser> call, Throwable t) {
                // Only the call is logged, not the Throwable, so the cause of a failure does not
                // appear in the log.
                Log.d(TAG,"Error--->"+call.toString());

            }
        });
        return liveData;
    }

}
