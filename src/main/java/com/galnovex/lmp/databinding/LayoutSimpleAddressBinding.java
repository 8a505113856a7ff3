/*
 * Shows a load address and an unload address from a SimpleAddress. Each side gets one line that
 * joins province, city and area, and one line with the detail address. setO stores the object and
 * sets the dirty bit, and the deferred executeBindings pass builds both area strings and writes
 * all four TextViews together. mDirtyFlags, locked on the instance, is the only state shared by
 * the setter, invalidateAll and that pass.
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

import com.galnovex.lmp.entity.SimpleAddress;

/**
 * Binds the load and unload addresses: province, city and area, then the street address.
 */
public class LayoutSimpleAddressBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The root container is the only public view; the four TextViews stay private.
     */
    @NonNull
    public final LinearLayout simpleAddress;
    @NonNull
    private final TextView loadAreaText;
    @NonNull
    private final TextView loadDetailText;
    @NonNull
    private final TextView unloadAreaText;
    @NonNull
    private final TextView unloadDetailText;
    @Nullable
    private SimpleAddress mO;
    private long mDirtyFlags = -1L;

    public LayoutSimpleAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five views are collected by position: the root at 0, then load area, load detail, unload
        // area and unload detail at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.simpleAddress = (LinearLayout) bindings[0];
        this.simpleAddress.setTag(null);
        this.loadAreaText = (TextView) bindings[1];
        this.loadAreaText.setTag(null);
        this.loadDetailText = (TextView) bindings[2];
        this.loadDetailText.setTag(null);
        this.unloadAreaText = (TextView) bindings[3];
        this.unloadAreaText.setTag(null);
        this.unloadDetailText = (TextView) bindings[4];
        this.unloadDetailText.setTag(null);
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
     * Only id 1 is accepted and cast to SimpleAddress; other ids report false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setO((SimpleAddress) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setO(@Nullable SimpleAddress O) {
        this.mO = O;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public SimpleAddress getO() {
        return mO;
    }

    /**
     * No fields are observed, so editing the address object after setO shows nothing new until the
     * next setO or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are snapshotted and reset under the lock, so a concurrent setO re-dirties
            // the binding for a following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SimpleAddress o = mO;
        String loadArea = null;
        String oLoadDetail = null;
        String unloadArea = null;
        String oUnloadDetail = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (o != null) {
                // The parts are joined with no separator: loadProvince "A", loadCity "B" and
                // loadArea "C" give "ABC". The join runs only for a non-null address, so a missing
                // address leaves both area lines null.
                loadArea = o.loadProvince + o.loadCity + o.loadArea;
                oLoadDetail = o.loadDetail;
                unloadArea = o.unloadProvince + o.unloadCity + o.unloadArea;
                oUnloadDetail = o.unloadDetail;
            }
        }
        // Every pass writes all four views, whichever bit was set.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.loadAreaText, loadArea);
            TextViewBindingAdapter.setText(this.loadDetailText, oLoadDetail);
            TextViewBindingAdapter.setText(this.unloadAreaText, unloadArea);
            TextViewBindingAdapter.setText(this.unloadDetailText, oUnloadDetail);
        }
    }
}
