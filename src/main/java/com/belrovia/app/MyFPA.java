/*
 * Feeds a view pager six city radio tabs. getItem creates a new fragment for positions 0 to 5, in
 * the same order as tabTitles, which supplies each tab's title. getCount fixes the page count at
 * 6.
 */
package com.belrovia.app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

class MyFPA extends FragmentPagerAdapter {
    public MyFPA(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return RadioTijuana.newInstance();
            case 1:
                return RadioMexicali.newInstance();
            case 2:
                return RadioSanDiego.newInstance();
            case 3:
                return RadioHermosillo.newInstance();
            case 4:
                return RadioObregon.newInstance();

            case 5:
                return RadioNavojoa.newInstance();

            default:
                // Never reached while getCount returns 6, because the pager asks only for
                // positions below the count.
                return null;
        }
    }

    private String LOG_TAG = "FPA";
    private final String[] tabTitles = {
            "Tijuana",
            "Mexicali",
            "San Diego",
            "Hermosillo",
            "Cd. Obregón",
            "Navojoa"
    };


    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes tabTitles directly, so a position must stay within 0 to 5.
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return 6;
    }


}
