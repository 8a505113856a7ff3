/*
 * Fills one list card for a carrier order of a cargo: the carrier's photo, name, quantity with
 * unit, and a status label. setO stores a CargoCarrierOrder and requests a rebind. executeBindings
 * passes the raw status through Status.getCarrierOrderStatusStr and hands the photo string, with a
 * default drawable, to BindingUtils.setSrc. The rating bar is found by id and exposed as a public
 * field, but it is never bound here, so its value comes from whoever holds the binding.
 */
package com.galnovex.lmp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.CargoCarrierOrder;
import com.galnovex.lmp.global.Status;
import com.galnovex.lmp.holder.BindingUtils;

/**
 * Binds a carrier order of a cargo order: the carrier's photo and name, its quantity and status (the list sets the rating).
 */
public class ListItemCargoCarrierOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The rating bar is the one view located by its id, at slot 6, rather than by a binding
        // tag. That is why the constructor does not clear its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ratingbar, 6);
    }

    @NonNull
    public final CardView cargoCarrierOrder;
    @NonNull
    private final ImageView photoImage;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView countText;
    @NonNull
    private final TextView unitText;
    @NonNull
    private final TextView statusText;
    @NonNull
    public final RatingBar ratingbar;
    @Nullable
    private CargoCarrierOrder mO;
    private long mDirtyFlags = -1L;

    public ListItemCargoCarrierOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the card at 0, the photo and four text views at 1 to 5, and the rating bar
        // at 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cargoCarrierOrder = (CardView) bindings[0];
        this.cargoCarrierOrder.setTag(null);
        this.photoImage = (ImageView) bindings[1];
        this.photoImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.countText = (TextView) bindings[3];
        this.countText.setTag(null);
        this.unitText = (TextView) bindings[4];
        this.unitText.setTag(null);
        this.statusText = (TextView) bindings[5];
        this.statusText.setTag(null);
        this.ratingbar = (RatingBar) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full refresh sets only bit 0x2. executeBindings treats it the same as a changed
            // entity because both bits fall under its 0x3 mask.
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
            setO((CargoCarrierOrder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setO(@Nullable CargoCarrierOrder O) {
        this.mO = O;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The framework runs executeBindings later rather than here, so setO on a recycled row
        // costs little and calls made before the next frame merge into one pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public CargoCarrierOrder getO() {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CargoCarrierOrder o = mO;
        String oPhoto = null;
        String oName = null;
        String oCount = null;
        String oUnit = null;
        String oStatus = null;
        String statusStr = null;
        Drawable defaultPhoto = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (o != null) {
                oPhoto = o.photo;
                oName = o.name;
                oCount = o.count;
                oUnit = o.unit;
                oStatus = o.status;
            }
            // This call runs even when o is null, so in that case the status lookup receives null.
            // Whatever it returns for null is what the status label shows.
            statusStr = Status.getCarrierOrderStatusStr(oStatus);
            // The default drawable is resolved on every dirty pass, even when a photo string is
            // present, and is handed to setSrc alongside it.
            defaultPhoto = getDrawableFromResource(photoImage, R.drawable.ic_user_default);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtils.setSrc(this.photoImage, oPhoto, defaultPhoto);
            TextViewBindingAdapter.setText(this.nameText, oName);
            TextViewBindingAdapter.setText(this.countText, oCount);
            TextViewBindingAdapter.setText(this.unitText, oUnit);
            TextViewBindingAdapter.setText(this.statusText, statusStr);
        }
    }
}
