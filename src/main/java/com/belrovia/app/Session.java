/*
 * Process-wide singleton holding playback state shared by the player screens: the current station,
 * the playing and mute flags, the saved volume, a replay flag and a streams JSON object. play and
 * stop start nothing themselves; they send ACTION_RUN or ACTION_STOP through
 * LocalBroadcastManager, and any receiver registered for those actions does the work. isConnected
 * and sendScreenName are helpers that use the stored context and a given FirebaseAnalytics
 * instance.
 */
package com.belrovia.app;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

public final class Session {

    private static Session singleton;
    /**
     * Set only by the constructor, so it holds the context from the first getInstance call;
     * contexts passed later are ignored.
     */
    private static Context context;
    /**
     * Boxed Booleans start at false, so callers that unbox them in conditions get false until they
     * are set.
     */
    private Boolean mute = false;
    private Boolean playing = false;
    private Boolean replay = false;
    private int vol;


    private Estacion estacion = null;
    private JSONObject streams;

    /**
     * Read once when the class loads.
     */
    static int MyDeviceAPI = Build.VERSION.SDK_INT;

    private Session(Context context) {
        Session.context = context;
    }



    public JSONObject getStreams() {
        return streams;
    }

    public void setStreams(JSONObject streams) {
        this.streams = streams;
    }



    public Boolean replay() {
        return replay;
    }

    public void setReplay(Boolean b) {
        replay = b;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized Session getInstance(Context ctxt) {
        if (singleton == null) {
            singleton = new Session(ctxt);
        }
        return singleton;
    }

    public void setPlaying(Boolean b) {
        playing = b;
    }

    public boolean isConnected(){
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which yields false.
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    public static Context getContext() {
        return context;
    }

    /**
     * If no receiver is registered for ACTION_RUN, the broadcast has no effect.
     */
    public void play(Context context)
    {
        final Intent intent = new Intent(Constants.ACTION_RUN);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void stop(Context context)
    {
        final Intent intent = new Intent(Constants.ACTION_STOP);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public Boolean isPlaying() {
        return playing;
    }

    public void setMute(Boolean b) {
        mute = b;
    }

    public Boolean isMute() {
        return mute;
    }

    public void setVol(int v) {
        vol = v;
    }

    public int getVol() {
        return vol;
    }


    public Estacion getEstacion() {
        return estacion;
    }

    public void setEstacion(Estacion s) {
        estacion = s;
    }

    /**
     * Logs a SCREEN_VIEW event carrying the given screen name and class.
     */
    public void sendScreenName(FirebaseAnalytics fb , String screen, String sc_class) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME,screen);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS,sc_class);
        fb.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

    }
}
