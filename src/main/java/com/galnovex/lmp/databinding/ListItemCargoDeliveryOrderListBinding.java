/*
 * Binds one cargo order to a card list item with seven text views, and styles the status label by
 * whether the order counts as confirmed. The static inflate and bind methods build an instance.
 * Its constructor maps the eight views and calls invalidateAll to schedule the first pass. setO
 * stores the order and sets a dirty bit, and executeBindings later reads the order, fills the
 * texts and clears the bits. mDirtyFlags is shared between these methods, so every access to it
 * after construction holds the binding's lock.
 */
package com.galnovex.lmp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galnovex.lmp.R;
import com.galnovex.lmp.holder.BindingUtils;

public class ListItemCargoDeliveryOrderListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The card is the only view left public; the text views change only through the bound order.
     */
    @NonNull
    public final android.support.v7.widget.CardView itemCargoOrder;
    @NonNull
    private final android.widget.TextView distText;
    @NonNull
    private final android.widget.TextView noText;
    @NonNull
    private final android.widget.TextView confirmStatusText;
    @NonNull
    private final android.widget.TextView customerNameText;
    @NonNull
    private final android.widget.TextView goodsNameText;
    @NonNull
    private final android.widget.TextView countText;
    @NonNull
    private final android.widget.TextView unitText;
    /**
     * The order last passed to setO. Null is accepted: every text is then bound to null and the
     * status gets its unconfirmed look.
     */
    @Nullable
    private com.galnovex.lmp.entity.ItemCargoOrder cargoOrder;
    /**
     * Bit 0x1 means the order changed and 0x2 means a full refresh was asked for. executeBindings
     * acts on either bit and then resets this to 0.
     */
    private long mDirtyFlags = -1L;

    public ListItemCargoDeliveryOrderListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the eight tagged views in layout order, so index 0 is the card and 1 to 7 are
        // the text views, in the order they are assigned below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.itemCargoOrder = (android.support.v7.widget.CardView) bindings[0];
        this.itemCargoOrder.setTag(null);
        this.distText = (android.widget.TextView) bindings[1];
        this.distText.setTag(null);
        this.noText = (android.widget.TextView) bindings[2];
        this.noText.setTag(null);
        this.confirmStatusText = (android.widget.TextView) bindings[3];
        this.confirmStatusText.setTag(null);
        this.customerNameText = (android.widget.TextView) bindings[4];
        this.customerNameText.setTag(null);
        this.goodsNameText = (android.widget.TextView) bindings[5];
        this.goodsNameText.setTag(null);
        this.countText = (android.widget.TextView) bindings[6];
        this.countText.setTag(null);
        this.unitText = (android.widget.TextView) bindings[7];
        this.unitText.setTag(null);
        // Stores this binding on the root view, which is how DataBindingUtil finds an existing
        // binding from its view.
        setRootTag(root);
        // Schedules the first binding pass; without it the texts stay as inflated until setO is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than adding to them, so a pending 0x1 is folded into
                // the full refresh; both lead to the same work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setO or invalidateAll until executeBindings takes and clears the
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
        // Id 1 is this layout's only variable. Any other id leaves the binding untouched and
        // returns false, and a value of another type fails the cast with ClassCastException.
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
        // Notifies property-change callbacks on this binding that variable 1 changed; the views
        // themselves are updated later by executeBindings.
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
        // Takes and clears the flags in one locked step. A setO that arrives during this pass then
        // sets its bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String oGetIfConfirm = null;
        java.lang.String oGoodsName = null;
        java.lang.String oUnit = null;
        android.graphics.drawable.Drawable confirmStatusBackground = null;
        int confirmStatusColor = 0;
        boolean oIfConfirmed = false;
        java.lang.String oGetCount = null;
        java.lang.String oOdrType = null;
        java.lang.String oNo = null;
        java.lang.String oCustomerName = null;
        com.galnovex.lmp.entity.ItemCargoOrder cargoOrder = this.cargoOrder;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no order every value stays null and oIfConfirmed stays false.
                if (cargoOrder != null) {
                    // read o.unit
                    oUnit = cargoOrder.unit;
                    // read o.goodsName
                    oGoodsName = cargoOrder.goodsName;
                    // read o.odrType
                    oOdrType = cargoOrder.odrType;
                    // read o.getCount()
                    oGetCount = cargoOrder.getCount();
                    // read o.getIfConfirm()
                    oGetIfConfirm = cargoOrder.getIfConfirm();
                    // read o.no
                    oNo = cargoOrder.no;
                    // read o.customerName
                    oCustomerName = cargoOrder.customerName;
                }

                // confirmed when the status text matches R.string.yi_he_kuan
                if (oGetIfConfirm != null) {
                    // The label's own resources supply the text, so the getIfConfirm value must
                    // match the current locale's string exactly; a value differing only in case or
                    // a trailing space counts as not confirmed.
                    oIfConfirmed = oGetIfConfirm.equals(confirmStatusText.getResources().getString(R.string.yi_he_kuan));
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(oIfConfirmed) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // Example: when getIfConfirm returns exactly the R.string.yi_he_kuan text, the
                // label gets cff0303 and shape_confirm_status_confirmed. Any other text, or null,
                // gives c999999 and shape_confirm_status_confirming.
                confirmStatusColor = oIfConfirmed ? getColorFromResource(confirmStatusText, R.color.cff0303) : getColorFromResource(confirmStatusText, R.color.c999999);
                confirmStatusBackground = oIfConfirmed ? getDrawableFromResource(confirmStatusText, R.drawable.shape_confirm_status_confirmed) : getDrawableFromResource(confirmStatusText, R.drawable.shape_confirm_status_confirming);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The order type goes to BindingUtils.setDist, which decides what distText shows; the
            // other texts get their values directly.
            BindingUtils.setDist(this.distText, oOdrType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.noText, oNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.confirmStatusText, oGetIfConfirm);
            this.confirmStatusText.setTextColor(confirmStatusColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.confirmStatusText, confirmStatusBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.customerNameText, oCustomerName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNameText, oGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, oGetCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, oUnit);
        }
    }
    @NonNull
    public static ListItemCargoDeliveryOrderListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemCargoDeliveryOrderListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates list_item_cargo_delivery_order_list under root and creates the
        // binding; with attachToRoot false, the view is not added to root.
        return android.databinding.DataBindingUtil.<ListItemCargoDeliveryOrderListBinding>inflate(inflater, com.galnovex.lmp.R.layout.list_item_cargo_delivery_order_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemCargoDeliveryOrderListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemCargoDeliveryOrderListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds the result.
        return bind(inflater.inflate(com.galnovex.lmp.R.layout.list_item_cargo_delivery_order_list, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemCargoDeliveryOrderListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemCargoDeliveryOrderListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's marker string is accepted. Any other view,
        // including one with a null tag, raises a RuntimeException showing the tag that was found.
        if (!"layout/list_item_cargo_delivery_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemCargoDeliveryOrderListBinding(bindingComponent, view);
    }
}
