/*
 * Shows one contact block from a SimpleContract: contact name, phone and a date-time, headed by
 * two labels that switch between load and unload wording. setO stores the object and flags it.
 * executeBindings then reads the values through getName(), getPhone() and getDateTime(), picks the
 * label strings from resources by isUnload, and writes all five TextViews. mDirtyFlags, under the
 * instance lock, is the only state the setter, invalidateAll and that pass share.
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

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleContract;

/**
 * Binds the load or unload contact and time; the labels follow isUnload, the masking follows isPending.
 */
public class LayoutSimpleContractInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The root container is public; the labels and values are private.
     */
    @NonNull
    public final LinearLayout simpleContract;
    @NonNull
    private final TextView contactLabel;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView phoneText;
    @NonNull
    private final TextView timeLabel;
    @NonNull
    private final TextView dateTimeText;
    @Nullable
    private SimpleContract mO;
    private long mDirtyFlags = -1L;

    public LayoutSimpleContractInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six views by position: the root at 0, then contact label, name, phone, time label and
        // date-time at 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.simpleContract = (LinearLayout) bindings[0];
        this.simpleContract.setTag(null);
        this.contactLabel = (TextView) bindings[1];
        this.contactLabel.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.phoneText = (TextView) bindings[3];
        this.phoneText.setTag(null);
        this.timeLabel = (TextView) bindings[4];
        this.timeLabel.setTag(null);
        this.dateTimeText = (TextView) bindings[5];
        this.dateTimeText.setTag(null);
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
     * Only id 1 is handled, cast to SimpleContract; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setO((SimpleContract) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setO(@Nullable SimpleContract O) {
        this.mO = O;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public SimpleContract getO() {
        return mO;
    }

    /**
     * The contract is not observed, so a changed isUnload or name shows only after setO or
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
            // The snapshot and reset happen in one lock, so a setO racing with this pass
            // re-dirties the binding.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SimpleContract o = mO;
        String oName = null;
        String oPhone = null;
        String oDateTime = null;
        // This starts as false, so a null contract shows the load labels: o null leaves oIsUnload
        // false, which picks binding_load_contacts and binding_load_time.
        boolean oIsUnload = false;
        String contactLabelText = null;
        String timeLabelText = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (o != null) {
                // Values are read through getters, not fields, and whatever those getters return
                // is displayed unchanged.
                oName = o.getName();
                oPhone = o.getPhone();
                oDateTime = o.getDateTime();
                oIsUnload = o.isUnload;
            }
            // Resources are taken from the label views themselves and looked up on every pass,
            // even when only the name or phone changed.
            contactLabelText = contactLabel.getResources().getString(oIsUnload ? R.string.binding_unload_contacts : R.string.binding_load_contacts);
            timeLabelText = timeLabel.getResources().getString(oIsUnload ? R.string.binding_unload_time : R.string.binding_load_time);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, oName);
            TextViewBindingAdapter.setText(this.phoneText, oPhone);
            TextViewBindingAdapter.setText(this.dateTimeText, oDateTime);
            TextViewBindingAdapter.setText(this.contactLabel, contactLabelText);
            TextViewBindingAdapter.setText(this.timeLabel, timeLabelText);
        }
    }
}
