/*
 * Keeps one DriverOrderDetails and rebinds the driver timeline from it. The accept and effect
 * dates are always written, while the load and unload rows are shown or gone depending on what
 * DriverOrderTimelineHolder.Helper returns for the status. Setting the order or invalidating only
 * marks flags and asks for a rebind; the views change when executeBindings runs, and only a new
 * setO or invalidateAll causes that.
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

import com.galnovex.lmp.entity.DriverOrderDetails;
import com.galnovex.lmp.holder.DriverOrderTimelineHolder;

/**
 * Binds the driver order timeline: the time of each step, load and unload shown once the status reaches them.
 */
public class LayoutDriverOrderTimelineBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout driverOrderTimeline;
    @NonNull
    private final TextView acceptDateText;
    @NonNull
    private final TextView effectDateText;
    @NonNull
    private final LinearLayout loadRow;
    @NonNull
    private final TextView loadedDateText;
    @NonNull
    private final LinearLayout unloadRow;
    @NonNull
    private final TextView unloadedDateText;
    /**
     * Current order or null; with null every date is bound as null and the helpers see a null
     * status.
     */
    @Nullable
    private DriverOrderDetails mO;
    /**
     * Dirty bits: 0x1 after setO, 0x2 after invalidateAll; the initial -1 is replaced by 0x2 in
     * the constructor.
     */
    private long mDirtyFlags = -1L;

    public LayoutDriverOrderTimelineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven views in index order: root, accept date, effect date, load row, its date, unload
        // row, its date.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.driverOrderTimeline = (LinearLayout) bindings[0];
        this.driverOrderTimeline.setTag(null);
        this.acceptDateText = (TextView) bindings[1];
        this.acceptDateText.setTag(null);
        this.effectDateText = (TextView) bindings[2];
        this.effectDateText.setTag(null);
        this.loadRow = (LinearLayout) bindings[3];
        this.loadRow.setTag(null);
        this.loadedDateText = (TextView) bindings[4];
        this.loadedDateText.setTag(null);
        this.unloadRow = (LinearLayout) bindings[5];
        this.unloadRow.setTag(null);
        this.unloadedDateText = (TextView) bindings[6];
        this.unloadedDateText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which runs with whatever order is set by then, possibly none.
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
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is handled; an object of the wrong type for it fails the cast with
        // ClassCastException.
        if (1 == variableId) {
            setO((DriverOrderDetails) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setO(@Nullable DriverOrderDetails O) {
        this.mO = O;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 1 first, then requests the rebind that applies the new
        // order to the views.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public DriverOrderDetails getO() {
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
            // Copying and zeroing under the lock means a concurrent setO leaves its bit for a
            // later pass instead of being swallowed by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DriverOrderDetails o = mO;
        String oStatus = null;
        String oAcceptDate = null;
        String oEffectDate = null;
        String oLoadedDate = null;
        int loadRowVisibility = 0;
        String oUnloadedDate = null;
        int unloadRowVisibility = 0;
        // The 0x3 mask covers both bits, so a new order and a full invalidation lead to the same
        // full recompute.
        if ((dirtyFlags & 0x3L) != 0) {
            if (o != null) {
                oStatus = o.status;
                oAcceptDate = o.getAcceptDate();
                oEffectDate = o.getEffectDate();
                oLoadedDate = o.getLoadedDate();
                oUnloadedDate = o.getUnloadedDate();
            }
            // Visibility is the only status-dependent part; the loaded and unloaded date texts
            // below are set whether or not their rows are visible.
            loadRowVisibility = DriverOrderTimelineHolder.Helper.showLoadTime(oStatus) ? View.VISIBLE : View.GONE;
            unloadRowVisibility = DriverOrderTimelineHolder.Helper.showUnloadTime(oStatus) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.acceptDateText, oAcceptDate);
            TextViewBindingAdapter.setText(this.effectDateText, oEffectDate);
            this.loadRow.setVisibility(loadRowVisibility);
            TextViewBindingAdapter.setText(this.loadedDateText, oLoadedDate);
            this.unloadRow.setVisibility(unloadRowVisibility);
            TextViewBindingAdapter.setText(this.unloadedDateText, oUnloadedDate);
        }
    }
}
