/*
 * Wraps each adapter view in a TagView container and keeps the checked positions in mSelectedView;
 * these positions equal child indices because changeAdapter adds the containers in order. A tap
 * updates the selection in doSelect first, then reaches the click listener. Setting an adapter or
 * notifying a data change clears the selection and rebuilds every child.
 */
package com.galnovex.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter; a tap checks or unchecks a tag (at most mSelectedMax
 * checked, -1 for no limit) and is passed on to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {
    protected TagAdapter mTagAdapter;
    protected Set<Integer> mSelectedView = new HashSet<>();
    /**
     * 1 makes a tap move the single check to the tapped tag; above 1, a tap past the limit is
     * ignored; -1 or 0 sets no limit.
     */
    protected int mSelectedMax = -1;
    /**
     * When false, taps leave the checked states alone but still reach the click listener.
     */
    protected boolean mAutoSelectEffect = true;
    protected OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registered before the first build, so every later notifyDataChanged rebuilds this layout
        // with an empty selection.
        mTagAdapter.setOnDataChanged(new Runnable() {
            @Override
            public void run() {
                mSelectedView.clear();
                changeAdapter();
            }
        });
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final TagView container = new TagView(getContext());
            // The tag draws with its container's drawable state, so its look follows the
            // container.
            tag.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            // The tag's own params move to the container, converted to MarginLayoutParams, and the
            // tag then fills the container.
            container.setLayoutParams(lp != null ? generateLayoutParams(lp) : generateDefaultLayoutParams());
            container.addView(tag, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Both callers clear mSelectedView before this runs, so every tag starts unchecked.
            container.setChecked(mSelectedView.contains(i));
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(container, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(container, position, TagFlowLayout.this);
                    }
                }
            });
            addView(container);
        }
    }

    protected void doSelect(TagView tagViewContainer, int position) {
        if (!mAutoSelectEffect) {
            return;
        }
        if (tagViewContainer.isChecked()) {
            tagViewContainer.setChecked(false);
            mSelectedView.remove(position);
        } else {
            // With mSelectedMax at 1 and tag 2 checked, tapping tag 5 unchecks 2 and checks 5.
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                Iterator<Integer> iterator = mSelectedView.iterator();
                Integer pre = iterator.next();
                ((TagView) getChildAt(pre)).setChecked(false);
                mSelectedView.remove(pre);
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                // The limit is reached: the tap changes nothing, and no selection event is sent.
                return;
            }
            tagViewContainer.setChecked(true);
            mSelectedView.add(position);
        }
        if (mOnSelectListener != null) {
            // The listener gets a copy, so changing it does not alter mSelectedView.
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }
}
