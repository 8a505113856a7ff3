/*
 * Binds one driver-order card: it passes the ItemDriverOrder in mO to an included summary binding
 * and shows or hides the action buttons according to the order's status. setO sets dirty bit 0x1
 * and invalidateAll sets bit 0x2. Both request a deferred rebind, and executeBindings takes and
 * clears the flags under the lock. The pass updates the summary's variable and the button
 * visibility, then runs the summary and address children in that order. Invalidation, pending
 * checks and the lifecycle owner are forwarded to both children, so the card rebinds as one unit.
 */
package com.galnovex.lmp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemDriverOrder;
import com.galnovex.lmp.holder.ItemDriverOrderHolder;

/**
 * Binds a driver order row: it hands the order to the included summary and shows the action buttons its status allows.
 */
public class ListItemDriverOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots. The include at slot 1 holds layout_item_driver_order at slot 7 and
        // layout_simple_address at slot 8, which decides the casts of bindings[7] and bindings[8].
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
                new String[]{"layout_item_driver_order", "layout_simple_address"},
                new int[]{7, 8},
                new int[]{R.layout.layout_item_driver_order, R.layout.layout_simple_address});
        sViewsWithIds = new SparseIntArray();
        // sel has an id but no binding expression, so it is found by id into slot 6 and its tag is
        // left alone.
        sViewsWithIds.put(R.id.sel, 6);
    }

    @NonNull
    public final CardView simpleDriverOrder;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final Button accept;
    @NonNull
    public final Button load;
    @NonNull
    public final Button cancel;
    @NonNull
    public final Button unload;
    @NonNull
    public final CheckBox sel;
    /**
     * Receives the same order as this row in every pass, through its setO.
     */
    @Nullable
    private final LayoutItemDriverOrderBinding summaryBinding;
    @Nullable
    private final LayoutSimpleAddressBinding addressBinding;
    @Nullable
    private ItemDriverOrder mO;
    /**
     * Bit 0x1 means mO was replaced and bit 0x2 means a full invalidation. The constructor
     * overwrites the all-ones start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ListItemDriverOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.simpleDriverOrder = (CardView) bindings[0];
        // Clearing the tag drops the view's binding marker.
        this.simpleDriverOrder.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.accept = (Button) bindings[2];
        this.accept.setTag(null);
        this.load = (Button) bindings[3];
        this.load.setTag(null);
        this.cancel = (Button) bindings[4];
        this.cancel.setTag(null);
        this.unload = (Button) bindings[5];
        this.unload.setTag(null);
        this.sel = (CheckBox) bindings[6];
        this.summaryBinding = (LayoutItemDriverOrderBinding) bindings[7];
        // Both includes are registered as contained bindings, so their rebind requests go through
        // this parent.
        setContainedBinding(this.summaryBinding);
        this.addressBinding = (LayoutSimpleAddressBinding) bindings[8];
        setContainedBinding(this.addressBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Both children are invalidated so that a full refresh also redraws the summary and the
        // address.
        summaryBinding.invalidateAll();
        addressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The card has pending work if it or either child does.
        if (summaryBinding.hasPendingBindings()) {
            return true;
        }
        if (addressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is handled; other ids return false. A non-ItemDriverOrder value for id 1
        // throws ClassCastException.
        if (1 == variableId) {
            setO((ItemDriverOrder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setO(@Nullable ItemDriverOrder O) {
        this.mO = O;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Deferred, so several setO calls end in one pass that also refreshes the summary.
        super.requestRebind();
    }

    @Nullable
    public ItemDriverOrder getO() {
        return mO;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children follow the row's lifecycle owner.
        summaryBinding.setLifecycleOwner(lifecycleOwner);
        addressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a status change inside the same order object
        // shows only after setO or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under one lock keeps a setO made during binding from being
            // lost; it simply schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemDriverOrder o = mO;
        String oStatus = null;
        int acceptVisibility = 0;
        int loadVisibility = 0;
        int unloadVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            if (o != null) {
                oStatus = o.status;
            }
            // Each button's visibility follows the matching ItemDriverOrderHolder.Helper test on
            // the status. A true result gives VISIBLE and false gives GONE, which also removes the
            // button's space. With no order, the helpers receive a null status.
            acceptVisibility = ItemDriverOrderHolder.Helper.showAcceptBtn(oStatus) ? View.VISIBLE : View.GONE;
            loadVisibility = ItemDriverOrderHolder.Helper.showPreLoadBtn(oStatus) ? View.VISIBLE : View.GONE;
            unloadVisibility = ItemDriverOrderHolder.Helper.showPreUnloadBtn(oStatus) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The summary gets its order before executeBindingsOn(summaryBinding) runs below, so
            // it binds the new value in this same pass.
            this.summaryBinding.setO(o);
            this.accept.setVisibility(acceptVisibility);
            this.load.setVisibility(loadVisibility);
            // cancel takes loadVisibility, so it is shown exactly when load is. Changing the
            // showPreLoadBtn rule changes both buttons.
            this.cancel.setVisibility(loadVisibility);
            this.unload.setVisibility(unloadVisibility);
        }
        executeBindingsOn(summaryBinding);
        // Both children run on every pass, independent of this row's own flags.
        executeBindingsOn(addressBinding);
    }
}
