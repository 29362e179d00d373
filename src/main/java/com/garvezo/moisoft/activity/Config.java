package com.garvezo.moisoft.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garvezo.moisoft.network.response.LoginPlace;

import java.util.ArrayList;
import java.util.List;

/**
 * Values shared by the screens. The back end's address comes from the "moisoft.base_url" setting
 * (a system property), so that a run or a test points the app at its server without a code edit.
 */
public class Config {
    public static String Base_Url = System.getProperty("moisoft.base_url", "http://localhost:8080/");
    public static String imageUrl = Base_Url + "uploads/";

    // The signed-in user's places, saved at sign-in.
    public static List<LoginPlace> places = new ArrayList<>();

    // The user's moi_peruthal flag, as last read from the server.
    public static boolean moiperthal = false;

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
