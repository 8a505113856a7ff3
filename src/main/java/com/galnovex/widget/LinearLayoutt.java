/*
 * Extends LinearLayout so dividers are drawn as a flat color with a set thickness and side insets,
 * instead of from a supplied drawable. The requested show-divider flags are kept in
 * showDividerMode, and the base class is told to show none. onMeasure and onLayout write those
 * flags into LinearLayout's private mShowDividers field by reflection, so the base class reserves
 * gaps between children. onDraw clears that field before the base draw runs, then paints the
 * dividers into the gaps itself. The size and color setters rebuild the divider drawable, while
 * the inset fields are read fresh on each draw.
 */
package com.galnovex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.galnovex.R;
import com.galnovex.utils.Tools;

public class LinearLayoutt extends LinearLayout
{
    /**
     * Divider thickness in pixels; it is both the drawable's intrinsic width and height, so it
     * sets the gap the base class reserves in either orientation.
     */
    private int dividerSize;
    private int dividerColor;
    /**
     * Left and right insets shorten dividers in a vertical layout; the top and bottom insets
     * shorten them in a horizontal one.
     */
    private int dividerPaddingLeft;
    private int dividerPaddingRight;
    private int dividerPaddingTop;
    private int dividerPaddingBottom;
    /**
     * The divider flags this view honours; the base class's own value is kept at SHOW_DIVIDER_NONE
     * except during measure and layout.
     */
    private int showDividerMode = SHOW_DIVIDER_NONE;

    public LinearLayoutt(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Each attribute defaults to 0 when absent, so with no size set the dividers take no
        // space.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LinearLayoutt);
        dividerSize = a.getDimensionPixelSize(R.styleable.LinearLayoutt_divider_size, 0);
        dividerColor = a.getColor(R.styleable.LinearLayoutt_divider_color, 0);
        dividerPaddingLeft = a.getDimensionPixelSize(R.styleable.LinearLayoutt_divider_padding_left, 0);
        dividerPaddingRight = a.getDimensionPixelSize(R.styleable.LinearLayoutt_divider_padding_right, 0);
        dividerPaddingTop = a.getDimensionPixelSize(R.styleable.LinearLayoutt_divider_padding_top, 0);
        dividerPaddingBottom = a.getDimensionPixelSize(R.styleable.LinearLayoutt_divider_padding_bottom, 0);
        a.recycle();

        // Routes the base class's current flag value through the override, which moves it into
        // showDividerMode and resets the base value to none.
        setShowDividers(super.getShowDividers());
        // Installs the first divider drawable; it must follow the attribute reads because its
        // intrinsic size and color come from the fields just set.
        setDividerColor(dividerColor);
        // ViewGroups skip onDraw by default; without this the custom dividers would never be
        // painted.
        setWillNotDraw(false);
    }

    public LinearLayoutt(Context context)
    {
        this(context, null);
    }

    public LinearLayoutt(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public int getDividerSize()
    {
        return dividerSize;
    }

    /**
     * Rebuilding the drawable after storing the size gives LinearLayout a new intrinsic size for
     * the gaps, and setDividerDrawable requests a new layout.
     */
    public void setDividerSize(int dividerSize)
    {
        this.dividerSize = dividerSize;
        setDividerDrawable(new ColorDrawable(dividerColor)
        {
            @Override
            public int getIntrinsicHeight()
            {
                // Read through the outer instance on each call, so the drawable always reports the
                // current size.
                return LinearLayoutt.this.dividerSize;
            }

            @Override
            public int getIntrinsicWidth()
            {
                return LinearLayoutt.this.dividerSize;
            }

            @Override
            public void setBounds(Rect bounds)
            {
                super.setBounds(bounds);
                bounds.left += dividerPaddingLeft;
                bounds.right -= dividerPaddingRight;
            }
        });
    }

    public int getDividerColor()
    {
        return dividerColor;
    }

    /**
     * Replaces the drawable so the new color takes effect; the intrinsic size still follows
     * dividerSize.
     */
    public void setDividerColor(int dividerColor)
    {
        this.dividerColor = dividerColor;
        setDividerDrawable(new ColorDrawable(dividerColor)
        {
            @Override
            public int getIntrinsicHeight()
            {
                return dividerSize;
            }

            @Override
            public int getIntrinsicWidth()
            {
                return dividerSize;
            }

            @Override
            public void setBounds(Rect bounds)
            {
                super.setBounds(bounds);
                bounds.left += dividerPaddingLeft;
                bounds.right -= dividerPaddingRight;
            }
        });
    }

    public int getDividerPaddingLeft()
    {
        return dividerPaddingLeft;
    }

    /**
     * Only stores the value; the draw methods read it on the next draw pass.
     */
    public void setDividerPaddingLeft(int dividerPaddingLeft)
    {
        this.dividerPaddingLeft = dividerPaddingLeft;
    }

    public int getDividerPaddingRight()
    {
        return dividerPaddingRight;
    }

    public void setDividerPaddingRight(int dividerPaddingRight)
    {
        this.dividerPaddingRight = dividerPaddingRight;
    }

    public int getDividerPaddingTop()
    {
        return dividerPaddingTop;
    }

    public void setDividerPaddingTop(int dividerPaddingTop)
    {
        this.dividerPaddingTop = dividerPaddingTop;
    }

    public int getDividerPaddingBottom()
    {
        return dividerPaddingBottom;
    }

    public void setDividerPaddingBottom(int dividerPaddingBottom)
    {
        this.dividerPaddingBottom = dividerPaddingBottom;
    }

    @Override
    public void setShowDividers(int showDividers)
    {
        // The flags are kept here while the base class is set to none, so the base class does not
        // hold them between passes.
        this.showDividerMode = showDividers;
        super.setShowDividers(SHOW_DIVIDER_NONE);
    }

    @Override
    public int getShowDividers()
    {
        // Reports showDividerMode, not the base class's field.
        return showDividerMode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Let the base class reserve space for the dividers while measuring
        Tools.ReflectionUtil.set(this, LinearLayout.class, "mShowDividers", this.showDividerMode);
        // mShowDividers keeps the flags after this call until onDraw clears it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Let the base class leave the divider gaps when placing children
        Tools.ReflectionUtil.set(this, LinearLayout.class, "mShowDividers", this.showDividerMode);
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Keep the base class from drawing its own dividers; they are drawn below
        Tools.ReflectionUtil.set(this, LinearLayout.class, "mShowDividers", SHOW_DIVIDER_NONE);
        // With mShowDividers cleared, the base draw paints no dividers; the gaps reserved during
        // layout are filled below.
        super.onDraw(canvas);

        // Orientation decides which insets apply and which edge of each child the divider is
        // placed against.
        if (getOrientation() == VERTICAL)
            drawDividersVertical(canvas);
        else
            drawDividersHorizontal(canvas);
    }

    /**
     * Draws the dividers across the width less the side insets. Children with GONE visibility are skipped, so the
     * beginning divider belongs to the first visible child.
     */
    private void drawDividersVertical(Canvas canvas)
    {
        // Each flag is tested on its own, so any mix of beginning, middle and end dividers can be
        // drawn.
        boolean showDividerBeginning = (showDividerMode & SHOW_DIVIDER_BEGINNING) != 0;
        boolean showDividerMiddle = (showDividerMode & SHOW_DIVIDER_MIDDLE) != 0;
        boolean showDividerEnd = (showDividerMode & SHOW_DIVIDER_END) != 0;

        int count = getChildCount();
        // The drawable installed by the size and color setters; its bounds are set again before
        // every draw call.
        Drawable divider = getDividerDrawable();
        boolean first = true;
        for (int i = 0; i < count; i++)
        {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == View.GONE)
            {
                continue;
            }
            else
            {
                // first stays true until the first visible child is reached, so GONE children at
                // the start do not move the beginning divider.
                if (first)
                {
                    if (showDividerBeginning)
                    {
                        // The base class reserved dividerSize pixels above this child; a child
                        // with top 12 and size 2 gets a divider from y 10 to 12, spanning from the
                        // left inset to the width minus the right inset.
                        int top = child.getTop() - this.dividerSize;

                        divider.setBounds(this.dividerPaddingLeft, top, getWidth() - this.dividerPaddingRight, top + this.dividerSize);
                        divider.draw(canvas);
                    }
                    first = false;
                }
                else
                {
                    // Each later visible child gets a divider in the gap directly above it, which
                    // separates it from the previous visible child.
                    if (showDividerMiddle)
                    {
                        int top = child.getTop() - this.dividerSize;

                        divider.setBounds(this.dividerPaddingLeft, top, getWidth() - this.dividerPaddingRight, top + this.dividerSize);
                        divider.draw(canvas);
                    }
                    // The end test sits in the branch for visible children after the first, so
                    // with a single visible child only the beginning divider can appear.
                    if (showDividerEnd)
                    {
                        // Counts visible children after this one; zero means this is the last
                        // visible child, which is where the end divider goes.
                        int unHideChildCount = 0;
                        for (int i2 = i + 1; i2 < count; i2++)
                        {
                            View child2 = getChildAt(i2);
                            if (child2 == null || child2.getVisibility() == View.GONE)
                                continue;
                            unHideChildCount++;
                        }
                        if (unHideChildCount == 0)
                        {
                            // Placed just below the last child.
                            int top = child.getBottom();

                            divider.setBounds(this.dividerPaddingLeft, top, getWidth() - this.dividerPaddingRight, top + this.dividerSize);
                            divider.draw(canvas);
                        }
                    }
                }
            }
        }
    }

    private void drawDividersHorizontal(Canvas canvas)
    {
        // Same pass as the vertical case with x and y swapped: dividers span the height minus the
        // top and bottom insets.
        boolean showDividerBeginning = (showDividerMode & SHOW_DIVIDER_BEGINNING) != 0;
        boolean showDividerMiddle = (showDividerMode & SHOW_DIVIDER_MIDDLE) != 0;
        boolean showDividerEnd = (showDividerMode & SHOW_DIVIDER_END) != 0;

        int count = getChildCount();
        Drawable divider = getDividerDrawable();
        boolean first = true;
        for (int i = 0; i < count; i++)
        {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == View.GONE)
            {
                continue;
            }
            else
            {
                if (first)
                {
                    if (showDividerBeginning)
                    {
                        // For a child with left 30 and size 4, the divider covers x 26 to 30.
                        int left = child.getLeft() - this.dividerSize;

                        divider.setBounds(left, this.dividerPaddingTop, left + this.dividerSize, getHeight() - this.dividerPaddingBottom);
                        divider.draw(canvas);
                    }
                    first = false;
                }
                else
                {
                    if (showDividerMiddle)
                    {
                        int left = child.getLeft() - this.dividerSize;

                        divider.setBounds(left, this.dividerPaddingTop, left + this.dividerSize, getHeight() - this.dividerPaddingBottom);
                        divider.draw(canvas);
                    }
                    if (showDividerEnd)
                    {
                        int unHideChildCount = 0;
                        // Any visible child after this one means this is not the end position.
                        for (int i2 = i + 1; i2 < count; i2++)
                        {
                            View child2 = getChildAt(i2);
                            if (child2 == null || child2.getVisibility() == View.GONE)
                                continue;
                            unHideChildCount++;
                        }
                        if (unHideChildCount == 0)
                        {
                            // Placed just after the last visible child.
                            int left = child.getRight();

                            divider.setBounds(left, this.dividerPaddingTop, left + this.dividerSize, getHeight() - this.dividerPaddingBottom);
                            divider.draw(canvas);
                        }
                    }
                }
            }
        }
    }
}
