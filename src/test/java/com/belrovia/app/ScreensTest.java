/*
 * Checks Radio, the city lists and RadioPlayer by building each activity with Robolectric and
 * reading its views. The results are compared with the JSON strings that Estaciones returns for
 * each city. No API is started here, and each test still begins in a fresh process. PlaybackTest
 * reuses player and drawn.
 */
package com.belrovia.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Iterator;

/** The station screens: Radio's city tabs, each city's list, and RadioPlayer's page for a station. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Tab order and titles; PlaybackTest also checks MainActivity's list against it.
     */
    static final String[] CITIES = {"Tijuana", "Mexicali", "San Diego", "Hermosillo", "Cd. Obregón", "Navojoa"};
    /**
     * The RecyclerView id for each city, at the same index as in CITIES.
     */
    private static final int[] LISTS = {R.id.RecView0, R.id.RecViewMxli, R.id.RecView1, R.id.RecView2, R.id.RecView3, R.id.RecView4};

    private final Estaciones estaciones = new Estaciones();

    @Before
    public void newProcess() {
        Host.newProcess();
    }

    /**
     * Opens Radio on the given tab through the tab extra, as MainActivity does.
     */
    private static Radio radio(int tab) {
        return Robolectric.buildActivity(Radio.class, new Intent(Host.app(), Radio.class).putExtra("tab", tab)).setup().get();
    }

    /**
     * Passes the station as a JSON string in the estacion extra, the same form a list tap sends.
     */
    static RadioPlayer player(JSONObject station) {
        Intent intent = new Intent(Host.app(), RadioPlayer.class).putExtra("estacion", station.toString());
        return Robolectric.buildActivity(RadioPlayer.class, intent).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls first and lets layout run, since a RecyclerView binds holders only for rows on
        // screen; otherwise the holder lookup would return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int drawn(View view, int id) {
        // Returns the resource id the ImageView's drawable was made from, for comparison with the
        // ids stored in the station JSON.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void radioOpensOnTheGivenTabOfSixCitiesAndItsButtonOpensContactAndBothGoUpToTheCityList() {
        // Tab 4 is the fifth city, so both the pager and the tab strip must start there.
        Radio radio = radio(4);
        TabLayout tabs = radio.findViewById(R.id.appbartabs);
        assertEquals(CITIES.length, tabs.getTabCount());
        for (int i = 0; i < CITIES.length; i++) {
            assertEquals(CITIES[i], tabs.getTabAt(i).getText().toString());
        }
        assertEquals(4, ((ViewPager) radio.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(4, tabs.getSelectedTabPosition());
        // Up from Radio leads to the city list.
        assertEquals(MainActivity.class.getName(), radio.getSupportParentActivityIntent().getComponent().getClassName());

        radio.findViewById(R.id.fab1).performClick();
        Intent contact = shadowOf(radio).getNextStartedActivity();
        assertEquals(Contact.class.getName(), contact.getComponent().getClassName());
        // Contact's up target is also the city list, not Radio.
        assertEquals(MainActivity.class.getName(), Robolectric.buildActivity(Contact.class, contact).setup().get()
                .getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void eachCityListsItsStationsInOrderAndATapOpensThePlayerWithThatStation() throws Exception {
        String[] cities = {estaciones.tijuana(), estaciones.mexicali(), estaciones.sandiego(),
                estaciones.hermosillo(), estaciones.obregon(), estaciones.navojoa()};
        // Each city gets its own Radio, opened on its own tab.
        for (int city = 0; city < cities.length; city++) {
            Radio radio = radio(city);
            RecyclerView list = radio.findViewById(LISTS[city]);
            JSONArray stations = new JSONArray(cities[city]);
            assertEquals(stations.length(), list.getAdapter().getItemCount());
            for (int i = 0; i < stations.length(); i++) {
                View row = row(list, i);
                assertEquals(stations.getJSONObject(i).getString("nombre"), text(row, R.id.txtNombre));
                assertEquals(stations.getJSONObject(i).getString("descripcion"), text(row, R.id.txtDescripcion));
                // The row shows logo; the player page in the next test shows logo2 for one station
                // and logo for another.
                assertEquals(stations.getJSONObject(i).getInt("logo"), drawn(row, R.id.logo));
            }

            JSONObject last = stations.getJSONObject(stations.length() - 1);
            // Only the last row of each city is tapped.
            row(list, stations.length() - 1).performClick();
            Intent opened = shadowOf(radio).getNextStartedActivity();
            assertEquals(RadioPlayer.class.getName(), opened.getComponent().getClassName());
            JSONObject carried = new JSONObject(opened.getStringExtra("estacion"));
            for (Iterator<String> keys = last.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // audio is left out of the comparison; every other key must come through in the
                // estacion extra with the same text.
                if (!key.equals("audio")) {
                    assertEquals(key, last.get(key).toString(), carried.get(key).toString());
                }
            }
        }
    }

    private static int shown(View view, int id) {
        return view.findViewById(id).getVisibility();
    }

    @Test
    public void thePlayerShowsTheStationAndOnlyTheRowsThatItHas() throws Exception {
        // Position 2 of Tijuana has a web row but no Facebook row and no second social row, and it
        // does show a sponsor block.
        JSONObject poderosa = new JSONArray(estaciones.tijuana()).getJSONObject(2);
        View screen = player(poderosa).getWindow().getDecorView();
        assertEquals(poderosa.getInt("logo2"), drawn(screen, R.id.logo));
        assertEquals(poderosa.getString("descripcion"), text(screen, R.id.txtDescripcion));
        assertEquals(poderosa.getString("audiencia"), text(screen, R.id.txtAudiencia));
        assertEquals(View.VISIBLE, shown(screen, R.id.webl));
        assertEquals(View.GONE, shown(screen, R.id.fbl));
        assertEquals(View.GONE, shown(screen, R.id.social2));
        assertEquals(View.VISIBLE, shown(screen, R.id.sponsor));
        assertEquals(poderosa.getString("equipo"), text(screen, R.id.txtEquipo));
        assertEquals(poderosa.getInt("elogo"), drawn(screen, R.id.icTeam));

        JSONObject pulsar = new JSONArray(estaciones.tijuana()).getJSONObject(0);
        screen = player(pulsar).getWindow().getDecorView();
        assertEquals(pulsar.getInt("logo"), drawn(screen, R.id.logo));
        // Pulsar is the opposite case, with every link row shown and no sponsor block.
        for (int row : new int[] {R.id.social1, R.id.webl, R.id.fbl, R.id.social2, R.id.twl, R.id.inl}) {
            assertEquals(View.VISIBLE, shown(screen, row));
        }
        assertEquals(View.GONE, shown(screen, R.id.sponsor));
        assertEquals(pulsar.getString("facebook"), text(screen, R.id.txtFacebook));
        assertEquals(pulsar.getString("twitter"), text(screen, R.id.txtTwitter));
        assertEquals(pulsar.getString("instagram"), text(screen, R.id.txtInstagram));
        assertEquals(pulsar.getString("url"), text(screen, R.id.txtWeb));

        // This Navojoa station shows neither social row but does show the sponsor block.
        JSONObject ke = new JSONArray(estaciones.navojoa()).getJSONObject(1);
        screen = player(ke).getWindow().getDecorView();
        assertEquals(View.GONE, shown(screen, R.id.social1));
        assertEquals(View.GONE, shown(screen, R.id.social2));
        assertEquals(View.VISIBLE, shown(screen, R.id.sponsor));
    }

    private static String tap(RadioPlayer player, int row) {
        player.findViewById(row).performClick();
        Intent intent = shadowOf(player).getNextStartedActivity();
        // Every row opens an ACTION_VIEW intent, and its data string is the link being checked.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        // From here on, Robolectric's package manager reports this package as installed, which
        // changes the link each row builds.
        shadowOf(Host.app().getPackageManager()).installPackage(info);
    }

    @Test
    public void eachRowOpensItsLinkInTheAppWhenInstalledElseOnTheWeb() throws Exception {
        JSONObject pulsar = new JSONArray(estaciones.tijuana()).getJSONObject(0);
        RadioPlayer player = player(pulsar);
        // With no social app installed, each row gives its web form.
        assertEquals(pulsar.getString("urlwb"), tap(player, R.id.webl));
        assertEquals("https://www.facebook.com/" + pulsar.getString("urlfb"), tap(player, R.id.fbl));
        assertEquals(pulsar.getString("urltw"), tap(player, R.id.twl));
        assertEquals(pulsar.getString("urlin"), tap(player, R.id.inl));

        // The two version codes sit on either side of the point where the Facebook link form
        // changes.
        install("com.facebook.katana", 3002849);
        assertEquals("fb://page/" + pulsar.getString("urlfb"), tap(player, R.id.fbl));
        install("com.facebook.katana", 3002850);
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/" + pulsar.getString("urlfb"), tap(player, R.id.fbl));
        install("com.twitter.android", 1);
        assertEquals("twitter://user?screen_name=" + pulsar.getString("twitter"), tap(player, R.id.twl));
        install("com.instagram.android", 1);
        // Instagram still gets a web-style link when its app is installed.
        assertEquals("https://instagram.com/_u/" + pulsar.getString("instagram"), tap(player, R.id.inl));

        // The station whose Instagram is lazeta1027 keeps its TikTok path in twitter.
        JSONObject zeta = new JSONArray(estaciones.hermosillo()).getJSONObject(0).put("instagram", "lazeta1027");
        // put changes only the copy this test reads, and the TikTok icon and link must then
        // replace the Twitter ones.
        player = player(zeta);
        assertEquals(R.drawable.tiktok, drawn(player.getWindow().getDecorView(), R.id.icTw));
        assertEquals("https://www.tiktok.com/" + zeta.getString("twitter"), tap(player, R.id.twl));
    }
}
