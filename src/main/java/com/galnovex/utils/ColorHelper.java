/*
 * Darkens a colour in HSV space by scaling only its value channel, so hue, saturation and alpha
 * are kept.
 */
package com.galnovex.utils;

import android.graphics.Color;

public class ColorHelper {
    /**
     * The same colour, a fifth darker (a pressed state).
     */
    public static int getDarkerColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
