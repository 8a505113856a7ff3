/*
 * Shared helpers for the holder tests: they inflate layouts from the Robolectric application and
 * query views by their exact text through AppTest.find. A view counts as shown only when it and
 * every ancestor up to the root are VISIBLE, so a hidden container hides all of its texts.
 */
package com.galnovex.lmp.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galnovex.lmp.AppTest;

import org.robolectric.RuntimeEnvironment;

/** Inflates rows the way the lists do and reads them the way a user sees them. */
final class Rows {
    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** As the list fragments do: inflated against the list, not attached. */
    static View inflate(int layout) {
        // Passing a parent with attachToRoot false keeps the layout's own layout parameters while
        // returning the row detached, as an adapter gets it.
        return LayoutInflater.from(ctx()).inflate(layout, new FrameLayout(ctx()), false);
    }

    /** The TextView showing exactly this text. */
    static TextView text(View root, String text) {
        // fail throws, so the return below is reached only with a found view.
        TextView found = AppTest.find(root, text);
        if (found == null) {
            fail("no view shows \"" + text + "\"");
        }
        return found;
    }

    /** Whether the view and every parent up to the row are visible. */
    static boolean shown(View v) {
        // Climbs while the parent is a View, so it stops at a detached row's root; a GONE or
        // INVISIBLE ancestor makes the view hidden even when its own visibility is VISIBLE.
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    static boolean shows(View root, String text) {
        TextView t = AppTest.find(root, text);
        // A missing text gives false here instead of failing, unlike text.
        return t != null && shown(t);
    }

    static void assertColor(int colorRes, TextView view) {
        // The resolved colour resource is compared with the colour the TextView currently draws.
        assertEquals(ContextCompat.getColor(ctx(), colorRes), view.getCurrentTextColor());
    }
}
