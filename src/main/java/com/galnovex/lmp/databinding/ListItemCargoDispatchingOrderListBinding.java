/*
 * Shows one order's status, number, unload contact, goods, count and unit, plus three counter
 * strings from getStrCountStatus4, getStrCountStatus2 and getStrCountStatus6. setO and
 * invalidateAll each mark mDirtyFlags under the object's lock and request a rebind.
 * executeBindings then snapshots and zeroes the flags, reads every value from the current order,
 * and writes all nine text views together. Nothing inside the order is observed, so edits to it
 * appear only after setO or invalidateAll.
 */
package com.galnovex.lmp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.galnovex.lmp.entity.ItemCargoOrder;

/**
 * Binds a row of an order being assigned, with how many carrier orders are published, accepted and refused.
 */
public class ListItemCargoDispatchingOrderListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final CardView itemCargoOrder;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView noText;
    @NonNull
    private final TextView unloadContactsText;
    @NonNull
    private final TextView goodsNameText;
    @NonNull
    private final TextView countText;
    @NonNull
    private final TextView unitText;
    @NonNull
    private final TextView publishedText;
    @NonNull
    private final TextView acceptedText;
    @NonNull
    private final TextView refusedText;
    @Nullable
    private ItemCargoOrder mO;
    /**
     * Is -1 until the constructor's invalidateAll replaces it with 0x2. Until then every bit reads
     * as pending.
     */
    private long mDirtyFlags = -1L;

    public ListItemCargoDispatchingOrderListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: index 0 is the card and 1 to 9 are the text views, in the order of the casts
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.itemCargoOrder = (CardView) bindings[0];
        this.itemCargoOrder.setTag(null);
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        this.noText = (TextView) bindings[2];
        this.noText.setTag(null);
        this.unloadContactsText = (TextView) bindings[3];
        this.unloadContactsText.setTag(null);
        this.goodsNameText = (TextView) bindings[4];
        this.goodsNameText.setTag(null);
        this.countText = (TextView) bindings[5];
        this.countText.setTag(null);
        this.unitText = (TextView) bindings[6];
        this.unitText.setTag(null);
        this.publishedText = (TextView) bindings[7];
        this.publishedText.setTag(null);
        this.acceptedText = (TextView) bindings[8];
        this.acceptedText.setTag(null);
        this.refusedText = (TextView) bindings[9];
        this.refusedText.setTag(null);
        setRootTag(root);
        // Guarantees one bind at creation; with no order yet, it writes null into every text view.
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
        // Only id 1 is accepted. Any other id returns false and leaves the binding unchanged; a
        // non-ItemCargoOrder value under id 1 throws on the cast.
        if (1 == variableId) {
            setO((ItemCargoOrder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setO(@Nullable ItemCargoOrder O) {
        this.mO = O;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 1 learn of the new order before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ItemCargoOrder getO() {
        return mO;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the super constructor was given no observed fields, so there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked step means a concurrent setO either lands in this
            // snapshot or sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemCargoOrder o = mO;
        String oStatus = null;
        String oNo = null;
        String oUnloadContacts = null;
        String oGoodsName = null;
        String oCount = null;
        String oUnit = null;
        String oPublished = null;
        String oAccepted = null;
        String oRefused = null;
        // Any bit in 0x3, from setO (0x1) or invalidateAll (0x2), triggers a full read. With a
        // null order every value stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (o != null) {
                oStatus = o.getStatus();
                oNo = o.no;
                oUnloadContacts = o.unloadContacts;
                oGoodsName = o.goodsName;
                oCount = o.getCount();
                oUnit = o.unit;
                // The getter numbers run 4, 2, 6 but feed publishedText, acceptedText and
                // refusedText in that order. The strings arrive already formatted from
                // ItemCargoOrder.
                oPublished = o.getStrCountStatus4();
                oAccepted = o.getStrCountStatus2();
                oRefused = o.getStrCountStatus6();
            }
        }
        // Null values blank their views, so nothing from a previous order remains.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, oStatus);
            TextViewBindingAdapter.setText(this.noText, oNo);
            TextViewBindingAdapter.setText(this.unloadContactsText, oUnloadContacts);
            TextViewBindingAdapter.setText(this.goodsNameText, oGoodsName);
            TextViewBindingAdapter.setText(this.countText, oCount);
            TextViewBindingAdapter.setText(this.unitText, oUnit);
            TextViewBindingAdapter.setText(this.publishedText, oPublished);
            TextViewBindingAdapter.setText(this.acceptedText, oAccepted);
            TextViewBindingAdapter.setText(this.refusedText, oRefused);
        }
    }
}
