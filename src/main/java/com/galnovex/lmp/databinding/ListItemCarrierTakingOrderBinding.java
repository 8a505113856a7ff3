/*
 * Binds one ItemCarrierOrder to the list_item_carrier_taking_order layout, showing the area of its
 * load address in one text view and the area of its unload address in another. setO, or
 * setVariable with id 1, stores the order, sets bit 0x1 and requests a rebind. executeBindings
 * then takes and clears the bits under the lock and writes both areas. The accept button is
 * captured by id only, so callers can reach it, and the bindings never write to it.
 */
package com.galnovex.lmp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.AddressDetails;
import com.galnovex.lmp.entity.ItemCarrierOrder;

/**
 * Unlike the carrier order binding there is no include, so every method acts only on this
 * binding's own views.
 */
public class ListItemCarrierTakingOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // accept is found by its id and placed in slot 3 of the four-slot array. Unlike the tagged
        // views, its tag is left untouched in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accept, 3);
    }

    @NonNull
    public final Button accept ;

    // views
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private ItemCarrierOrder order;

    // runtime variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills four slots: the card root, two text views and the accept button.
     * invalidateAll then schedules the first bind.
     */
    public ListItemCarrierTakingOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.accept = (Button) bindings[3];
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 alone makes the next executeBindings write both areas.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means a change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 is accepted. Other ids return false, and a value that is not an
        // ItemCarrierOrder fails the cast.
        boolean variableSet = true;
        // id 1 is the layout variable "o"
        switch (variableId) {
            case 1 :
                setO((ItemCarrierOrder) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the order before setting bit 0x1, so the scheduled pass reads the new value. Null is
     * allowed and leaves both areas empty.
     */
    public void setO(@Nullable ItemCarrierOrder O) {
        this.order = O;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ItemCarrierOrder getO() {
        return order;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Address fields are not observed, so changing an address inside the order shows only
        // after setO is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock lets a concurrent setO set fresh bits
            // for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String loadAddressArea = null;
        String unloadAddressArea = null;
        ItemCarrierOrder o = order;
        AddressDetails unloadAddress = null;
        AddressDetails loadAddress = null;

        // Each level is null-checked. A missing order or a missing address leaves that area null,
        // so its text view shows no text instead of throwing.
        if ((dirtyFlags & 0x3L) != 0) {
                if (o != null) {
                    unloadAddress = o.unloadAddress;
                    loadAddress = o.loadAddress;
                }

                if (unloadAddress != null) {
                    unloadAddressArea = unloadAddress.area;
                }
                if (loadAddress != null) {
                    loadAddressArea = loadAddress.area;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // mboundView1 receives the load area and mboundView2 receives the unload area.
            TextViewBindingAdapter.setText(this.mboundView1, loadAddressArea);
            TextViewBindingAdapter.setText(this.mboundView2, unloadAddressArea);
        }
    }

    @NonNull
    public static ListItemCarrierTakingOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemCarrierTakingOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemCarrierTakingOrderBinding>inflate(inflater, R.layout.list_item_carrier_taking_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemCarrierTakingOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemCarrierTakingOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.list_item_carrier_taking_order, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemCarrierTakingOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemCarrierTakingOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's marker is refused with a RuntimeException naming
        // the tag found.
        if (!"layout/list_item_carrier_taking_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemCarrierTakingOrderBinding(bindingComponent, view);
    }
}
