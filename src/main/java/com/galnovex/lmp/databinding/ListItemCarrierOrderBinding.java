/*
 * Binds one ItemCarrierOrder to the views of the list_item_carrier_order layout, plus a nested
 * layout_simple_address binding. The order comes in through setO, or setVariable with id 1, which
 * sets bit 0x1 of mDirtyFlags and requests a rebind. invalidateAll sets bit 0x2 instead.
 * executeBindings later takes and clears those bits under the lock, reads the order's fields and
 * getters, and asks ItemCarrierOrderHolder.Helper which parts to show for the status. It then
 * writes text, colors and visibility, and finally runs the nested binding. The static inflate and
 * bind methods create instances, and bind rejects views tagged for another layout.
 */
package com.galnovex.lmp.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemCarrierOrder;
import com.galnovex.lmp.holder.BindingUtils;
import com.galnovex.lmp.holder.ItemCarrierOrderHolder;
import com.galnovex.widget.LinearLayoutt;

/**
 * Keeps a final reference to every bound view, so executeBindings writes to them directly instead
 * of looking them up on each pass.
 */
public class ListItemCarrierOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are 19 view slots. View slot 1 (mboundView1) hosts the include, and its binding is
        // placed in slot 18, which is why the constructor reads the nested binding from
        // bindings[18].
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1,
                new String[]{"layout_simple_address"},
                new int[]{18},
                new int[]{R.layout.layout_simple_address});
        // No view is collected by id alone, so every captured view comes from the layout's binding
        // tags.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final Button accept ;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;
    /**
     * Nested address binding. invalidateAll, hasPendingBindings, setLifecycleOwner and
     * executeBindings all forward to it, so the include stays in step with this binding.
     */
    @Nullable
    private final LayoutSimpleAddressBinding mboundView16;
    @NonNull
    private final LinearLayout mboundView161;
    @NonNull
    private final TextView mboundView17;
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
    private final Button mboundView8;
    /**
     * Its visibility follows ItemCarrierOrderHolder.Helper.showProgress for the order's status.
     */
    @NonNull
    private final LinearLayoutt mboundView9;
    // variables
    @Nullable
    private ItemCarrierOrder order;

    // runtime variables
    private long mDirtyFlags = -1L;

    /**
     * Wraps an already inflated root. mapBindings gathers the tagged views into a 19-slot array,
     * each captured view's tag is cleared, and the root receives the binding tag. invalidateAll
     * then schedules the first full bind, since mDirtyFlags is replaced there.
     */
    public ListItemCarrierOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.accept = (Button) bindings[7];
        this.accept.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (LayoutSimpleAddressBinding) bindings[18];
        // Registering the include as a contained binding links it to this one, so it is treated as
        // a child of this binding.
        setContainedBinding(this.mboundView16);
        this.mboundView161 = (LinearLayout) bindings[16];
        this.mboundView161.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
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
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayoutt) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because bit 0x2 alone is enough for the 0x3 mask in
        // executeBindings to recompute every view, whatever bits were set before.
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated as well, because executeBindingsOn at the end of
        // executeBindings only runs whatever that binding already has pending.
        mboundView16.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has not yet consumed a change. A pending
            // update in the nested address binding also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView16.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 is accepted. Any other id returns false so the caller knows this layout has no
        // such variable, and a value of the wrong type fails the cast.
        boolean variableSet = true;
        // id 1 is the layout variable "o"
        switch (variableId) {
            case 1 :
                setO((ItemCarrierOrder) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the order before setting bit 0x1, so the scheduled pass reads the new value. A null
     * order is allowed: texts become null and every count uses R.color.cc6c6c6.
     */
    public void setO(@Nullable ItemCarrierOrder O) {
        this.order = O;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ItemCarrierOrder getO() {
        return order;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked. A change made inside ItemCarrierOrder therefore
        // rebinds nothing until setO is called again.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same lifecycle owner as this one.
        mboundView16.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags inside the lock means that a setO arriving during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemCarrierOrder o = order;
        String notAcceptedNumStr = null;
        String unit = null;
        String loadedNumStr = null;
        String acceptedNumStr = null;
        String totalDriverOrders = null;
        String odrType = null;
        String no = null;
        String goodsName = null;
        String count = null;
        int acceptVisibility = 0;
        int acceptedLabelColor = 0;
        int acceptedNumColor = 0;
        int loadedNumColor = 0;
        int notAcceptedLabelColor = 0;
        int notAcceptedNumColor = 0;
        int loadedLabelColor = 0;
        int totalVisibility = 0;
        int dispatchVisibility = 0;
        int progressVisibility = 0;

        // Both the variable bit 0x1 and the invalidate bit 0x2 lead to the same full recompute.
        // With neither set, only the nested binding is executed.
        if ((dirtyFlags & 0x3L) != 0) {
            String status = null;
            int acceptedNum = 0;
            int notAcceptedNum = 0;
            int loadedNum = 0;

            // With a null order the three counts stay 0 and status stays null, and that null
            // status is what the Helper checks receive.
            if (o != null) {
                notAcceptedNum = o.notAcceptedNum;
                unit = o.unit;
                goodsName = o.goodsName;
                odrType = o.odrType;
                loadedNum = o.loadedNum;
                count = o.getCount();
                status = o.status;
                acceptedNumStr = o.getAcceptedNumStr();
                loadedNumStr = o.getLoadedNumStr();
                notAcceptedNumStr = o.getNotAcceptedNumStr();
                no = o.no;
                acceptedNum = o.acceptedNum;
                totalDriverOrders = o.totalDriverOrders;
            }

            // Each count is tested against 0 on its own. For example, acceptedNum 3, loadedNum 0
            // and notAcceptedNum 0 highlight only the accepted label and number.
            boolean notAcceptedNumGt0 = notAcceptedNum > 0;
            boolean loadedNumGt0 = loadedNum > 0;
            // Whether the progress, dispatch, total and accept parts are shown depends only on the
            // status string, through the four Helper checks.
            boolean showProgress = ItemCarrierOrderHolder.Helper.showProgress(status);
            boolean showDispatchBtn = ItemCarrierOrderHolder.Helper.showDispatchBtn(status);
            boolean showTotal = ItemCarrierOrderHolder.Helper.showTotal(status);
            boolean showAcceptBtn = ItemCarrierOrderHolder.Helper.showAcceptBtn(status);
            boolean acceptedNumGt0 = acceptedNum > 0;

            if ((dirtyFlags & 0x3L) != 0) {
                if (notAcceptedNumGt0) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (loadedNumGt0) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (showProgress) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (showDispatchBtn) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (showTotal) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (showAcceptBtn) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (acceptedNumGt0) {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
                }
            }

            // A label and its number share one rule: R.color.cff7e33 when the count is above 0,
            // and R.color.cc6c6c6 otherwise. Each color is resolved through the view it will be
            // applied to.
            notAcceptedLabelColor = notAcceptedNumGt0 ? getColorFromResource(mboundView10, R.color.cff7e33) : getColorFromResource(mboundView10, R.color.cc6c6c6);
            notAcceptedNumColor = notAcceptedNumGt0 ? getColorFromResource(mboundView11, R.color.cff7e33) : getColorFromResource(mboundView11, R.color.cc6c6c6);
            loadedNumColor = loadedNumGt0 ? getColorFromResource(mboundView15, R.color.cff7e33) : getColorFromResource(mboundView15, R.color.cc6c6c6);
            loadedLabelColor = loadedNumGt0 ? getColorFromResource(mboundView14, R.color.cff7e33) : getColorFromResource(mboundView14, R.color.cc6c6c6);
            // Hidden parts use GONE rather than INVISIBLE, so they take no space in the card.
            progressVisibility = showProgress ? View.VISIBLE : View.GONE;
            dispatchVisibility = showDispatchBtn ? View.VISIBLE : View.GONE;
            totalVisibility = showTotal ? View.VISIBLE : View.GONE;
            acceptVisibility = showAcceptBtn ? View.VISIBLE : View.GONE;
            acceptedNumColor = acceptedNumGt0 ? getColorFromResource(mboundView13, R.color.cff7e33) : getColorFromResource(mboundView13, R.color.cc6c6c6);
            acceptedLabelColor = acceptedNumGt0 ? getColorFromResource(mboundView12, R.color.cff7e33) : getColorFromResource(mboundView12, R.color.cc6c6c6);
        }

        // Values computed above are written only under the same mask, so a pass with no dirty bits
        // leaves these views untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.accept.setVisibility(acceptVisibility);
            this.mboundView10.setTextColor(notAcceptedLabelColor);
            TextViewBindingAdapter.setText(this.mboundView11, notAcceptedNumStr);
            this.mboundView11.setTextColor(notAcceptedNumColor);
            this.mboundView12.setTextColor(acceptedLabelColor);
            TextViewBindingAdapter.setText(this.mboundView13, acceptedNumStr);
            this.mboundView13.setTextColor(acceptedNumColor);
            this.mboundView14.setTextColor(loadedLabelColor);
            TextViewBindingAdapter.setText(this.mboundView15, loadedNumStr);
            this.mboundView15.setTextColor(loadedNumColor);
            this.mboundView161.setVisibility(totalVisibility);
            TextViewBindingAdapter.setText(this.mboundView17, totalDriverOrders);
            // odrType goes through BindingUtils.setDist rather than plain text setting.
            BindingUtils.setDist(this.mboundView2, odrType);
            TextViewBindingAdapter.setText(this.mboundView3, no);
            TextViewBindingAdapter.setText(this.mboundView4, goodsName);
            TextViewBindingAdapter.setText(this.mboundView5, count);
            TextViewBindingAdapter.setText(this.mboundView6, unit);
            this.mboundView8.setVisibility(dispatchVisibility);
            this.mboundView9.setVisibility(progressVisibility);
        }
        // Runs whatever the dirty bits are, so the address include can apply its own pending
        // changes in the same pass.
        executeBindingsOn(mboundView16);
    }

    @NonNull
    public static ListItemCarrierOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemCarrierOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemCarrierOrderBinding>inflate(inflater, R.layout.list_item_carrier_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemCarrierOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemCarrierOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.list_item_carrier_order, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemCarrierOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemCarrierOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's marker string, otherwise construction is refused
        // with a RuntimeException that shows the tag found.
        if (!"layout/list_item_carrier_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemCarrierOrderBinding(bindingComponent, view);
    }
}
