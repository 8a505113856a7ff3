/*
 * Shows a text item with a corner mark. It moves the text and image views of the
 * widget_selector_item layout into itself and styles the text from this view's textColor,
 * textSize, paddingLeft, paddingRight and src attributes. The image is visible only while the
 * drawable state contains state_checked. On the first setLayoutParams the declared size moves onto
 * the text and this view wraps it, and onMeasure sizes the view to the text alone.
 */
package com.galnovex.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovex.R;

public class CornerMarkTextView extends RelativeLayout {
    private static final int[] CHECK_STATE = new int[] {android.R.attr.state_checked};

    public CornerMarkTextView(Context context) {
        super(context);
        init(context, null);
    }

    public CornerMarkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CornerMarkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    protected ColorStateList getAttrTextColor(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.textColor
        });
        // The index count is 1 when textColor resolves to a value; otherwise null comes back and
        // the text keeps its layout color.
        if(a.getIndexCount() == 1) {
            int index = a.getIndex(0);
            return a.getColorStateList(index);
        }

        return null;
    }

    protected int getAttrTextSize(Context context, AttributeSet attrs, int defaultValue) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.textSize
        });
        if(a.getIndexCount() == 1) {
            int index = a.getIndex(0);
            return a.getDimensionPixelSize(index, defaultValue);
        }
        return defaultValue;
    }
    protected int getAttrPaddingLeft(Context context, AttributeSet attrs, int defaultValue) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.paddingLeft
        });
        if(a.getIndexCount() == 1) {
            int index = a.getIndex(0);
            return a.getDimensionPixelSize(index, defaultValue);
        }
        return defaultValue;
    }
    protected int getAttrPaddingRight(Context context, AttributeSet attrs, int defaultValue) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.paddingRight
        });
        if(a.getIndexCount() == 1) {
            int index = a.getIndex(0);
            return a.getDimensionPixelSize(index, defaultValue);
        }
        return defaultValue;
    }

    protected Drawable getAttrImageSrc(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.src,
        });
        if(a.getIndexCount() == 1) {
            int index = a.getIndex(0);
            return a.getDrawable(index);
        }

        return null;
    }

    TextView tv ;
    ImageView iv;
    protected void init(Context context, AttributeSet attrs) {
        // The layout is inflated without attaching it. Its text and image are then moved into this
        // view with their own params and the root is dropped; the image goes in last so it draws
        // over the text.
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.widget_selector_item, this, false);
        tv  = (TextView) root.findViewById(R.id.text);
        iv  = (ImageView)root.findViewById(R.id.selected);

        root.removeView(tv);
        root.removeView(iv);
        addView(tv, tv.getLayoutParams());
        addView(iv, iv.getLayoutParams());

        ColorStateList textColor = getAttrTextColor(context, attrs);
        if(textColor != null) {
            tv.setTextColor(textColor);
        }
        // Example: with no textSize and a text size of 42.5px, the fallback is 42, so the size is
        // truncated even when no attribute is set.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getAttrTextSize(context, attrs, (int) tv.getTextSize()));
        tv.setPadding(
                getAttrPaddingLeft(context, attrs, tv.getPaddingLeft()),
                tv.getPaddingTop(),
                getAttrPaddingRight(context, attrs, tv.getPaddingRight()),
                tv.getPaddingBottom());

        // The horizontal padding now sits on the text, so this view's own left and right padding,
        // read from the same attributes, is cleared to avoid applying it twice.
        setPadding(0, getPaddingTop(), 0, getPaddingBottom());

        iv.setImageDrawable(getAttrImageSrc(context, attrs));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    boolean isSetup = false;
    protected void setup() {

        // This block runs once. Later setLayoutParams calls keep their width and height on this
        // view, and the text's minimum size comes from this view's suggested minimum.
        if(!isSetup) {
            tv.setMinWidth(getSuggestedMinimumWidth());
            tv.setMinHeight(getSuggestedMinimumHeight());
            ViewGroup.LayoutParams params = getLayoutParams();
            ViewGroup.LayoutParams params2 = tv.getLayoutParams();
            params2.width = params.width;
            params2.height = params.height;
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = LayoutParams.WRAP_CONTENT;

            isSetup = true;
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        setup();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Pins the mark to the bottom-right corner using this view's own width and height, so
        // it lands on the right corner wherever this view sits in the parent.
        iv.setX((r - l) - iv.getWidth());
        iv.setY((b - t) - iv.getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The mark never enlarges the view. Example: a 120 by 48 text with a 24 by 24 mark gives a
        // 120 by 48 view, and onLayout puts the mark at 96, 24.
        setMeasuredDimension(tv.getMeasuredWidth(), tv.getMeasuredHeight());
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace);

        boolean checkableChecked = false;
        for (int i = 0; i < drawableState.length; i++) {
            if (drawableState[i] == CHECK_STATE[0]) {
                checkableChecked = true;
                break;
            }
        }

        // The null check covers any call made before init assigns iv.
        if(iv != null){
            iv.setVisibility(checkableChecked ? View.VISIBLE : View.GONE);
        }


        return drawableState;
    }
}
