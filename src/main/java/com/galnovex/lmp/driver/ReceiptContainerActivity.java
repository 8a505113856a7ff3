/*
 * Lets a driver view, fill in and submit a load or unload receipt for an order: a net weight
 * count, a grid of receipt photos and a container number. The setup in onInit reads the receipt
 * type and order from the intent and picks the matching existing receipt. Its status string then
 * decides which frames are visible and whether the fields can be edited. For a new receipt, or one
 * in status "5", a one-shot location fix is compared with the order's load or unload address.
 * Picked photos are uploaded to OSS on a background thread, and each object key is appended to
 * mReceiptInfo.images. On success, submitReceipt reports the shipping note's start or stop to
 * LocationOpenApi and posts an UpdateReceiptEvent; checkSubmit recomputes the submit button after
 * every image, count or container change.
 */
package com.galnovex.lmp.driver;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.model.LatLng;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.base.WaitingDialog;
import com.galnovex.lmp.App;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.entity.AddressDetails;
import com.galnovex.lmp.entity.DriverOrderReceipts;
import com.galnovex.lmp.entity.ItemDriverOrder;
import com.galnovex.lmp.entity.ReceiptInfo;
import com.galnovex.lmp.event.SelectContainerNoEvent;
import com.galnovex.lmp.event.UpdateReceiptEvent;
import com.galnovex.lmp.global.Constant;
import com.galnovex.lmp.global.DataProvider;
import com.galnovex.lmp.global.Formatter;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.utils.DateUtils;
import com.galnovex.utils.Logger;
import com.galnovex.utils.ParseUtil;
import com.galnovex.widget.MultiImageGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.nereo.image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * Reached through ARouter at this path; callers pass "TYPE" (a Constant.ReceiptType) and
 * "ORDER_OBJ" (an ItemDriverOrder) as serializable extras, and may pass "OBJ" (a
 * DriverOrderReceipts) holding the existing receipts.
 */
@Route(path = "/driver/receipt_container")
public class ReceiptContainerActivity extends ToolbarActivity {

    /**
     * Views bound by ButterKnife. The location frame is made visible only for a new receipt or a
     * receipt in status "5", since only those paths call initLocation.
     */
    @BindView(R.id.frame_location) LinearLayout frameLocation;
    @BindView(R.id.distance) TextView distance;
    @BindView(R.id.distance_unit) TextView distanceUnit;
    @BindView(R.id.relocation) TextView relocation;
    @BindView(R.id.tip_loc_ok) TextView tipLocOk;
    @BindView(R.id.tip_loc_error) TextView tipLocError;

    /**
     * The status switch in onInit shows at most one of the pending, returned and passed frames; a
     * new receipt shows none of them.
     */
    @BindView(R.id.frame_check_pending) LinearLayout frameCheckPending;

    @BindView(R.id.frame_check_return) LinearLayout frameCheckReturn;
    @BindView(R.id.reason) TextView reason;

    @BindView(R.id.frame_check_pass) LinearLayout frameCheckPass;

    @BindView(R.id.label_receipts) TextView labelReceipts;
    @BindView(R.id.receipts) MultiImageGridView receipts;

    @BindView(R.id.label_count) TextView labelCount;
    @BindView(R.id.count) EditText count;
    @BindView(R.id.unit) TextView unit;

    @BindView(R.id.container_no) TextView containerNo;
    @BindView(R.id.container) LinearLayout container;

    @BindView(R.id.submit) Button submit;

    /**
     * The receipt being edited. It is taken from mDriverOrderReceipts for the current type, or
     * created fresh when none exists, so it is non-null once the onInit setup has run. This is the
     * object that submitReceipt sends and that the upload and container callbacks fill in.
     */
    private ReceiptInfo mReceiptInfo;
    /**
     * Chooses load or unload for the titles, the address used by the location check, the submit
     * API call and the report action.
     */
    private Constant.ReceiptType mReceiptType;

    /**
     * Created only by initLocation; while it is null, the relocation click does nothing.
     */
    private AMapLocationClient mLocationClientSingle;
    private AddressDetails mAddressDetails;

    private ItemDriverOrder mDriverOrder;
    private DriverOrderReceipts mDriverOrderReceipts;

    /**
     * The order's no, used as the order id for both submit calls, for the container picker route
     * and as the shipping note and serial number in report.
     */
    private String mOrderId;
    private String mUnit;

    /**
     * Every setup step dereferences mDriverOrder and mReceiptType, so all of it sits in the
     * runnable passed to checkParamError together with the non-null check on both extras.
     */
    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.showLeft(true);

        mReceiptType = (Constant.ReceiptType) getIntent().getSerializableExtra("TYPE");
        mDriverOrder = (ItemDriverOrder) getIntent().getSerializableExtra("ORDER_OBJ");
        mDriverOrderReceipts = (DriverOrderReceipts) getIntent().getSerializableExtra("OBJ");

        checkParamError(mReceiptType != null && mDriverOrder != null, new Runnable() {
            @Override
            public void run() {

                mOrderId = mDriverOrder.no;
                mUnit = mDriverOrder.unit;
                unit.setText(mUnit);

                // Null here means no receipt of this type exists yet; otherwise the load or unload
                // receipt is chosen from the bundle.
                if (mDriverOrderReceipts == null) {
                    mReceiptInfo = null;
                } else {
                    mReceiptInfo = (mReceiptType == Constant.ReceiptType.UnloadReceipt) ? mDriverOrderReceipts.unloadReceipt : mDriverOrderReceipts.loadReceipt;
                }

                toolbar.setTitle(getString(mReceiptType == Constant.ReceiptType.UnloadReceipt ? R.string.xie_che_hui_dan : R.string.zhaung_che_hui_dan));

                labelCount.setText(getString(mReceiptType == Constant.ReceiptType.UnloadReceipt ? R.string.xie_che_jing_zhong : R.string.zhuang_che_jing_zhong));
                labelReceipts.setText(getString(mReceiptType == Constant.ReceiptType.UnloadReceipt ? R.string.xie_che_hui_dan : R.string.zhaung_che_hui_dan));

                if (mReceiptInfo != null) {

                    // Overwrites the stored unit with the order's unit, so that a resubmitted
                    // receipt carries the order's current unit.
                    mReceiptInfo.unit = mUnit;

                    count.setText(mReceiptInfo.count);

                    List<String> images = mReceiptInfo.images;
                    if (images != null) {
                        for (String path : images) {
                            receipts.addData(new MultiImageGridView.ItemData(path));
                        }
                    }

                    // Only statuses "5", "10" and "90" leave the fields editable. Any other value,
                    // such as "20" or "30", disables the count field, locks the image grid and
                    // hides submit. Note that "10" stays editable even though the switch below
                    // shows it as pending.
                    if (!"5".equals(mReceiptInfo.status) && !"10".equals(mReceiptInfo.status) && !"90".equals(mReceiptInfo.status)) {
                        // 其他状态 禁止操作
                        count.setEnabled(false);
                        receipts.setEditable(false);
                        submit.setVisibility(View.GONE);
                    } else {
                        // 允许重新编辑
                        receipts.setEditable(true);
                    }

                    // Status "90" shows the returned reason and enables submit straight away,
                    // without waiting for checkSubmit. Values not listed fall to default and show
                    // no status frame.
                    switch (mReceiptInfo.status) {
                        case "5":
                            // 初始化
                            frameLocation.setVisibility(View.VISIBLE);
                            initLocation();
                            break;
                        case "10":
                        case "20":
                            // 待审
                            frameCheckPending.setVisibility(View.VISIBLE);
                            break;
                        case "30":
                            // 通过
                            frameCheckPass.setVisibility(View.VISIBLE);
                            break;
                        case "90":
                            // 退回：
                            reason.setText(mReceiptInfo.reason);
                            frameCheckReturn.setVisibility(View.VISIBLE);
                            submit.setEnabled(true);
                            break;
                        default:
                            break;
                    }
                } else {
                    // 初始化回单
                    mReceiptInfo = new ReceiptInfo();
                    mReceiptInfo.unit = mUnit;
                    frameLocation.setVisibility(View.VISIBLE);
                    // 初始化 允许编辑
                    receipts.setEditable(true);
                    // 初始化
                    initLocation();
                }

                // The container number is always read from the load receipt, including on the
                // unload screen.
                if (mDriverOrderReceipts != null && mDriverOrderReceipts.loadReceipt != null) {
                    containerNo.setText(mDriverOrderReceipts.loadReceipt.containerNo);
                }

                // The grid uses an "add" cell layout plus an image cell layout; the binder below
                // fills each image cell's number and delete views.
                receipts.setAddNewView(R.layout.item_receipt_add);
                receipts.setItemLayout(R.layout.item_receipt_image);
                receipts.setBinder(new MultiImageGridView.Binder() {
                    @Override
                    public void onBindView(int subId, View view, int index, MultiImageGridView.ItemData data) {
                        // Cells are numbered from 1 (index 0 shows "1"), and the delete icon
                        // appears only while the grid is editable.
                        if (subId == R.id.no) {
                            ((TextView) view).setText(String.valueOf(index + 1));
                        } else if (subId == R.id.delete) {
                            view.setVisibility(receipts.isEditable() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
                receipts.setClickListener(new MultiImageGridView.OnClickListener() {
                    @Override
                    public void onItemClick(int index, Object tag) {
                    }

                    @Override
                    public void onAddClick() {
                        // Request code 99; the selected paths come back in onActivityResult.
                        Intent intent = new Intent(ReceiptContainerActivity.this, MultiImageSelectorActivity.class);
                        startActivityForResult(intent, 99);
                    }

                    @Override
                    public boolean onSubItemClick(int subId, int index, Object tag) {
                        if (subId == R.id.delete) {
                            // Removing an image updates the grid and drops the matching key from
                            // mReceiptInfo.images.
                            receipts.removeData(index);
                            // The grid and mReceiptInfo.images are appended in step, at onInit
                            // from the stored list and in uploadImage per upload, so one index
                            // addresses both.
                            if (mReceiptInfo.images != null) {
                                mReceiptInfo.images.remove(index);
                            }
                            // Removing the last image disables submit here.
                            checkSubmit();
                            return true;
                        }
                        return false;
                    }
                });

                // Every edit to the count re-evaluates submit. The watcher is attached after the
                // initial setText, so loading a stored count does not trigger it.
                count.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable s) {
                        checkSubmit();
                    }
                });
            }
        });
    }

    /**
     * Submit is enabled only when the grid has at least one image, the count text is non-empty and
     * a container number is shown. For example, two images and count "12.5" with no container
     * leaves it disabled. When submit is GONE for locked statuses, this enabled state has no
     * visible effect.
     */
    private void checkSubmit() {
        submit.setEnabled(!(receipts.getDataList().isEmpty() || count.getText().length() <= 0 || containerNo.getText().length() <= 0));
    }

    /**
     * Uses the load address for load receipts and the unload address otherwise. It requests a
     * single high-accuracy fix with the location cache disabled, so each startLocation asks for a
     * new position.
     */
    private void initLocation() {
        // 备注：
        // 指代装车为装货地址和 卸车为 卸货地址
        if (mReceiptType == Constant.ReceiptType.LoadReceipt) {
            mAddressDetails = mDriverOrder.loadAddress;
        } else {
            mAddressDetails = mDriverOrder.unloadAddress;
        }

        mLocationClientSingle = new AMapLocationClient(getApplicationContext());

        AMapLocationListener listener = new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {

                // A failed or missing fix is ignored, and the distance view keeps whatever it
                // showed before.
                if (aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                    return;
                }

                if (mAddressDetails != null) {

                    // The address stores its coordinates as strings. Pairs that AMap does not
                    // accept are logged instead of being compared.
                    double latitude = ParseUtil.parseDouble(mAddressDetails.latitude);
                    double longitude = ParseUtil.parseDouble(mAddressDetails.longitude);

                    if (CoordinateConverter.isAMapDataAvailable(latitude, longitude)) {
                        LatLng destination = new LatLng(latitude, longitude);
                        LatLng cur = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                        // calculateLineDistance returns meters, so dividing by 1000 gives
                        // kilometers. For example, 3200 m becomes 3.2 and shows the near tip,
                        // while 7800 m becomes 7.8 and shows the far tip; exactly 5.0 counts as
                        // near.
                        double distance = AMapUtils.calculateLineDistance(destination, cur) / 1000;
                        ReceiptContainerActivity.this.distance.setText(Formatter.formatDistance(distance));

                        if (distance <= 5) {// 出现状态一: 当所来位置与目的地位置距离小于等于5KM，出现该框
                            tipLocOk.setVisibility(View.VISIBLE);
                            tipLocError.setVisibility(View.GONE);
                        } else {
                            // 出现状态二: 当所来位置与目的地位置距离大于5KM，出现该框
                            tipLocOk.setVisibility(View.GONE);
                            tipLocError.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Logger.e(String.format("AddressDetails has no valid longitude and latitude！[lat=%s, lon=%s]", mAddressDetails.latitude, mAddressDetails.longitude));
                    }
                }
            }
        };
        mLocationClientSingle.setLocationListener(listener);

        AMapLocationClientOption option = new AMapLocationClientOption();
        // The client stops after one fix, so the relocation button calls startLocation again to
        // get another reading.
        option.setOnceLocation(true);
        option.setLocationCacheEnable(false);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClientSingle.setLocationOption(option);
        mLocationClientSingle.startLocation();
    }

    @OnClick({R.id.submit, R.id.relocation, R.id.container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relocation:
                // 重新定位
                if (mLocationClientSingle != null) {
                    mLocationClientSingle.startLocation();
                }
                break;
            case R.id.container:
                // The container picker opens only for load receipts that are not in status "30".
                // The chosen number returns through SelectContainerNoEvent.
                if (mReceiptType == Constant.ReceiptType.LoadReceipt && mReceiptInfo != null && !"30".equals(mReceiptInfo.status)) {
                    startActivity("/driver/select_container", bundleForPair("OID", mOrderId));
                }
                break;
            case R.id.submit:
                submitReceipt();
                break;
        }
    }

    @Subscribe
    public void onSelectContainerNo(SelectContainerNoEvent event) {
        // Sets both the visible text, which checkSubmit reads, and the receipt field that is
        // actually submitted.
        containerNo.setText(event.containerNo);
        mReceiptInfo.containerNo = event.containerNo;

        checkSubmit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The request and result codes are not checked. Any non-null data is read as the
        // selector's "select_result" list, and only its first path is uploaded.
        if (data != null) {

            // 图片选择结果回调
            List<String> path = data.getStringArrayListExtra("select_result");

            uploadImage(path.get(0));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void submitReceipt() {

        // 提交
        final WaitingDialog dialog = showWaitingDialog();

        // Status is set to "10" before sending, so the UpdateReceiptEvent posted on success
        // carries "10" as well.
        mReceiptInfo.count = count.getText().toString();
        mReceiptInfo.status = "10";
        // The distance is copied only when its text differs from the R.string.wei_zhi text, for
        // example after a fix has written a formatted distance.
        if (!getString(R.string.wei_zhi).equals(distance.getText())) {
            mReceiptInfo.distance = distance.getText().toString();
        }

        if (mReceiptType == Constant.ReceiptType.LoadReceipt) {

            // On success, reportStart runs before the event is posted and the screen finishes.
            // Dismissing the dialog sits in onFinished rather than onDataReturn, so it is not tied
            // to success.
            DriverApi.getInstance().submitLoadReceipt(mOrderId, mReceiptInfo, new HttpCallback<NoDataResponse>() {
                @Override
                public void onDataReturn(NoDataResponse response) {
                    reportStart();
                    postEvent(new UpdateReceiptEvent(mReceiptType, mReceiptInfo));
                    finish();
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    dialog.dismiss();
                }
            });
        } else if (mReceiptType == Constant.ReceiptType.UnloadReceipt) {

            // Same flow for unload receipts, except that success calls reportStop instead of
            // reportStart.
            DriverApi.getInstance().submitUnloadReceipt(mOrderId, mReceiptInfo, new HttpCallback<NoDataResponse>() {
                @Override
                public void onDataReturn(NoDataResponse response) {
                    reportStop();
                    postEvent(new UpdateReceiptEvent(mReceiptType, mReceiptInfo));
                    finish();
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    dialog.dismiss();
                }
            });
        }
    }

    private void uploadImage(String filePath) {
        uploadImage(-1, filePath);
    }

    /**
     * Runs the upload on a new Thread and builds a fresh OSS client for each upload, with 15 s
     * connection and socket timeouts and at most 2 retries. asyncPutObject reports its result on a
     * callback, and every view change in that callback goes through post.
     */
    private void uploadImage(final int request, final String filePath) {
        final WaitingDialog dialog = showWaitingDialog();

        new Thread() {
            @Override
            public void run() {
                // Keeps the extension including its dot. "/sdcard/img_1.jpg" gives ".jpg", while a
                // path with no dot after position 0 gives "" and the key ends with the bare UUID.
                int index = filePath.lastIndexOf(".");
                String suffix = "";
                if (index > 0) {
                    suffix = filePath.substring(index);
                }

                OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(App.OSS_ID, App.OSS_KEY);
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // connection timeout 15s
                conf.setSocketTimeout(15 * 1000); // socket timeout 15s
                conf.setMaxConcurrentRequest(8); // concurrent request number
                conf.setMaxErrorRetry(2); // retry

                OSSClient oss = new OSSClient(getApplicationContext(), App.OSS_URL, credentialProvider, conf);

                int year = DateUtils.getNowYear();
                String month = String.format("%02d", DateUtils.getNowMonth());

                // 按日期分目录: yyyy/yyyyMM/yyyyMMdd/uuid.ext
                final String objectKey = year + "/" + year + month + "/" + (year + month + String.format("%02d", DateUtils.getNowMonthDate())) + "/" + UUID.randomUUID().toString() + suffix;

                PutObjectRequest put = new PutObjectRequest(App.OSS_BUCKETNAME, objectKey, filePath);

                // 设置进度回调
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Logger.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });

                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                        Logger.d("PutObject", "UploadSuccess");

                        Logger.d("ETag", result.getETag());
                        Logger.d("RequestId", result.getRequestId());

                        // The grid shows the local file path, while mReceiptInfo.images records
                        // the OSS object key; submit sends the keys.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                receipts.addData(new MultiImageGridView.ItemData(filePath));
                                checkSubmit();
                                dialog.dismiss();
                            }
                        });

                        // The list is created lazily for a receipt that had no images; capacity 1
                        // matches the single image added per upload.
                        if (mReceiptInfo.images == null) {
                            mReceiptInfo.images = new ArrayList<>(1);
                        }

                        mReceiptInfo.images.add(objectKey);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // 请求异常
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Logger.e("ErrorCode", serviceException.getErrorCode());
                            Logger.e("RequestId", serviceException.getRequestId());
                            Logger.e("HostId", serviceException.getHostId());
                            Logger.e("RawMessage", serviceException.getRawMessage());
                        }

                        post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }
        }.start();
    }

    /**
     * Called after a successful load receipt submit to start tracking the shipping note.
     */
    protected void reportStart() {
        report(1);
    }

    /**
     * Called after a successful unload receipt submit to stop tracking the shipping note.
     */
    protected void reportStop() {
        report(2);
    }

    /**
     * Always uses the load address as the start and the unload address as the end, whatever the
     * receipt type. The area codes come from DataProvider by province, city and area name. If
     * either code or the order id is empty, nothing is reported. Action 1 starts and 2 stops; any
     * other value does nothing, and both result listeners ignore the outcome.
     */
    protected void report(int action) {

        // 备注：
        // 指代装车为装货地址和 卸车为 卸货地址
        String sCountrySubdivisionCode = DataProvider.getInstance().getAreaValueByName(mDriverOrder.loadAddress.province, mDriverOrder.loadAddress.city, mDriverOrder.loadAddress.area);
        String eCountrySubdivisionCode = DataProvider.getInstance().getAreaValueByName(mDriverOrder.unloadAddress.province, mDriverOrder.unloadAddress.city, mDriverOrder.unloadAddress.area);
        if (!TextUtils.isEmpty(sCountrySubdivisionCode) && !TextUtils.isEmpty(eCountrySubdivisionCode) && !TextUtils.isEmpty(mOrderId)) {

            ShippingNoteInfo info = new ShippingNoteInfo();
            info.setShippingNoteNumber(mOrderId);// 运单号
            info.setSerialNumber(mOrderId); // 运单流水号, 与运单号一致
            info.setStartCountrySubdivisionCode(sCountrySubdivisionCode);// 起点区划编码
            info.setEndCountrySubdivisionCode(eCountrySubdivisionCode);// 终点区划编码

            switch (action) {
                case 1:
                    LocationOpenApi.start(this, new ShippingNoteInfo[]{info}, new OnResultListener() {
                        @Override
                        public void onFailure(String code, String message) {
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
                    break;
                case 2:
                    LocationOpenApi.stop(this, new ShippingNoteInfo[]{info}, new OnResultListener() {
                        @Override
                        public void onFailure(String code, String message) {
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
                    break;
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        // Layout inflated for this screen; the ButterKnife bindings above refer to view ids inside
        // it.
        return R.layout.activity_receipt_container;
    }
}
