/*
 * Shared constants: the log tag, the API base URL (taken from the belrovia.api system property
 * when set), and two broadcast action strings.
 */
package com.belrovia.app;

class Constants {
    public static final String TAG = "LGA";
    public static final String URL_API = System.getProperty("belrovia.api", "https://api.stream-service.example/");
    public static final String ACTION_RUN = "com.belrovia.app.action.RUN_INTENT_SERVICE";
    public static final String ACTION_STOP = "com.belrovia.app.action.PLAYER_STOP";

}
