/* Stand-in for AHBottomNavigation's item (com.aurelhubert.ahbottomnavigation): title and icon. */
package com.aurelhubert.ahbottomnavigation;

public class AHBottomNavigationItem {
    final String title;
    final int drawableRes;

    /**
     * The colour is ignored here; the library uses it for the bar's coloured mode.
     */
    public AHBottomNavigationItem(String title, int drawableRes, int colorRes) {
        this.title = title;
        this.drawableRes = drawableRes;
    }
}
