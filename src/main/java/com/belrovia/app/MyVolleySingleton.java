/*
 * Holds one lazily created Volley RequestQueue for the whole process. getInstance is synchronized,
 * so concurrent first calls build only one queue, and later calls ignore their context argument.
 */
package com.belrovia.app;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue, built on the application context at the first call.
 */
class MyVolleySingleton {
    private static MyVolleySingleton instance;
    private final RequestQueue requestQueue;

    private MyVolleySingleton(Context context) {
        // Uses the application context, so the queue does not hold on to whatever activity was
        // passed in.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized MyVolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new MyVolleySingleton(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
