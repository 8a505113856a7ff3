/*
 * Binds a SimpleSettleInfo object to a layout with a root LinearLayout and three TextViews showing
 * name, pay and period. A caller obtains the binding through inflate or bind, then supplies the
 * object with setO, or with setVariable using id 1. Each update ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings swaps the flags out under the lock and, when bit 1 or 2 is
 * set, writes the three strings. The period text is built from the item's integer period followed
 * by a string resource.
 */
package com.galnovex.lmp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleSettleInfo;

public class LayoutSimpleSettleInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout simpleSettleInfo;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView payText;
    @NonNull
    private final TextView periodText;
    /**
     * Bit 1 is set when a new item arrives and bit 2 on a full refresh. The initial -1 is replaced
     * by 2 when invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private SimpleSettleInfo item;

    public LayoutSimpleSettleInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The four returned slots are the root layout (0), name (1), pay (2) and period (3) text
        // views.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.nameText = (TextView)bindings[1];
        this.nameText.setTag((Object)null);
        this.payText = (TextView)bindings[2];
        this.payText.setTag((Object)null);
        this.periodText = (TextView)bindings[3];
        this.periodText.setTag((Object)null);
        this.simpleSettleInfo = (LinearLayout)bindings[0];
        this.simpleSettleInfo.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // This assigns instead of ORing, so any pending item bit becomes a full refresh. Both
            // still satisfy the mask of 3 later.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        // Returns true until executeBindings clears the flags.
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 1 returns false without storing anything. A non-SimpleSettleInfo value
        // under id 1 fails the cast.
        if (1 == variableId) {
            this.setO((SimpleSettleInfo)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setO(@Nullable SimpleSettleInfo Item) {
        this.item = Item;
        // Only the flag word is locked. The item reference itself is read without the lock in
        // executeBindings.
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies listeners of property 1 first, then schedules the rebind.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public SimpleSettleInfo getO() {
        return this.item;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing the flags together means a setO during this pass marks the
            // binding dirty again instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SimpleSettleInfo Item = this.item;
        String SettleInfoPeriodJavaLangStringPeriodTianPeriod = null;
        String SettleInfoPay = null;
        String SettleInfoName = null;
        int SettleInfoPeriod = 0;
        // Mask 3 matches either the item bit or the full-refresh bit.
        if ((dirtyFlags & 3L) != 0L) {
            // With a null item, name and pay stay null and period stays 0.
            if (Item != null) {
                SettleInfoPay = Item.pay;
                SettleInfoName = Item.name;
                SettleInfoPeriod = Item.period;
            }

            // The integer is concatenated with the resource string. For example, period 30 gives
            // "30" plus that suffix, and a null item still produces "0" plus the suffix rather
            // than an empty text.
            SettleInfoPeriodJavaLangStringPeriodTianPeriod = SettleInfoPeriod + this.periodText.getResources().getString(R.string.tian);
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, SettleInfoName);
            TextViewBindingAdapter.setText(this.payText, SettleInfoPay);
            // A null item clears name and pay, while the period view shows the zero-based string
            // built above.
            TextViewBindingAdapter.setText(this.periodText, SettleInfoPeriodJavaLangStringPeriodTianPeriod);
        }

    }

    @NonNull
    public static LayoutSimpleSettleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSimpleSettleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout, optionally under the parent, and returns its
        // binding. The cast assumes the layout maps to this class.
        return (LayoutSimpleSettleInfoBinding)DataBindingUtil.inflate(inflater, R.layout.layout_simple_settle_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutSimpleSettleInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSimpleSettleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.layout_simple_settle_info, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static LayoutSimpleSettleInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSimpleSettleInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // The view must be the root of this layout, identified by its marker tag. Otherwise a
        // RuntimeException reports the tag it found.
        if (!"layout/layout_simple_settle_info_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        } else {
            return new LayoutSimpleSettleInfoBinding(bindingComponent, view);
        }
    }

    /**
     * No observable fields are registered, so field changes never trigger a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // No included layouts and no id-only views, so views are found by tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
