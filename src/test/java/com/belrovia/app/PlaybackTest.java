/*
 * Runs the app from launch through a station's player screen and the BackgroundAudio service, all
 * under Robolectric, with the local API serving the catalogue. Robolectric does not run started
 * services by itself. Each test therefore takes the last start request with started(), builds the
 * service from it, and then inspects the shadow MediaPlayer in the service's mp field, the
 * notification and the stop requests. Session is the shared state: the tests read isPlaying, the
 * current station and the streams map from it. Every test begins in a fresh process with the
 * catalogue already loaded by Host.launch.
 */
package com.belrovia.app;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.belrovia.apistub.ApiStub;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Iterator;

/** The launch, and playback from a station's screen through BackgroundAudio and its receivers. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest extends WithApi {
    /**
     * Supplies each city's stations as a JSON string; the tests pick stations from them by
     * position.
     */
    private final Estaciones estaciones = new Estaciones();
    private MainActivity main;
    private Session session;

    @Before
    public void launch() {
        Host.newProcess();
        main = Host.launch();
        session = Session.getInstance(Host.app());
    }

    private JSONObject tijuana(int position) throws Exception {
        // The tests below rely on position 0 being the station with stream key pulsar1073 and
        // position 1 the one with invasora945.
        return new JSONArray(estaciones.tijuana()).getJSONObject(position);
    }

    /** The station's screen, opened with notifications allowed. */
    private static RadioPlayer open(JSONObject station) {
        // Granting the permission first means the screen starts playback at once instead of
        // asking, unlike the last test.
        shadowOf(Host.app()).grantPermissions(POST_NOTIFICATIONS);
        RadioPlayer player = ScreensTest.player(station);
        Host.idle();
        return player;
    }

    /** Runs the service that the app last asked to start, as Android would. */
    private static ServiceController<BackgroundAudio> started() {
        // If nothing was started the intent is null and the next line throws, so this helper also
        // checks that a start was requested.
        Intent intent = shadowOf(Host.app()).getNextStartedService();
        assertEquals(BackgroundAudio.class.getName(), intent.getComponent().getClassName());
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        ServiceController<BackgroundAudio> service = Robolectric.buildService(BackgroundAudio.class, intent).create().startCommand(0, 1);
        Host.idle();
        return service;
    }

    private static void assertStopped() {
        // Consumes one stop request, so a second call checks for a second stop.
        Intent stopped = shadowOf(Host.app()).getNextStoppedService();
        assertEquals(BackgroundAudio.class.getName(), stopped.getComponent().getClassName());
    }

    private static ShadowMediaPlayer player(ServiceController<BackgroundAudio> service) {
        // Read by reflection; a null mp means the service made no player.
        return shadowOf((MediaPlayer) ReflectionHelpers.getField(service.get(), "mp"));
    }

    private static Notification notification() {
        NotificationManager manager = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Null once the notification has been cancelled, which detenerStopsPlayback checks.
        return shadowOf(manager).getNotification(13);
    }

    private static int icon(RadioPlayer player, int id) {
        return ScreensTest.drawn(player.getWindow().getDecorView(), id);
    }

    @Test
    public void theLaunchLoadsTheCatalogueAndACityOpensItsTab() throws Exception {
        // Compares key by key against the file ApiStub serves, so Session must hold the whole
        // catalogue unchanged.
        JSONObject catalogue = new JSONObject(Files.readString(ApiStub.CATALOGUE));
        JSONObject loaded = session.getStreams();
        assertEquals(catalogue.length(), loaded.length());
        for (Iterator<String> keys = catalogue.keys(); keys.hasNext(); ) {
            String key = keys.next();
            assertEquals(catalogue.getString(key), loaded.getString(key));
        }

        ListView cities = main.findViewById(R.id.cities);
        assertEquals(ScreensTest.CITIES.length, cities.getCount());
        for (int i = 0; i < ScreensTest.CITIES.length; i++) {
            assertEquals(ScreensTest.CITIES[i], cities.getItemAtPosition(i).toString());
        }
        // The item position becomes the tab extra unchanged.
        shadowOf(cities).performItemClick(2);
        Intent radio = shadowOf(main).getNextStartedActivity();
        assertEquals(Radio.class.getName(), radio.getComponent().getClassName());
        assertEquals(2, radio.getIntExtra("tab", -1));
    }

    @Test
    public void openingAStationPlaysItsStreamInTheForeground() throws Exception {
        JSONObject pulsar = tijuana(0);
        RadioPlayer player = open(pulsar);
        // The playing state is set when the screen opens, before the service has run; the service
        // is only built below.
        assertTrue(session.isPlaying());
        assertEquals(R.drawable.ic_stop, icon(player, R.id.stop));

        ServiceController<BackgroundAudio> service = started();
        ShadowMediaPlayer media = player(service);
        // The player's source is the URL that the catalogue maps pulsar1073 to, so a station's
        // stream field is a key into that map.
        assertEquals(DataSource.toDataSource(session.getStreams().getString("pulsar1073")), media.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, media.getState());
        assertEquals(13, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals("Reproduciendo " + pulsar.getString("nombre"), shadowOf(notification()).getContentText());
        assertEquals("Detener", notification().actions[0].title);
    }

    @Test
    public void detenerStopsPlayback() throws Exception {
        RadioPlayer player = open(tijuana(0));
        ServiceController<BackgroundAudio> service = started();
        ShadowMediaPlayer media = player(service);

        // Sends the notification action's PendingIntent, as the system would on a tap.
        notification().actions[0].actionIntent.send();
        Host.idle();
        assertFalse(session.isPlaying());
        assertStopped();
        assertNull(notification());
        assertEquals(R.drawable.ic_play, icon(player, R.id.stop));
        // Destroying the service takes the player into the END state.
        service.destroy();
        assertEquals(ShadowMediaPlayer.State.END, media.getState());
    }

    /**
     * Broadcasts a phone-state change to whatever receiver the app registered, then runs it.
     */
    private static void phone(String state) {
        Host.app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        Host.idle();
    }

    @Test
    public void aCallStopsPlaybackAndItsEndPlaysAgain() throws Exception {
        open(tijuana(0));
        started();

        phone(TelephonyManager.EXTRA_STATE_RINGING);
        assertFalse(session.isPlaying());
        assertStopped();

        // The idle state after a ring restarts the same station, which must still be held in
        // Session.
        phone(TelephonyManager.EXTRA_STATE_IDLE);
        assertTrue(session.isPlaying());
        assertEquals("pulsar1073", session.getEstacion().getStream());
        started();
    }

    @Test
    public void afterThePlayerIsOpenedTwiceAndLeftACallStillStopsPlaybackOnce() throws Exception {
        shadowOf(Host.app()).grantPermissions(POST_NOTIFICATIONS);
        Intent intent = new Intent(Host.app(), RadioPlayer.class).putExtra("estacion", tijuana(0).toString());
        for (int screen = 0; screen < 2; screen++) {
            // Two screens are opened and destroyed in turn, yet one ring must still cause exactly
            // one stop request, as the null check below confirms.
            Robolectric.buildActivity(RadioPlayer.class, intent).setup().pause().stop().destroy();
        }
        started();

        phone(TelephonyManager.EXTRA_STATE_RINGING);
        assertStopped();
        assertNull(shadowOf(Host.app()).getNextStoppedService());
    }

    @Test
    public void losingAudioFocusForGoodStopsPlayback() throws Exception {
        open(tijuana(0));
        started();
        AudioManager audio = (AudioManager) Host.app().getSystemService(Context.AUDIO_SERVICE);

        // Calls the listener of the app's last focus request directly, with a permanent loss.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        Host.idle();
        assertFalse(session.isPlaying());
        assertStopped();
    }

    @Test
    public void thePlayButtonStopsAndOnAnotherStationSwitchesToIt() throws Exception {
        open(tijuana(0));
        started();
        JSONObject invasora = tijuana(1);
        // A second player for a different station shows play while the first station is still
        // playing.
        RadioPlayer other = open(invasora);
        assertEquals(R.drawable.ic_play, icon(other, R.id.stop));

        // On another station the button stops the current stream and starts this one; the second
        // tap then only stops.
        other.findViewById(R.id.stop).performClick();
        Host.idle();
        assertStopped();
        assertTrue(session.isPlaying());
        assertEquals(invasora.getString("nombre"), session.getEstacion().getNombre());
        assertEquals(R.drawable.ic_stop, icon(other, R.id.stop));
        assertEquals(DataSource.toDataSource(session.getStreams().getString("invasora945")), player(started()).getDataSource());

        other.findViewById(R.id.stop).performClick();
        Host.idle();
        assertFalse(session.isPlaying());
        assertEquals(R.drawable.ic_play, icon(other, R.id.stop));
    }

    @Test
    public void theVolumeButtonMutesAndRestoresTheSavedVolume() throws Exception {
        AudioManager audio = (AudioManager) Host.app().getSystemService(Context.AUDIO_SERVICE);
        // 7 is the volume that muting must save and unmuting must restore.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        RadioPlayer player = open(tijuana(0));

        player.findViewById(R.id.volumen).performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.ic_mute, icon(player, R.id.volumen));
        player.findViewById(R.id.volumen).performClick();
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.ic_volume, icon(player, R.id.volumen));
    }

    @Test
    public void aStationThatTheCatalogueLacksGetsNoPlayer() throws Exception {
        // The catalogue has no stream for this station, so the service still starts but builds no
        // player.
        open(estaciones.utv());
        ServiceController<BackgroundAudio> service = started();
        assertNull(ReflectionHelpers.getField(service.get(), "mp"));
        service.destroy();
    }

    @Test
    public void aStreamWhoseSourceCantBeSetLeavesNoPlayerAndTheServiceStillStops() throws Exception {
        // As on a device, a player throws when it is stopped in a state that doesn't allow it.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        // Setting this source throws an IOException, as when a stream cannot be reached.
        ShadowMediaPlayer.addException(DataSource.toDataSource(session.getStreams().getString("pulsar1073")), new IOException("unreachable"));
        open(tijuana(0));
        ServiceController<BackgroundAudio> service = started();
        assertNull(ReflectionHelpers.getField(service.get(), "mp"));
        service.destroy();
    }

    @Test
    public void withoutTheNotificationPermissionItIsAskedForAndStreamingStartsHoweverAnswered() throws Exception {
        // Both answers run in the same test, each from a fresh process and a cleared toast record.
        for (int answer : new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            Host.newProcess();
            ShadowToast.reset();
            session = Session.getInstance(Host.app());
            RadioPlayer player = ScreensTest.player(tijuana(0));
            PermissionsRequest asked = shadowOf(player).getLastRequestedPermission();
            assertArrayEquals(new String[] {POST_NOTIFICATIONS}, asked.requestedPermissions);
            // Without the permission, nothing plays until the answer arrives.
            assertFalse(session.isPlaying());

            // The answer is delivered by calling the callback directly with the recorded request
            // code and permissions.
            player.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {answer});
            Host.idle();
            assertTrue(session.isPlaying());
            started();
            // Only a denial shows the toast; a grant leaves no toast at all.
            assertEquals(answer == PackageManager.PERMISSION_DENIED
                    ? "Necesitas activar este permiso para controlar el reproductor en segundo plano." : null,
                    ShadowToast.getTextOfLatestToast());
        }
    }
}
