package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Stand-in for Android-PickerView (not served): a dialog with one to three linked wheels (the items
 * of the second and third level follow the choice above them); OK hands the chosen indexes to the
 * listener.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final OnOptionsSelectChangeListener changeListener;
    private final String title;
    private final String cancelText;
    private final String submitText;
    private final boolean restoreItem;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private final int[] selected = new int[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, OnOptionsSelectChangeListener changeListener,
                             String title, String cancelText, String submitText, boolean restoreItem) {
        this.context = context;
        this.listener = listener;
        this.changeListener = changeListener;
        this.title = title;
        this.cancelText = cancelText;
        this.submitText = submitText;
        this.restoreItem = restoreItem;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
    }

    public void show() {
        // Platform NumberPicker wheels in an AlertDialog take the place of Android-PickerView's
        // own wheel views.
        LinearLayout layout = new LinearLayout(context);
        final NumberPicker[] wheels = new NumberPicker[3];
        for (int i = 0; i < 3; i++) {
            final int level = i;
            wheels[i] = new NumberPicker(context);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected[level] = newVal;
                    for (int below = level + 1; below < 3 && restoreItem; below++) {
                        selected[below] = 0;
                    }
                    fill(wheels);
                    if (changeListener != null) {
                        changeListener.onOptionsSelectChanged(selected[0], selected[1], selected[2]);
                    }
                }
            });
            layout.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(wheels);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOptionsSelect(selected[0], selected[1], selected[2], null);
                    }
                })
                .show();
    }

    private void fill(NumberPicker[] wheels) {
        List<?> items = options1;
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = wheels[i];
            if (items == null || items.isEmpty()) {
                wheel.setVisibility(View.GONE);
                selected[i] = 0;
            } else {
                String[] names = new String[items.size()];
                for (int j = 0; j < names.length; j++) {
                    // Items always show String.valueOf here; Android-PickerView shows
                    // getPickerViewText for items implementing IPickerViewData.
                    names[j] = String.valueOf(items.get(j));
                }
                selected[i] = Math.max(0, Math.min(selected[i], names.length - 1));
                wheel.setVisibility(View.VISIBLE);
                wheel.setDisplayedValues(null);
                wheel.setMinValue(0);
                wheel.setMaxValue(names.length - 1);
                wheel.setDisplayedValues(names);
                wheel.setValue(selected[i]);
            }
            items = i == 0 ? pick(options2, selected[0]) : i == 1 ? pick(pick(options3, selected[0]), selected[1]) : null;
        }
    }

    private static <E> E pick(List<E> list, int index) {
        return list == null || index >= list.size() ? null : list.get(index);
    }
}
