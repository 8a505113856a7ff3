/*
 * Fills one statement row from an ItemStatement. The row shows the number, a time from getTimeUI,
 * the total, service, transport and oil amounts, the settlement count and the amount left. setO
 * stores the item and sets bit 0x1, and invalidateAll sets 0x2. executeBindings reads and clears
 * those bits under the lock and, when either is set, reads the item and writes all eight texts.
 * Most values come from plain fields; the time and service amount come from getters, and the count
 * is turned into text here.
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

import com.galnovex.lmp.entity.ItemStatement;
import com.galnovex.lmp.holder.BindingUtils;

/**
 * Binds a settlement statement; the invoiced amount shows only when there is one.
 */
public class ListItemStatementBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root of the row; it receives no bound value and is kept so its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView noText;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final TextView amountText;
    @NonNull
    private final TextView serviceAmountText;
    @NonNull
    private final TextView transAmountText;
    @NonNull
    private final TextView oilAmountText;
    @NonNull
    private final TextView settlementCountText;
    @NonNull
    private final TextView amountLeftText;
    @Nullable
    private ItemStatement mO;
    /**
     * -1 marks every bit pending until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ListItemStatementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine tagged views; slot i must be the view the layout tagged with index i, or the cast
        // fails.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noText = (TextView) bindings[1];
        this.noText.setTag(null);
        this.timeText = (TextView) bindings[2];
        this.timeText.setTag(null);
        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
        this.serviceAmountText = (TextView) bindings[4];
        this.serviceAmountText.setTag(null);
        this.transAmountText = (TextView) bindings[5];
        this.transAmountText.setTag(null);
        this.oilAmountText = (TextView) bindings[6];
        this.oilAmountText.setTag(null);
        this.settlementCountText = (TextView) bindings[7];
        this.settlementCountText.setTag(null);
        this.amountLeftText = (TextView) bindings[8];
        this.amountLeftText.setTag(null);
        setRootTag(root);
        // Makes the first pass write all texts, so an unset row shows empty fields rather than
        // layout defaults.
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
            // Id 1 is the only variable; other ids return false without touching mO.
            setO((ItemStatement) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setO(@Nullable ItemStatement O) {
        // The item is stored before the flag is set, so a pass that sees bit 0x1 reads this value.
        this.mO = O;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 matches the variable id that setVariable accepts; the rebind request
        // follows the notification.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ItemStatement getO() {
        return mO;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, there is nothing to observe, and this always
        // reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the flags as they are read means a second setO during this pass sets a new
            // bit and causes one more pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemStatement o = mO;
        String oNo = null;
        String oTimeUI = null;
        String oAmount = null;
        String oServiceAmount = null;
        String oTransAmount = null;
        String oOilAmount = null;
        String oSettlementCount = null;
        String oAmountLeft = null;
        // Either dirty bit triggers the full read, since 0x3 covers both.
        if ((dirtyFlags & 0x3L) != 0) {
            if (o != null) {
                oNo = o.no;
                oTimeUI = o.getTimeUI();
                oAmount = o.amount;
                oServiceAmount = o.getServiceAmount();
                oTransAmount = o.transAmount;
                oOilAmount = o.oilAmount;
                // Converted inside the null check, so a missing item leaves the count text empty
                // rather than showing the text "null"; a count of 3 shows "3".
                oSettlementCount = String.valueOf(o.settlementCount);
                oAmountLeft = o.amountLeft;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.noText, oNo);
            TextViewBindingAdapter.setText(this.timeText, oTimeUI);
            TextViewBindingAdapter.setText(this.amountText, oAmount);
            TextViewBindingAdapter.setText(this.serviceAmountText, oServiceAmount);
            TextViewBindingAdapter.setText(this.transAmountText, oTransAmount);
            TextViewBindingAdapter.setText(this.oilAmountText, oOilAmount);
            TextViewBindingAdapter.setText(this.settlementCountText, oSettlementCount);
            TextViewBindingAdapter.setText(this.amountLeftText, oAmountLeft);
            // Gets the same oAmountLeft that was just set as text, so the text and visibility of
            // that view are decided from one value.
            BindingUtils.autoVisibility(this.amountLeftText, oAmountLeft);
        }
    }
}
