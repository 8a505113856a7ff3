/*
 * Inflates its layout into itself, then fills a grid from a fixed list of twelve single-entry maps
 * through a SimpleAdapter that puts each "name" value into the cell's text view. The keypad
 * handles no clicks itself: hosts reach the grid, the value list and the fold bar through the
 * getters and attach their own behaviour.
 */
package com.galnovex.lmp.sidebar.pwkeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.galnovex.lmp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A keypad for amounts and pay passwords: keys 1 to 9, ".", 0 and delete (positions 0 to 11, the
 * key's text under "name"), below a bar that folds the keypad away.
 */
public class VirtualKeyboardView extends LinearLayout {
    private final ArrayList<Map<String, String>> valueList = new ArrayList<>();
    private final GridView gridView;
    private final View layoutBack;

    public VirtualKeyboardView(Context context) {
        // Delegates with no attributes, for creation in code.
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls below find them in this view.
        LayoutInflater.from(context).inflate(R.layout.layout_virtual_keyboard, this, true);
        layoutBack = findViewById(R.id.layoutBack);
        gridView = (GridView) findViewById(R.id.gv_keyboard);
        // This order fixes the positions hosts rely on: "." is 9, "0" is 10 and the delete key is
        // 11.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", "删除"};
        for (String key : keys) {
            Map<String, String> map = new HashMap<>();
            map.put("name", key);
            valueList.add(map);
        }
        gridView.setAdapter(new SimpleAdapter(context, valueList, R.layout.item_virtual_keyboard,
                new String[] {"name"}, new int[] {R.id.text}));
    }

    /**
     * The list itself, not a copy, so callers read a key's text by its grid position.
     */
    public ArrayList<Map<String, String>> getValueList() {
        return valueList;
    }

    public GridView getGridView() {
        return gridView;
    }

    public View getLayoutBack() {
        return layoutBack;
    }
}
