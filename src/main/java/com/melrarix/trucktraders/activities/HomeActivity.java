/*
 * Hosts the three main tabs. A bottom navigation bar with Home, My Courses and Profile items
 * switches the fragment shown in the fragmentt container. onCreate builds and styles the bar, adds
 * HomeFragments on the first creation, and only then attaches the tab listener. That listener
 * swaps in the fragment class that matches the selected position.
 */
package com.melrarix.trucktraders.activities;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.melrarix.trucktraders.R;
import com.melrarix.trucktraders.fragments.HomeFragments;
import com.melrarix.trucktraders.fragments.MyCoursesFragment;
import com.melrarix.trucktraders.fragments.ProfileFragment;

public class HomeActivity extends AppCompatActivity {

    AHBottomNavigation ahBottomNavigation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        ahBottomNavigation = findViewById(R.id.bottom_navigation);

        // The items are added in this order, which fixes the positions 0, 1 and 2 that the tab
        // listener below maps to fragments.
        AHBottomNavigationItem item1 = new AHBottomNavigationItem("Home", R.drawable.home, R.color.blue);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem("My Courses", R.drawable.courses, R.color.blue);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem("Profile", R.drawable.profile, R.color.blue);

        ahBottomNavigation.addItem(item1);
        ahBottomNavigation.addItem(item2);
        ahBottomNavigation.addItem(item3);

        ahBottomNavigation.setDefaultBackgroundColor(Color.parseColor("#ffffff"));
        ahBottomNavigation.setAccentColor(Color.parseColor("#1f4880"));
        ahBottomNavigation.setInactiveColor(Color.parseColor("#1f4880"));
        // The listener is not attached yet, so selecting position 0 here starts no transaction;
        // the first fragment is added just below instead.
        ahBottomNavigation.setCurrentItem(0);

        // After recreation the fragment manager restores the fragment it already held, so adding
        // one only on a fresh start avoids stacking a second copy.
        if(savedInstanceState==null)
        {
            getSupportFragmentManager().beginTransaction()
                    .setReorderingAllowed(true)
                    .add(R.id.fragmentt, HomeFragments.class, null)
                    .commit();
        }

        ahBottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // Each branch uses replace with a fragment class, so every selection builds a new
                // fragment instance. wasSelected is not checked, so tapping the current tab also
                // replaces its fragment. Positions other than 0, 1 and 2 change nothing.
                if (position==0){
                    getSupportFragmentManager().beginTransaction()
                            .setReorderingAllowed(true)
                            .replace(R.id.fragmentt,HomeFragments.class, null)
                            .commit();
                }
                else if (position==1) {
                    getSupportFragmentManager().beginTransaction()
                            .setReorderingAllowed(true)
                            .replace(R.id.fragmentt, MyCoursesFragment.class, null)
                            .commit();
                }
                if (position==2) {
                    getSupportFragmentManager().beginTransaction()
                            .setReorderingAllowed(true)
                            .replace(R.id.fragmentt, ProfileFragment.class, null)
                            .commit();
                }

                // Returns true for every position, so every selection is accepted.
                return true;
            }
        });

    }
}
