/*
 * Holds one CarrierOrderDetails and, on each rebind, writes its effect, dispatch and complete
 * dates into the timeline; CarrierOrderTimelineHolder.Helper decides from the status whether the
 * dispatch and complete rows show. setO and invalidateAll only set dirty bits and request a
 * rebind, and executeBindings does the view work later. Nothing inside the order is observed, so
 * edits to the same object need another setO.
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

import com.galnovex.lmp.entity.CarrierOrderDetails;
import com.galnovex.lmp.holder.CarrierOrderTimelineHolder;

/**
 * Binds the carrier order timeline: the time of each step, the later steps shown once the status reaches them.
 */
public class LayoutCarrierOrderTimelineBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout carrierOrderTimeline;
    @NonNull
    private final TextView effectDateText;
    @NonNull
    private final LinearLayout dispatchRow;
    @NonNull
    private final TextView dispatchDateText;
    @NonNull
    private final LinearLayout completeRow;
    @NonNull
    private final TextView completeDateText;
    /**
     * Null is allowed; then all three dates are bound as null and both helpers are asked about a
     * null status.
     */
    @Nullable
    private CarrierOrderDetails mO;
    /**
     * Starts at -1 (all bits), which the constructor's invalidateAll narrows to 0x2; setO adds
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutCarrierOrderTimelineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six views in layout order: the root at index 0, then the effect date, then each row
        // followed by its date text.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.carrierOrderTimeline = (LinearLayout) bindings[0];
        this.carrierOrderTimeline.setTag(null);
        this.effectDateText = (TextView) bindings[1];
        this.effectDateText.setTag(null);
        this.dispatchRow = (LinearLayout) bindings[2];
        this.dispatchRow.setTag(null);
        this.dispatchDateText = (TextView) bindings[3];
        this.dispatchDateText.setTag(null);
        this.completeRow = (LinearLayout) bindings[4];
        this.completeRow.setTag(null);
        this.completeDateText = (TextView) bindings[5];
        this.completeDateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, because 0x2 alone already makes the next
            // executeBindings redraw everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each setO or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the order; other ids are refused with false.
        if (1 == variableId) {
            setO((CarrierOrderDetails) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setO(@Nullable CarrierOrderDetails O) {
        this.mO = O;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 matches the variable id accepted by setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public CarrierOrderDetails getO() {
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
            // Read and cleared under the lock, so a setO racing with this pass is not lost: its
            // bit stays for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarrierOrderDetails o = mO;
        String oStatus = null;
        String oEffectDate = null;
        String oDispatchDate = null;
        int dispatchRowVisibility = 0;
        String oCompleteDate = null;
        int completeRowVisibility = 0;
        // Any dirty bit passes the 0x3 mask. Example: after the constructor the flags are 0x2, and
        // 0x2 & 0x3 = 0x2, so even with no order set the dates are bound as null and the rows get
        // their null-status visibility.
        if ((dirtyFlags & 0x3L) != 0) {
            if (o != null) {
                oStatus = o.status;
                oEffectDate = o.getEffectDate();
                oDispatchDate = o.getDispatchDate();
                oCompleteDate = o.getCompleteDate();
            }
            dispatchRowVisibility = CarrierOrderTimelineHolder.Helper.showDispatch(oStatus) ? View.VISIBLE : View.GONE;
            completeRowVisibility = CarrierOrderTimelineHolder.Helper.showComplete(oStatus) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.effectDateText, oEffectDate);
            this.dispatchRow.setVisibility(dispatchRowVisibility);
            TextViewBindingAdapter.setText(this.dispatchDateText, oDispatchDate);
            this.completeRow.setVisibility(completeRowVisibility);
            TextViewBindingAdapter.setText(this.completeDateText, oCompleteDate);
        }
    }
}
