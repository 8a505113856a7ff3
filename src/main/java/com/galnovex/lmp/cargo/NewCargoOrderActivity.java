/*
 * Drives the form through Saripaar. onInit builds the validator, the code-backed spinners and the
 * loss toggle; initForm then shows the parts the mode needs and drops the rules of hidden fields,
 * and loadDirectories fills the suggestion lists. Addresses, frequent addresses and templates come
 * back through onActivityResult. Submit validates, and onValidationSucceeded sends what makeOrder
 * builds, while save hands the same result to the template screen without checks. Spinners show
 * names and keep codes in their tag, which makeOrder and fill translate through codeOf and select.
 */
package com.galnovex.lmp.cargo;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.AddressDetails;
import com.galnovex.lmp.entity.CargoCustomer;
import com.galnovex.lmp.entity.CargoMaterial;
import com.galnovex.lmp.entity.CargoOrder;
import com.galnovex.lmp.entity.CargoOrderTemplate;
import com.galnovex.lmp.global.Const;
import com.galnovex.lmp.global.Constant;
import com.galnovex.lmp.global.DateFormatHelper;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.net.PageResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The form that publishes a cargo order (c_order_create) in the distribution mode passed under
 * "MODE": addresses (set by region and map, or a frequent one), cargo, trucks, times, prices and
 * settlement. It can start from a saved template and be saved as one. Grab and bidding orders take
 * a deadline; delivery and pick-up orders take the customer and carry the bill id the platform
 * hands out for them.
 */
@Route(path = "/cargo/new_order")
public class NewCargoOrderActivity extends ToolbarActivity implements Validator.ValidationListener {
    /**
     * Request codes for the screens started for a result; the frequent address screen also sets
     * the unload address.
     */
    private static final int REQ_LOAD_ADDRESS = 1;
    private static final int REQ_UNLOAD_ADDRESS = 2;
    private static final int REQ_FREQUENT_ADDRESS = 3;
    private static final int REQ_TEMPLATE = 4;

    @BindView(R.id.scroller)
    ScrollView scroller;
    /**
     * With Order annotations and burst mode, all failures come back sorted by this number, so the
     * first one scrolled to follows customer 1, load address 2, unload address 3 and so on.
     */
    @NotEmpty(message = "必填项")
    @Order(2)
    @BindView(R.id.load_address)
    TextView loadAddress;
    @NotEmpty(message = "必填项")
    @Order(3)
    @BindView(R.id.unload_address)
    TextView unloadAddress;
    /**
     * Optional and sent as typed.
     */
    @BindView(R.id.distance)
    EditText distance;
    /**
     * Each such text works with a spinner: tapping the text opens the spinner, and the choice is
     * copied back into the text.
     */
    @BindView(R.id.cargo_type)
    TextView cargoType;
    @BindView(R.id.cargo_type_spinner)
    Spinner cargoTypeSpinner;
    @NotEmpty(message = "必填项")
    @Order(4)
    @BindView(R.id.cargo_name)
    AutoCompleteTextView cargoName;
    @NotEmpty(message = "必填项")
    @Order(5)
    @BindView(R.id.cargo_weight)
    EditText cargoWeight;
    @BindView(R.id.cargo_weight_unit)
    Spinner cargoWeightUnit;
    @NotEmpty(message = "必填项")
    @Order(6)
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.price_unit)
    Spinner priceUnit;
    /**
     * Shows or hides the loss and goods price frames; their fields reach the order only while this
     * toggle is on.
     */
    @BindView(R.id.calc_loss)
    Switch calcLoss;
    @BindView(R.id.max_loss)
    EditText maxLoss;
    @BindView(R.id.loss_unit)
    Spinner lossUnit;
    @BindView(R.id.goods_price)
    EditText goodsPrice;
    @BindView(R.id.goods_price_unit)
    Spinner goodsPriceUnit;
    @BindView(R.id.truck_type)
    TextView truckType;
    @BindView(R.id.truck_type_spinner)
    Spinner truckTypeSpinner;
    @BindView(R.id.truck_length)
    TextView truckLength;
    @BindView(R.id.truck_length_spinner)
    Spinner truckLengthSpinner;
    @BindView(R.id.truck_num)
    EditText truckNum;
    @NotEmpty(message = "必填项")
    @Order(7)
    @BindView(R.id.load_date)
    TextView loadDate;
    @BindView(R.id.load_contacts)
    EditText loadContacts;
    @BindView(R.id.load_contacts_phone)
    EditText loadContactsPhone;
    @NotEmpty(message = "必填项")
    @Order(8)
    @BindView(R.id.unload_date)
    TextView unloadDate;
    @BindView(R.id.unload_contacts)
    EditText unloadContacts;
    @BindView(R.id.unload_contacts_phone)
    EditText unloadContactsPhone;
    @BindView(R.id.settle_type)
    Spinner settleType;
    @BindView(R.id.pay_type)
    Spinner payType;
    @BindView(R.id.pay_period)
    EditText payPeriod;
    /**
     * Required only for the modes that show it (grab and bidding).
     */
    @NotEmpty(message = "必填项")
    @Order(9)
    @BindView(R.id.deadline)
    TextView deadline;
    @BindView(R.id.remarks)
    EditText remarks;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.frame_loss_info)
    LinearLayout frameLossInfo;
    @BindView(R.id.frame_goods_price)
    LinearLayout frameGoodsPrice;
    /**
     * Shown by initForm only for grab and bidding orders.
     */
    @BindView(R.id.frame_deadline)
    LinearLayout frameDeadline;
    @BindView(R.id.common_unload_address)
    TextView commonUnloadAddress;
    /**
     * Its fields reach the order only when this frame is visible; initForm never changes it.
     */
    @BindView(R.id.frame_driver_info)
    LinearLayout frameDriverInfo;
    /**
     * Required only for the modes that show it (delivery and pick-up).
     */
    @NotEmpty(message = "必填项")
    @Order(1)
    @BindView(R.id.customer)
    AutoCompleteTextView customer;
    @BindView(R.id.driver_vehlicense)
    EditText driverVehlicense;
    @BindView(R.id.driver_trailer)
    EditText driverTrailer;
    @BindView(R.id.driver_name)
    EditText driverName;
    @BindView(R.id.driver_card)
    EditText driverCard;
    @BindView(R.id.driver_mobile)
    EditText driverMobile;
    /**
     * Made visible by initForm only for delivery and pick-up.
     */
    @BindView(R.id.frame_customer)
    LinearLayout frameCustomer;

    /**
     * The mode from the MODE extra; initForm, isByCustomer and makeOrder all read it.
     */
    protected Constant.DistMode mMode;
    /**
     * Built in onInit before initForm runs, since initForm removes rules from it.
     */
    private Validator mValidator;
    /**
     * The addresses chosen in the address screens; the validator checks only the texts that show
     * them.
     */
    private AddressDetails mLoadAddress;
    private AddressDetails mUnloadAddress;
    /**
     * The bill id handed out for a delivery or pick-up order; it becomes the order's id.
     */
    private String mOrderId;
    /**
     * Replaced by the first page of materials; makeOrder looks cargo names up in it.
     */
    private List<CargoMaterial> mMaterials = new ArrayList<>();
    /**
     * Appended to by two requests that may return in either order, so neither replaces the other's
     * entries.
     */
    private List<CargoCustomer> mCustomers = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_new_cargo_order;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // Read before the check below, which guards the rest of the setup.
        mMode = (Constant.DistMode) getIntent().getSerializableExtra("MODE");
        checkParamError(mMode, new Runnable() {
            @Override
            public void run() {
                toolbar.showLeft(true);
                toolbar.showRight(true);
                toolbar.setRightText("模板");
                toolbar.setRightTextColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, getTheme()));
                toolbar.setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picked template comes back under REQ_TEMPLATE and refills the form.
                        startActivityForResult("/cargo/select_template", REQ_TEMPLATE);
                    }
                });

                mValidator = new Validator(NewCargoOrderActivity.this);
                mValidator.setValidationListener(NewCargoOrderActivity.this);
                // Burst mode checks every rule and reports all failures at once, instead of
                // stopping at the first.
                mValidator.setValidationMode(Validator.Mode.BURST);

                // Spinners given a text copy their choice into it; the unit, settlement and
                // payment spinners show their own selection.
                bindSpinner(cargoTypeSpinner, Const.CARGO_TYPE, cargoType);
                bindSpinner(truckTypeSpinner, Const.TRUCK_TYPES, truckType);
                bindSpinner(truckLengthSpinner, Const.TRUCK_LEN, truckLength);
                bindSpinner(cargoWeightUnit, Const.UNITS, null);
                bindSpinner(priceUnit, Const.PRICE_UNITS, null);
                bindSpinner(lossUnit, Const.LOSS_UNITS, null);
                bindSpinner(goodsPriceUnit, Const.GOODS_PRICE_UNITS, null);
                bindSpinner(settleType, Const.SETTLE_TYPE, null);
                bindSpinner(payType, Const.PAY_TYPES, null);
                calcLoss.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The listener fires only on a change, so the frames start as the layout
                        // sets them.
                        frameLossInfo.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        frameGoodsPrice.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    }
                });

                // Must come after the validator is created, since initForm removes rules from it.
                initForm(mMode);
                loadDirectories();
            }
        });
    }

    /**
     * Shows the parts the mode needs; a hidden required field is not checked.
     */
    protected void initForm(Constant.DistMode mode) {
        toolbar.setTitle("发布货源（" + mode.getName() + "）");
        // Only grab and bidding modes carry a deadline.
        boolean timed = mode == Constant.DistMode.GrabSingle || mode == Constant.DistMode.Bidding;
        frameDeadline.setVisibility(timed ? View.VISIBLE : View.GONE);
        if (!timed) {
            // Otherwise an empty hidden deadline would fail validation with nothing the user can
            // fill in.
            mValidator.removeRules(deadline);
        }
        if (isByCustomer()) {
            // In other modes the frame stays as the layout has it.
            frameCustomer.setVisibility(View.VISIBLE);
        } else {
            mValidator.removeRules(customer);
        }
    }

    /**
     * True for delivery and pick-up, the modes that name a customer.
     */
    private boolean isByCustomer() {
        return mMode == Constant.DistMode.Delivery || mMode == Constant.DistMode.PickUp;
    }

    /**
     * The materials (for the cargo name) and, for customer orders, the customers, the owner's own
     * customer and the order's bill id.
     */
    private void loadDirectories() {
        // Asks for the first page of up to 100 materials; names outside that page get no
        // pkMaterial.
        CargoApi.getInstance().getCargoMaterialList("", 1, 100, new HttpCallback<PageResponse<CargoMaterial>>(false) {
            @Override
            public void onDataReturn(PageResponse<CargoMaterial> response) {
                if (response.data != null && response.data.list != null) {
                    mMaterials = response.data.list;
                    // The dropdown shows each material's toString.
                    cargoName.setAdapter(new ArrayAdapter<>(NewCargoOrderActivity.this,
                            android.R.layout.simple_dropdown_item_1line, mMaterials));
                }
            }
        });
        // The customers, the owner's own customer and the bill id matter only to delivery and
        // pick-up.
        if (!isByCustomer()) {
            return;
        }
        CargoApi.getInstance().getCargoCustomerList("", 1, 100, new HttpCallback<PageResponse<CargoCustomer>>(false) {
            @Override
            public void onDataReturn(PageResponse<CargoCustomer> response) {
                if (response.data != null && response.data.list != null) {
                    // Appended rather than assigned, since the current-customer reply may already
                    // have added its entry.
                    mCustomers.addAll(response.data.list);
                    customer.setAdapter(new ArrayAdapter<>(NewCargoOrderActivity.this,
                            android.R.layout.simple_dropdown_item_1line, mCustomers));
                }
            }
        });
        CargoApi.getInstance().getCargoCurrentCustomer(new HttpCallback<BaseResponse<CargoCustomer>>(false) {
            @Override
            public void onDataReturn(BaseResponse<CargoCustomer> response) {
                // Skipped once the user has typed a customer, so a late reply never overwrites
                // that text.
                if (response.data != null && customer.length() == 0) {
                    // Added to the list, so makeOrder can find its pkCustomer even when it lies
                    // outside the first page.
                    mCustomers.add(response.data);
                    // Passing false keeps the dropdown from filtering and opening for this text
                    // set in code.
                    customer.setText(response.data.name, false);
                }
            }
        });
        CargoApi.getInstance().getConsignorBillId(new HttpCallback<BaseResponse<String>>(false) {
            @Override
            public void onDataReturn(BaseResponse<String> response) {
                // Kept for makeOrder, which reads it at the moment an order is built.
                mOrderId = response.data;
            }
        });
    }

    @OnClick({R.id.load_address, R.id.unload_address, R.id.cargo_type, R.id.truck_type, R.id.truck_length,
            R.id.load_date, R.id.unload_date, R.id.deadline, R.id.submit, R.id.save, R.id.common_unload_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.load_address:
                // Passes the current address, so the editor can start from it.
                setAddress(mLoadAddress, "装货地址", REQ_LOAD_ADDRESS);
                break;
            case R.id.unload_address:
                setAddress(mUnloadAddress, "卸货地址", REQ_UNLOAD_ADDRESS);
                break;
            case R.id.common_unload_address:
                startActivityForResult("/cargo/select_address", REQ_FREQUENT_ADDRESS);
                break;
            case R.id.cargo_type:
                // performClick opens the spinner's dropdown; the spinner's listener then updates
                // the text.
                cargoTypeSpinner.performClick();
                break;
            case R.id.truck_type:
                truckTypeSpinner.performClick();
                break;
            case R.id.truck_length:
                truckLengthSpinner.performClick();
                break;
            case R.id.load_date:
            case R.id.unload_date:
            case R.id.deadline:
                // All three dates share the picker, which writes back to the tapped view.
                pickTime((TextView) view);
                break;
            case R.id.submit:
                // The order is sent from onValidationSucceeded.
                mValidator.validate();
                break;
            case R.id.save:
                // Save skips validation, so a partly filled form can be kept as a template.
                startActivity("/cargo/save_template", bundleForPair("OBJ", makeOrder()));
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Reached only after every required field that still has rules has passed.
        CargoApi.getInstance().newCargoOrder(makeOrder(), new HttpCallback<NoDataResponse>() {
            @Override
            public void onDataReturn(NoDataResponse response) {
                showToast(response.msg);
                // RESULT_OK tells the opener that a new order was published.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Every annotated field is a TextView, so the cast holds, and each failed field shows its
        // own message.
        for (ValidationError error : errors) {
            ((TextView) error.getView()).setError(error.getCollatedErrorMessage(this));
        }
        // Scrolls to the first field left empty.
        View first = errors.get(0).getView();
        // The field's rectangle is converted from its own coordinates into the scroller's to give
        // the y to scroll to; for example, a field 940 px down the scroller's content gets top
        // 940.
        Rect rect = new Rect();
        first.getDrawingRect(rect);
        scroller.offsetDescendantRectToMyCoords(first, rect);
        scroller.smoothScrollTo(0, rect.top);
        // Focus makes that field's error popup show.
        first.requestFocus();
        showToast("请填写必填项");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or an empty reply leaves the form unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQ_LOAD_ADDRESS:
                    setLoadAddress((AddressDetails) data.getSerializableExtra("OBJ"));
                    break;
                case REQ_UNLOAD_ADDRESS:
                case REQ_FREQUENT_ADDRESS:
                    // Both the address editor and the frequent address list set the unload
                    // address.
                    setUnloadAddress((AddressDetails) data.getSerializableExtra("OBJ"));
                    break;
                case REQ_TEMPLATE:
                    CargoOrderTemplate template = (CargoOrderTemplate) data.getSerializableExtra("OBJ");
                    // A template without an order is ignored.
                    if (template != null && template.cargoOrder != null) {
                        fill(template.cargoOrder);
                    }
                    break;
            }
        }
        // Always passed on to the base class, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The TITLE extra names which address is being edited.
     */
    private void setAddress(AddressDetails details, String title, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        // Only an existing address is passed, so the first pick sends just the title.
        if (details != null) {
            bundle.putSerializable("OBJ", details);
        }
        startActivityForResult("/cargo/set_address", bundle, requestCode);
    }

    private void setLoadAddress(AddressDetails details) {
        mLoadAddress = details;
        // A null address clears the text; otherwise the address's toString is shown.
        show(loadAddress, details == null ? null : details.toString());
    }

    private void setUnloadAddress(AddressDetails details) {
        mUnloadAddress = details;
        show(unloadAddress, details == null ? null : details.toString());
    }

    private void show(TextView view, String text) {
        view.setText(text);
        // Clears the error a failed validation left, since text set in code does not clear it;
        // only key events do.
        view.setError(null);
    }

    private void pickTime(final TextView view) {
        // Year through minute are picked, without seconds, and the choice is written in the same
        // pattern that is parsed below, so reopening the picker starts from it.
        TimePickerView picker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                show(view, DateFormatHelper.formatDateTime(date, DateFormatHelper.sdf_yyyy_MM_dd_HH_mm_ss));
            }
        }).setType(new boolean[] {true, true, true, true, true, false}).build();
        Date date = DateFormatHelper.fromDateTime(view.getText().toString(), DateFormatHelper.sdf_yyyy_MM_dd_HH_mm_ss);
        // Text that gives no date leaves the picker at its own default.
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            picker.setDate(calendar);
        }
        picker.show();
    }

    /**
     * Fills the spinner with the map's names; its tag keeps the codes. A spinner opened from a
     * text shows its choice there.
     */
    private void bindSpinner(Spinner spinner, HashMap<String, String> map, final TextView text) {
        // Names come from values() and codes from keySet() of the same unchanged HashMap, which
        // iterate in the same order, so position i matches code i.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new ArrayList<>(map.values()));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setTag(new ArrayList<>(map.keySet()));
        if (text != null) {
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Also runs for the initial selection, so the text starts with the first name.
                    text.setText((String) parent.getItemAtPosition(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private static String codeOf(Spinner spinner) {
        // Maps the shown position back to its code; for example, names [A, B] with codes [x, y]
        // and B selected give y.
        return ((List<String>) spinner.getTag()).get(spinner.getSelectedItemPosition());
    }

    @SuppressWarnings("unchecked")
    private static void select(Spinner spinner, String code) {
        int index = ((List<String>) spinner.getTag()).indexOf(code);
        // An unknown or null code gives -1, and the current choice is kept.
        if (index >= 0) {
            spinner.setSelection(index);
        }
    }

    private static String text(TextView view) {
        // Trimmed text; an empty field gives an empty string, never null.
        return view.getText().toString().trim();
    }

    /**
     * The order as the form holds it; parts of the form the mode hides are left out.
     */
    private CargoOrder makeOrder() {
        CargoOrder order = new CargoOrder();
        // Null outside customer modes, or while the bill id request is still pending.
        order.orderId = mOrderId;
        // The mode is sent as getValue(); getName() only titles the screen.
        order.distMode = mMode.getValue();
        // Visibility, not the mode, decides which optional groups are sent, so the order matches
        // what the user saw.
        if (frameCustomer.getVisibility() == View.VISIBLE) {
            order.customerName = text(customer);
            for (CargoCustomer item : mCustomers) {
                // Matched by exact name; no match leaves pkCustomer unset, and with duplicate
                // names the last one wins.
                if (order.customerName.equals(item.name)) {
                    order.pkCustomer = item.pkCustomer;
                }
            }
        }
        if (frameDriverInfo.getVisibility() == View.VISIBLE) {
            order.driverVehlicense = text(driverVehlicense);
            order.driverTrailer = text(driverTrailer);
            order.driverName = text(driverName);
            order.driverCard = text(driverCard);
            order.driverMobile = text(driverMobile);
        }
        if (frameDeadline.getVisibility() == View.VISIBLE) {
            order.deadline = text(deadline);
        }
        order.loadAddress = mLoadAddress;
        order.unloadAddress = mUnloadAddress;
        order.distance = text(distance);
        // Spinner choices are sent as codes, not as the names shown.
        order.cargoType = codeOf(cargoTypeSpinner);
        order.cargoName = text(cargoName);
        for (CargoMaterial item : mMaterials) {
            // The same name lookup as for customers, limited to the materials that were loaded.
            if (order.cargoName.equals(item.name)) {
                order.pkMaterial = item.pkMaterial;
            }
        }
        order.cargoCount = text(cargoWeight);
        order.unit = codeOf(cargoWeightUnit);
        order.price = text(price);
        order.priceUnit = codeOf(priceUnit);
        order.isCalcLoss = calcLoss.isChecked();
        // When the toggle is off, all four loss fields stay unset even if text was typed.
        if (order.isCalcLoss) {
            order.maxLoss = text(maxLoss);
            order.lossUnit = codeOf(lossUnit);
            order.goodsPrice = text(goodsPrice);
            order.goodsPriceUnit = codeOf(goodsPriceUnit);
        }
        order.truckType = codeOf(truckTypeSpinner);
        order.truckLength = codeOf(truckLengthSpinner);
        order.truckNum = text(truckNum);
        order.loadDate = text(loadDate);
        order.loadContacts = text(loadContacts);
        order.loadCtsPhone = text(loadContactsPhone);
        order.unloadDate = text(unloadDate);
        order.unloadContacts = text(unloadContacts);
        order.unloadCtsPhone = text(unloadContactsPhone);
        order.settleType = codeOf(settleType);
        order.payType = codeOf(payType);
        order.payPeriod = text(payPeriod);
        order.remarks = text(remarks);
        return order;
    }

    /**
     * Fills the form from a template's order; the mode stays this form's.
     */
    private void fill(CargoOrder order) {
        // Null addresses in the template keep the ones already chosen.
        if (order.loadAddress != null) {
            setLoadAddress(order.loadAddress);
        }
        if (order.unloadAddress != null) {
            setUnloadAddress(order.unloadAddress);
        }
        // The same holds for the customer; false stops the suggestion dropdown from opening.
        if (order.customerName != null) {
            customer.setText(order.customerName, false);
        }
        // Null values from the template clear these fields, since setText treats null as empty.
        distance.setText(order.distance);
        // A code the spinner lacks leaves its selection as it was.
        select(cargoTypeSpinner, order.cargoType);
        cargoName.setText(order.cargoName, false);
        cargoWeight.setText(order.cargoCount);
        select(cargoWeightUnit, order.unit);
        price.setText(order.price);
        select(priceUnit, order.priceUnit);
        // Fires the toggle listener when the state changes, so the loss frames follow it.
        calcLoss.setChecked(order.isCalcLoss);
        maxLoss.setText(order.maxLoss);
        select(lossUnit, order.lossUnit);
        goodsPrice.setText(order.goodsPrice);
        select(goodsPriceUnit, order.goodsPriceUnit);
        select(truckTypeSpinner, order.truckType);
        select(truckLengthSpinner, order.truckLength);
        truckNum.setText(order.truckNum);
        // Dates go through show, so old validation errors are cleared.
        show(loadDate, order.loadDate);
        loadContacts.setText(order.loadContacts);
        loadContactsPhone.setText(order.loadCtsPhone);
        show(unloadDate, order.unloadDate);
        unloadContacts.setText(order.unloadContacts);
        unloadContactsPhone.setText(order.unloadCtsPhone);
        select(settleType, order.settleType);
        select(payType, order.payType);
        payPeriod.setText(order.payPeriod);
        remarks.setText(order.remarks);
        // Driver and deadline fields are filled even when hidden; makeOrder skips hidden frames,
        // so these values do not reach the order.
        driverVehlicense.setText(order.driverVehlicense);
        driverTrailer.setText(order.driverTrailer);
        driverName.setText(order.driverName);
        driverCard.setText(order.driverCard);
        driverMobile.setText(order.driverMobile);
        show(deadline, order.deadline);
    }
}
