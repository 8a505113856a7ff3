/*
 * Keeps five text views showing a driver and vehicle in step with one SimpleDriverInfo held in mO.
 * The constructor takes the root and the text views from the inflated layout by index and marks
 * everything dirty. setO stores a new entity and requests a rebind, and executeBindings later
 * copies the entity's fields into the views. mDirtyFlags is the state these calls share, and it is
 * always read and written under the instance lock.
 */
package com.galnovex.lmp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovex.lmp.entity.SimpleDriverInfo;

/**
 * Binds the driver and the vehicle of a designated order.
 */
public class LayoutSimpleDriverInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout simpleDriverInfo;
    @NonNull
    private final TextView vehlicenseText;
    @NonNull
    private final TextView trailerText;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView mobileText;
    @NonNull
    private final TextView cardText;
    @Nullable
    private SimpleDriverInfo mO;
    /**
     * Bit 0x1 means mO changed and bit 0x2 means a full refresh was asked for. The initial
     * all-ones value is replaced by the constructor's invalidateAll before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutSimpleDriverInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 6 covers the root at index 0 and the five text views at 1 to 5. Each tag is
        // then cleared because it only served mapBindings to locate the view.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.simpleDriverInfo = (LinearLayout) bindings[0];
        this.simpleDriverInfo.setTag(null);
        this.vehlicenseText = (TextView) bindings[1];
        this.vehlicenseText.setTag(null);
        this.trailerText = (TextView) bindings[2];
        this.trailerText.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.mobileText = (TextView) bindings[4];
        this.mobileText.setTag(null);
        this.cardText = (TextView) bindings[5];
        this.cardText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops a pending 0x1 bit, which loses nothing because
            // executeBindings tests both bits with one 0x3 mask.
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
            setO((SimpleDriverInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setO(@Nullable SimpleDriverInfo O) {
        this.mO = O;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of variable 1 hear of the change at once, while the view update is deferred,
        // so several setO calls before the next frame give one pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public SimpleDriverInfo getO() {
        return mO;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a setO that lands during
            // this pass sets a new bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SimpleDriverInfo o = mO;
        String oDriverVehlicense = null;
        String oDriverTrailer = null;
        String oDriverName = null;
        String oDriverMobile = null;
        String oDriverCard = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null entity leaves all five strings null, so the views are emptied rather than
            // keeping the previous driver's values.
            if (o != null) {
                oDriverVehlicense = o.driverVehlicense;
                oDriverTrailer = o.driverTrailer;
                oDriverName = o.driverName;
                oDriverMobile = o.driverMobile;
                oDriverCard = o.driverCard;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.vehlicenseText, oDriverVehlicense);
            TextViewBindingAdapter.setText(this.trailerText, oDriverTrailer);
            TextViewBindingAdapter.setText(this.nameText, oDriverName);
            TextViewBindingAdapter.setText(this.mobileText, oDriverMobile);
            TextViewBindingAdapter.setText(this.cardText, oDriverCard);
        }
    }
}
