/*
 * Builds one Retrofit instance and its OkHttp client per process, and makes RetrofitService
 * proxies from them. On first use, getRetrofit reads the base URL, gets the client from
 * getOkHttpClient, and adds a lenient Gson converter and the RxJava2 call adapter. Both objects
 * are cached in static fields behind synchronized getters.
 */
package com.mellemex.caihuaprogram.model.https;

import android.util.Log;

import com.mellemex.caihuaprogram.model.https.api.RetrofitService;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    /* 请求地址 */
    private static final String BASE_URL = "https://www.shop-api.example/";
    /** The setting (a system property) that points the app at another server than BASE_URL. */
    public static final String BASE_URL_SETTING = "shop.base.url";

    private static Retrofit sRetrofit;
    private static OkHttpClient sOkHttpClient;

    /**
     * Each call returns a new proxy over the same cached Retrofit, so all services share one
     * client.
     */
    public static RetrofitService createRequest() {
        return getRetrofit().create(RetrofitService.class);
    }

    private static synchronized Retrofit getRetrofit() {
        if (sRetrofit == null) {
            // The system property is read only on this first build, so setting it later has no
            // effect. Retrofit rejects a base URL whose path does not end in "/".
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_SETTING, BASE_URL))
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return sRetrofit;
    }

    private static synchronized OkHttpClient getOkHttpClient(){
        if (sOkHttpClient == null){
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.i("RetrofitLog","retrofitBack = " + message);
                }
            });

            // Request bodies carry tokens and passwords, so they are kept out of the log
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // Connect, read and write each wait up to 100 seconds before the request fails.
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(100,TimeUnit.SECONDS)
                    .readTimeout(100,TimeUnit.SECONDS)
                    .writeTimeout(100,TimeUnit.SECONDS)
                    .addInterceptor(httpLoggingInterceptor)
                    .build();
        }
        return sOkHttpClient;
    }
}
