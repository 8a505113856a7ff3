/*
 * Keeps one CargoOrderDetails and redraws the order timeline from it. setO and invalidateAll only
 * raise dirty bits and request a rebind; executeBindings later copies the create, audit,
 * distribute, dispatch and unload times into their texts and shows or hides the distribution,
 * dispatch and complete rows as CargoOrderTimelineHolder.Helper decides for the status. Nothing
 * inside the order is observed, so editing the same object needs another setO or invalidateAll.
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

import com.galnovex.lmp.entity.CargoOrderDetails;
import com.galnovex.lmp.holder.CargoOrderTimelineHolder;

/**
 * Binds the cargo owner's order timeline: the time of each step, the later steps shown once the status reaches them.
 */
public class LayoutCargoOrderTimelineBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout cargoOrderTimeline;
    @NonNull
    private final TextView createTimeText;
    @NonNull
    private final TextView auditTimeText;
    @NonNull
    private final LinearLayout distributionRow;
    @NonNull
    private final TextView distributeTimeText;
    @NonNull
    private final LinearLayout dispatchRow;
    @NonNull
    private final TextView dispatchTimeText;
    @NonNull
    private final LinearLayout completeRow;
    @NonNull
    private final TextView unloadTimeText;
    /**
     * May be null; every time text is then bound as null and the helpers get a null status.
     */
    @Nullable
    private CargoOrderDetails mO;
    /**
     * Bit 0x1 marks a new order from setO and bit 0x2 a full invalidation; the initial -1 lasts
     * only until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutCargoOrderTimelineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine views in layout order, with the root LinearLayout at index 0; each cast below
        // depends on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cargoOrderTimeline = (LinearLayout) bindings[0];
        this.cargoOrderTimeline.setTag(null);
        this.createTimeText = (TextView) bindings[1];
        this.createTimeText.setTag(null);
        this.auditTimeText = (TextView) bindings[2];
        this.auditTimeText.setTag(null);
        this.distributionRow = (LinearLayout) bindings[3];
        this.distributionRow.setTag(null);
        this.distributeTimeText = (TextView) bindings[4];
        this.distributeTimeText.setTag(null);
        this.dispatchRow = (LinearLayout) bindings[5];
        this.dispatchRow.setTag(null);
        this.dispatchTimeText = (TextView) bindings[6];
        this.dispatchTimeText.setTag(null);
        this.completeRow = (LinearLayout) bindings[7];
        this.completeRow.setTag(null);
        this.unloadTimeText = (TextView) bindings[8];
        this.unloadTimeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock guards mDirtyFlags, which every method here reads or writes under it;
            // dropping a pending 0x1 is harmless because 0x2 alone passes the 0x3 mask.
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
        // Only id 1 is accepted; other ids return false, and a value of the wrong type fails the
        // cast.
        if (1 == variableId) {
            setO((CargoOrderDetails) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setO(@Nullable CargoOrderDetails O) {
        this.mO = O;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about property 1 before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public CargoOrderDetails getO() {
        return mO;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered no observable fields, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared under one lock, so a setO arriving mid-bind leaves
            // its bit for the next pass. Example: the constructor leaves 0x2, setO makes it 0x3,
            // and this pass reads 0x3 and resets it to 0.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CargoOrderDetails o = mO;
        String oStatus = null;
        String oCreateTime = null;
        String oAuditTime = null;
        String oDistributeTime = null;
        int distributionRowVisibility = 0;
        String oDispatchTime = null;
        int dispatchRowVisibility = 0;
        String oUnloadTime = null;
        int completeRowVisibility = 0;
        // Either bit passes the 0x3 mask, so every change recomputes all values; the visibility
        // defaults of 0 never reach a view because they are only applied under the same test.
        if ((dirtyFlags & 0x3L) != 0) {
            if (o != null) {
                oStatus = o.status;
                oCreateTime = o.createTime;
                oAuditTime = o.getAuditTime();
                oDistributeTime = o.getDistributeTime();
                oDispatchTime = o.getDispatchTime();
                oUnloadTime = o.getUnloadTime();
            }
            // Only the rows depend on the status; each time text is set whether or not its row is
            // visible.
            distributionRowVisibility = CargoOrderTimelineHolder.Helper.showDistribution(oStatus) ? View.VISIBLE : View.GONE;
            dispatchRowVisibility = CargoOrderTimelineHolder.Helper.showDispatch(oStatus) ? View.VISIBLE : View.GONE;
            completeRowVisibility = CargoOrderTimelineHolder.Helper.showComplete(oStatus) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.createTimeText, oCreateTime);
            TextViewBindingAdapter.setText(this.auditTimeText, oAuditTime);
            this.distributionRow.setVisibility(distributionRowVisibility);
            TextViewBindingAdapter.setText(this.distributeTimeText, oDistributeTime);
            this.dispatchRow.setVisibility(dispatchRowVisibility);
            TextViewBindingAdapter.setText(this.dispatchTimeText, oDispatchTime);
            this.completeRow.setVisibility(completeRowVisibility);
            TextViewBindingAdapter.setText(this.unloadTimeText, oUnloadTime);
        }
    }
}
