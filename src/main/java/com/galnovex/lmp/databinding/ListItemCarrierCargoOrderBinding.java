/*
 * Fills one card row from a single ItemCarrierCargoOrder kept in mO and owns a nested
 * LayoutSimpleAddressBinding for the included address block. setO sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2. Both request a deferred rebind, and executeBindings then writes this
 * row's texts before running the address child in the same pass. Invalidation, pending checks and
 * the lifecycle owner are all forwarded to the child, so the row and its address act as one
 * binding. The submit button is exposed for the caller to attach actions, since nothing here binds
 * it.
 */
package com.galnovex.lmp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemCarrierCargoOrder;
import com.galnovex.lmp.holder.BindingUtils;

/**
 * Binds a cargo order offered to carriers, with the included addresses (bound by SimpleAddressHolder) and the submit button.
 */
public class ListItemCarrierCargoOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots in all. The include at slot 1, the LinearLayout, puts layout_simple_address
        // into slot 9, which is why bindings[9] is cast to LayoutSimpleAddressBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
                new String[]{"layout_simple_address"},
                new int[]{9},
                new int[]{R.layout.layout_simple_address});
        sViewsWithIds = new SparseIntArray();
        // submit has an id but no binding expression, so mapBindings finds it by id into slot 8.
        // For that reason no tag is cleared on it below.
        sViewsWithIds.put(R.id.submit, 8);
    }

    @NonNull
    public final CardView simpleCarrierOrder;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView distText;
    @NonNull
    private final TextView noText;
    @NonNull
    private final TextView goodsNameText;
    @NonNull
    private final TextView countText;
    @NonNull
    private final TextView unitText;
    @NonNull
    private final TextView countLeftText;
    @NonNull
    public final Button submit;
    @Nullable
    private final LayoutSimpleAddressBinding addressBinding;
    @Nullable
    private ItemCarrierCargoOrder mO;
    /**
     * Bit 0x1 means mO was replaced and bit 0x2 means a full invalidation. The constructor
     * replaces the all-ones start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ListItemCarrierCargoOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.simpleCarrierOrder = (CardView) bindings[0];
        // Clearing the tag drops the binding marker the view carried.
        this.simpleCarrierOrder.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.distText = (TextView) bindings[2];
        this.distText.setTag(null);
        this.noText = (TextView) bindings[3];
        this.noText.setTag(null);
        this.goodsNameText = (TextView) bindings[4];
        this.goodsNameText.setTag(null);
        this.countText = (TextView) bindings[5];
        this.countText.setTag(null);
        this.unitText = (TextView) bindings[6];
        this.unitText.setTag(null);
        this.countLeftText = (TextView) bindings[7];
        this.countLeftText.setTag(null);
        this.submit = (Button) bindings[8];
        this.addressBinding = (LayoutSimpleAddressBinding) bindings[9];
        // Registers the address binding as contained in this one, so its rebind requests are
        // routed through this parent.
        setContainedBinding(this.addressBinding);
        setRootTag(root);
        // Makes the first pass write every view and also invalidates the address child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well keeps the address block from staying stale after a full
        // refresh of the row.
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
        // Pending work in the address child counts as pending for the whole row.
        if (addressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is handled; other ids return false. A non-ItemCarrierCargoOrder value for id 1
        // throws ClassCastException.
        if (1 == variableId) {
            setO((ItemCarrierCargoOrder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setO(@Nullable ItemCarrierCargoOrder O) {
        this.mO = O;
        synchronized (this) {
            // The OR keeps a pending invalidation bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Defers binding, so several setO calls end in one pass.
        super.requestRebind();
    }

    @Nullable
    public ItemCarrierCargoOrder getO() {
        return mO;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner as the row, so both defer or run their bindings
        // together.
        addressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so edits inside the order never rebind by
        // themselves.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setO during binding sets a new bit and
            // schedules another pass.
            mDirtyFlags = 0;
        }
        ItemCarrierCargoOrder o = mO;
        String oOdrType = null;
        String oNo = null;
        String oGoodsName = null;
        String oCount = null;
        String oUnit = null;
        String oCountLeft = null;
        // True for a new order, a full invalidation or both. With a null order every text stays
        // null and is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            if (o != null) {
                oOdrType = o.odrType;
                oNo = o.no;
                oGoodsName = o.goodsName;
                oCount = o.getCount();
                oUnit = o.unit;
                oCountLeft = o.getCountLeft();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The display of odrType on distText is left to BindingUtils.setDist, which gets null
            // when there is no order.
            BindingUtils.setDist(this.distText, oOdrType);
            TextViewBindingAdapter.setText(this.noText, oNo);
            TextViewBindingAdapter.setText(this.goodsNameText, oGoodsName);
            TextViewBindingAdapter.setText(this.countText, oCount);
            TextViewBindingAdapter.setText(this.unitText, oUnit);
            TextViewBindingAdapter.setText(this.countLeftText, oCountLeft);
        }
        // This runs on every pass, independent of this row's flags, so address changes bind even
        // when the order itself did not change.
        executeBindingsOn(addressBinding);
    }
}
