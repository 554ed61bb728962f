/*
 * Stand-in for AHBottomNavigation (com.aurelhubert.ahbottomnavigation), whose only served build is
 * for the pre-AndroidX support library: only what the app calls. A bar of items, each an icon over
 * its title; the current one drawn in the accent colour, the others in the inactive colour; a tap
 * on item i calls OnTabSelectedListener.onTabSelected(i, wasSelected).
 */
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class AHBottomNavigation extends LinearLayout {
    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final ArrayList<TextView> tabs = new ArrayList<>();
    private int accentColor = Color.BLACK, inactiveColor = Color.GRAY, current = 0;
    private OnTabSelectedListener listener;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(AHBottomNavigationItem item) {
        TextView tab = new TextView(getContext());
        tab.setText(item.title);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, 12, 0, 12);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, item.drawableRes, 0, 0);
        int position = tabs.size();
        tab.setOnClickListener(v -> {
            boolean wasSelected = position == current;
            // The item is selected before the listener is called, and its return value is ignored,
            // whereas the library lets a false return refuse the selection.
            setCurrentItem(position);
            if (listener != null) {
                listener.onTabSelected(position, wasSelected);
            }
        });
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        refresh();
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setAccentColor(int color) {
        accentColor = color;
        refresh();
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        refresh();
    }

    public void setCurrentItem(int position) {
        current = position;
        refresh();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private void refresh() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == current ? accentColor : inactiveColor);
        }
    }
}
