/*
 * Provides one shared Retrofit with a Gson converter and a base URL chosen by StaticsConfig.DEBUG,
 * and creates API interfaces such as APIService from it. create goes through getInstance and then
 * getRetrofit, which builds the Retrofit on first use.
 */
package com.tamic.statinterface.stats.http;

import com.tamic.statinterface.stats.constants.StaticsConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit请求创建工厂
 */

public class TcServiceFactory {

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile TcServiceFactory serviceFactory = null;


    private Retrofit retrofit;

    private TcServiceFactory() {

    }

    public static <T> T create(Class<T> tClass) {
        return getInstance().getRetrofit().create(tClass);
    }

    public static TcServiceFactory getInstance() {
        if (serviceFactory == null) {
            synchronized (TcServiceFactory.class) {
                if (serviceFactory == null) {
                    serviceFactory = new TcServiceFactory();
                }
            }
        }

        return serviceFactory;
    }

    private void initRetrofit() {
        // The Retrofit is built once and then cached, so DEBUG is read only on the first call, and
        // changing it later keeps the first base URL.
        String baseUrl = StaticsConfig.DEBUG ? APIService.DEBUGBASE_URL : APIService.BASE_URL;
        retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        if (retrofit == null) {
            initRetrofit();
        }
        return retrofit;
    }
}
