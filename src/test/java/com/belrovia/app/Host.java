/*
 * Gathers the static helpers that the Robolectric tests share: starting the local API from ApiStub
 * with the messages file, resetting process-wide singletons, launching the launcher activity and
 * priming its media sources, and running the main looper. launch needs the API to be running
 * already, because it waits for the catalogue that MainActivity fetches.
 */
package com.belrovia.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belrovia.apistub.ApiStub;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.function.BooleanSupplier;

/**
 * What Robolectric, the app's host here, does around the app for the tests and the start: the API
 * stand-in, a launch as Android launches the app, and waiting on the main looper.
 */
final class Host {
    /**
     * A relative path, resolved against the test run's working directory. ContactTest reads each
     * received message here as one JSON line.
     */
    static final Path MESSAGES = Paths.get("target/api-stub/messages.jsonl");

    private Host() {
    }

    static ApiStub startApi() throws IOException {
        return ApiStub.start(Constants.URL_API, MESSAGES);
    }

    /** A new app process: the process-wide singletons start again. */
    static void newProcess() {
        // The fields are named as strings for reflection, so renaming any of them breaks this
        // reset without a compile error.
        ReflectionHelpers.setStaticField(Session.class, "singleton", null);
        ReflectionHelpers.setStaticField(MyVolleySingleton.class, "instance", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the manifest names as the launcher, and waits for the catalogue. */
    static MainActivity launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Waits because the catalogue arrives on a Volley thread after setup has returned.
        await(() -> Session.getInstance(app()).getStreams() != null);
        // Robolectric's MediaPlayer takes only the data sources that it is told of.
        JSONObject streams = Session.getInstance(app()).getStreams();
        // Each stream URL is registered with an hour-long duration and no preparation delay, so
        // BackgroundAudio can set it as a source and start it.
        for (Iterator<String> keys = streams.keys(); keys.hasNext(); ) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(streams.optString(keys.next())),
                    new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        }
        return main;
    }

    /** Runs what is due on the main looper. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, as responses from Volley's threads arrive. */
    static void await(BooleanSupplier done) {
        // Ten seconds of wall-clock time, after which the test fails.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Idles before each check so that callbacks Volley has already posted get to run.
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                // The short sleep gives Volley's threads time to deliver before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
