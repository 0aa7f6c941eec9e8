package com.us.mobile.id.locator.number.CloneNumberSearch;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the number-validation API. The base URL is the system property "numberapi.base_url",
 * by default the real service. Callbacks run on the main thread.
 */
public class RetrofitClientInstance {

    private static final String BASE_URL = "http://apilayer.net/api/";
    private static Retrofit retrofit;

    public static Retrofit getRetrofitInstance() {
        String baseUrl = System.getProperty("numberapi.base_url", BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
