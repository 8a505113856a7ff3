/*
 * Checks the data-binding mapper against the app's layouts. Every layout the mapper knows must
 * inflate and bind to the class named after it. Views with no tag, or with another layout's tag,
 * must be refused, both when the mapper is asked directly and through DataBindingUtil.bind.
 */
package android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galnovex.lmp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    private View inflate(int layout) {
        // The view is inflated against a throwaway parent with attachToRoot false, so its layout
        // params are resolved and the root view, which carries the layout's tag, is returned.
        return LayoutInflater.from(ctx).inflate(layout, new FrameLayout(ctx), false);
    }

    @Test
    public void everyMappedLayoutInflatesIntoTheBindingNamedAfterIt() throws Exception {
        int mapped = 0;
        for (Field f : R.layout.class.getFields()) {
            String name = f.getName();
            // The mapper knows a layout by the root tag "layout/<name>_0" and answers 0 for any
            // other tag, so plain layouts are skipped and not counted.
            if (mapper.getLayoutId("layout/" + name + "_0") == 0) {
                continue;
            }
            mapped++;
            StringBuilder cls = new StringBuilder();
            // Camel-cases the resource name: list_item_review_order gives ListItemReviewOrder, and
            // the assertion adds Binding.
            for (String part : name.split("_")) {
                cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            ViewDataBinding binding = DataBindingUtil.bind(inflate(f.getInt(null)));
            assertEquals(cls + "Binding", binding.getClass().getSimpleName());
        }
        // Pins the number of mapped layouts, so a layout that gains or loses data binding shows up
        // here.
        assertEquals(47, mapped);
    }

    @Test
    public void aViewWithoutItsLayoutTagIsRefused() {
        View untagged = new LinearLayout(ctx);
        try {
            mapper.getDataBinder(null, untagged, R.layout.layout_simple_address);
            fail();
        } catch (RuntimeException e) {
            assertEquals("view must have a tag", e.getMessage());
        }
        // This view carries list_item_review_order's tag but is offered as
        // list_item_cargo_completed, so the error names the tag it actually received.
        View review = inflate(R.layout.list_item_review_order);
        try {
            mapper.getDataBinder(null, review, R.layout.list_item_cargo_completed);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("Received: layout/list_item_review_order_0"));
        }
        // the way BaseHolder binds: DataBindingUtil.bind asks the mapper for the tag's layout
        try {
            DataBindingUtil.bind(untagged);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // A tag shaped like a layout's but belonging to no mapped layout, which bind refuses as
        // well.
        review.setTag("layout/list_item_review_0");
        try {
            DataBindingUtil.bind(review);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
