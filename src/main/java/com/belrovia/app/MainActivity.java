/*
 * Starts two independent jobs when created: an asynchronous fetch of the stream catalogue into the
 * shared Session, and a list of city names. The names come from the same MyFPA pager adapter that
 * Radio's tabs use, so a list index equals a tab index, and a tap passes that index to Radio as
 * the "tab" extra. The list shows at once and does not wait for the fetch. If the fetch fails, a
 * log line is the only trace and setStreams is never called.
 */
package com.belrovia.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * The launcher: lists the cities in the order of Radio's tabs, and loads the stream catalogue
 * (each station's stream key mapped to its audio URL) that BackgroundAudio plays from.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));

        final Session session = Session.getInstance(getApplicationContext());
        new ApiRequest(this, Constants.URL_API).execute(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject streams) {
                session.setStreams(streams);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(Constants.TAG, "Streams not loaded: " + error);
            }
        });

        // Built only to read the page count and titles; it is never attached to a pager here.
        MyFPA tabs = new MyFPA(getSupportFragmentManager());
        ArrayAdapter<CharSequence> cities = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        for (int i = 0; i < tabs.getCount(); i++) {
            cities.add(tabs.getPageTitle(i));
        }
        ListView list = findViewById(R.id.cities);
        list.setAdapter(cities);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(MainActivity.this, Radio.class).putExtra("tab", position));
            }
        });
    }
}
