package com.welvero.mobile.retrofit;

// The update service's REST client (device MAC checks); its address defaults to the cloud's.
public final class RetrofitUpdateClient {
    public static String baseUrl = System.getProperty("welvero.update.url");
    private static RetrofitUpdateClient instance;
    private final String url;
    private final ApiRetrofit api;

    private RetrofitUpdateClient(String url) {
        this.url = url;
        this.api = RetrofitCloudClient.create(url);
    }

    public static synchronized RetrofitUpdateClient getInstance() {
        String url = baseUrl != null ? baseUrl : RetrofitCloudClient.baseUrl;
        if (instance == null || !instance.url.equals(url)) {
            instance = new RetrofitUpdateClient(url);
        }
        return instance;
    }

    public final ApiRetrofit getApi() {
        return this.api;
    }
}
