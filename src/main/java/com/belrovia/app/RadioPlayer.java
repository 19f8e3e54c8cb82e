/*
 * Shows one radio station and controls its playback. The station arrives as JSON in the launching
 * intent's "estacion" extra, and its description, logos and social links fill the views. Playback
 * goes through the Session singleton: startStreaming stores the station there, and Session.play
 * broadcasts ACTION_RUN locally. The static ButtonReceiver registered in onCreate catches that
 * broadcast and calls Play, which starts the BackgroundAudio service. ACTION_STOP leads to Stop,
 * which stops the service and cancels notification 13. Session also holds the playing, mute and
 * saved-volume state that the stop and volume buttons read, so that state is shared across every
 * RadioPlayer instance.
 */
package com.belrovia.app;

import android.Manifest;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.Map;

public class RadioPlayer extends AppCompatActivity {

    private Session session;
    private Estacion estacion;
    private ImageView stop;
    private Bundle b;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Static, so one field is shared by all RadioPlayer instances; each onCreate replaces the
     * previous registration with its own receiver.
     */
    private static BroadcastReceiver btnrcv;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. The callback acts only on the POST_NOTIFICATIONS entry of the
     * result map.
     */
    private ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                public void onActivityResult(Map<String, Boolean> isGranted) {
                    for (Map.Entry<String, Boolean> permission: isGranted.entrySet()) {
                        switch (permission.getKey()) {
                            case Manifest.permission.POST_NOTIFICATIONS:
                                // Streaming starts whether the permission was granted or denied; a
                                // denial only adds the warning toast.
                                startStreaming();

                                if (!permission.getValue()) {
                                    warnNotificationsPermission();
                                }
                                break;
                        }
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_player);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Session keeps the context from its first getInstance call only, so the application
        // context is passed rather than this activity.
        session= Session.getInstance(getApplicationContext());
        Belrovia applicationClass = ((Belrovia)getApplication());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RadioPlayer.this,Contact.class);
                startActivity(intent);
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // There is no null check, so launching without extras or without the "estacion" string
        // fails here; the list fragments put the selected Estacion's JSON under that key.
        b = getIntent().getExtras();

        String json=b.getString("estacion");
        estacion = new Gson().fromJson(json,Estacion.class);
        getSupportActionBar().setTitle(estacion.getNombre());

        ImageView logo = findViewById(R.id.logo);
        ImageView icTeam = findViewById(R.id.icTeam);
        stop = findViewById(R.id.stop);
        ImageView volumen = findViewById(R.id.volumen);
        ImageView icInst = findViewById(R.id.icInst);
        ImageView icTw = findViewById(R.id.icTw);
        TextView txt_desc = findViewById(R.id.txtDescripcion);
        TextView txt_aud = findViewById(R.id.txtAudiencia);
        TextView txt_fb = findViewById(R.id.txtFacebook);
        TextView txt_tw = findViewById(R.id.txtTwitter);
        TextView txt_in = findViewById(R.id.txtInstagram);
        TextView txt_url = findViewById(R.id.txtWeb);
        TextView txt_team = findViewById(R.id.txtEquipo);

        // Only the station whose stream id is "lapoderosa860" uses its second logo resource.
        if (estacion.getStream().equals("lapoderosa860")){
            logo.setImageResource(estacion.getLogo2());
        }
        else{
            logo.setImageResource(estacion.getLogo());
        }
        txt_desc.setText(estacion.getDescripcion());
        txt_aud.setText(estacion.getAudiencia());
        txt_fb.setText(estacion.getFacebook());
        txt_tw.setText(estacion.getTwitter());
        txt_in.setText(estacion.getInstagram());
        txt_url.setText(estacion.getUrl());

        LinearLayout social1 = findViewById(R.id.social1);
        LinearLayout social2 = findViewById(R.id.social2);
        LinearLayout web = findViewById(R.id.webl);
        LinearLayout facebook = findViewById(R.id.fbl);

        LinearLayout twitter = findViewById(R.id.twl);
        LinearLayout instagram = findViewById(R.id.inl);
        LinearLayout sponsor = findViewById(R.id.sponsor);


        // Does nothing while offline. When something is playing, it stops first and then starts
        // this screen's station only if it differs from the session's. Example: session on "A",
        // this screen "B": Stop clears the playing flag, so PlayControl takes its not-playing
        // branch and starts "B". If this screen is also "A", the tap only stops. Stop leaves the
        // session's station set, so act still holds the last station's name.
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(session.isConnected()){
                    String act;
                    Context context = getBaseContext();

                    if (session.isPlaying()) {

                        Stop(context);
                        if (session.getEstacion() == null ){
                            act = "";
                        }
                        else {
                            act = session.getEstacion().getNombre();
                        }

                        // Switch to this station if another one was playing
                        if (!estacion.getNombre().equals(act)) {
                            PlayControl(context);
                        }

                    }
                    else {
                        PlayControl(context);
                    }

                }

            }
        });

        // Mute stores the current music-stream volume in Session and then sets it to 0; unmute
        // restores the stored value. Example: at volume 7, mute saves 7 and sets 0, and unmute
        // sets 7 again, even if the user changed the volume while muted. The mute flag lives in
        // Session, so another player screen sees the same state.
        volumen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AudioManager audio = (AudioManager) RadioPlayer.this.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

                if(session.isMute()){
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC,session.getVol(),AudioManager.FLAG_SHOW_UI);
                    volumen.setImageResource(R.drawable.ic_volume);
                    session.setMute(false);
                }
                else{
                    session.setVol(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC,0,AudioManager.FLAG_SHOW_UI);
                    volumen.setImageResource(R.drawable.ic_mute);
                    session.setMute(true);
                }

            }
        });

        // These fields must be non-null, and an empty string means "absent". When both url and
        // facebook are empty, only their row is hidden, so social2 can still show.
        if ( (estacion.getUrl().length() > 0) || (estacion.getFacebook().length() > 0) ){
            social1.setVisibility(View.VISIBLE);
        }
        else{
            social1.setVisibility(View.GONE);
        }

        if ( (estacion.getTwitter().length() > 0) || (estacion.getInstagram().length() > 0) ){
            social2.setVisibility(View.VISIBLE);
        }

        // The row shows getUrl's text, but tapping opens getUrlwb.
        if (estacion.getUrl().length() > 0) {
            web.setVisibility(View.VISIBLE);
            web.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(estacion.getUrlwb()));
                    startActivity(intent);
                }
            });
        }

        if (estacion.getFacebook().length() > 0) {
            facebook.setVisibility(View.VISIBLE);
            facebook.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent;
                    try {
                        if (getApplicationContext().getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850) {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=https://www.facebook.com/" + estacion.getUrlfb()));
                        } else {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + estacion.getUrlfb()));
                        }
                    } catch (Exception e) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + estacion.getUrlfb()));
                    }

                    startActivity(intent);
                }
            });
        }

        if (estacion.getTwitter().length() > 0) {
            twitter.setVisibility(View.VISIBLE);
            // For the station whose Instagram handle is "lazeta1027", the twitter row is used for
            // TikTok: the icon is swapped here and the link goes to tiktok.com.
            if (estacion.getInstagram().equals("lazeta1027")){
                icTw.setImageResource(R.drawable.tiktok);
            }

            twitter.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent;
                    if (estacion.getInstagram().equals("lazeta1027")){
                        try {
                            // Both branches build the same TikTok web URL, so whether the app is
                            // installed does not change the intent.
                            getApplicationContext().getPackageManager().getPackageInfo("com.zhiliaoapp.musically", 0);
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tiktok.com/"+estacion.getTwitter()));
                        } catch (Exception e) {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tiktok.com/"+estacion.getTwitter()));
                        }
                    }
                    else{
                        try {
                            getApplicationContext().getPackageManager().getPackageInfo("com.twitter.android", 0);
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name="+estacion.getTwitter()));
                        } catch (Exception e) {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(estacion.getUrltw()));
                        }
                    }
                    startActivity(intent);
                }
            });
        }

        if (estacion.getInstagram().length() > 0) {
            instagram.setVisibility(View.VISIBLE);
            instagram.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent;
                    try
                    {
                        // If the Instagram app is present, the /_u/ web link is used; if it is
                        // missing, the lookup throws and getUrlin is opened.
                        getApplicationContext().getPackageManager().getPackageInfo("com.instagram.android", 0);
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/_u/"+estacion.getInstagram()));
                    } catch (Exception e)
                    {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(estacion.getUrlin()));
                    }
                    startActivity(intent);
                }
            });
        }

        // The sponsor row appears only when the team name is non-empty; its text and logo are set
        // only then.
        if (estacion.getEquipo().length() > 0) {
            sponsor.setVisibility(View.VISIBLE);
            txt_team.setText(estacion.getEquipo());
            icTeam.setImageResource(estacion.getElogo());
        }

        // The actions that Session.play and Session.stop broadcast.
        final IntentFilter mIntentFilter = new IntentFilter(Constants.ACTION_RUN);
        mIntentFilter.addAction(Constants.ACTION_STOP);

        // Only the newest screen's receiver stays registered. It outlives its screen, so the
        // notification's stop and the call receiver still reach the service after the user leaves.
        if (btnrcv != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(btnrcv);
        }
        // ButtonReceiver is an inner class, so the Play and Stop calls it triggers update the stop
        // icon of the screen that created it.
        btnrcv = new ButtonReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(btnrcv, mIntentFilter);


        // Opening the screen auto-starts this station when nothing is playing; when something is
        // playing, only the icon is set.
        PlayControl(this);

    }

    private class ButtonReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case Constants.ACTION_STOP:
                    Stop(context);
                    break;

                case Constants.ACTION_RUN:
                    Log.d(Constants.TAG,"btnreceiver start service");
                    Play(context);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Clears the playing flag before stopping the service, so a PlayControl that follows in the
     * same click sees nothing playing. The session's station is left unchanged.
     */
    private void Stop(Context context){

        session.setPlaying(false);
        stop.setImageResource(R.drawable.ic_play);
        Intent serviceIntent = new Intent(context, BackgroundAudio.class);
        context.stopService(serviceIntent);
        NotificationManager mNotificationManager =  (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(13);
    }

    /**
     * Sets the playing flag before starting the service, so later stop clicks and PlayControl
     * treat the session as playing.
     */
    private void Play(Context context){
        session.setPlaying(true);
        stop.setImageResource(R.drawable.ic_stop);
        Intent serviceIntent = new Intent(context, BackgroundAudio.class);
        context.startService(serviceIntent);
    }

    /**
     * Reads the session's current station name, or "" when there is none. When nothing is playing,
     * it starts streaming if notifications are allowed; otherwise it asks for the permission, and
     * the launcher's callback starts streaming. When something is playing, it only picks the icon.
     * Example: session on "A": screen "A" shows stop, and screen "B" shows play, so a tap on "B"
     * switches stations. Any exception is logged and dropped.
     */
    private void PlayControl(Context context){

        try{
            String cad_estacion;
            if (session.getEstacion() == null ){
                cad_estacion = "";
            }
            else {
                cad_estacion = session.getEstacion().getNombre();
            }

            if(!session.isPlaying()){

                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    // The rationale toast is shown only when the system reports that the user
                    // declined before; the request still follows.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                        warnNotificationsPermission();
                    }

                    // Runtime permission requests exist from API 23, so the launcher is used only
                    // from that level up.
                    if (Session.MyDeviceAPI >= Build.VERSION_CODES.M) {
                        String[] android_permissions = new String[]{ Manifest.permission.POST_NOTIFICATIONS };
                        requestPermissionLauncher.launch(android_permissions);
                    }

                } else {
                    startStreaming();
                }
            }
            else{

                if (estacion.getNombre().equals(cad_estacion)){
                    stop.setImageResource(R.drawable.ic_stop);
                }
                else{
                    stop.setImageResource(R.drawable.ic_play);
                }
            }
        }
        catch (Exception e){
            Log.d("echoes","Error on raise stream " + e.getMessage());
        }
    }

    /**
     * The station is stored before the broadcast so that later name comparisons in the stop button
     * and in PlayControl see this station.
     */
    private void startStreaming() {

        session.setEstacion(estacion);

        session.play(this);
    }

    private void warnNotificationsPermission() {
        Toast.makeText(this, "Necesitas activar este permiso para controlar el reproductor en segundo plano.", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logs a screen view on each resume, named "Player " plus the station name.
        session.sendScreenName(mFirebaseAnalytics, "Player " + estacion.getNombre(), "Player");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        if (menuItem.getItemId() == android.R.id.home)
        {
            // Finishing does not call Stop, so the service keeps playing after the user goes back.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the options menu has no items.
        return true;
    }

}
