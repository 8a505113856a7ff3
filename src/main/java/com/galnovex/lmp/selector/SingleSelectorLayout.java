/*
 * Tag flow layout limited to one selected tag. Every constructor sets mSelectedMax to 1, and
 * doSelect overrides the inherited selection step. Tapping an unchecked tag moves the check mark
 * from the previous tag to it, while tapping the checked tag changes nothing. When the select
 * effect is on, the listener gets a copy of the selected positions after each tap.
 */
package com.galnovex.lmp.selector;

import android.content.Context;
import android.util.AttributeSet;

import com.galnovex.widget.flowlayout.TagFlowLayout;
import com.galnovex.widget.flowlayout.TagView;

import java.util.HashSet;
import java.util.Iterator;

public class SingleSelectorLayout extends TagFlowLayout {

    public SingleSelectorLayout(Context context) {
        super(context);
        init();
    }

    public SingleSelectorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleSelectorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mSelectedMax = 1;
    }

    @Override
    protected void doSelect(TagView tagViewContainer, int position) {
        // With the select effect off, a tap changes no state and no listener is told.
        if (!mAutoSelectEffect) {
            return;
        }

        if (!tagViewContainer.isChecked()) {
            // Single selection: move the check mark from the previous tag to this one
            if (mSelectedMax == 1 && (mSelectedView.size() == 1)) {
                // E.g. with tag 2 checked and tag 5 tapped, tag 2 is unchecked, tag 5 is checked,
                // and the set goes from {2} to {5}.
                Iterator<Integer> iterator = mSelectedView.iterator();
                Integer preIndex = iterator.next();
                // The stored position is used as the child index, so tags must map in order onto
                // child views.
                TagView pre = (TagView) getChildAt(preIndex);
                pre.setChecked(false);
                tagViewContainer.setChecked(true);
                mSelectedView.remove(preIndex);
                mSelectedView.add(position);
            } else {
                // Covers an empty set or a larger limit. A full set ignores the tap, and an
                // mSelectedMax of 0 or less means no limit.
                if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                    return;
                }
                tagViewContainer.setChecked(true);
                mSelectedView.add(position);
            }
        }
        if (mOnSelectListener != null) {
            // A new HashSet is handed out, so the listener cannot alter the layout's own set.
            mOnSelectListener.onSelected(
                    new HashSet<>(mSelectedView));
        }
    }
}
