/*
 * Fills a CardView list row from an ItemCargoOrder with five plain strings (number, unload
 * contacts, goods name, count, unit) and one formatted line built from the sub-order count. A
 * caller sets the item through setO, or through setVariable with id 1. Each change ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears the flags under the
 * lock. If bit 1 or 2 is set, it reads the item, formats the count with a string resource and
 * writes all six texts. The sub-order LinearLayout and the public suborderNum view are exposed so
 * callers can work with them directly.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemCargoOrder;

public class ListItemCargoBiddingOrderListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CardView itemCargoOrder;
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
    private final LinearLayout subOrderLayout;
    @NonNull
    public final TextView suborderNum;
    /**
     * Bit 1 marks a new item and bit 2 a full refresh. Construction turns the initial -1 into 2
     * via invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private ItemCargoOrder item;

    public ListItemCargoBiddingOrderListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the card, slots 1 to 5 the number, contacts, goods, count and unit texts, slot
        // 6 the sub-order layout and slot 7 the sub-order count text.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.itemCargoOrder = (CardView)bindings[0];
        this.itemCargoOrder.setTag((Object)null);
        this.noText = (TextView)bindings[1];
        this.noText.setTag((Object)null);
        this.unloadContactsText = (TextView)bindings[2];
        this.unloadContactsText.setTag((Object)null);
        this.goodsNameText = (TextView)bindings[3];
        this.goodsNameText.setTag((Object)null);
        this.countText = (TextView)bindings[4];
        this.countText.setTag((Object)null);
        this.unitText = (TextView)bindings[5];
        this.unitText.setTag((Object)null);
        this.subOrderLayout = (LinearLayout)bindings[6];
        this.subOrderLayout.setTag((Object)null);
        this.suborderNum = (TextView)bindings[7];
        this.suborderNum.setTag((Object)null);
        // The root is linked to this binding before the first rebind is requested.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigning 2 replaces any pending item bit with a full refresh, and both pass the
            // mask of 3.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has consumed the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is handled. Other ids return false, and a value that is not an ItemCargoOrder
        // throws on the cast.
        if (1 == variableId) {
            this.setO((ItemCargoOrder)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setO(@Nullable ItemCargoOrder Item) {
        this.item = Item;
        // The item is assigned outside the lock, while the flag word is changed under it.
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Property 1 listeners are notified before the rebind is scheduled.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ItemCargoOrder getO() {
        return this.item;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags atomically keeps a setO that arrives mid-pass from
            // being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ItemCargoOrder Item = this.item;
        String ItemCount = null;
        String ItemUnloadContacts = null;
        String ItemGoodsName = null;
        String ItemNo = null;
        String ItemUnit = null;
        String subOrderNumInfoPeriodJavaLangStringPeriod = null;
        if ((dirtyFlags & 3L) != 0L) {
            // The count defaults to 0 so that a null item still produces a formatted line instead
            // of an empty one.
            int subOrderNum = 0;
            if (Item != null) {
                ItemCount = Item.getCount();
                ItemUnloadContacts = Item.unloadContacts;
                ItemGoodsName = Item.goodsName;
                ItemNo = Item.no;
                ItemUnit = Item.unit;
                // The count comes from getSubOrderNumInt as an int, ready for the format call
                // below.
                subOrderNum = Item.getSubOrderNumInt();
            }

            // The resource string is used as a java.lang.String.format pattern with one integer
            // argument. For example, a count of 3 is substituted into the pattern's placeholder,
            // and a null item formats 0.
            subOrderNumInfoPeriodJavaLangStringPeriod = String.format(this.suborderNum.getResources().getString(R.string.bao_jia_ge_shu_d), Integer.valueOf(subOrderNum));
        }

        // Each dirty pass rewrites all six texts. A null item clears the five plain texts, while
        // suborderNum still shows the pattern formatted with 0.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.noText, ItemNo);
            TextViewBindingAdapter.setText(this.unloadContactsText, ItemUnloadContacts);
            TextViewBindingAdapter.setText(this.goodsNameText, ItemGoodsName);
            TextViewBindingAdapter.setText(this.countText, ItemCount);
            TextViewBindingAdapter.setText(this.unitText, ItemUnit);
            TextViewBindingAdapter.setText(this.suborderNum, subOrderNumInfoPeriodJavaLangStringPeriod);
        }

    }

    @NonNull
    public static ListItemCargoBiddingOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemCargoBiddingOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the row layout, optionally under the parent, and returns the
        // binding cast to this class.
        return (ListItemCargoBiddingOrderListBinding)DataBindingUtil.inflate(inflater, R.layout.list_item_cargo_bidding_order_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemCargoBiddingOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemCargoBiddingOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked by tag in bind before the binding is built.
        return bind(inflater.inflate(R.layout.list_item_cargo_bidding_order_list, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ListItemCargoBiddingOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemCargoBiddingOrderListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Only a root tagged with this layout's marker is accepted. Any other tag, or none, raises
        // a RuntimeException that reports the tag it found.
        if (!"layout/list_item_cargo_bidding_order_list_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        } else {
            return new ListItemCargoBiddingOrderListBinding(bindingComponent, view);
        }
    }

    /**
     * No fields are observed, so this always reports that nothing needs a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // There are no includes or id-only views, so mapBindings uses tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
