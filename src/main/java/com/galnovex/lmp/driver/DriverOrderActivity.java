/*
 * Shows one driver order passed in the launching intent under "OBJ", fetches that order's load and
 * unload receipts by its number, and reveals the submit, load or unload sections according to the
 * order's status string. Every click goes through one handler, which accepts the order, opens the
 * details or receipt screens, or dials a contact. The receipt and dial branches use
 * mDriverOrderReceipts, which stays null until the fetch returns. Receipt edits made on another
 * screen come back as an UpdateReceiptEvent and rebind only the affected section. Accepting posts
 * an AcceptOrderEvent and closes the screen.
 */
package com.galnovex.lmp.driver;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.entity.DriverOrderReceipts;
import com.galnovex.lmp.entity.ItemDriverOrder;
import com.galnovex.lmp.entity.ReceiptInfo;
import com.galnovex.lmp.entity.SimpleAddress;
import com.galnovex.lmp.event.AcceptOrderEvent;
import com.galnovex.lmp.event.UpdateReceiptEvent;
import com.galnovex.lmp.global.Constant;
import com.galnovex.lmp.global.Formatter;
import com.galnovex.lmp.global.Status;
import com.galnovex.lmp.holder.SimpleAddressHolder;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/driver/driver_order")
public class DriverOrderActivity extends ToolbarActivity {

    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.frame_submit_btn)
    LinearLayout frameSubmitBtn;
    @BindView(R.id.details_btn)
    TextView detailsBtn;
    @BindView(R.id.simple_address)
    LinearLayout simpleAddress;
    @BindView(R.id.load_contacts)
    TextView loadContacts;
    @BindView(R.id.call_load_contacts)
    ImageButton callLoadContacts;
    @BindView(R.id.load_status)
    TextView loadStatus;
    @BindView(R.id.load_unit)
    TextView loadUnit;
    @BindView(R.id.load_count)
    TextView loadCount;
    @BindView(R.id.load_receipt_count)
    TextView loadReceiptCount;
    @BindView(R.id.frame_load_info)
    LinearLayout frameLoadInfo;

    @BindView(R.id.unload_contacts)
    TextView unloadContacts;
    @BindView(R.id.call_unload_contacts)
    ImageButton callUnloadContacts;
    @BindView(R.id.unload_status)
    TextView unloadStatus;
    @BindView(R.id.unload_unit)
    TextView unloadUnit;
    @BindView(R.id.unload_count)
    TextView unloadCount;
    @BindView(R.id.unload_receipt_count)
    TextView unloadReceiptCount;
    @BindView(R.id.frame_unload_info)
    LinearLayout frameUnloadInfo;

    /**
     * The order read from the intent; when the extra is absent it stays null, nothing is bound and
     * every click is ignored.
     */
    private ItemDriverOrder mObj;
    /**
     * Receipts from the last server reply; null until that reply arrives or when it carries no
     * data, and until then the receipt and dial branches do nothing.
     */
    private DriverOrderReceipts mDriverOrderReceipts;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.showLeft(true);
        mObj = (ItemDriverOrder) getIntent().getSerializableExtra("OBJ");
        if (mObj != null) {
            toolbar.setTitle(Status.getDriverOrderStatusStr(mObj.status));
            goodsName.setText(mObj.goodsName);
            count.setText(mObj.count);
            unit.setText(mObj.unit);
            // The holder binds against the activity's root view and shows the order's load and
            // unload addresses together.
            SimpleAddressHolder addressHolder = new SimpleAddressHolder(getRootView());
            addressHolder.bindData(SimpleAddress.createFrom(mObj.loadAddress, mObj.unloadAddress));
            // The request is asynchronous, so the screen first shows only the order's own fields.
            // The field is assigned even when the reply has no data, but the sections are bound
            // only for non-null data.
            DriverApi.getInstance().getOrderReceipts(mObj.no, new HttpCallback<BaseResponse<DriverOrderReceipts>>() {
                @Override
                public void onDataReturn(BaseResponse<DriverOrderReceipts> response) {
                    mDriverOrderReceipts = response.data;
                    if (response.data != null) {
                        bindData(response.data);
                    }
                }
            });
        }
    }

    @OnClick({R.id.accept_btn, R.id.details_btn,
            R.id.call_load_contacts, R.id.load_status,
            R.id.call_unload_contacts, R.id.unload_status,
            R.id.loc_btn})
    public void onClick(View view) {
        // Every branch reads mObj, so one check here covers them all.
        if (mObj != null) {
            switch (view.getId()) {
                case R.id.accept_btn:
                    acceptOrder();
                    break;
                case R.id.details_btn:
                    startActivity("/driver/order_details", bundleForPair("ID", mObj.no));
                    break;
                case R.id.call_load_contacts:
                    if (mDriverOrderReceipts != null)
                        callPhone(mDriverOrderReceipts.loadCtsPhone);
                    break;
                case R.id.load_status: {
                    if (mDriverOrderReceipts != null) {
                        // TYPE tells the receipt screen which receipt to edit, and it gets both
                        // the order and the receipts. ifContainer() picks between the two receipt
                        // routes, the same way as in the unload branch.
                        Bundle bundle = bundleForPair("TYPE", Constant.ReceiptType.LoadReceipt);
                        bundle.putSerializable("ORDER_OBJ", mObj);
                        bundle.putSerializable("OBJ", mDriverOrderReceipts);
                        startActivity(mObj.ifContainer() ? "/driver/receipt_container" : "/driver/receipt", bundle);
                    }
                }
                break;
                case R.id.call_unload_contacts:
                    if (mDriverOrderReceipts != null)
                        callPhone(mDriverOrderReceipts.unloadCtsPhone);
                    break;
                case R.id.unload_status: {
                    if (mDriverOrderReceipts != null) {
                        Bundle bundle = bundleForPair("TYPE", Constant.ReceiptType.UnloadReceipt);
                        bundle.putSerializable("ORDER_OBJ", mObj);
                        bundle.putSerializable("OBJ", mDriverOrderReceipts);
                        startActivity(mObj.ifContainer() ? "/driver/receipt_container" : "/driver/receipt", bundle);
                    }
                }
                break;
            }
        }
    }

    /**
     * Replaces the load or unload receipt in the stored receipts with the one from the event and
     * rebinds only that section; any other receipt type is ignored. It writes into
     * mDriverOrderReceipts, so it expects the receipts fetch to have completed.
     */
    @Subscribe
    public void updateReceiptInfo(UpdateReceiptEvent event) {
        if (event.receiptType == Constant.ReceiptType.LoadReceipt) {
            mDriverOrderReceipts.loadReceipt = event.receiptInfo;
            bindLoadReceiptInfo(mDriverOrderReceipts);
        } else if (event.receiptType == Constant.ReceiptType.UnloadReceipt) {
            mDriverOrderReceipts.unloadReceipt = event.receiptInfo;
            bindUnloadReceiptInfo(mDriverOrderReceipts);
        }
    }

    /**
     * True only for status "20" or "30"; for any other status the bind methods disable the contact
     * call buttons.
     */
    private boolean isLoadUnload() {
        return "20".equals(mObj.status) || "30".equals(mObj.status);
    }

    /**
     * Status "10" shows only the submit frame, "20" the load section, and "30", "40" or "50" both
     * sections; a null or other status changes no visibility. For example, status "40" reveals and
     * binds both sections, and because isLoadUnload is false for it, both call buttons end up
     * disabled.
     */
    private void bindData(DriverOrderReceipts data) {
        if (mObj.status != null) {
            switch (mObj.status) {
                case "10":
                    frameSubmitBtn.setVisibility(View.VISIBLE);
                    break;
                case "20":
                    frameLoadInfo.setVisibility(View.VISIBLE);
                    bindLoadReceiptInfo(data);
                    break;
                case "30":
                case "40":
                case "50":
                    frameLoadInfo.setVisibility(View.VISIBLE);
                    bindLoadReceiptInfo(data);
                    frameUnloadInfo.setVisibility(View.VISIBLE);
                    bindUnloadReceiptInfo(data);
                    break;
            }
        }
    }

    private boolean isReceiptEditable(String status) {
        return "5".equals(status) || "10".equals(status)
                || "90".equals(status);
    }

    /**
     * Fills the load section with the contact name, call button state and unit label. When a load
     * receipt exists it also fills that receipt's status text and colour, formatted count and
     * image count. With no receipt, text left from an earlier bind is not cleared.
     */
    private void bindLoadReceiptInfo(DriverOrderReceipts data) {
        ReceiptInfo receiptInfo = data.loadReceipt;
        loadContacts.setText(data.loadContacts);
        if (isLoadUnload())
            callLoadContacts.setTag(data.loadCtsPhone);
        else
            callLoadContacts.setEnabled(false);
        // The string resource's placeholder is filled with the order's unit.
        loadUnit.setText(String.format(getString(R.string.zhuang_che_jing_zhong_s_), mObj.unit));
        if (receiptInfo != null) {
            setReceiptStatus(loadStatus, receiptInfo.status);
            loadCount.setText(Formatter.formatReceipt(receiptInfo.count));
            loadReceiptCount.setText(String.valueOf(receiptInfo.getReceiptImageCount()));
            loadStatus.setEnabled(true);
        } else {
            loadStatus.setEnabled(true);
        }
    }

    /**
     * Mirrors the load binding, except that the count is written only when the receipt has one, so
     * a null count keeps the previous text.
     */
    private void bindUnloadReceiptInfo(DriverOrderReceipts data) {
        ReceiptInfo receiptInfo = data.unloadReceipt;
        unloadContacts.setText(data.unloadContacts);
        if (isLoadUnload())
            callUnloadContacts.setTag(data.unloadCtsPhone);
        else
            callUnloadContacts.setEnabled(false);
        unloadUnit.setText(String.format(getString(R.string.xie_che_jing_zhong_s_), mObj.unit));
        if (receiptInfo != null) {
            setReceiptStatus(unloadStatus, receiptInfo.status);
            if (receiptInfo.count != null)
                unloadCount.setText(Formatter.formatReceipt(receiptInfo.count));
            unloadReceiptCount.setText(String.valueOf(receiptInfo.getReceiptImageCount()));
            unloadStatus.setEnabled(true);
        } else {
            unloadStatus.setEnabled(true);
        }
    }

    /**
     * Only the success callback is handled here. It posts an AcceptOrderEvent carrying this order,
     * shows a toast and finishes the activity.
     */
    private void acceptOrder() {
        DriverApi.getInstance().acceptOrder(mObj.no, new HttpCallback<NoDataResponse>() {
            @Override
            public void onDataReturn(NoDataResponse response) {
                postEvent(new AcceptOrderEvent<>(mObj));
                showToast("接单成功");
                finish();
            }
        });
    }

    /**
     * The label text comes from the status lookup. Only "30" and "90" change the colour; any other
     * status keeps the current colour. For example, a view set to "90" and later rebound with "40"
     * stays in the "90" colour.
     */
    private void setReceiptStatus(TextView textView, String status) {
        textView.setText(Status.getDriverOrderReceiptStatusStr(status));
        if ("30".equals(status)) {
            textView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.c26d07c, getTheme()));
        } else if ("90".equals(status)) {
            textView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.ce43535, getTheme()));
        }
    }

    /**
     * A null or empty number does nothing. Without CALL_PHONE permission it requests the
     * permission and returns, so the user must tap again after granting. ACTION_CALL places the
     * call directly rather than opening the dialer.
     */
    private void callPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(Manifest.permission.CALL_PHONE);
                return;
            }
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_driver_order;
    }
}
