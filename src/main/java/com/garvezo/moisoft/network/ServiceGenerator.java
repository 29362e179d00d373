package com.garvezo.moisoft.network;

import android.os.Handler;
import android.os.Looper;

import com.garvezo.moisoft.activity.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the back end's web services. Their callbacks run on the main
 * thread, as the screens that enqueue them expect.
 */
public class ServiceGenerator {

  public static <S> S createService(Class<S> serviceClass) {
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(Config.Base_Url + "mobilewebservice/garvezo_app/")
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor(new Handler(Looper.getMainLooper())::post)
        .build();
    return retrofit.create(serviceClass);
  }
}
