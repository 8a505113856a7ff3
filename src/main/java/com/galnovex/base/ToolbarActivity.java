/*
 * Activity base that wraps each screen in a shared toolbar layout and inflates the subclass's
 * content into a ViewStub below the toolbar.
 */
package com.galnovex.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import com.galnovex.R;
import com.galnovex.widget.AppToolbar;

public class ToolbarActivity extends BaseActivity {

    protected AppToolbar toolbar;
    protected ViewStub mContentView;

    @Override
    protected void setContentView() {
        // When getLayoutRes() returns 0, mRootView stays the stub's parent; otherwise it becomes
        // the inflated layout, which takes the stub's place.
        setContentView(R.layout.activity_toolbar);
        toolbar = (AppToolbar) findViewById(R.id.toolbar);
        mContentView = (ViewStub) findViewById(R.id.layout_container);
        mRootView = (View) mContentView.getParent();
        int layoutId = getLayoutRes();
        if (layoutId != 0) {
            mContentView.setLayoutResource(layoutId);
            mRootView = mContentView.inflate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toolbar is used after super.onCreate returns, so it must have been assigned by then.
        toolbar.setShadowEnable(true);
        toolbar.setLeftOnClickListener(onFinishListener);
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }
}
