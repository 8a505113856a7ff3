/*
 * Binds a TransitProgress to an in-transit summary layout with ten text views. View 1 shows the
 * order type name and view 2 the total, while views 3 to 10 show four status rows as name and
 * count pairs (3/4, 5/6, 7/8, 9/10). setO stores the value, sets dirty bit 0x1 and requests a
 * rebind; executeBindings takes and clears the dirty bits under the lock, reads every field once,
 * and writes all text and colors when bit 0x1 or 0x2 is set. Each row is colored by whether its
 * count is positive, so a status whose count is zero or below is shown in cc6c6c6 and the others
 * in a highlight color. invalidateAll, called from the constructor, sets 0x2 so the first pass
 * runs before any progress is set.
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

public class LayoutCargoIntransitProgressBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // avatars has no binding expression, so it takes the last slot, 11, of the twelve-slot
        // array: the root is at 0 and the ten bound text views are at 1 to 10.
        sViewsWithIds.put(R.id.avatars, 11);
    }
    @NonNull
    public final com.galnovex.widget.LinearLayoutt avatars;
    @NonNull
    public final LinearLayout cargoTransitProgress;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @Nullable
    private TransitProgress progress;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2, and setO
     * ORs in 0x1.
     */
    private long mDirtyFlags = -1;
    public LayoutCargoIntransitProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree and puts each tagged or id-mapped view into the slot its
        // index names, so the casts below rely on the layout keeping that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.avatars = (com.galnovex.widget.LinearLayoutt) bindings[11];
        this.cargoTransitProgress = (LinearLayout) bindings[0];
        // Clearing each view's tag after lookup removes the binding markers from the views.
        this.cargoTransitProgress.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Links the root view back to this binding so that later lookups from the view find it.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending bits and leaves only the full-refresh bit.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it immediately.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means executeBindings still has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable; it goes through setO so that the dirty bit and the rebind
        // happen, and any other id is left unset and returns false.
        if (1 == variableId) {
            setO((TransitProgress) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value before taking the lock, sets 0x1, notifies observers of property 1, then
     * schedules a pass through requestRebind.
     */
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
        // Nothing observable is registered, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock: a setO that lands while the views are being written
            // sets fresh bits and requests another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String progressStrCountStatus1 = null;
        java.lang.String progressStrCountStatus2 = null;
        java.lang.String progressStrCountStatus3 = null;
        java.lang.String progressStrCountStatus4 = null;
        java.lang.String progressStatus1Name = null;
        java.lang.String progressStatus2Name = null;
        java.lang.String progressStatus3Name = null;
        java.lang.String progressStatus4Name = null;
        java.lang.String progressStrTotal = null;
        java.lang.String progressOrderTypeName = null;
        // Reads the field once into a local, so every view in this pass sees the same progress
        // even if setO replaces it meanwhile.
        com.galnovex.lmp.entity.TransitProgress progress = this.progress;
        boolean progressIsExistStatus1 = false;
        boolean progressIsExistStatus2 = false;
        boolean progressIsExistStatus3 = false;
        boolean progressIsExistStatus4 = false;
        // The color locals start at 0, but they are always assigned below whenever the write block
        // runs, since both blocks test the same 0x3 mask.
        int mboundView3TextColor = 0;
        int mboundView4TextColor = 0;
        int mboundView5TextColor = 0;
        int mboundView6TextColor = 0;
        int mboundView7TextColor = 0;
        int mboundView8TextColor = 0;
        int mboundView9TextColor = 0;
        int mboundView10TextColor = 0;

        // Bit 0x1 (new progress) or bit 0x2 (full refresh) triggers the read; if neither is set,
        // nothing changed and no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null progress leaves every string null and every existence flag false, so all
                // four rows fall to the cc6c6c6 color.
                if (progress != null) {
                    // read progress.strCountStatus2
                    progressStrCountStatus2 = progress.getStrCountStatus2();
                    // read progress.countStatus4
                    progressIsExistStatus4 = progress.countStatus4 > 0;
                    // read progress.strCountStatus3
                    progressStrCountStatus3 = progress.getStrCountStatus3();
                    // read progress.status3Name
                    progressStatus3Name = progress.status3Name;
                    // read progress.orderTypeName
                    progressOrderTypeName = progress.orderTypeName;
                    // read progress.countStatus1
                    progressIsExistStatus1 = progress.countStatus1 > 0;
                    // read progress.status2Name
                    progressStatus2Name = progress.status2Name;
                    // read progress.status1Name
                    progressStatus1Name = progress.status1Name;
                    // read progress.strCountStatus4
                    progressStrCountStatus4 = progress.getStrCountStatus4();
                    // read progress.countStatus2
                    progressIsExistStatus2 = progress.countStatus2 > 0;
                    // read progress.strTotal
                    progressStrTotal = progress.getStrTotal();
                    // read progress.status4Name
                    progressStatus4Name = progress.status4Name;
                    // read progress.strCountStatus1
                    progressStrCountStatus1 = progress.getStrCountStatus1();
                    // read progress.countStatus3
                    progressIsExistStatus3 = progress.countStatus3 > 0;
                }
                // mark which color branch each status takes
                if ((dirtyFlags & 0x3L) != 0) {
                    // Each status adds one of two bit pairs to the local dirty copy depending on
                    // its count; for status 4, a count of 2 adds 0x8 and 0x80, and a count of 0
                    // adds 0x4 and 0x40.
                    if (progressIsExistStatus4) {
                        dirtyFlags |= 0x8L | 0x80L;
                    } else {
                        dirtyFlags |= 0x4L | 0x40L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (progressIsExistStatus1) {
                        dirtyFlags |= 0x20L | 0x2000L;
                    } else {
                        dirtyFlags |= 0x10L | 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (progressIsExistStatus2) {
                        dirtyFlags |= 0x200L | 0x20000L;
                    } else {
                        dirtyFlags |= 0x100L | 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (progressIsExistStatus3) {
                        dirtyFlags |= 0x800L | 0x8000L;
                    } else {
                        dirtyFlags |= 0x400L | 0x4000L;
                    }
                }

                // Status 4 is the only row that uses c3cbda2 when its count is positive; rows 1 to
                // 3 use cff7e33.
                mboundView9TextColor = progressIsExistStatus4
                    ? getColorFromResource(mboundView9, R.color.c3cbda2)
                    : getColorFromResource(mboundView9, R.color.cc6c6c6);
                mboundView10TextColor = progressIsExistStatus4
                    ? getColorFromResource(mboundView10, R.color.c3cbda2)
                    : getColorFromResource(mboundView10, R.color.cc6c6c6);
                // getColorFromResource resolves the id through the view's context. For example,
                // countStatus1 = 3 colors views 3 and 4 with cff7e33, while countStatus1 = 0 or a
                // negative count colors them cc6c6c6.
                mboundView4TextColor = progressIsExistStatus1
                    ? getColorFromResource(mboundView4, R.color.cff7e33)
                    : getColorFromResource(mboundView4, R.color.cc6c6c6);
                mboundView3TextColor = progressIsExistStatus1
                    ? getColorFromResource(mboundView3, R.color.cff7e33)
                    : getColorFromResource(mboundView3, R.color.cc6c6c6);
                mboundView6TextColor = progressIsExistStatus2
                    ? getColorFromResource(mboundView6, R.color.cff7e33)
                    : getColorFromResource(mboundView6, R.color.cc6c6c6);
                mboundView5TextColor = progressIsExistStatus2
                    ? getColorFromResource(mboundView5, R.color.cff7e33)
                    : getColorFromResource(mboundView5, R.color.cc6c6c6);
                mboundView8TextColor = progressIsExistStatus3
                    ? getColorFromResource(mboundView8, R.color.cff7e33)
                    : getColorFromResource(mboundView8, R.color.cc6c6c6);
                mboundView7TextColor = progressIsExistStatus3
                    ? getColorFromResource(mboundView7, R.color.cff7e33)
                    : getColorFromResource(mboundView7, R.color.cc6c6c6);
        }
        // Each row's text and color are set in the same pass, so a count and its color always come
        // from the same progress snapshot.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, progressOrderTypeName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, progressStrCountStatus4);
            this.mboundView10.setTextColor(mboundView10TextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, progressStrTotal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, progressStatus1Name);
            this.mboundView3.setTextColor(mboundView3TextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, progressStrCountStatus1);
            this.mboundView4.setTextColor(mboundView4TextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, progressStatus2Name);
            this.mboundView5.setTextColor(mboundView5TextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, progressStrCountStatus2);
            this.mboundView6.setTextColor(mboundView6TextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, progressStatus3Name);
            this.mboundView7.setTextColor(mboundView7TextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, progressStrCountStatus3);
            this.mboundView8.setTextColor(mboundView8TextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, progressStatus4Name);
            this.mboundView9.setTextColor(mboundView9TextColor);
        }
    }
    @NonNull
    public static LayoutCargoIntransitProgressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCargoIntransitProgressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutCargoIntransitProgressBinding)android.databinding.DataBindingUtil.<LayoutCargoIntransitProgressBinding>inflate(inflater, R.layout.layout_cargo_intransit_progress, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCargoIntransitProgressBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCargoIntransitProgressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind for the root tag
        // check.
        return bind(inflater.inflate(R.layout.layout_cargo_intransit_progress, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutCargoIntransitProgressBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCargoIntransitProgressBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view throws before a
        // binding is constructed.
        if (!"layout/layout_cargo_intransit_progress_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCargoIntransitProgressBinding(bindingComponent, view);
    }
}
