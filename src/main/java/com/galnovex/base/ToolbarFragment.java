/*
 * Fragment counterpart of ToolbarActivity. onCreateView builds the toolbar layout, sets the
 * toolbar's shadow and back listener, and fills the ViewStub with the layout from getLayoutRes().
 */
package com.galnovex.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.galnovex.R;
import com.galnovex.widget.AppToolbar;

public class ToolbarFragment extends BaseFragment {

    protected AppToolbar toolbar;
    protected ViewStub mContentView;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_toolbar, container, false);
        toolbar = (AppToolbar) view.findViewById(R.id.toolbar);
        toolbar.setShadowEnable(true);
        toolbar.setLeftOnClickListener(onFinishListener);
        mContentView = (ViewStub) view.findViewById(R.id.layout_container);
        // A value of 0 leaves the stub uninflated. Either way the outer view is returned, not the
        // inflated content.
        int layoutId = getLayoutRes();
        if (layoutId != 0) {
            mContentView.setLayoutResource(layoutId);
            mContentView.inflate();
        }
        return view;
    }
}
