package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for FlycoTabLayout's SlidingTabLayout (not served): one title per page of a ViewPager,
 * the selected one coloured and underlined; a tap selects its page.
 */
public class SlidingTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;
    private boolean mTabSpaceEqual = true;
    private int mIndicatorColor = Color.parseColor("#00A1FD");
    private int mTextSelectColor = Color.parseColor("#00A1FD");
    private int mTextUnselectColor = Color.parseColor("#303030");
    private float mUnderlineHeight;
    private final Paint mPaint = new Paint();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int page = i;
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad, pad, pad);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(page);
                }
            });
            addView(title, mTabSpaceEqual ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1) : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    public TextView getTitleView(int tab) {
        return (TextView) getChildAt(tab);
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        mTabSpaceEqual = tabSpaceEqual;
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabs();
    }

    public void setTextUnselectColor(int color) {
        mTextUnselectColor = color;
        updateTabs();
    }

    public void setUnderlineHeight(float height) {
        mUnderlineHeight = height;
        invalidate();
    }

    private int current() {
        return mViewPager == null ? 0 : mViewPager.getCurrentItem();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            getTitleView(i).setTextColor(i == current() ? mTextSelectColor : mTextUnselectColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        // The bottom underline takes the unselected text colour here, whereas FlycoTabLayout draws
        // it in its own underline colour.
        mPaint.setColor(mTextUnselectColor);
        canvas.drawRect(0, getHeight() - mUnderlineHeight * density, getWidth(), getHeight(), mPaint);
        View selected = getChildAt(current());
        if (selected != null) {
            mPaint.setColor(mIndicatorColor);
            // Indicator height is fixed at 2dp in this stub; FlycoTabLayout makes it configurable.
            canvas.drawRect(selected.getLeft(), getHeight() - 2 * density, selected.getRight(), getHeight(), mPaint);
        }
    }

    /**
     * In FlycoTabLayout the indicator follows the page while it is dragged; this stub ignores
     * scroll progress and moves the indicator only when a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
