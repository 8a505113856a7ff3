package me.nereo.image_selector;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the image selector library (not served): lists the pictures on the device's shared
 * storage (Pictures and DCIM) and returns the one tapped as the first path of "select_result".
 */
public class MultiImageSelectorActivity extends ListActivity {
    public static final String EXTRA_RESULT = "select_result";

    private final ArrayList<String> mPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mPaths));
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                mPaths.add(file.getAbsolutePath());
            }
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Selection ends at the first tap with a one-path list; the library's count, mode and
        // camera extras are never read.
        ArrayList<String> result = new ArrayList<>();
        result.add(mPaths.get(position));
        setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
        finish();
    }
}
