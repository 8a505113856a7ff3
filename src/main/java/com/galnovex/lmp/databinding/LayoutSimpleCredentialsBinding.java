/*
 * Shows one credential from a SimpleCredentials: name, number, status, validity period, and a
 * front and a back image. setO stores the object and flags it. executeBindings reads values
 * through getNo(), getStatus() and getPeriod(), chooses the status text colour by isExpired(),
 * loads one placeholder drawable, and sends the first two entries of imageList to
 * BindingUtils.setSrc. mDirtyFlags, under the instance lock, is the only state shared by the
 * setter, invalidateAll and the binding pass.
 */
package com.galnovex.lmp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleCredentials;
import com.galnovex.lmp.holder.BindingUtils;

import java.util.List;

/**
 * Binds one certificate: name, masked number, status (red once expired), period and its two images.
 */
public class LayoutSimpleCredentialsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The root container is public; the text and image views are private.
     */
    @NonNull
    public final LinearLayout simpleCredentials;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView noText;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView periodText;
    @NonNull
    private final ImageView frontImage;
    @NonNull
    private final ImageView backImage;
    @Nullable
    private SimpleCredentials mO;
    /**
     * setO sets 0x1 and invalidateAll sets 0x2; the constructor's invalidateAll replaces the
     * initial -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutSimpleCredentialsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven views by position: the root at 0, four TextViews at 1 to 4, then the front and
        // back ImageViews at 5 and 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.simpleCredentials = (LinearLayout) bindings[0];
        this.simpleCredentials.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.noText = (TextView) bindings[2];
        this.noText.setTag(null);
        this.statusText = (TextView) bindings[3];
        this.statusText.setTag(null);
        this.periodText = (TextView) bindings[4];
        this.periodText.setTag(null);
        this.frontImage = (ImageView) bindings[5];
        this.frontImage.setTag(null);
        this.backImage = (ImageView) bindings[6];
        this.backImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 is the only variable, cast to SimpleCredentials; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setO((SimpleCredentials) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setO(@Nullable SimpleCredentials O) {
        this.mO = O;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public SimpleCredentials getO() {
        return mO;
    }

    /**
     * Nothing is observed, so an image list or expiry change inside the object needs another setO
     * to appear.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setO arriving mid-pass causes a
            // further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SimpleCredentials o = mO;
        String oName = null;
        String oNo = null;
        String oStatus = null;
        String oPeriod = null;
        // This defaults to false, so with no credentials the status colour is R.color.c303030.
        boolean oIsExpired = false;
        List<String> oImageList = null;
        int statusColor = 0;
        Drawable defaultImage = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (o != null) {
                oName = o.name;
                oNo = o.getNo();
                oStatus = o.getStatus();
                oPeriod = o.getPeriod();
                oIsExpired = o.isExpired();
                oImageList = o.imageList;
            }
            // When isExpired() is true the colour is R.color.cff0303, otherwise R.color.c303030.
            // The colour is applied even when the status text is null.
            statusColor = getColorFromResource(statusText, oIsExpired ? R.color.cff0303 : R.color.c303030);
            // One placeholder is loaded through frontImage's context and passed to both image
            // views.
            defaultImage = getDrawableFromResource(frontImage, R.drawable.binding_image_placeholder);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, oName);
            TextViewBindingAdapter.setText(this.noText, oNo);
            TextViewBindingAdapter.setText(this.statusText, oStatus);
            TextViewBindingAdapter.setText(this.periodText, oPeriod);
            this.statusText.setTextColor(statusColor);
            // getFromList returns null for a null list or an index past its end. A list with one
            // entry therefore gives frontImage entry 0 and backImage null, each together with the
            // placeholder.
            BindingUtils.setSrc(this.frontImage, getFromList(oImageList, 0), defaultImage);
            BindingUtils.setSrc(this.backImage, getFromList(oImageList, 1), defaultImage);
        }
    }
}
