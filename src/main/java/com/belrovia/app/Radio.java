/*
 * Shows a swipeable set of pages in a ViewPager fed by MyFPA, with a scrollable TabLayout bound to
 * it and a floating button that opens Contact. Each time a page becomes selected, its position is
 * turned into a screen name and reported through the shared Session with the FirebaseAnalytics
 * instance. The starting page comes from the "tab" integer in the launching Intent's extras, and
 * the page listener is attached before that page is chosen.
 */
package com.belrovia.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Radio extends AppCompatActivity{
    /**
     * Taken from Session.getInstance with the application context and used here only to report
     * page changes.
     */
    private Session session;
    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio);

        Toolbar toolbar = findViewById(R.id.appbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        session = Session.getInstance(getApplicationContext());
        Belrovia belrovia=(Belrovia)getApplication();
        mFirebaseAnalytics=FirebaseAnalytics.getInstance(this);

        // ViewPager
        ViewPager viewPager = findViewById(R.id.viewpager);
        MyFPA myAdapter = new MyFPA( getSupportFragmentManager());
        viewPager.setAdapter(myAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int pos, float posOff, int posOffPixel) {
            }

            @Override
            public void onPageSelected(int pos) {
                String screenName = "viewpager";
                // Maps page position to a screen name; for example, position 2 gives "Radio~San
                // Diego", and any position outside 0 to 5 keeps the default "viewpager".
                switch(pos){
                    case 0:
                        screenName = "Radio~Tijuana";
                        break;
                    case 1:
                        screenName = "Radio~Mexicali";
                        break;
                    case 2:
                        screenName = "Radio~San Diego";
                        break;
                    case 3:
                        screenName = "Radio~Hermosillo";
                        break;
                    case 4:
                        screenName = "Radio~Obregon";
                        break;
                    case 5:
                        screenName = "Radio~Navojoa";
                        break;
                }
                session.sendScreenName(mFirebaseAnalytics,screenName, "MainActivity");
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Tabs
        TabLayout tabLayout = findViewById(R.id.appbartabs);
        // Scrollable mode lets the tab row scroll sideways instead of squeezing every tab into the
        // screen width, and setupWithViewPager builds the tabs from the adapter and keeps tab and
        // page selection in step.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        Bundle bundle=getIntent().getExtras();
        // The launching Intent must carry extras because getExtras can return null. A missing
        // "tab" key yields 0, which is the first page.
        viewPager.setCurrentItem(bundle.getInt("tab"));

        FloatingActionButton fab = findViewById(R.id.fab1);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Radio.this, com.belrovia.app.Contact.class);
                startActivity(intent);
            }
        });
    }
}
