/*
 * Fills one row of a settlement list from an ItemSettlement. setO stores the item and schedules a
 * rebind. executeBindings then copies the avatar, vehicle, carrier, waybill number, quantity, unit
 * and three amounts into the views. The avatar goes through BindingUtils.setSrc together with the
 * ic_user_default drawable, and the carrier text is also passed to BindingUtils.role on every
 * pass. Pending work is tracked in mDirtyFlags under the binding's lock, with bit 0x1 for a new
 * item and 0x2 for a full refresh.
 */
package com.galnovex.lmp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemSettlement;
import com.galnovex.lmp.holder.BindingUtils;

/**
 * Binds a vehicle waybill of a settlement; the carrier shows to the cargo owner only (role 1).
 */
public class ListItemSettlementBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root row view; it is held so its index tag can be cleared in the constructor, and nothing is
     * bound to it.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView avatarImage;
    @NonNull
    private final TextView vehicleText;
    @NonNull
    private final TextView carrierText;
    @NonNull
    private final TextView noText;
    @NonNull
    private final TextView quantityText;
    @NonNull
    private final TextView unitText;
    @NonNull
    private final TextView amountText;
    @NonNull
    private final TextView transAmountText;
    @NonNull
    private final TextView oilAmountText;
    @Nullable
    private ItemSettlement mO;
    /**
     * All bits set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ListItemSettlementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten tagged views, from the root at slot 0 to the oil amount at slot 9; each cast must
        // match the view type the layout puts at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.vehicleText = (TextView) bindings[2];
        this.vehicleText.setTag(null);
        this.carrierText = (TextView) bindings[3];
        this.carrierText.setTag(null);
        this.noText = (TextView) bindings[4];
        this.noText.setTag(null);
        this.quantityText = (TextView) bindings[5];
        this.quantityText.setTag(null);
        this.unitText = (TextView) bindings[6];
        this.unitText.setTag(null);
        this.amountText = (TextView) bindings[7];
        this.amountText.setTag(null);
        this.transAmountText = (TextView) bindings[8];
        this.transAmountText.setTag(null);
        this.oilAmountText = (TextView) bindings[9];
        this.oilAmountText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the avatar gets its placeholder even before an item
        // arrives.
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
        if (1 == variableId) {
            // Only id 1 is known; the method returns false for any other id and leaves the binding
            // unchanged.
            setO((ItemSettlement) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setO(@Nullable ItemSettlement O) {
        // Stores the item first and then sets bit 0x1 under the lock, so the pass that clears the
        // bit sees this item.
        this.mO = O;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of property id 1 and then asks for a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ItemSettlement getO() {
        return mO;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies the flags and resets them under the same lock that setO and invalidateAll
            // use, so no request is dropped between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemSettlement o = mO;
        String oAvatar = null;
        String oVehicle = null;
        String oCarrier = null;
        String oNo = null;
        String oQuantity = null;
        String oUnit = null;
        String oAmount = null;
        String oTransAmount = null;
        String oOilAmount = null;
        // Stays null only when no dirty bit is set, and in that case no view is written at all.
        Drawable defaultAvatar = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves all nine strings null, which empties the text views and hands
            // setSrc a null avatar.
            if (o != null) {
                oAvatar = o.avatar;
                oVehicle = o.vehicle;
                oCarrier = o.carrier;
                oNo = o.no;
                oQuantity = o.quantity;
                oUnit = o.unit;
                oAmount = o.amount;
                oTransAmount = o.transAmount;
                oOilAmount = o.oilAmount;
            }
            // Loaded even when the item is null, so an empty row still has the placeholder as the
            // fallback image.
            defaultAvatar = getDrawableFromResource(avatarImage, R.drawable.ic_user_default);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setSrc gets both the avatar string and the fallback drawable; which one is shown is
            // decided inside BindingUtils.
            BindingUtils.setSrc(this.avatarImage, oAvatar, defaultAvatar);
            TextViewBindingAdapter.setText(this.vehicleText, oVehicle);
            TextViewBindingAdapter.setText(this.carrierText, oCarrier);
            // Called with the constant 1 on every pass, independent of the item, and after the
            // carrier text has been set.
            BindingUtils.role(this.carrierText, 1);
            TextViewBindingAdapter.setText(this.noText, oNo);
            TextViewBindingAdapter.setText(this.quantityText, oQuantity);
            TextViewBindingAdapter.setText(this.unitText, oUnit);
            TextViewBindingAdapter.setText(this.amountText, oAmount);
            TextViewBindingAdapter.setText(this.transAmountText, oTransAmount);
            TextViewBindingAdapter.setText(this.oilAmountText, oOilAmount);
        }
    }
}
