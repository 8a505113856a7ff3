/*
 * Shows the allowed loss and goods price of one SimpleLossInfo and hides the whole block when
 * there is none. setO stores the entity, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings consumes either bit, copies four strings into the
 * text views and sets the root's visibility from whether mO is null. The same null check therefore
 * drives both the content and the visibility.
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

import com.galnovex.lmp.entity.SimpleLossInfo;

/**
 * Binds the allowed loss and the goods price; hidden when the order calculates no loss (a null entity).
 */
public class LayoutSimpleLossInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout simpleLossInfo;
    @NonNull
    private final TextView maxLossText;
    @NonNull
    private final TextView unitText;
    @NonNull
    private final TextView goodsPriceText;
    @NonNull
    private final TextView goodsPriceUnitText;
    @Nullable
    private SimpleLossInfo mO;
    private long mDirtyFlags = -1L;

    public LayoutSimpleLossInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root LinearLayout at index 0, then the two loss texts and the two price
        // texts at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.simpleLossInfo = (LinearLayout) bindings[0];
        this.simpleLossInfo.setTag(null);
        this.maxLossText = (TextView) bindings[1];
        this.maxLossText.setTag(null);
        this.unitText = (TextView) bindings[2];
        this.unitText.setTag(null);
        this.goodsPriceText = (TextView) bindings[3];
        this.goodsPriceText.setTag(null);
        this.goodsPriceUnitText = (TextView) bindings[4];
        this.goodsPriceUnitText.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one this binding accepts. Other ids return false and leave mO
        // unchanged, while a value of another type fails the cast.
        if (1 == variableId) {
            setO((SimpleLossInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setO(@Nullable SimpleLossInfo O) {
        this.mO = O;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public SimpleLossInfo getO() {
        return mO;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are swapped out under the lock, so one pass never clears a bit set by a
            // setO that arrives after this point.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SimpleLossInfo o = mO;
        String oMaxLoss = null;
        String oUnit = null;
        String oGoodsPrice = null;
        String oGoodsPriceUnit = null;
        // This initial VISIBLE is always overwritten in the dirty block below. It is applied only
        // inside the same dirty check, so a pass with no dirty bits leaves visibility alone.
        int rootVisibility = View.VISIBLE;
        if ((dirtyFlags & 0x3L) != 0) {
            if (o != null) {
                oMaxLoss = o.maxLoss;
                oUnit = o.unit;
                oGoodsPrice = o.goodsPrice;
                oGoodsPriceUnit = o.goodsPriceUnit;
            }
            // For example, setO(null) gives GONE and null strings, so the hidden block is also
            // emptied. Setting any non-null entity again makes it VISIBLE with that entity's
            // values.
            rootVisibility = o == null ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.maxLossText, oMaxLoss);
            TextViewBindingAdapter.setText(this.unitText, oUnit);
            TextViewBindingAdapter.setText(this.goodsPriceText, oGoodsPrice);
            TextViewBindingAdapter.setText(this.goodsPriceUnitText, oGoodsPriceUnit);
            this.simpleLossInfo.setVisibility(rootVisibility);
        }
    }
}
