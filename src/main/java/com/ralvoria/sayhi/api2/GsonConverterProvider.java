package com.ralvoria.sayhi.api2;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Gson converter the Retrofit client of ApiClient parses responses with.
 */
public final class GsonConverterProvider {

    private GsonConverterProvider() {
    }

    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
