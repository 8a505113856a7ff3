/*
 * Binds one cargo order to a card list item that shows its status, update time, number, unload
 * contacts, goods name, count and unit. The static inflate and bind methods create instances, and
 * the constructor maps the eight views and requests a first pass through invalidateAll. setO keeps
 * the order and marks it dirty; executeBindings then copies the order's fields into the seven
 * texts and clears the marks. Every access to mDirtyFlags after construction is made under the
 * binding's lock, since several methods read and write it.
 */
package com.galnovex.lmp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ListItemCargoDispatchingOrderLatestBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Left public as the item's card; the text fields are private and driven only by the order.
     */
    @NonNull
    public final android.support.v7.widget.CardView itemCargoOrder;
    @NonNull
    private final android.widget.TextView statusText;
    @NonNull
    private final android.widget.TextView updDatetimeText;
    @NonNull
    private final android.widget.TextView noText;
    @NonNull
    private final android.widget.TextView unloadContactsText;
    @NonNull
    private final android.widget.TextView goodsNameText;
    @NonNull
    private final android.widget.TextView countText;
    @NonNull
    private final android.widget.TextView unitText;
    /**
     * Set by setO and read once per pass; null binds every text to null.
     */
    @Nullable
    private com.galnovex.lmp.entity.ItemCargoOrder cargoOrder;
    /**
     * 0x1 is set by setO and 0x2 by invalidateAll. A pass runs its reads and writes when either is
     * present, then stores 0.
     */
    private long mDirtyFlags = -1L;

    public ListItemCargoDispatchingOrderLatestBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Index 0 of the mapped array is the card and indices 1 to 7 are the text views, matching
        // the assignments below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.itemCargoOrder = (android.support.v7.widget.CardView) bindings[0];
        this.itemCargoOrder.setTag(null);
        this.statusText = (android.widget.TextView) bindings[1];
        this.statusText.setTag(null);
        this.updDatetimeText = (android.widget.TextView) bindings[2];
        this.updDatetimeText.setTag(null);
        this.noText = (android.widget.TextView) bindings[3];
        this.noText.setTag(null);
        this.unloadContactsText = (android.widget.TextView) bindings[4];
        this.unloadContactsText.setTag(null);
        this.goodsNameText = (android.widget.TextView) bindings[5];
        this.goodsNameText.setTag(null);
        this.countText = (android.widget.TextView) bindings[6];
        this.countText.setTag(null);
        this.unitText = (android.widget.TextView) bindings[7];
        this.unitText.setTag(null);
        // Records this binding on the root view so DataBindingUtil can return it for that view.
        setRootTag(root);
        // Queues the first pass so a fresh item is bound even before setO.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment absorbs a pending 0x1 into the full refresh, which does the
                // same work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work between any setO or invalidateAll and the pass that clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; for any other id the method returns false, and a
        // wrong type for id 1 throws ClassCastException.
        if (1 == variableId) {
            setO((com.galnovex.lmp.entity.ItemCargoOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setO(@Nullable com.galnovex.lmp.entity.ItemCargoOrder O) {
        this.cargoOrder = O;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property-change callbacks learn of variable 1 at once, while the views wait for the
        // scheduled pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.galnovex.lmp.entity.ItemCargoOrder getO() {
        return this.cargoOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed together, so a setO racing with this pass sets its bit
        // afresh and is bound next time.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String oUnit = null;
        java.lang.String oStatus = null;
        java.lang.String oGoodsName = null;
        java.lang.String oGetUpdDatetime = null;
        java.lang.String oNo = null;
        java.lang.String oCount = null;
        java.lang.String oUnloadContacts = null;
        com.galnovex.lmp.entity.ItemCargoOrder cargoOrder = this.cargoOrder;

        if ((dirtyFlags & 0x3L) != 0) {

                // No order means all seven locals stay null and every text is cleared to null.
                if (cargoOrder != null) {
                    // read o.unit
                    oUnit = cargoOrder.unit;
                    // read o.goodsName
                    oGoodsName = cargoOrder.goodsName;
                    // read o.getUpdDatetime()
                    oGetUpdDatetime = cargoOrder.getUpdDatetime();
                    // read o.getCount()
                    oCount = cargoOrder.getCount();
                    // read o.getStatus()
                    oStatus = cargoOrder.getStatus();
                    // read o.unloadContacts
                    oUnloadContacts = cargoOrder.unloadContacts;
                    // read o.no
                    oNo = cargoOrder.no;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, oStatus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.updDatetimeText, oGetUpdDatetime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.noText, oNo);
            // unloadContacts is shown in the slot the other list layouts use for the customer
            // name.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.unloadContactsText, oUnloadContacts);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNameText, oGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, oCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, oUnit);
        }
    }
    @NonNull
    public static ListItemCargoDispatchingOrderLatestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemCargoDispatchingOrderLatestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates list_item_cargo_dispatching_order_latest under root and builds
        // the binding; the view is added to root only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ListItemCargoDispatchingOrderLatestBinding>inflate(inflater, com.galnovex.lmp.R.layout.list_item_cargo_dispatching_order_latest, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemCargoDispatchingOrderLatestBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemCargoDispatchingOrderLatestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent view and binds what it gets.
        return bind(inflater.inflate(com.galnovex.lmp.R.layout.list_item_cargo_dispatching_order_latest, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemCargoDispatchingOrderLatestBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemCargoDispatchingOrderLatestBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with this layout's marker string. Any other tag, or none,
        // throws a RuntimeException naming the tag found.
        if (!"layout/list_item_cargo_dispatching_order_latest_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemCargoDispatchingOrderLatestBinding(bindingComponent, view);
    }
}
