/*
 * Binds a TransitProgress to a layout with two text views: view 1 shows the total string and view
 * 2 the order type name. setO stores the value, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the dirty bits under the lock and pushes the values into
 * the views when bit 0x1 or 0x2 is set. invalidateAll, called once from the constructor, sets 0x2
 * so the first pass runs before any progress is set, and every inflate and bind factory ends in
 * the constructor after a root tag check.
 */
package com.galnovex.lmp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.TransitProgress;

public class LayoutCargoCompleteProgressBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // avatars has an id but no binding expression, so it takes slot 3 of the four-slot array,
        // after the root at 0 and the bound text views at 1 and 2.
        sViewsWithIds.put(R.id.avatars, 3);
    }
    @NonNull
    public final com.galnovex.widget.LinearLayoutt avatars;
    @NonNull
    public final LinearLayout cargoCompletedProgress;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private TransitProgress progress;

    /**
     * Starts at -1, with every bit set, but the constructor's invalidateAll overwrites it with
     * 0x2.
     */
    private long mDirtyFlags = -1;
    public LayoutCargoCompleteProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.avatars = (com.galnovex.widget.LinearLayoutt) bindings[3];
        this.cargoCompletedProgress = (LinearLayout) bindings[0];
        // Clearing each tag after lookup removes the binding markers the layout placed on the
        // views.
        this.cargoCompletedProgress.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with the full-refresh bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one this layout accepts; any other id is ignored and returns
        // false.
        if (1 == variableId) {
            setO((TransitProgress) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setO(@Nullable TransitProgress progress) {
        this.progress = progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public TransitProgress getO() {
        return progress;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never request a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a setO arriving during this pass sets fresh
            // bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String progressOrderTypeName = null;
        com.galnovex.lmp.entity.TransitProgress progress = this.progress;
        java.lang.String progressStrTotal = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null progress both strings stay null, and the views are given null text,
                // which TextView shows as empty.
                if (progress != null) {
                    // read progress.orderTypeName
                    progressOrderTypeName = progress.orderTypeName;
                    // read progress.strTotal
                    progressStrTotal = progress.getStrTotal();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, progressStrTotal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, progressOrderTypeName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static LayoutCargoCompleteProgressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCargoCompleteProgressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutCargoCompleteProgressBinding)android.databinding.DataBindingUtil.<LayoutCargoCompleteProgressBinding>inflate(inflater, R.layout.layout_cargo_complete_progress, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCargoCompleteProgressBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCargoCompleteProgressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_cargo_complete_progress, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutCargoCompleteProgressBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCargoCompleteProgressBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this root tag; any other view throws
        // before a binding is built.
        if (!"layout/layout_cargo_complete_progress_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCargoCompleteProgressBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): null
    flag mapping end*/
}
