/*
 * Pauses the radio for phone calls. When a call starts ringing and Session is playing, it marks
 * Session for replay and stops playback. When the phone goes idle, it plays again only if Session
 * is connected, not already playing, has a station and has the replay flag set.
 */
package com.belrovia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class CallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Session session = Session.getInstance(context);
        if(intent.getStringExtra("state").equals(TelephonyManager.EXTRA_STATE_RINGING)) {

                if(session.isPlaying()) {
                    session.setReplay(true);
                    session.stop(context);
                }
        }else if(intent.getStringExtra("state").equals(TelephonyManager.EXTRA_STATE_IDLE)) {

                if(session.isConnected()) {
                    try {
                        if(!session.isPlaying() && session.getEstacion() != null  && session.replay()) {
                            session.play(context);
                        }
                    }catch (Exception e) {

                    }
                }
            }
    }
}
