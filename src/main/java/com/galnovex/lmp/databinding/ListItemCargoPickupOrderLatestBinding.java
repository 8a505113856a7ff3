/*
 * Fills one card from an ItemCargoOrder: setO stores the order and marks it dirty, and
 * executeBindings later copies eight order values into text views. It also styles a status label
 * and a panel depending on whether the order's getIfConfirm value equals the yi_he_kuan string.
 * mDirtyFlags is the state shared between the setters and executeBindings, and after construction
 * they touch it only under a lock on this binding. The static inflate and bind methods create
 * instances, and bind checks the root view's tag first.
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

public class ListItemCargoPickupOrderLatestBinding extends ViewDataBinding {
    /**
     * Null means mapBindings gets no included layouts and no id-only views, so the eleven slots
     * are the only views this binding knows.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Slot 0, the root card and the only view exposed outside the class.
     */
    @NonNull
    public final CardView itemCargoOrder;
    @NonNull
    private final TextView mboundView1;
    /**
     * The mboundViewN fields are named by their slot index in the bindings array, so slot 10 comes
     * right after slot 1 here only because of name order.
     */
    @NonNull
    private final TextView mboundView10;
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
    @NonNull
    private final TextView mboundView8;
    /**
     * The one LinearLayout, used as the panel whose background switches between the blue and gray
     * rounded rectangles.
     */
    @NonNull
    private final LinearLayout mboundView9;
    /**
     * Bit value 1 is raised by setO and bit value 2 by invalidateAll; executeBindings writes views
     * only when one of them (mask 3) is set, and zero means nothing is pending.
     */
    private long mDirtyFlags;
    /**
     * May be null, and then every text is set to null and the unconfirmed styles are chosen.
     */
    @Nullable
    private ItemCargoOrder mOrder;

    public ListItemCargoPickupOrderLatestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // All bits start dirty; invalidateAll at the end of the constructor narrows this to 2.
        this.mDirtyFlags = -1;
        // 11 is the slot count, indexes 0 to 10, and each cast below must match the view type at
        // that index or a ClassCastException is thrown.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.itemCargoOrder = (CardView) bindings[0];
        // Clears the tag the view carried in the layout once it has been mapped to its slot.
        this.itemCargoOrder.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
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
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Schedules a first bind, so the views are filled and styled even if setO is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any pending bit 1; bit 2 alone still passes the
            // mask 3 test in executeBindings.
            this.mDirtyFlags = 2;
        }
        // Schedules executeBindings for later instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            // Any remaining bit counts as pending, so this turns false only after executeBindings
            // has cleared the flags.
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
        // Only variable id 1 is handled; other ids return false and leave the order unchanged. A
        // non-null value of another type for id 1 fails the cast.
        if (1 != variableId) {
            return false;
        }
        setO((ItemCargoOrder) variable);
        return true;
    }

    public void setO(@Nullable ItemCargoOrder O) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mOrder = O;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells property listeners on this binding that variable 1 changed before the rebind is
        // scheduled.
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
            // Reading and clearing happen in one locked step, so a setO that runs during this pass
            // raises a new bit and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ItemCargoOrder order = this.mOrder;
        String status = null;
        String ifConfirm = null;
        Drawable confirmBackground = null;
        String customerName = null;
        String goodsName = null;
        Drawable panelBackground = null;
        String unit = null;
        String no = null;
        String updDatetime = null;
        String count = null;
        int panelTextColor = 0;
        int confirmTextColor = 0;
        // Mask 3 tests bit 1 (order set) or bit 2 (full invalidation), so either one recomputes
        // every value.
        if ((dirtyFlags & 3) != 0) {
            // With a null order ifConfirm stays null, all three flags stay false, and the views
            // get the grayf7f7f7 panel, c303030 text, c999999 status text and the confirming
            // shape.
            if (order != null) {
                unit = order.unit;
                goodsName = order.goodsName;
                updDatetime = order.getUpdDatetime();
                count = order.getCount();
                status = order.getStatus();
                ifConfirm = order.getIfConfirm();
                no = order.no;
                customerName = order.customerName;
            }
            // Views are highlighted once the confirmation state equals the yi_he_kuan string
            boolean panelConfirmed = false;
            boolean panelTextConfirmed = false;
            boolean statusConfirmed = false;
            if (ifConfirm != null) {
                // Each flag is checked against the yi_he_kuan string loaded through the view it
                // will style, and any other value, including an empty string, counts as not
                // confirmed.
                panelConfirmed = ifConfirm.equals(this.mboundView9.getResources().getString(R.string.yi_he_kuan));
                panelTextConfirmed = ifConfirm.equals(this.mboundView10.getResources().getString(R.string.yi_he_kuan));
                statusConfirmed = ifConfirm.equals(this.mboundView4.getResources().getString(R.string.yi_he_kuan));
            }
            if (panelConfirmed) {
                dirtyFlags |= 0x80;
            } else {
                dirtyFlags |= 0x40;
            }
            if (panelTextConfirmed) {
                dirtyFlags |= 0x20;
            } else {
                dirtyFlags |= 0x10;
            }
            if (statusConfirmed) {
                dirtyFlags = dirtyFlags | 8 | 0x200;
            } else {
                dirtyFlags = dirtyFlags | 4 | 0x100;
            }
            // Example: when ifConfirm equals yi_he_kuan, mboundView9 gets the blue00a3ff
            // rectangle, mboundView10 turns white, and mboundView4 gets cff0303 text on the
            // confirmed shape.
            panelBackground = getDrawableFromResource(this.mboundView9, panelConfirmed
                    ? R.drawable.shape_rounded_rectangle_12_blue00a3ff
                    : R.drawable.shape_rounded_rectangle_12_grayf7f7f7);
            panelTextColor = getColorFromResource(this.mboundView10, panelTextConfirmed
                    ? R.color.white
                    : R.color.c303030);
            confirmTextColor = getColorFromResource(this.mboundView4, statusConfirmed
                    ? R.color.cff0303
                    : R.color.c999999);
            confirmBackground = getDrawableFromResource(this.mboundView4, statusConfirmed
                    ? R.drawable.shape_confirm_status_confirmed
                    : R.drawable.shape_confirm_status_confirming);
        }
        // The same mask test as above, so views are written only on a pass where the values were
        // computed.
        if ((dirtyFlags & 3) != 0) {
            // Slot mapping: 1 status, 2 update time, 3 no, 4 ifConfirm, 5 customer, 6 goods, 7
            // count, 8 unit; slots 9 and 10 get only styling.
            TextViewBindingAdapter.setText(this.mboundView1, status);
            this.mboundView10.setTextColor(panelTextColor);
            TextViewBindingAdapter.setText(this.mboundView2, updDatetime);
            TextViewBindingAdapter.setText(this.mboundView3, no);
            // The status label shows the raw ifConfirm text and is styled by the same comparison.
            TextViewBindingAdapter.setText(this.mboundView4, ifConfirm);
            this.mboundView4.setTextColor(confirmTextColor);
            ViewBindingAdapter.setBackground(this.mboundView4, confirmBackground);
            TextViewBindingAdapter.setText(this.mboundView5, customerName);
            TextViewBindingAdapter.setText(this.mboundView6, goodsName);
            TextViewBindingAdapter.setText(this.mboundView7, count);
            TextViewBindingAdapter.setText(this.mboundView8, unit);
            ViewBindingAdapter.setBackground(this.mboundView9, panelBackground);
        }
    }

    @NonNull
    public static ListItemCargoPickupOrderLatestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemCargoPickupOrderLatestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding through bind, so the result
        // is already tied to the new root view.
        return (ListItemCargoPickupOrderLatestBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_cargo_pickup_order_latest, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemCargoPickupOrderLatestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemCargoPickupOrderLatestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is never attached and gets no parent layout
        // parameters.
        return bind(inflater.inflate(R.layout.list_item_cargo_pickup_order_latest, null, false), bindingComponent);
    }

    @NonNull
    public static ListItemCargoPickupOrderLatestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemCargoPickupOrderLatestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check ensures the view came from this layout; any other tag, including null,
        // throws a RuntimeException naming the tag.
        if ("layout/list_item_cargo_pickup_order_latest_0".equals(view.getTag())) {
            return new ListItemCargoPickupOrderLatestBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
