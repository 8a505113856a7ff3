/*
 * Fills one driver-order row from a SimpleDriverOrder. Besides its texts, executeBindings derives
 * three view states from the item: status visibility from showStatus, status color from
 * isCompleted, and detail-mark visibility from clickable. A null item turns all three flags false,
 * so the status and the detail mark are hidden and the color falls to the R.color.cff7e33
 * resource. setO marks bit 0x1 and invalidateAll marks bit 0x2. Both schedule the single binding
 * pass, which reads and clears the bits under the lock.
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
import com.galnovex.lmp.entity.SimpleDriverOrder;
import com.galnovex.lmp.holder.BindingUtils;

/**
 * Binds a driver order of a carrier order: driver, vehicle, quantity, the status where shown and a detail mark on clickable rows.
 */
public class ListItemSimpleDriverOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Public so callers can reach the row root; the child views stay private.
     */
    @NonNull
    public final LinearLayout simpleDriverOrder;
    @NonNull
    private final ImageView avatarImage;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView plateNoText;
    @NonNull
    private final TextView countText;
    @NonNull
    private final TextView unitText;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView detailText;
    @Nullable
    private SimpleDriverOrder mO;
    /**
     * Every bit is set at first; invalidateAll in the constructor leaves only 0x2.
     */
    private long mDirtyFlags = -1L;

    public ListItemSimpleDriverOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight tagged views; slot 0 is the row root and slots 1 to 7 follow the layout's tag
        // order.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.simpleDriverOrder = (LinearLayout) bindings[0];
        this.simpleDriverOrder.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.plateNoText = (TextView) bindings[3];
        this.plateNoText.setTag(null);
        this.countText = (TextView) bindings[4];
        this.countText.setTag(null);
        this.unitText = (TextView) bindings[5];
        this.unitText.setTag(null);
        this.statusText = (TextView) bindings[6];
        this.statusText.setTag(null);
        this.detailText = (TextView) bindings[7];
        this.detailText.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // Casts for id 1 only and throws ClassCastException if the object is not a
            // SimpleDriverOrder.
            setO((SimpleDriverOrder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setO(@Nullable SimpleDriverOrder O) {
        // Written before the dirty bit, so the next pass reads this item.
        this.mO = O;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public SimpleDriverOrder getO() {
        return mO;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen together under the lock, so a setO arriving mid-pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SimpleDriverOrder o = mO;
        String oAvatar = null;
        String oName = null;
        String oPlateNo = null;
        String oCount = null;
        String oUnit = null;
        String oStatus = null;
        // The three flags default to false, so a null item gives hidden status, hidden detail and
        // the not-completed color.
        boolean oShowStatus = false;
        boolean oClickable = false;
        boolean oIsCompleted = false;
        // 0 equals View.VISIBLE, but these defaults are overwritten whenever the block below runs,
        // and the views are written only then.
        int statusVisibility = 0;
        int statusColor = 0;
        int detailVisibility = 0;
        Drawable defaultAvatar = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (o != null) {
                oAvatar = o.avatar;
                oName = o.name;
                oPlateNo = o.plateNo;
                oCount = o.count;
                oUnit = o.unit;
                oStatus = o.getStatus();
                oShowStatus = o.showStatus;
                oClickable = o.clickable;
                oIsCompleted = o.isCompleted();
            }
            // Example: showStatus true and isCompleted false give a visible status in
            // R.color.cff7e33; showStatus false hides it whatever the color.
            statusVisibility = oShowStatus ? View.VISIBLE : View.GONE;
            // The color is resolved against statusText's context; completed orders get
            // R.color.c3cbda2 and all others get R.color.cff7e33.
            statusColor = getColorFromResource(statusText, oIsCompleted ? R.color.c3cbda2 : R.color.cff7e33);
            // GONE rather than INVISIBLE, so a hidden detail mark takes no room in the row.
            detailVisibility = oClickable ? View.VISIBLE : View.GONE;
            // Loaded on every pass, so setSrc always has a fallback even when the item or its
            // avatar is null.
            defaultAvatar = getDrawableFromResource(avatarImage, R.drawable.ic_user_default);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtils.setSrc(this.avatarImage, oAvatar, defaultAvatar);
            TextViewBindingAdapter.setText(this.nameText, oName);
            TextViewBindingAdapter.setText(this.plateNoText, oPlateNo);
            TextViewBindingAdapter.setText(this.countText, oCount);
            TextViewBindingAdapter.setText(this.unitText, oUnit);
            // The status text is set whether or not showStatus hides the view.
            TextViewBindingAdapter.setText(this.statusText, oStatus);
            this.statusText.setVisibility(statusVisibility);
            this.statusText.setTextColor(statusColor);
            this.detailText.setVisibility(detailVisibility);
        }
    }
}
