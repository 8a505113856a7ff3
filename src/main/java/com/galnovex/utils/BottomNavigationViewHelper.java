/*
 * Sets a BottomNavigationView so every label stays visible and the selected item does not slide
 * sideways, whatever the number of menu items.
 */
package com.galnovex.utils;

import android.support.design.widget.BottomNavigationView;
import android.support.design.bottomnavigation.LabelVisibilityMode;

public class BottomNavigationViewHelper {
    /**
     * Every item keeps its label and its place, however many items there are.
     */
    @SuppressWarnings("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
