/*
 * Application subclass; RadioPlayer casts getApplication() to this type.
 */
package com.belrovia.app;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

public class Belrovia extends Application {
    private Tracker mTracker;

}
