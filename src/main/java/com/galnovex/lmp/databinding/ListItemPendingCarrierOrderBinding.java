/*
 * Fills one card row from a single ItemBiddingOrder kept in mO and owns a nested
 * LayoutSimpleAddressBinding for the included address block. The status is shown as text looked up
 * through Status.PendingOrderStatus. setO sets dirty bit 0x1 and invalidateAll sets bit 0x2. Both
 * request a deferred rebind, and executeBindings takes and clears the flags under the lock, writes
 * the eight texts and then runs the address child. Invalidation, pending checks and the lifecycle
 * owner are forwarded to the child.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemBiddingOrder;
import com.galnovex.lmp.global.Status;

/**
 * Binds a carrier's bid: the order, its status, the bid price and date, with the included addresses.
 */
public class ListItemPendingCarrierOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // Eleven slots. The include at slot 1, the LinearLayout, places layout_simple_address at
        // slot 10, so bindings[10] is a LayoutSimpleAddressBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
                new String[]{"layout_simple_address"},
                new int[]{10},
                new int[]{R.layout.layout_simple_address});
    }

    /**
     * The root card is private, so callers reach it through getRoot().
     */
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView noText;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView goodsNameText;
    @NonNull
    private final TextView countText;
    @NonNull
    private final TextView unitText;
    @NonNull
    private final TextView biddingPriceText;
    @NonNull
    private final TextView priceUnitText;
    @NonNull
    private final TextView biddingDateText;
    /**
     * Owned through setContainedBinding; invalidation, pending state, lifecycle owner and each
     * binding pass are forwarded to it from here.
     */
    @Nullable
    private final LayoutSimpleAddressBinding addressBinding;
    @Nullable
    private ItemBiddingOrder mO;
    /**
     * Bit 0x1 means mO was replaced and bit 0x2 means a full invalidation. The all-ones start
     * value is replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ListItemPendingCarrierOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot order here, with noText at 2 up to biddingDateText at 9, must match the layout
        // or the casts fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (CardView) bindings[0];
        // Clearing the tag drops the binding marker the view carried.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.noText = (TextView) bindings[2];
        this.noText.setTag(null);
        this.statusText = (TextView) bindings[3];
        this.statusText.setTag(null);
        this.goodsNameText = (TextView) bindings[4];
        this.goodsNameText.setTag(null);
        this.countText = (TextView) bindings[5];
        this.countText.setTag(null);
        this.unitText = (TextView) bindings[6];
        this.unitText.setTag(null);
        this.biddingPriceText = (TextView) bindings[7];
        this.biddingPriceText.setTag(null);
        this.priceUnitText = (TextView) bindings[8];
        this.priceUnitText.setTag(null);
        this.biddingDateText = (TextView) bindings[9];
        this.biddingDateText.setTag(null);
        this.addressBinding = (LayoutSimpleAddressBinding) bindings[10];
        // Makes the address block part of this binding, so its rebind requests go through this
        // row.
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
        // The child is invalidated too, so a full refresh redraws the address.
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
        // Only id 1 is handled; other ids return false. A non-ItemBiddingOrder value for id 1
        // throws ClassCastException at the cast.
        if (1 == variableId) {
            setO((ItemBiddingOrder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setO(@Nullable ItemBiddingOrder O) {
        this.mO = O;
        synchronized (this) {
            // The OR keeps a pending invalidation bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Binding is deferred, so several setO calls end in one pass.
        super.requestRebind();
    }

    @Nullable
    public ItemBiddingOrder getO() {
        return mO;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child follows the same lifecycle owner as the row.
        addressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a bid edited in place shows only after setO or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step lets a setO during binding set a new bit and
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemBiddingOrder o = mO;
        String oNo = null;
        String statusStr = null;
        String oGoodsName = null;
        String oCount = null;
        String oUnit = null;
        String oBiddingPrice = null;
        String oPriceUnit = null;
        String oBiddingDate = null;
        // True for a new order, a full invalidation or both. With a null order all eight values
        // stay null and the texts are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            if (o != null) {
                oNo = o.no;
                if (o.status != null) {
                    // The lookup runs only for a non-null status, so a null status leaves
                    // statusStr null and clears statusText instead of calling getString with null.
                    statusStr = Status.PendingOrderStatus.getString(o.status);
                }
                oGoodsName = o.goodsName;
                // Unlike the cargo rows, count is read straight from the field rather than through
                // a getter.
                oCount = o.count;
                oUnit = o.unit;
                oBiddingPrice = o.biddingPrice;
                oPriceUnit = o.priceUnit;
                oBiddingDate = o.biddingDate;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.noText, oNo);
            TextViewBindingAdapter.setText(this.statusText, statusStr);
            TextViewBindingAdapter.setText(this.goodsNameText, oGoodsName);
            TextViewBindingAdapter.setText(this.countText, oCount);
            TextViewBindingAdapter.setText(this.unitText, oUnit);
            TextViewBindingAdapter.setText(this.biddingPriceText, oBiddingPrice);
            TextViewBindingAdapter.setText(this.priceUnitText, oPriceUnit);
            TextViewBindingAdapter.setText(this.biddingDateText, oBiddingDate);
        }
        // This runs on every pass, independent of this row's flags, so address changes bind even
        // when the bid did not change.
        executeBindingsOn(addressBinding);
    }
}
