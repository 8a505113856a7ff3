/*
 * Ties NewCargoOrderActivity's view fields to the views of a layout. The constructor looks up each
 * view by resource ID, checks its type and stores it on the target. Eleven clickable views are
 * routed to the target's one onClick method through debouncing listeners, so that method must tell
 * them apart by the view it gets. unbind undoes all of this: it nulls every target field, removes
 * each listener and drops its own references. After unbind the binding cannot be used again.
 */
package com.galnovex.lmp.cargo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class NewCargoOrderActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. It being null is how unbind detects that bindings
     * were already cleared.
     */
    private NewCargoOrderActivity target;

    /**
     * References to the views that got click listeners. They are kept apart from the target fields
     * so unbind can still remove the listeners after those fields are nulled.
     */
    private View loadAddressView;
    private View unloadAddressView;
    private View cargoTypeView;
    private View truckTypeView;
    private View truckLengthView;
    private View loadDateView;
    private View unloadDateView;
    private View deadlineView;
    private View submitView;
    private View saveView;
    private View commonUnloadAddressView;

    /**
     * Binds against the activity's whole window by using its decor view as the root.
     * setContentView must already have run, or the required lookups fail.
     */
    @UiThread
    public NewCargoOrderActivity_ViewBinding(NewCargoOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException if the ID is absent from source or the
     * view has the wrong class. The description string names the field, and the method for
     * clickable views, so the error shows which binding failed.
     */
    @UiThread
    public NewCargoOrderActivity_ViewBinding(final NewCargoOrderActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, so the raw View can be stored for unbind and given a
        // listener after the cast.
        View view;
        // Finds the view and casts it to ScrollView in one step, for fields that need no listener.
        target.scroller = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'scroller'", ScrollView.class);
        // For clickable views, lookup and cast are split. The uncast view is stored in the
        // matching field below, and the cast result goes to the target.
        view = Utils.findRequiredView(source, R.id.load_address, "field 'loadAddress' and method 'onClick'");
        target.loadAddress = Utils.castView(view, R.id.load_address, "field 'loadAddress'", TextView.class);
        loadAddressView = view;
        // Every click is forwarded to target.onClick with the clicked view. The debouncing wrapper
        // drops further clicks on any debouncing listener until the main thread re-enables them,
        // so quick double taps run onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.unload_address, "field 'unloadAddress' and method 'onClick'");
        target.unloadAddress = Utils.castView(view, R.id.unload_address, "field 'unloadAddress'", TextView.class);
        unloadAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // EditText inputs such as distance are bound without listeners; the activity reads them
        // directly.
        target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", EditText.class);
        view = Utils.findRequiredView(source, R.id.cargo_type, "field 'cargoType' and method 'onClick'");
        target.cargoType = Utils.castView(view, R.id.cargo_type, "field 'cargoType'", TextView.class);
        cargoTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each selectable field pairs a clickable TextView with a Spinner that is bound separately
        // here.
        target.cargoTypeSpinner = Utils.findRequiredViewAsType(source, R.id.cargo_type_spinner, "field 'cargoTypeSpinner'", Spinner.class);
        target.cargoName = Utils.findRequiredViewAsType(source, R.id.cargo_name, "field 'cargoName'", AutoCompleteTextView.class);
        target.cargoWeight = Utils.findRequiredViewAsType(source, R.id.cargo_weight, "field 'cargoWeight'", EditText.class);
        target.cargoWeightUnit = Utils.findRequiredViewAsType(source, R.id.cargo_weight_unit, "field 'cargoWeightUnit'", Spinner.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
        target.priceUnit = Utils.findRequiredViewAsType(source, R.id.price_unit, "field 'priceUnit'", Spinner.class);
        // Bound as a Switch, so a different widget type in the layout fails the cast at bind time.
        target.calcLoss = Utils.findRequiredViewAsType(source, R.id.calc_loss, "field 'calcLoss'", Switch.class);
        target.maxLoss = Utils.findRequiredViewAsType(source, R.id.max_loss, "field 'maxLoss'", EditText.class);
        target.lossUnit = Utils.findRequiredViewAsType(source, R.id.loss_unit, "field 'lossUnit'", Spinner.class);
        target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", EditText.class);
        target.goodsPriceUnit = Utils.findRequiredViewAsType(source, R.id.goods_price_unit, "field 'goodsPriceUnit'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.truck_type, "field 'truckType' and method 'onClick'");
        target.truckType = Utils.castView(view, R.id.truck_type, "field 'truckType'", TextView.class);
        truckTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.truckTypeSpinner = Utils.findRequiredViewAsType(source, R.id.truck_type_spinner, "field 'truckTypeSpinner'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.truck_length, "field 'truckLength' and method 'onClick'");
        target.truckLength = Utils.castView(view, R.id.truck_length, "field 'truckLength'", TextView.class);
        truckLengthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.truckLengthSpinner = Utils.findRequiredViewAsType(source, R.id.truck_length_spinner, "field 'truckLengthSpinner'", Spinner.class);
        target.truckNum = Utils.findRequiredViewAsType(source, R.id.truck_num, "field 'truckNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.load_date, "field 'loadDate' and method 'onClick'");
        target.loadDate = Utils.castView(view, R.id.load_date, "field 'loadDate'", TextView.class);
        loadDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.loadContacts = Utils.findRequiredViewAsType(source, R.id.load_contacts, "field 'loadContacts'", EditText.class);
        target.loadContactsPhone = Utils.findRequiredViewAsType(source, R.id.load_contacts_phone, "field 'loadContactsPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.unload_date, "field 'unloadDate' and method 'onClick'");
        target.unloadDate = Utils.castView(view, R.id.unload_date, "field 'unloadDate'", TextView.class);
        unloadDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.unloadContacts = Utils.findRequiredViewAsType(source, R.id.unload_contacts, "field 'unloadContacts'", EditText.class);
        target.unloadContactsPhone = Utils.findRequiredViewAsType(source, R.id.unload_contacts_phone, "field 'unloadContactsPhone'", EditText.class);
        target.settleType = Utils.findRequiredViewAsType(source, R.id.settle_type, "field 'settleType'", Spinner.class);
        target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", Spinner.class);
        target.payPeriod = Utils.findRequiredViewAsType(source, R.id.pay_period, "field 'payPeriod'", EditText.class);
        view = Utils.findRequiredView(source, R.id.deadline, "field 'deadline' and method 'onClick'");
        target.deadline = Utils.castView(view, R.id.deadline, "field 'deadline'", TextView.class);
        deadlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
        // Submit and save share the same onClick as the field pickers, so the activity must branch
        // on the view or its ID.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Container layouts are bound as LinearLayout so the activity can act on whole sections,
        // such as loss info or driver info, at once.
        target.frameLossInfo = Utils.findRequiredViewAsType(source, R.id.frame_loss_info, "field 'frameLossInfo'", LinearLayout.class);
        target.frameGoodsPrice = Utils.findRequiredViewAsType(source, R.id.frame_goods_price, "field 'frameGoodsPrice'", LinearLayout.class);
        target.frameDeadline = Utils.findRequiredViewAsType(source, R.id.frame_deadline, "field 'frameDeadline'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.common_unload_address, "field 'commonUnloadAddress' and method 'onClick'");
        target.commonUnloadAddress = Utils.castView(view, R.id.common_unload_address, "field 'commonUnloadAddress'", TextView.class);
        commonUnloadAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Driver and customer fields come last; they are plain inputs, so none of them keeps a
        // saved view.
        target.frameDriverInfo = Utils.findRequiredViewAsType(source, R.id.frame_driver_info, "field 'frameDriverInfo'", LinearLayout.class);
        target.customer = Utils.findRequiredViewAsType(source, R.id.customer, "field 'customer'", AutoCompleteTextView.class);
        target.driverVehlicense = Utils.findRequiredViewAsType(source, R.id.driver_vehlicense, "field 'driverVehlicense'", EditText.class);
        target.driverTrailer = Utils.findRequiredViewAsType(source, R.id.driver_trailer, "field 'driverTrailer'", EditText.class);
        target.driverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverName'", EditText.class);
        target.driverCard = Utils.findRequiredViewAsType(source, R.id.driver_card, "field 'driverCard'", EditText.class);
        target.driverMobile = Utils.findRequiredViewAsType(source, R.id.driver_mobile, "field 'driverMobile'", EditText.class);
        target.frameCustomer = Utils.findRequiredViewAsType(source, R.id.frame_customer, "field 'frameCustomer'", LinearLayout.class);
    }

    /**
     * Subclasses that override this must call super, so these fields and listeners are still
     * cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewCargoOrderActivity target = this.target;
        // A second call throws because target was already set to null. The target is cleared
        // before the field loop so a repeated call fails early.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the activity from holding on to views that belong to a window
        // that is going away.
        target.scroller = null;
        target.loadAddress = null;
        target.unloadAddress = null;
        target.distance = null;
        target.cargoType = null;
        target.cargoTypeSpinner = null;
        target.cargoName = null;
        target.cargoWeight = null;
        target.cargoWeightUnit = null;
        target.price = null;
        target.priceUnit = null;
        target.calcLoss = null;
        target.maxLoss = null;
        target.lossUnit = null;
        target.goodsPrice = null;
        target.goodsPriceUnit = null;
        target.truckType = null;
        target.truckTypeSpinner = null;
        target.truckLength = null;
        target.truckLengthSpinner = null;
        target.truckNum = null;
        target.loadDate = null;
        target.loadContacts = null;
        target.loadContactsPhone = null;
        target.unloadDate = null;
        target.unloadContacts = null;
        target.unloadContactsPhone = null;
        target.settleType = null;
        target.payType = null;
        target.payPeriod = null;
        target.deadline = null;
        target.remarks = null;
        target.submit = null;
        target.save = null;
        target.frameLossInfo = null;
        target.frameGoodsPrice = null;
        target.frameDeadline = null;
        target.commonUnloadAddress = null;
        target.frameDriverInfo = null;
        target.customer = null;
        target.driverVehlicense = null;
        target.driverTrailer = null;
        target.driverName = null;
        target.driverCard = null;
        target.driverMobile = null;
        target.frameCustomer = null;

        // Each listener holds the final target from the constructor, so removing it breaks the
        // view-to-activity link. Nulling the saved view then drops this object's own reference.
        loadAddressView.setOnClickListener(null);
        loadAddressView = null;
        unloadAddressView.setOnClickListener(null);
        unloadAddressView = null;
        cargoTypeView.setOnClickListener(null);
        cargoTypeView = null;
        truckTypeView.setOnClickListener(null);
        truckTypeView = null;
        truckLengthView.setOnClickListener(null);
        truckLengthView = null;
        loadDateView.setOnClickListener(null);
        loadDateView = null;
        unloadDateView.setOnClickListener(null);
        unloadDateView = null;
        deadlineView.setOnClickListener(null);
        deadlineView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        commonUnloadAddressView.setOnClickListener(null);
        commonUnloadAddressView = null;
    }
}
