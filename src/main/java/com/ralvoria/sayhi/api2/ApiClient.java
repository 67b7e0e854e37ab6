package com.ralvoria.sayhi.api2;

import android.content.Context;

/**
 * The app's one client of SayhiApiService: the Retrofit client of dagger.client.ApiClient, built
 * once by init(context) on getBaseUrl(). Every accessor the screens use hands out that instance.
 */
public class ApiClient extends com.ralvoria.sayhi.dagger.client.ApiClient {

    /** System property that points the client at another server (the start and the tests set it). */
    public static final String BASE_URL_PROPERTY = "sayhi.api.baseUrl";

    public static final String DEFAULT_BASE_URL = "https://api.example/api/";

    private static String baseUrl;
    private static Context appContext;
    private static ApiClient instance;

    private ApiClient(Context context, String endPoint) {
        super(context, endPoint);
    }

    /** Builds the client once; App.onCreate calls it before the first request. */
    public static synchronized void init(Context context) {
        if (instance == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            instance = new ApiClient(appContext, getBaseUrl());
        }
    }

    /** The base URL set by setBaseUrl, else the system property, else the default. */
    public static synchronized String getBaseUrl() {
        return baseUrl != null ? baseUrl : System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    /** Points the client at another server; a client already built is rebuilt on it. */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        if (instance != null) {
            instance = new ApiClient(appContext, url);
        }
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ApiClient.init(context) has not been called");
        }
        return instance;
    }

    public static ApiClient getApi() {
        return getInstance();
    }

    public static ApiClient getService() {
        return getInstance();
    }

    public static ApiClient getApiService() {
        return getInstance();
    }

    public static ApiClient service() {
        return getInstance();
    }

    public static ApiClient rxService() {
        return getInstance();
    }

    public static ApiClient getRxApi() {
        return getInstance();
    }

    public static ApiClient getRequests() {
        return getInstance();
    }

    public static ApiClient getUserApi() {
        return getInstance();
    }

    public static ApiClient getAccountApi() {
        return getInstance();
    }

    public static ApiClient getChatApi() {
        return getInstance();
    }

    public static ApiClient getChatRoomApi() {
        return getInstance();
    }
}
