package com.welvero.mobile.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

// The cloud's REST client. Its address is a setting: the system property "welvero.cloud.url" or baseUrl.
public final class RetrofitCloudClient {
    public static String baseUrl = System.getProperty("welvero.cloud.url", "http://127.0.0.1:8080/");
    private static RetrofitCloudClient instance;
    private final String url;
    private final ApiRetrofit api;

    private RetrofitCloudClient(String url) {
        this.url = url;
        this.api = create(url);
    }

    static ApiRetrofit create(String url) {
        Handler handler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder().baseUrl(url)
                .callbackExecutor(handler::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build().create(ApiRetrofit.class);
    }

    public static synchronized RetrofitCloudClient getInstance() {
        if (instance == null || !instance.url.equals(baseUrl)) {
            instance = new RetrofitCloudClient(baseUrl);
        }
        return instance;
    }

    public final ApiRetrofit getApi() {
        return this.api;
    }

    public final ApiRetrofit getService() {
        return this.api;
    }
}
