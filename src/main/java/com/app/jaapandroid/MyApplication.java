/*
 * Stores itself in a static field during onCreate and serves two process-wide helpers: a
 * connectivity check and one Retrofit client built on first request. getRetrofitClient reads that
 * static instance for its main-thread executor, so it works only after onCreate has run.
 */
package com.app.jaapandroid;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import com.app.jaapandroid.NetworkAPI.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyApplication extends Application {
    private static MyApplication instance;
    private static Retrofit retrofit;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Returns false both when there is no active network at all and when the active one is not
        // connected.
        return info != null && info.isConnected();
    }

    /**
     * Built on first use, so Constants.BASE_URL can be set before the first request. Replies are
     * handed to the main thread, where the controllers set their LiveData.
     */
    public static synchronized Retrofit getRetrofitClient() {
        // synchronized makes concurrent first calls build a single client. Once the client is
        // built, later changes to Constants.BASE_URL are not picked up.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(ContextCompat.getMainExecutor(instance))
                    .build();
        }
        return retrofit;
    }
}
