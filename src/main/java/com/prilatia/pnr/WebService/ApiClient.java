package com.prilatia.pnr.WebService;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the client of the railway web service. Its address is the system property
 * "pnr.api.url", so that a run can point it at a server on this machine.
 */
public class ApiClient {

    public static Retrofit getClient() {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("pnr.api.url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                // Answers reach the callbacks on the main thread, where they touch the views.
                .callbackExecutor(mainThread::post)
                .build();
    }
}
