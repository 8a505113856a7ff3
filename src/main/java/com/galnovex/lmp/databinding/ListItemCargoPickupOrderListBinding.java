/*
 * Binds an ItemCargoOrder to the list_item_cargo_pickup_order_list card. Seven order values reach
 * the views: six as plain text, and odrType through BindingUtils.setDist. Comparing getIfConfirm
 * with the yi_he_kuan string picks the status label colours at slot 3, the text colour at slot 9
 * and the bottom-rounded panel background at slot 8. setO and invalidateAll set bits in
 * mDirtyFlags under a lock and request a rebind, and executeBindings takes and clears those bits
 * and writes the views only when bit 1 or 2 was set.
 */
package com.galnovex.lmp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemCargoOrder;
import com.galnovex.lmp.holder.BindingUtils;

public class ListItemCargoPickupOrderListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id-only views and no includes, the ten tagged slots are the only views mapped.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Slot 0, the root card, is the only view exposed outside the class.
     */
    @NonNull
    public final CardView itemCargoOrder;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    /**
     * Slot 8 is the panel whose bottom-rounded background switches between blue and gray.
     */
    @NonNull
    private final LinearLayout mboundView8;
    /**
     * Slot 9 is only recoloured; its text is never set here.
     */
    @NonNull
    private final TextView mboundView9;
    /**
     * Value 1 marks a new order and value 2 a full invalidation; zero means the views match the
     * current order.
     */
    private long mDirtyFlags;
    @Nullable
    private ItemCargoOrder mOrder;

    public ListItemCargoPickupOrderListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Marks everything dirty until invalidateAll narrows it to 2.
        this.mDirtyFlags = -1;
        // Ten slots, indexes 0 to 9; each cast must match the layout's view type at that index.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.itemCargoOrder = (CardView) bindings[0];
        this.itemCargoOrder.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Ensures an unset order still produces a first pass with null texts and unconfirmed
        // styles.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 2, which alone is enough for executeBindings to
            // rewrite every view.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            // Stays true until executeBindings has taken and cleared the flags.
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 1 is bound; a call with another id returns false and changes nothing.
        if (1 != variableId) {
            return false;
        }
        setO((ItemCargoOrder) variable);
        return true;
    }

    public void setO(@Nullable ItemCargoOrder O) {
        // The order reference is set before the flag, so a rebind that sees bit 1 also sees the
        // new order.
        this.mOrder = O;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Property listeners on this binding hear about variable 1 before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ItemCargoOrder getO() {
        return this.mOrder;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags together under the lock means a setO during this pass
            // is picked up by the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ItemCargoOrder order = this.mOrder;
        String odrType = null;
        String ifConfirm = null;
        Drawable confirmBackground = null;
        String customerName = null;
        String goodsName = null;
        Drawable panelBackground = null;
        String unit = null;
        String no = null;
        String count = null;
        int confirmTextColor = 0;
        int panelTextColor = 0;
        // Either bit 1 or bit 2 recomputes all values; there is no per-field update.
        if ((dirtyFlags & 3) != 0) {
            // A null order leaves every string null, so each text view is cleared and the gray,
            // c303030, c999999 and confirming styles are used.
            if (order != null) {
                unit = order.unit;
                goodsName = order.goodsName;
                odrType = order.odrType;
                count = order.getCount();
                ifConfirm = order.getIfConfirm();
                no = order.no;
                customerName = order.customerName;
            }
            // Views are highlighted once the confirmation state equals the yi_he_kuan string
            boolean panelTextConfirmed = false;
            boolean panelConfirmed = false;
            boolean statusConfirmed = false;
            if (ifConfirm != null) {
                // Each flag compares against the yi_he_kuan string loaded through the view it
                // styles, so all three flags are false whenever ifConfirm is null or differs.
                panelTextConfirmed = ifConfirm.equals(this.mboundView9.getResources().getString(R.string.yi_he_kuan));
                panelConfirmed = ifConfirm.equals(this.mboundView8.getResources().getString(R.string.yi_he_kuan));
                statusConfirmed = ifConfirm.equals(this.mboundView3.getResources().getString(R.string.yi_he_kuan));
            }
            if (panelTextConfirmed) {
                dirtyFlags |= 0x200;
            } else {
                dirtyFlags |= 0x100;
            }
            if (panelConfirmed) {
                dirtyFlags |= 0x20;
            } else {
                dirtyFlags |= 0x10;
            }
            if (statusConfirmed) {
                dirtyFlags = dirtyFlags | 8 | 0x80;
            } else {
                dirtyFlags = dirtyFlags | 4 | 0x40;
            }
            // Example: with ifConfirm equal to yi_he_kuan, slot 9 turns white, slot 8 gets the
            // blue00a3ff bottom shape, and slot 3 gets cff0303 text on the confirmed shape.
            panelTextColor = getColorFromResource(this.mboundView9, panelTextConfirmed
                    ? R.color.white
                    : R.color.c303030);
            panelBackground = getDrawableFromResource(this.mboundView8, panelConfirmed
                    ? R.drawable.shape_rounded_bottom_12_blue00a3ff
                    : R.drawable.shape_rounded_bottom_12_grayf7f7f7);
            confirmTextColor = getColorFromResource(this.mboundView3, statusConfirmed
                    ? R.color.cff0303
                    : R.color.c999999);
            confirmBackground = getDrawableFromResource(this.mboundView3, statusConfirmed
                    ? R.drawable.shape_confirm_status_confirmed
                    : R.drawable.shape_confirm_status_confirming);
        }
        // Same test as above, so views are only touched when new values exist.
        if ((dirtyFlags & 3) != 0) {
            // odrType is handed to BindingUtils.setDist rather than set directly as text.
            BindingUtils.setDist(this.mboundView1, odrType);
            TextViewBindingAdapter.setText(this.mboundView2, no);
            // Slot 3 shows the raw ifConfirm value, styled by the statusConfirmed result.
            TextViewBindingAdapter.setText(this.mboundView3, ifConfirm);
            this.mboundView3.setTextColor(confirmTextColor);
            ViewBindingAdapter.setBackground(this.mboundView3, confirmBackground);
            // Slots 4 to 7 get customer, goods, count and unit in that order.
            TextViewBindingAdapter.setText(this.mboundView4, customerName);
            TextViewBindingAdapter.setText(this.mboundView5, goodsName);
            TextViewBindingAdapter.setText(this.mboundView6, count);
            TextViewBindingAdapter.setText(this.mboundView7, unit);
            ViewBindingAdapter.setBackground(this.mboundView8, panelBackground);
            this.mboundView9.setTextColor(panelTextColor);
        }
    }

    @NonNull
    public static ListItemCargoPickupOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemCargoPickupOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The binding returned is created for the inflated root of this layout.
        return (ListItemCargoPickupOrderListBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_cargo_pickup_order_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemCargoPickupOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemCargoPickupOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the caller must attach the root view itself.
        return bind(inflater.inflate(R.layout.list_item_cargo_pickup_order_list, null, false), bindingComponent);
    }

    @NonNull
    public static ListItemCargoPickupOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemCargoPickupOrderListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, including null, raises a
        // RuntimeException that includes the tag.
        if ("layout/list_item_cargo_pickup_order_list_0".equals(view.getTag())) {
            return new ListItemCargoPickupOrderListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
