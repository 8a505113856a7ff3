/*
 * Fills a carrier order card from an ItemCarrierOrder. setO stores the order and marks it dirty,
 * and a later executeBindings pass copies its fields into locals and writes them to the eight
 * child views in one go. The status text comes from Status.getCarrierOrderStatusStr, the total
 * row's visibility from ItemCarrierOrderHolder.Helper.showTotal, and the mode text from
 * BindingUtils.setDist. mDirtyFlags is the only state that the setter, invalidateAll and the
 * binding pass share, and it is always read and written under the instance lock.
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

import com.galnovex.lmp.entity.ItemCarrierOrder;
import com.galnovex.lmp.global.Status;
import com.galnovex.lmp.holder.BindingUtils;
import com.galnovex.lmp.holder.ItemCarrierOrderHolder;

/**
 * Binds the carrier order summary card of the carrier's order screens; the total shows once the order is finished.
 */
public class LayoutItemCarrierOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root of the card and the only view exposed publicly; the TextViews and the total row are
     * reachable only through this binding.
     */
    @NonNull
    public final LinearLayout simpleCarrierOrder;
    @NonNull
    private final TextView distText;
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
    private final LinearLayout totalRow;
    @NonNull
    private final TextView totalText;
    @Nullable
    private ItemCarrierOrder mO;
    /**
     * Bit 0x1 means a new order was set and bit 0x2 means a full rebind was requested. The initial
     * -1 is overwritten by invalidateAll at the end of the constructor, which leaves 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutItemCarrierOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns the layout's views by position: index 0 is the root and 1 to 8
        // follow the field order. Each cast must match the view type at that index, or
        // construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.simpleCarrierOrder = (LinearLayout) bindings[0];
        this.simpleCarrierOrder.setTag(null);
        this.distText = (TextView) bindings[1];
        this.distText.setTag(null);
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
        this.totalRow = (LinearLayout) bindings[7];
        this.totalRow.setTag(null);
        this.totalText = (TextView) bindings[8];
        this.totalText.setTag(null);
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
     * Only variable id 1 is handled, and it is routed to setO; any other id returns false. An
     * object that is not an ItemCarrierOrder under id 1 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setO((ItemCarrierOrder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setO(@Nullable ItemCarrierOrder O) {
        this.mO = O;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ItemCarrierOrder getO() {
        return mO;
    }

    /**
     * Nothing inside the order is observed, so changing its fields after setO does not refresh the
     * card until setO or invalidateAll is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock. A setO that arrives while this pass
            // runs sets its bit again and schedules another pass, so the update is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemCarrierOrder o = mO;
        String oOdrType = null;
        String oNo = null;
        String oStatus = null;
        String oGoodsName = null;
        String oCount = null;
        String oUnit = null;
        String oTotalDriverOrders = null;
        String statusStr = null;
        int totalVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // With no order, every local stays null, yet both status helpers are still called with
            // a null status.
            if (o != null) {
                oOdrType = o.odrType;
                oNo = o.no;
                oStatus = o.status;
                oGoodsName = o.goodsName;
                oCount = o.getCount();
                oUnit = o.unit;
                oTotalDriverOrders = o.totalDriverOrders;
            }
            statusStr = Status.getCarrierOrderStatusStr(oStatus);
            // Example: if showTotal returns false, the row is GONE and takes no space, but
            // totalText is still given oTotalDriverOrders below.
            totalVisibility = ItemCarrierOrderHolder.Helper.showTotal(oStatus) ? View.VISIBLE : View.GONE;
        }
        // This uses the same mask as the block above, so any pending flag rewrites all eight
        // views; nothing is updated per field.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtils.setDist(this.distText, oOdrType);
            TextViewBindingAdapter.setText(this.noText, oNo);
            TextViewBindingAdapter.setText(this.statusText, statusStr);
            TextViewBindingAdapter.setText(this.goodsNameText, oGoodsName);
            TextViewBindingAdapter.setText(this.countText, oCount);
            TextViewBindingAdapter.setText(this.unitText, oUnit);
            this.totalRow.setVisibility(totalVisibility);
            TextViewBindingAdapter.setText(this.totalText, oTotalDriverOrders);
        }
    }
}
