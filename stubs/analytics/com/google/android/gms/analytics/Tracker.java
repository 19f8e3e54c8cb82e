// Stand-in for Google Analytics' Tracker, which no registry here serves. The app only declares a
// field of this type, so the class is empty.
package com.google.android.gms.analytics;

public class Tracker {
}
