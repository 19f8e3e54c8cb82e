/*
 * Service that streams the current station's audio. onCreate reads the stream URL from the shared
 * Session and prepares a MediaPlayer asynchronously; playback starts only once audio focus is
 * granted. After that, the focus listener pauses, resumes or stops playback, going through Session
 * for a permanent loss. onStartCommand posts an ongoing foreground notification with a stop action
 * and a tap target, and onDestroy releases the player and gives up focus. A static helper builds
 * players that, on API 22 and below, get a subtitle controller attached by reflection.
 */
package com.belrovia.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BackgroundAudio extends Service {
    private static final String DEBUG_TAG = "LGA";
    /**
     * Channel id for both the channel created on API 26 and up and the notification builder. The
     * notification id passed to startForeground is a separate int literal, 13.
     */
    String NOTIFICATION_CHANNEL_ID = "13";
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener;

    /**
     * Set in onCreate from Session.getContext(). Every system service, intent and notification in
     * this service uses it.
     */
    Context context;

    NotificationManager mNotificationManager;
    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.session = Session.getInstance(getApplicationContext());

        context = Session.getContext();
        mAudioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

        // Runs only after focus was requested in onPrepared. A permanent gain restarts mp and a
        // transient loss pauses it. A permanent loss stops through Session, but only if Session
        // reports playing. The ducking and transient-gain cases only log.
        mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                    // Called either gain or loss of audio focus of any duration.
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            Log.i(Constants.TAG, "AUDIOFOCUS_GAIN");
                            mp.start();
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                            Log.i(Constants.TAG, "AUDIOFOCUS_GAIN_TRANSIENT");
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                            Log.i(Constants.TAG, "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            Log.e(Constants.TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            Log.e(Constants.TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
                            mp.pause();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                            Log.e(Constants.TAG, "AUDIOFOCUS_LOSS");
                            if(session.isPlaying()) {
                                Log.e(Constants.TAG, "FL & is playing");
                                session = Session.getInstance(context);
                                session.stop(context);
                            }else {
                                Log.e(Constants.TAG, "FL & is not playing");
                            }
                            break;
                    }
                }
        };

        try {
            // The stream URL is looked up in the Session's streams JSON by the station's stream
            // key. If the key is missing or the source can't be set, it throws into the catch
            // below, which leaves mp null for onDestroy to check.
            String streamAudioURL = this.session.getStreams().getString( this.session.getEstacion().getStream() );

            mp = new MediaPlayer();
            mp.setDataSource(streamAudioURL);

            mp.prepareAsync();
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer player) {
                    // Focus is requested for the music stream as a permanent gain. If it is
                    // refused, the player stays prepared but never starts.
                    int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN);

                    if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        Log.i(Constants.TAG, "AUDIOFOCUS_REQUEST_GRANTED mp.start()");
                        player.start();
                    }
                }
            });

        } catch (Exception e) {
            Log.e(Constants.TAG, "Player failed", e);
            // mp is non-null here only if the failure came after it was created, for example when
            // setDataSource throws on the URL.
            if (mp != null) {
                mp.release();
                mp = null;
            }
        }

    }





    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // context was set in onCreate, which the system runs before any onStartCommand.
        mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        PendingIntent resultPendingIntent;
        PendingIntent pendingIntentStop;

        // Broadcast to PlayerReceiver with ACTION_STOP. That receiver cancels notification 13 and
        // stops playback through Session.
        Intent intentStop = new Intent(context, PlayerReceiver.class);
        intentStop.setAction(Constants.ACTION_STOP);
        pendingIntentStop = PendingIntent.getBroadcast(context, 0,
                intentStop, PendingIntent.FLAG_MUTABLE);


        // Channels exist only from API 26. On older versions the builder ignores the channel id it
        // is given.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Notification Channel Code ONLY FOR O - Post
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "My Notifications",NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        //End Channel Code

        Gson gson = new Gson();
        // The station goes to RadioPlayer as a JSON string in the estacion extra.
        String station = gson.toJson(this.session.getEstacion());

        Intent intentMain = new Intent(context, MainActivity.class);
        Intent intentRadio = new Intent(context, RadioPlayer.class);
        Bundle bundle = new Bundle();
        bundle.putString("estacion", station);
        intentRadio.putExtras(bundle);
        // Tapping the notification rebuilds a task stack: RadioPlayer's declared parents, then
        // MainActivity, then RadioPlayer on top. Back from the player therefore leads to the main
        // screen.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(RadioPlayer.class);
        stackBuilder.addNextIntent(intentMain);
        stackBuilder.addNextIntent(intentRadio);
        resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_MUTABLE);

        Notification notification = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setContentTitle("Belrovia")
                .setContentText("Reproduciendo "+this.session.getEstacion().getNombre())
                .setSmallIcon(R.drawable.ic_play)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setGroupSummary(true)
                .addAction(R.drawable.ic_stop, "Detener", pendingIntentStop)
                .setOngoing(true)
                .setContentIntent(resultPendingIntent)
                .build();

        // Promotes the service to the foreground under notification id 13, the same id
        // PlayerReceiver cancels.
        startForeground(13, notification);

        // Asks the system to recreate the service if it is killed, without the guarantee that
        // onStartCommand runs again.
        return START_STICKY_COMPATIBILITY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // mp is null when setup failed in onCreate. In that case focus was never requested, so
        // there is nothing to release or abandon.
        if(mp != null) {
            mp.stop();
            mp.reset();
            mp.release();

            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }

    private AudioManager mAudioManager;
    private MediaPlayer mp;
    private Session session;

    /**
     * Returns a new player. On API 23 and above it is returned unchanged. Below that, it builds a
     * SubtitleController through reflection, gives its mHandler field a new Handler and attaches
     * it with setSubtitleAnchor. Any reflection failure is swallowed and the plain player is still
     * returned.
     */
    static MediaPlayer getMediaPlayer(Context context) {
        MediaPlayer player = new MediaPlayer();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            return player;
        }
        // On API 22 and below, attach a SubtitleController to the player through reflection
        try {
            Class<?> mediaTimeProviderClass = Class.forName("android.media.MediaTimeProvider");
            Class<?> subtitleControllerClass = Class.forName("android.media.SubtitleController");
            Class<?> subtitleControllerAnchorClass = Class.forName("android.media.SubtitleController$Anchor");
            Class<?> subtitleControllerListenerClass = Class.forName("android.media.SubtitleController$Listener");

            Constructor<?> constructor = subtitleControllerClass.getConstructor(
                    new Class<?>[] { Context.class, mediaTimeProviderClass, subtitleControllerListenerClass });
            // The controller is built with a null time provider and a null listener.
            Object subtitleInstance = constructor.newInstance(context, null, null);

            Field f = subtitleControllerClass.getDeclaredField("mHandler");
            f.setAccessible(true);
            try {
                // new Handler() binds to the calling thread's Looper. On a thread without one it
                // throws, the outer catch takes it, and the plain player is returned.
                f.set(subtitleInstance, new Handler());
            } catch (IllegalAccessException e) {
                return player;
            } finally {
                // The field is made accessible for this one write only and reset even when the
                // write fails.
                f.setAccessible(false);
            }

            Method setsubtitleanchor = player.getClass().getMethod(
                    "setSubtitleAnchor", subtitleControllerClass, subtitleControllerAnchorClass);
            setsubtitleanchor.invoke(player, subtitleInstance, null);
        } catch (Exception e) {
        }
        return player;
    }
}
