/*
 * Application subclass whose onCreate initializes the AndroidNetworking client once per process,
 * before any screen sends a request.
 */
package com.zenrenix.socialapp;

import android.app.Application;

import com.androidnetworking.AndroidNetworking;

public class SocialApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidNetworking.initialize(getApplicationContext());
    }
}
