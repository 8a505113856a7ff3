/*
 * Builds a title bar in code: a left cluster of image button then text button, a right cluster of
 * text button then image button, and a bold single-line title centered in the layout. Styling
 * comes from a Default object that the static setDefault methods store as a tag on the
 * Application. Each toolbar reads it once in init, so defaults must be stored before a toolbar is
 * constructed. Both clusters start hidden until the setLeft and setRight methods fill them.
 * onMeasure and onLayout push the title right of the left cluster by the spacing inset, rewriting
 * RelativeLayout's private child bounds through reflection.
 */
package com.galnovex.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.Dimension;
import android.support.annotation.DrawableRes;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovex.R;
import com.galnovex.base.Application;
import com.galnovex.utils.ColorHelper;
import com.galnovex.utils.Tools;

/**
 * Toolbar
 * Like Toolbar
 */
@SuppressWarnings("unused")
public class AppToolbar extends RelativeLayout {

    public AppToolbar(Context context) {
        this(context, null);
    }

    public AppToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so init runs once per instance, after RelativeLayout has
     * applied XML attributes such as padding; a stored default padding then overrides them.
     */
    public AppToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private LinearLayoutt mLeft;
    private LinearLayoutt mRight;
    private ImageButton mLeftImageBtn;
    private ImageButton mRightImageBtn;
    private TextView mLeftTxtBtn;
    private TextView mRightTxtBtn;
    private TextView mTitleTextView;
    /**
     * Set only by setSpacingInset, and -1 means it was never called. onMeasure then falls back to
     * the default inset, while onLayout uses the -1 as is.
     */
    private int mSpacingInset = -1;
    /**
     * Kept after init because onMeasure reads its inset on every pass.
     */
    private Default mDefault;
    private View mShadow;

    private void init() {
        Context context = getContext();
        mLeftImageBtn = new ImageButton(context);
        mLeftImageBtn.setBackgroundColor(Color.TRANSPARENT);
        mRightImageBtn = new ImageButton(context);
        mRightImageBtn.setBackgroundColor(Color.TRANSPARENT);
        mLeftTxtBtn = new TextView(context);
        mRightTxtBtn = new TextView(context);
        mTitleTextView = new TextView(context);
        mLeftTxtBtn.setGravity(Gravity.CENTER);
        mRightTxtBtn.setGravity(Gravity.CENTER);
        mTitleTextView.setGravity(Gravity.CENTER);
        mTitleTextView.setSingleLine();
        mTitleTextView.setIncludeFontPadding(false);//去除边距
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTextView.setTypeface(Typeface.DEFAULT_BOLD);

        // Read under the R.id.toolbar key that setDefault writes. With nothing stored, a fresh
        // Default changes only two things: the background becomes transparent and the title gets
        // fake bold.
        mDefault = (Default) Application.getApplication().getTag(R.id.toolbar);
        if(mDefault == null) {
            mDefault = new Default();
        }
        if(mDefault.DefaultTitleBold) {
            // This is applied on top of the DEFAULT_BOLD typeface set above, so turning it off
            // still leaves the title bold.
            mTitleTextView.getPaint().setFakeBoldText(true);
        }

        mLeft = new LinearLayoutt(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With duplicated parent state, the buttons' drawable states, and so the text colors built
        // below, copy the cluster's enabled and pressed state.
        mLeftImageBtn.setDuplicateParentStateEnabled(true);
        mLeftTxtBtn.setDuplicateParentStateEnabled(true);
        // The image comes first here, while the right cluster adds text first, so on both sides
        // the icon sits at the outer edge.
        mLeft.addView(mLeftImageBtn,params);
        mLeft.addView(mLeftTxtBtn,new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        addView(mLeft, params);

        mRight = new LinearLayoutt(context);
        params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRightImageBtn.setDuplicateParentStateEnabled(true);
        mRightTxtBtn.setDuplicateParentStateEnabled(true);
        mRight.addView(mRightTxtBtn,params);
        mRight.addView(mRightImageBtn,new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(mRight, params);

        params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The title is added third and becomes child index 2, the slot replaceTitleViewWith
        // inserts into.
        addView(mTitleTextView, params);

        // Set the Default and Style
        setBackgroundColor(mDefault.DefaultBackgroundColor);
        if(mDefault.DefaultTitleColor != 0) {
            mTitleTextView.setTextColor(mDefault.DefaultTitleColor);
        }
        if(mDefault.DefaultTextBtnColors != null) {
            // Index 0 is the normal color and index 1 the disabled one, as both setDefault methods
            // store them. A darker variant of the normal color from ColorHelper fills the second
            // argument. One ColorStateList is shared by both text buttons.
            ColorStateList colorState = StateListHelper.createColorStateList(mDefault.DefaultTextBtnColors[0], ColorHelper.getDarkerColor(mDefault.DefaultTextBtnColors[0]), mDefault.DefaultTextBtnColors[0], mDefault.DefaultTextBtnColors[1]);
            mLeftTxtBtn.setTextColor(colorState);
            mRightTxtBtn.setTextColor(colorState);
        }
        // -1 marks an unset size; any other value, even 0, is applied in pixels.
        if(mDefault.DefaultTitleSizePx != -1) {
            mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefault.DefaultTitleSizePx);
        }
        if(mDefault.DefaultTextBtnSizePx != -1) {
            mLeftTxtBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefault.DefaultTextBtnSizePx);
            mRightTxtBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefault.DefaultTextBtnSizePx);
        }
        if(mDefault.DefaultPaddingHorizontal != -1) {
            // Horizontal and vertical padding are checked separately, so either can be set alone
            // while the other keeps its XML value.
            setPadding(mDefault.DefaultPaddingHorizontal, getPaddingTop(), mDefault.DefaultPaddingHorizontal, getPaddingBottom());
        }
        if(mDefault.DefaultPaddingVertical != -1) {
            setPadding(getPaddingLeft(), mDefault.DefaultPaddingVertical, getPaddingRight(), mDefault.DefaultPaddingVertical);
        }
        // The inset is used three ways: as a margin after the left cluster, as a margin before the
        // right one, and as a transparent divider between items inside each cluster (middle only,
        // none at the ends).
        if(mDefault.DefaultSpacingInset != -1) {
            ((RelativeLayout.LayoutParams)mLeft.getLayoutParams()).setMarginEnd(mDefault.DefaultSpacingInset);
            ((RelativeLayout.LayoutParams)mRight.getLayoutParams()).setMarginStart(mDefault.DefaultSpacingInset);
            mLeft.setDividerColor(Color.TRANSPARENT);
            mLeft.setDividerSize(mDefault.DefaultSpacingInset);
            mLeft.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            mRight.setDividerColor(Color.TRANSPARENT);
            mRight.setDividerSize(mDefault.DefaultSpacingInset);
            mRight.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        }
        if(mDefault.DefaultLeftDrawable != null) {
            // Only the drawable is set here; the left cluster stays hidden until a setLeft method
            // or showLeft(true) reveals it.
            mLeftImageBtn.setImageDrawable(mDefault.DefaultLeftDrawable);
        }

        // The clusters start GONE but their children stay VISIBLE, so showLeft(true) on its own
        // reveals both the image and an empty text button.
        mLeft.setVisibility(View.GONE);
        mRight.setVisibility(View.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A spec of 0 is UNSPECIFIED, so the cluster reports its natural width, measured even
        // while GONE. Example: width 96 and a default inset of 16 give a title margin of 112. This
        // must happen before super.onMeasure, which reads the margin.
        mLeft.measure(0,0);
        ((RelativeLayout.LayoutParams)mTitleTextView.getLayoutParams()).leftMargin = mLeft.getMeasuredWidth() + (mSpacingInset != -1 ? mSpacingInset : mDefault.DefaultSpacingInset);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        RelativeLayout.LayoutParams param = ((RelativeLayout.LayoutParams) mTitleTextView.getLayoutParams());
        // mLeft and mRight are RelativeLayout's private per-child bounds from onMeasure, read by
        // field name through Tools.ReflectionUtil; leftR is the left cluster's right edge.
        int left = (int)Tools.ReflectionUtil.get(param,RelativeLayout.LayoutParams.class,"mLeft");
        int right = (int)Tools.ReflectionUtil.get(param,RelativeLayout.LayoutParams.class,"mRight");
        int leftR = (int)Tools.ReflectionUtil.get(mLeft.getLayoutParams(),RelativeLayout.LayoutParams.class,"mRight");
        // mSpacingInset stays -1 until setSpacingInset is called; with -1 this shifts the title only when it
        // starts more than one pixel left of the left cluster's right edge. Example: leftR 120 and
        // left 100 give xx 19, so the title moves to 119 and its right edge shifts by the same
        // amount, keeping its width.
        if(mSpacingInset + leftR > left) {
            // After setSpacingInset(16), leftR 120 and left 100 give xx 36, so the title starts at
            // 136 and keeps its width.
            int xx = leftR - left + mSpacingInset;
            Tools.ReflectionUtil.set(param,RelativeLayout.LayoutParams.class,"mLeft", left+xx);
            Tools.ReflectionUtil.set(param,RelativeLayout.LayoutParams.class,"mRight", right+xx);
        }
        // Runs after the rewrite because RelativeLayout.onLayout places each child at the bounds
        // stored in its params.
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

    @Override
    protected void measureChildren(int widthMeasureSpec, int heightMeasureSpec) {
        super.measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    public View getLeftImageButton() {
        return mLeftImageBtn;
    }

    public View getRightImageButton() {
        return mRightImageBtn;
    }

    public TextView getLeftTextButton() {
        return mLeftTxtBtn;
    }

    public TextView getRightTextButton() {
        return mRightTxtBtn;
    }

    public TextView getTitleView() {
        return mTitleTextView;
    }

    public void replaceTitleViewWith(View view) {
        // The replacement shares the title's LayoutParams object, so the offsets from onMeasure
        // and onLayout move it as well. The title is only hidden, so the title setters still reach
        // it. Each call inserts another view at index 2 and leaves the previous one in place.
        ViewGroup.LayoutParams params = mTitleTextView.getLayoutParams();
        mTitleTextView.setVisibility(View.GONE);
        addView(view, 2, params);
    }

    /**
     * 设置左部ImageBtn
     */
    public void setLeftImage(Drawable drawable) {
        mLeftImageBtn.setImageDrawable(drawable);
        mLeftImageBtn.setVisibility(VISIBLE);
        // Image and text modes exclude each other within a cluster; setLeft shows both.
        mLeftTxtBtn.setVisibility(GONE);
        mLeft.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右部ImageBtn
     */
    public void setRightImage(Drawable drawable) {
        mRightImageBtn.setImageDrawable(drawable);
        mRightImageBtn.setVisibility(VISIBLE);
        mRightTxtBtn.setVisibility(GONE);
        mRight.setVisibility(View.VISIBLE);
    }

    /**
     * 设置左部TxtBtn
     */
    public void setLeftText(CharSequence text) {
        mLeftTxtBtn.setText(text);
        mLeftTxtBtn.setVisibility(VISIBLE);
        mLeftImageBtn.setVisibility(GONE);
        mLeft.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右部TxtBtn
     */
    public void setRightText(CharSequence text) {
        mRightTxtBtn.setText(text);
        mRightTxtBtn.setVisibility(VISIBLE);
        mRightImageBtn.setVisibility(GONE);
        mRight.setVisibility(View.VISIBLE);
    }

    /**
     * 设置左部
     */
    public void setLeft(Drawable drawable, CharSequence text) {
        mLeftImageBtn.setImageDrawable(drawable);
        mLeftTxtBtn.setText(text);
        mLeftImageBtn.setVisibility(View.VISIBLE);
        mLeftTxtBtn.setVisibility(View.VISIBLE);
        mLeft.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右部
     */
    public void setRight(Drawable drawable, CharSequence text) {
        mRightImageBtn.setImageDrawable(drawable);
        mRightTxtBtn.setText(text);
        mRightImageBtn.setVisibility(View.VISIBLE);
        mRightTxtBtn.setVisibility(View.VISIBLE);
        mRight.setVisibility(View.VISIBLE);
    }

    /**
     * 显示/隐藏 左部
     */
    public void showLeft(boolean show) {
        // Only the cluster's visibility changes. The children keep their visibility from the last
        // setLeft call, so hiding and then showing restores the same content.
        mLeft.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示/隐藏 右部
     */
    public void showRight(boolean show) {
        mRight.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTitle(CharSequence title) {
        mTitleTextView.setText(title);
    }

    public void setLeftTextColor(@ColorInt int colorInt) {
        mLeftTxtBtn.setTextColor(colorInt);
    }

    public void setRightTextColor(@ColorInt int colorInt) {
        mRightTxtBtn.setTextColor(colorInt);
    }

    public void setTitleColor(@ColorInt int colorInt) {
        mTitleTextView.setTextColor(colorInt);
    }

    /**
     * This sets the size, not the text: an int or float argument picks this overload, while a
     * CharSequence picks the one that sets the text.
     */
    public void setLeftText(@Dimension float px) {
        mLeftTxtBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setRightText(@Dimension float px) {
        mRightTxtBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setTitleText(@Dimension float px) {
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    /**
     * 设置左右两部与标题的间距
     */
    public void setSpacingInset(int px) {
        // onMeasure and onLayout read this value, and requestLayout below reruns them. The
        // dividers inside the clusters keep the size set in init.
        mSpacingInset = px;
        ((RelativeLayout.LayoutParams)mLeft.getLayoutParams()).setMarginEnd(px);
        ((RelativeLayout.LayoutParams)mRight.getLayoutParams()).setMarginStart(px);
        requestLayout();
    }

    public void setLeftEnable(boolean enable) {
        // The text button's drawable state copies the cluster's, so its disabled color follows
        // mLeft. The image button takes taps itself, so it needs its own enabled flag.
        mLeft.setEnabled(enable);
        mLeftImageBtn.setEnabled(enable);
    }

    public void setRightEnable(boolean enable) {
        mRight.setEnabled(enable);
        mRightImageBtn.setEnabled(enable);
    }

    /**
     * 左部Btn点击事件
     */
    public void setLeftOnClickListener(final View.OnClickListener onClickListener) {
        // One debounced wrapper goes on both the cluster and the image button. The clickable image
        // button takes its own taps, while taps on the text button fall through to the cluster.
        // The flag is static, so a click here also briefly blocks other debounced listeners.
        DebouncingOnClickListener listener = new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                onClickListener.onClick(v);
            }
        };
        mLeft.setOnClickListener(listener);
        mLeftImageBtn.setOnClickListener(listener);
    }

    /**
     * 右部Btn点击事件
     */
    public void setRightOnClickListener(final View.OnClickListener onClickListener) {
        DebouncingOnClickListener listener = new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                onClickListener.onClick(v);
            }
        };
        mRight.setOnClickListener(listener);
        mRightImageBtn.setOnClickListener(listener);
    }

    public void setTitleOnClickListener(final View.OnClickListener onClickListener) {
        DebouncingOnClickListener listener = new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                onClickListener.onClick(v);
            }
        };
        mTitleTextView.setOnClickListener(listener);
    }

    public void setShadowDrawable(@DrawableRes int resInt, @DimenRes int resIntSize) {
        // Each call builds a new view and overwrites mShadow; any earlier shadow stays in the
        // parent.
        mShadow = new View(getContext());
        mShadow.setBackgroundResource(resInt);


        // The toolbar must already be attached to a RelativeLayout parent; otherwise the shadow is
        // created but never added. BELOW anchors it to the sibling with id R.id.toolbar, and on
        // Lollipop and later the maximum translationZ draws it above lower siblings.
        ViewParent parent = getParent();
        if(parent instanceof  RelativeLayout) {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getResources().getDimensionPixelSize(resIntSize));
            params.addRule(RelativeLayout.BELOW, R.id.toolbar);
            ((RelativeLayout) parent).addView(mShadow,params);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mShadow.setTranslationZ(Float.MAX_VALUE);
            }
        }
    }

    public void setShadowEnable(boolean enable) {
        if(enable) {
            // The shadow is built only once, and later calls just toggle its visibility. If the
            // first call comes before the toolbar has a RelativeLayout parent, the view is kept
            // but never attached.
            if(mShadow == null) {
                mShadow = new View(getContext());
                GradientDrawable drawable = new GradientDrawable();
                // Three colors with one RGB value and falling alpha, drawn top to bottom by
                // GradientDrawable's default orientation, so the shadow fades out below the
                // toolbar.
                drawable.setColors(new int[] {0x12040321,0x04040321,0x00040321});
                mShadow.setBackground(drawable);

                ViewParent parent = getParent();
                if(parent instanceof  RelativeLayout) {
                    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,Tools.Converter.dp2px(20, getContext()));
                    params.addRule(RelativeLayout.BELOW, R.id.toolbar);
                    ((RelativeLayout) parent).addView(mShadow,params);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mShadow.setTranslationZ(Float.MAX_VALUE);
                    }
                }
            }else {
                mShadow.setVisibility(VISIBLE);
            }
        }else if(mShadow != null) {
            mShadow.setVisibility(GONE);
        }
    }

    /**
     * -1 marks sizes, paddings and the inset as unset, and a title color of 0 or a null color
     * array leaves the TextView colors as they are. A background of 0 is still applied and is
     * transparent.
     */
    public static class Default {
        public @ColorInt int DefaultBackgroundColor = 0;
        public @ColorInt int DefaultTitleColor = 0;
        public @ColorInt int[] DefaultTextBtnColors;
        public float DefaultTitleSizePx = -1;
        public float DefaultTextBtnSizePx = -1;
        public boolean DefaultTitleBold = true;
        public int DefaultPaddingHorizontal = -1;
        public int DefaultPaddingVertical = -1;
        public int DefaultSpacingInset = -1;
        public Drawable DefaultLeftDrawable = null;
    }

    /**
     * Replaces any stored Default. Only toolbars constructed afterwards see it; existing ones keep
     * theirs. Pass -1 to leave a size, padding or inset unset.
     */
    public static void setDefault(
              @ColorInt     int DefaultBackgroundColor
            , @ColorInt     int DefaultTitleColor
            , @ColorInt     int DefaultTextBtnColorNormal
            , @ColorInt     int DefaultTextBtnColorDisabled
            , float DefaultTitleSizePx
            , float DefaultTextBtnSizePx
            , boolean DefaultTitleBold
            , int DefaultPaddingHorizontal
            , int DefaultPaddingVertical
            , int DefaultSpacingInset
            , Drawable DefaultLeftDrawable
    ) {
        Default d = new Default();
        d.DefaultBackgroundColor = DefaultBackgroundColor;
        d.DefaultTitleColor = DefaultTitleColor;
        d.DefaultTextBtnColors = new int[] {DefaultTextBtnColorNormal , DefaultTextBtnColorDisabled};
        d.DefaultTitleSizePx = DefaultTitleSizePx;
        d.DefaultTextBtnSizePx = DefaultTextBtnSizePx;
        d.DefaultTitleBold = DefaultTitleBold;
        d.DefaultPaddingHorizontal = DefaultPaddingHorizontal;
        d.DefaultPaddingVertical = DefaultPaddingVertical;
        d.DefaultSpacingInset = DefaultSpacingInset;
        d.DefaultLeftDrawable = DefaultLeftDrawable;
        Application.getApplication().setTag(R.id.toolbar,d);
    }

    /**
     * Resolves each id against the context's theme, and every id must resolve, so this overload
     * cannot leave a value unset. Text sizes keep fractional pixels from getDimension, while
     * paddings and the inset are rounded to whole pixels.
     */
    public static void setDefault(Context context
            , @ColorRes int DefaultBackgroundColor
            , @ColorRes int DefaultTitleColor
            , @ColorRes int DefaultTextBtnColorNormal
            , @ColorRes int DefaultTextBtnColorDisabled
            , @DimenRes int DefaultTitleSizePx
            , @DimenRes int DefaultTextBtnSizePx
            , boolean DefaultTitleBold
            , @DimenRes int DefaultPaddingHorizontal
            , @DimenRes int DefaultPaddingVertical
            , @DimenRes int DefaultSpacingInset
            , @DrawableRes int DefaultLeftDrawable
    ) {

        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();

        Default d = new Default();
        d.DefaultBackgroundColor = ResourcesCompat.getColor(resources, DefaultBackgroundColor, theme);
        d.DefaultTitleColor = ResourcesCompat.getColor(resources, DefaultTitleColor, theme);
        d.DefaultTextBtnColors = new int[] {
                ResourcesCompat.getColor(resources, DefaultTextBtnColorNormal, theme)
                , ResourcesCompat.getColor(resources, DefaultTextBtnColorDisabled, theme) };
        d.DefaultTitleSizePx = resources.getDimension(DefaultTitleSizePx);
        d.DefaultTextBtnSizePx = resources.getDimension(DefaultTextBtnSizePx);
        d.DefaultTitleBold = DefaultTitleBold;
        d.DefaultPaddingHorizontal = resources.getDimensionPixelSize(DefaultPaddingHorizontal);
        d.DefaultPaddingVertical = resources.getDimensionPixelSize(DefaultPaddingVertical);
        d.DefaultSpacingInset = resources.getDimensionPixelSize(DefaultSpacingInset);
        // One Drawable instance is stored and set on every toolbar built afterwards.
        d.DefaultLeftDrawable = ResourcesCompat.getDrawable(resources, DefaultLeftDrawable, theme);
        Application.getApplication().setTag(R.id.toolbar, d);
    }

    /**
     * New views are appended after the buttons: on the left they sit next to the title, on the
     * right at the outer edge.
     */
    public void addLefttView(View view, MarginLayoutParams params) {
        mLeft.addView(view, params);
    }

    public void addRightView(View view, MarginLayoutParams params) {
        mRight.addView(view, params);
    }
}
