// Stand-in for Fast Android Networking (com.androidnetworking): the entry point the app calls,
// handing out request builders that are run with one shared OkHttpClient (see ANRequest).
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    private AndroidNetworking() {
    }

    /** Nothing to set up: the shared OkHttpClient is created on first use. */
    public static void initialize(Context context) {
    }

    public static ANRequest.Builder get(String url) {
        return new ANRequest.Builder(ANRequest.Method.GET, url);
    }

    public static ANRequest.Builder post(String url) {
        return new ANRequest.Builder(ANRequest.Method.POST, url);
    }

    public static ANRequest.Builder upload(String url) {
        return new ANRequest.Builder(ANRequest.Method.UPLOAD, url);
    }
}
