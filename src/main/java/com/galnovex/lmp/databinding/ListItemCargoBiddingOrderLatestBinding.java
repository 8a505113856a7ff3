/*
 * Fills a CardView list row with seven strings from an ItemCargoOrder: status, update time,
 * number, unload contacts, goods name, count and unit. The item reaches the binding through setO,
 * or through setVariable with id 1. Each change marks bit 1 of mDirtyFlags, or bit 2 for a full
 * refresh, and requests a rebind. executeBindings reads and clears the flags under the instance
 * lock, pulls the values from the item, and writes each one to its TextView. Status, update time
 * and count come from getter methods. Number, unload contacts, goods name and unit are read
 * straight from fields.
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
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemCargoOrder;

public class ListItemCargoBiddingOrderLatestBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CardView itemCargoOrder;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView updDatetimeText;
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
    /**
     * Holds bit 1 for a new item and bit 2 for a full refresh. The -1 start value is replaced by 2
     * in the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private ItemCargoOrder item;

    public ListItemCargoBiddingOrderLatestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots come back in layout tag order: the card is 0, then status, update time,
        // number, unload contacts, goods name, count and unit in slots 1 to 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.itemCargoOrder = (CardView)bindings[0];
        this.itemCargoOrder.setTag((Object)null);
        this.statusText = (TextView)bindings[1];
        this.statusText.setTag((Object)null);
        this.updDatetimeText = (TextView)bindings[2];
        this.updDatetimeText.setTag((Object)null);
        this.noText = (TextView)bindings[3];
        this.noText.setTag((Object)null);
        this.unloadContactsText = (TextView)bindings[4];
        this.unloadContactsText.setTag((Object)null);
        this.goodsNameText = (TextView)bindings[5];
        this.goodsNameText.setTag((Object)null);
        this.countText = (TextView)bindings[6];
        this.countText.setTag((Object)null);
        this.unitText = (TextView)bindings[7];
        this.unitText.setTag((Object)null);
        // The root is tied to this binding before the first rebind is requested.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replacing the flags with 2 absorbs any pending item bit. The next pass rewrites
            // every text either way.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a setO or invalidateAll call until executeBindings runs.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable. Other ids return false and leave the item alone, and a value
        // of the wrong type throws on the cast.
        if (1 == variableId) {
            this.setO((ItemCargoOrder)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setO(@Nullable ItemCargoOrder Item) {
        this.item = Item;
        // The lock guards only the flags, which executeBindings swaps out under the same monitor.
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Listeners hear of property 1 before the rebind is scheduled.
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
            // Reading and zeroing the flags in one locked block keeps a concurrent setO from being
            // dropped. Its bit survives for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ItemCargoOrder Item = this.item;
        String ItemCount = null;
        String ItemUpdDatetime = null;
        String ItemUnloadContacts = null;
        String ItemGoodsName = null;
        String ItemStatus = null;
        String ItemNo = null;
        String ItemUnit = null;
        // When the item is null, all seven strings stay null, and the block below clears every
        // text view.
        if ((dirtyFlags & 3L) != 0L && Item != null) {
            ItemCount = Item.getCount();
            ItemUpdDatetime = Item.getUpdDatetime();
            // Unlike status, update time and count, these four values are read directly from
            // public fields, so any formatting applies only to the three getters.
            ItemUnloadContacts = Item.unloadContacts;
            ItemGoodsName = Item.goodsName;
            ItemStatus = Item.getStatus();
            ItemNo = Item.no;
            ItemUnit = Item.unit;
        }

        // Any dirty bit rewrites all seven views. There is no per-field dirty tracking, because
        // the item is the only input.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, ItemStatus);
            TextViewBindingAdapter.setText(this.updDatetimeText, ItemUpdDatetime);
            TextViewBindingAdapter.setText(this.noText, ItemNo);
            TextViewBindingAdapter.setText(this.unloadContactsText, ItemUnloadContacts);
            TextViewBindingAdapter.setText(this.goodsNameText, ItemGoodsName);
            TextViewBindingAdapter.setText(this.countText, ItemCount);
            TextViewBindingAdapter.setText(this.unitText, ItemUnit);
        }

    }

    @NonNull
    public static ListItemCargoBiddingOrderLatestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemCargoBiddingOrderLatestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the row layout, optionally under the given parent, and returns
        // the matching binding, cast to this class.
        return (ListItemCargoBiddingOrderLatestBinding)DataBindingUtil.inflate(inflater, R.layout.list_item_cargo_bidding_order_latest, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemCargoBiddingOrderLatestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemCargoBiddingOrderLatestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the row gets no parent layout params. The tag check in bind
        // then confirms the layout.
        return bind(inflater.inflate(R.layout.list_item_cargo_bidding_order_latest, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ListItemCargoBiddingOrderLatestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemCargoBiddingOrderLatestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // The root view's tag must equal this layout's marker. A view from another layout, or one
        // with no tag, causes a RuntimeException that includes the tag it found.
        if (!"layout/list_item_cargo_bidding_order_latest_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        } else {
            return new ListItemCargoBiddingOrderLatestBinding(bindingComponent, view);
        }
    }

    /**
     * The super call registers zero observed fields, so this always returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Views are found by tag alone, since there are no includes or id-only views.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
