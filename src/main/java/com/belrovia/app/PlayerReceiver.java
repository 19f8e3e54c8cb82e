/*
 * Handles the notification's stop action and ignores every other action. It cancels notification
 * 13, replaces the Session's station with a new empty Estacion and stops playback through Session.
 * It then rebroadcasts ACTION_STOP through LocalBroadcastManager to receivers in this process.
 */
package com.belrovia.app;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class PlayerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(Constants.ACTION_STOP.equals(intent.getAction())) {
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(13);
            Session session = Session.getInstance(context);
            session.setEstacion(new Estacion());
            session.stop(context);
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Constants.ACTION_STOP));

        }
    }
}
