/*
 * Shows a cargo listing from a SimpleCargo: name, display type, quantity with unit, price with its
 * price unit, and the vehicle type, length and count. setO stores the object and marks it dirty,
 * and the deferred executeBindings then copies the fields into locals and writes all nine
 * TextViews in one pass. The type text comes from getTypeUI() and the vehicle count is turned into
 * a string; every other value is passed through unchanged. mDirtyFlags, under the instance lock,
 * is the only state shared by the setter, invalidateAll and the binding pass.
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

import com.galnovex.lmp.entity.SimpleCargo;

/**
 * Binds the cargo, its price and the vehicles it asks for.
 */
public class LayoutSimpleCargoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The root container is public; the nine TextViews are private to the binding.
     */
    @NonNull
    public final LinearLayout simpleCargo;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView typeText;
    @NonNull
    private final TextView countText;
    @NonNull
    private final TextView unitText;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final TextView priceUnitText;
    @NonNull
    private final TextView vehicleTypeText;
    @NonNull
    private final TextView vehicleLengthText;
    @NonNull
    private final TextView vehicleNumText;
    @Nullable
    private SimpleCargo mO;
    /**
     * setO sets 0x1 and invalidateAll sets 0x2. The starting -1 is replaced by 0x2 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutSimpleCargoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten views are collected by position: the root at 0 and nine TextViews at 1 to 9 in field
        // order. Reordering the layout's views without changing these casts breaks construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.simpleCargo = (LinearLayout) bindings[0];
        this.simpleCargo.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.typeText = (TextView) bindings[2];
        this.typeText.setTag(null);
        this.countText = (TextView) bindings[3];
        this.countText.setTag(null);
        this.unitText = (TextView) bindings[4];
        this.unitText.setTag(null);
        this.priceText = (TextView) bindings[5];
        this.priceText.setTag(null);
        this.priceUnitText = (TextView) bindings[6];
        this.priceUnitText.setTag(null);
        this.vehicleTypeText = (TextView) bindings[7];
        this.vehicleTypeText.setTag(null);
        this.vehicleLengthText = (TextView) bindings[8];
        this.vehicleLengthText.setTag(null);
        this.vehicleNumText = (TextView) bindings[9];
        this.vehicleNumText.setTag(null);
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
     * Only id 1 is handled, routed to setO with a cast to SimpleCargo; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setO((SimpleCargo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setO(@Nullable SimpleCargo O) {
        this.mO = O;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public SimpleCargo getO() {
        return mO;
    }

    /**
     * The cargo object is not observed, so changes to its fields appear only after setO or
     * invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the flags together with reading them keeps a setO made during this pass
            // from being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SimpleCargo o = mO;
        String oName = null;
        String oTypeUI = null;
        String oCount = null;
        String oUnit = null;
        String oPrice = null;
        String oPriceUnit = null;
        String oVehicleType = null;
        String oVehicleLength = null;
        String oVehicleNum = null;
        // With no cargo, all nine locals stay null and every TextView is given null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (o != null) {
                oName = o.name;
                oTypeUI = o.getTypeUI();
                oCount = o.count;
                oUnit = o.unit;
                oPrice = o.price;
                oPriceUnit = o.priceUnit;
                oVehicleType = o.vehicleType;
                oVehicleLength = o.vehicleLength;
                // vehicleNum is the only field converted with String.valueOf, because the local is
                // a String. The conversion runs only for a non-null cargo, so a missing cargo
                // leaves null rather than any text.
                oVehicleNum = String.valueOf(o.vehicleNum);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, oName);
            TextViewBindingAdapter.setText(this.typeText, oTypeUI);
            TextViewBindingAdapter.setText(this.countText, oCount);
            TextViewBindingAdapter.setText(this.unitText, oUnit);
            // Price and price unit go to separate views, so the two strings are never combined
            // here.
            TextViewBindingAdapter.setText(this.priceText, oPrice);
            TextViewBindingAdapter.setText(this.priceUnitText, oPriceUnit);
            TextViewBindingAdapter.setText(this.vehicleTypeText, oVehicleType);
            TextViewBindingAdapter.setText(this.vehicleLengthText, oVehicleLength);
            TextViewBindingAdapter.setText(this.vehicleNumText, oVehicleNum);
        }
    }
}
