/*
 * Binds a SimpleRemarks object to a layout made of a root LinearLayout, a TableRow and two
 * TextViews. A caller gets an instance from inflate or bind, then passes the object to setO, or to
 * setVariable with id 1. Each change sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the instance lock. If the item bit (1)
 * or the full-refresh bit (2) is set, it copies the deadline and remarks strings into the
 * TextViews and shows or hides the row.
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
import android.widget.TableRow;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleRemarks;

public class LayoutSimpleRemarksBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout simpleRemarks;
    @NonNull
    private final TableRow row;
    @NonNull
    private final TextView deadlineText;
    @NonNull
    private final TextView remarksText;
    /**
     * Bit 1 marks a newly set item and bit 2 a full refresh. The starting value of -1 is
     * overwritten with 2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private SimpleRemarks item;

    public LayoutSimpleRemarksBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns the layout's four tagged views in a fixed order: slot 0 is the root
        // LinearLayout, 1 the row, 2 the deadline text and 3 the remarks text.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.row = (TableRow)bindings[1];
        this.row.setTag((Object)null);
        this.deadlineText = (TextView)bindings[2];
        this.deadlineText.setTag((Object)null);
        this.remarksText = (TextView)bindings[3];
        this.remarksText.setTag((Object)null);
        this.simpleRemarks = (LinearLayout)bindings[0];
        this.simpleRemarks.setTag((Object)null);
        // The root is linked back to this binding before invalidateAll schedules the first rebind.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // This assigns instead of ORing, so a pending item bit is replaced by the full-refresh
            // bit. Either one still passes the mask of 3 in executeBindings.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings has run and zeroed the flags,
            // and again after every later setO or invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false and leaves the item
        // unchanged. A value of another type fails the cast with a ClassCastException.
        if (1 == variableId) {
            this.setO((SimpleRemarks)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setO(@Nullable SimpleRemarks Item) {
        this.item = Item;
        // The item is stored outside the lock. Only the flag word is guarded, because
        // executeBindings reads and zeroes it under the same lock.
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Listeners on this binding are told about property 1 before the rebind is requested.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public SimpleRemarks getO() {
        return this.item;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setO that arrives while views
            // are being updated therefore leaves a fresh bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SimpleRemarks Item = this.item;
        boolean RemarksIsDesignate = false;
        int RemarksIsDesignateViewGONE = 0;
        String RemarksDeadline = null;
        String RemarksRemarks = null;
        // Mask 3 covers bit 1 (new item) and bit 2 (full refresh). If neither is set, no view is
        // touched.
        if ((dirtyFlags & 3L) != 0L) {
            // With a null item the locals keep their defaults: the texts get null and the
            // designate flag stays false.
            if (Item != null) {
                RemarksIsDesignate = Item.isDesignate;
                RemarksDeadline = Item.getDeadline();
                RemarksRemarks = Item.getRemarks();
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (RemarksIsDesignate) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            // 8 is View.GONE and 0 is View.VISIBLE. For example, isDesignate true yields
            // setVisibility(8) and hides the row, while false or a null item keeps it visible.
            RemarksIsDesignateViewGONE = RemarksIsDesignate ? 8 : 0;
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.row.setVisibility(RemarksIsDesignateViewGONE);
            TextViewBindingAdapter.setText(this.deadlineText, RemarksDeadline);
            // A null item passes null to both setText calls, which clears the deadline and remarks
            // texts.
            TextViewBindingAdapter.setText(this.remarksText, RemarksRemarks);
        }

    }

    @NonNull
    public static LayoutSimpleRemarksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSimpleRemarksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally into the given parent, and returns the
        // binding registered for it. The cast relies on this layout resolving to this class.
        return (LayoutSimpleRemarksBinding)DataBindingUtil.inflate(inflater, R.layout.layout_simple_remarks, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutSimpleRemarksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSimpleRemarksBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, so it gets no parent layout params. It then passes
        // through the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_simple_remarks, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static LayoutSimpleRemarksBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSimpleRemarksBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // The root's tag must equal this layout's marker string. Any other view, including one
        // with no tag, raises a RuntimeException that reports the tag it found.
        if (!"layout/layout_simple_remarks_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        } else {
            return new LayoutSimpleRemarksBinding(bindingComponent, view);
        }
    }

    /**
     * The super call registers zero observable fields, so this always reports that no field change
     * needs a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Both tables are null, so mapBindings locates views by their tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
