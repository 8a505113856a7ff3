/*
 * Builds color and drawable selectors that pick among normal, pressed, focused and a fourth value
 * from a view's state, using the same six state rules in the same order for both kinds.
 */
package com.galnovex.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class StateListHelper {

    public static ColorStateList createColorStateList(int normal, int pressed, int focused, int disabled) {
        // Entries are matched in order and the first whose states are all present wins, so
        // colors[i] pairs with states[i]: a pressed enabled view gets pressed, an enabled
        // unfocused one falls to normal at entry 2, a focused but not enabled one gets focused at
        // entry 3, a view matching none of the first four whose window has focus gets disabled,
        // and anything else gets normal.
        int[] colors = new int[]{pressed, focused, normal, focused, disabled, normal};
        int[][] states = new int[6][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[]{android.R.attr.state_enabled};
        states[3] = new int[]{android.R.attr.state_focused};
        states[4] = new int[]{android.R.attr.state_window_focused};
        states[5] = new int[]{};
        return new ColorStateList(states, colors);
    }

    public static StateListDrawable newSelector(Context context, int idNormal, int idPressed, int idFocused, int idUnable) {
        StateListDrawable bg = new StateListDrawable();

        // An id of -1 stands for no drawable, so that state's entry is added with null.
        Drawable normal = idNormal == -1 ? null : context.getResources().getDrawable(idNormal);
        Drawable pressed = idPressed == -1 ? null : context.getResources().getDrawable(idPressed);
        Drawable focused = idFocused == -1 ? null : context.getResources().getDrawable(idFocused);
        Drawable unable = idUnable == -1 ? null : context.getResources().getDrawable(idUnable);
        bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        bg.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, focused);
        bg.addState(new int[]{android.R.attr.state_enabled}, normal);
        bg.addState(new int[]{android.R.attr.state_focused}, focused);
        bg.addState(new int[]{android.R.attr.state_window_focused}, unable);
        bg.addState(new int[]{}, normal);
        return bg;
    }
}
