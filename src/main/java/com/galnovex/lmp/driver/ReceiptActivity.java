/*
 * Lets a driver fill in and submit the load or unload receipt for one order: a net weight, photos
 * uploaded to Alibaba OSS, and a location check against the order's address. onInit reads the
 * receipt type, order and receipts from the intent, picks the matching ReceiptInfo, and from its
 * status decides whether the form is editable and which status frame shows. On submit, a receipt
 * with no "no" value is first reported to the ministry platform through LocationOpenApi while a
 * five-second countdown runs. Whichever finishes first, the SDK answer or the countdown, saves the
 * receipt through DriverApi. cdTime, mWaitingDialog and mIsMinistrySdkSuccess carry state between
 * these steps.
 */
package com.galnovex.lmp.driver;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.galnovex.lmp.Fence.FenceService;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.entity.AddressDetails;
import com.galnovex.lmp.entity.DriverOrderReceipts;
import com.galnovex.lmp.entity.ItemDriverOrder;
import com.galnovex.lmp.entity.ReceiptInfo;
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

/**
 * 司机端 - 上传回单
 */

@Route(path = "/driver/receipt")
public class ReceiptActivity extends ToolbarActivity {

    @BindView(R.id.label_count)
    TextView labelCount;
    @BindView(R.id.frame_location)
    LinearLayout frameLocation;
    @BindView(R.id.tip_loc_ok)
    TextView tipLocOk;
    @BindView(R.id.tip_loc_error)
    TextView tipLocError;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.distance_unit)
    TextView distanceUnit;
    @BindView(R.id.relocation)
    TextView relocation;
    @BindView(R.id.count)
    EditText count;
    @BindView(R.id.frame_count)
    LinearLayout frameCount;
    @BindView(R.id.label_receipts)
    TextView labelReceipts;
    @BindView(R.id.receipts)
    MultiImageGridView receipts;
    @BindView(R.id.frame_check_return)
    LinearLayout frameCheckReturn;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.frame_check_pending)
    LinearLayout frameCheckPending;
    @BindView(R.id.frame_check_pass)
    LinearLayout frameCheckPass;

    /**
     * Chosen from the "TYPE" extra. It decides which ReceiptInfo, address, titles, API call and
     * LocationOpenApi call (start or stop) are used.
     */
    private Constant.ReceiptType mReceiptType; // 装车，卸车类型
    private ItemDriverOrder mDriverOrder;
    /**
     * Holds both receipts of the order. onInit copies one of them into mReceiptInfo by type.
     */
    private DriverOrderReceipts mDriverOrderReceipts;
    /**
     * The receipt being edited and sent. Its images list holds OSS object keys at the same
     * positions as the grid items, so deleting by position keeps the two in step.
     */
    private ReceiptInfo mReceiptInfo;
    private String mOrderId; // 订单编号
    private String mUnit; // 计量单位
    /**
     * Set on every location callback, including failed ones, so readers must check getErrorCode
     * before using the coordinates.
     */
    private AMapLocation mLastLocation; // 装卸车地理位置

    private AddressDetails mAddressDetails;
    /**
     * Created only by initLocation. It stays null when an existing receipt has a status other than
     * "5", so relocation does nothing then.
     */
    private AMapLocationClient mLocationClientSingle;
    /**
     * Once true, reportStart/reportStop skip the platform call and save directly, and the saved
     * receipt carries the fix's latitude and longitude.
     */
    private boolean mIsMinistrySdkSuccess = false; // 部平台接口是否上报成功

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.showLeft(true);

        // The setup below runs inside the Runnable passed to checkParamError, together with the
        // check that the type and order extras are present.
        mReceiptType = (Constant.ReceiptType) getIntent().getSerializableExtra("TYPE");
        mDriverOrder = (ItemDriverOrder) getIntent().getSerializableExtra("ORDER_OBJ");
        mDriverOrderReceipts = (DriverOrderReceipts) getIntent().getSerializableExtra("OBJ");
        checkParamError(mReceiptType != null && mDriverOrder != null, new Runnable() {
            @Override
            public void run() {
                mOrderId = mDriverOrder.no;
                mUnit = mDriverOrder.unit;
                unit.setText(mUnit);

                mReceiptInfo = mReceiptType == Constant.ReceiptType.UnloadReceipt ?
                        mDriverOrderReceipts.unloadReceipt : mDriverOrderReceipts.loadReceipt;

                toolbar.setTitle(getString(mReceiptType == Constant.ReceiptType.UnloadReceipt ? R.string.xie_che_hui_dan : R.string.zhaung_che_hui_dan));
                labelCount.setText(getString(mReceiptType == Constant.ReceiptType.UnloadReceipt ? R.string.xie_che_jing_zhong : R.string.zhuang_che_jing_zhong));
                labelReceipts.setText(getString(mReceiptType == Constant.ReceiptType.UnloadReceipt ? R.string.xie_che_hui_dan : R.string.zhaung_che_hui_dan));

                // An existing receipt fills the form from its saved count and images. Its status
                // then decides whether it can still be changed.
                if (mReceiptInfo != null) { // 编辑中或审核中或审核不通过或审核通过
                    mReceiptInfo.unit = mUnit;
                    if (mReceiptInfo.count != null) {
                        count.setText(mReceiptInfo.count);
                    }
                    List<String> images = mReceiptInfo.images;
                    if (images != null) {
                        for (String img : images) {
                            receipts.addData(new MultiImageGridView.ItemData(img));
                        }
                    }
                    // Only statuses "5", "10" and "90" keep the grid editable. Any other status,
                    // for example "30", locks the count and the images and hides submit. Status
                    // "10" stays editable while also showing the pending frame.
                    if (!"5".equals(mReceiptInfo.status) && !"10".equals(mReceiptInfo.status) && !"90".equals(mReceiptInfo.status)) {
                        count.setEnabled(false);
                        receipts.setEditable(false);
                        submit.setVisibility(View.GONE);
                    } else {
                        receipts.setEditable(true);
                    }

                    // Among existing receipts, only "5" starts a location fix. "90" shows the
                    // reason and enables submit at once, without waiting for checkSubmit.
                    switch (mReceiptInfo.status) {
                        case "5": // 编辑中
                            frameLocation.setVisibility(View.VISIBLE);
                            initLocation();
                            break;
                        case "10": // 审核中
                        case "20": // 审核中
                            frameCheckPending.setVisibility(View.VISIBLE);
                            break;
                        case "30": // 审核通过
                            frameCheckPass.setVisibility(View.VISIBLE);
                            break;
                        case "90": // 审核不通过
                            reason.setText(mReceiptInfo.reason);
                            frameCheckReturn.setVisibility(View.VISIBLE);
                            submit.setEnabled(true);
                            break;
                    }
                } else { // 未提交过信息
                    // A fresh receipt gets the order's unit and always starts locating, since no
                    // receipt of this type has been sent yet.
                    mReceiptInfo = new ReceiptInfo();
                    mReceiptInfo.unit = mUnit;
                    frameLocation.setVisibility(View.VISIBLE);
                    receipts.setEditable(true);
                    initLocation();
                }

                receipts.setAddNewView(R.layout.item_receipt_add);
                receipts.setItemLayout(R.layout.item_receipt_image);

                // Fills each grid cell: R.id.no shows a 1-based number (position 0 shows "1"), and
                // the delete button appears only while the grid is editable.
                receipts.setBinder(new MultiImageGridView.Binder() {
                    @Override
                    public void onBindView(int resId, View view, int position, MultiImageGridView.ItemData itemData) {
                        if (resId == R.id.no) { // TextView
                            ((TextView) view).setText(String.valueOf(position + 1));
                        } else if (resId == R.id.delete) {
                            view.setVisibility(receipts.isEditable() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
                receipts.setClickListener(new MultiImageGridView.OnClickListener() {
                    @Override
                    public void onItemClick(int position, Object tag) {
                    }

                    @Override
                    public boolean onSubItemClick(int resId, int position, Object tag) {
                        // Removes the same position from the grid and from mReceiptInfo.images,
                        // then re-checks submit, because removing the last image must disable it.
                        if (resId == R.id.delete) {
                            receipts.removeData(position);
                            mReceiptInfo.images.remove(position);
                            checkSubmit();
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void onAddClick() {
                        // Opens the image picker. onActivityResult uploads the first path it
                        // returns.
                        startActivityForResult(new Intent(ReceiptActivity.this, MultiImageSelectorActivity.class), 99);
                    }
                });

                count.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every edit of the weight field re-evaluates whether submit may be
                        // pressed.
                        checkSubmit();
                    }
                });
            }
        });
    }

    /**
     * Submit is enabled only when the grid holds at least one image and the weight text is not
     * empty. For example, two images with an empty weight leave it disabled.
     */
    private void checkSubmit() {
        if (mReceiptType == Constant.ReceiptType.UnloadReceipt) {
            submit.setEnabled(!receipts.getDataList().isEmpty() && count.getText().length() > 0);
        } else {
            submit.setEnabled(!receipts.getDataList().isEmpty() && count.getText().length() > 0);
        }
    }

    /**
     * Measures the straight-line distance from the current fix to the order's load or unload
     * address and shows it. It also shows whether the driver is within 5 km.
     */
    private void initLocation() {
        // A load receipt compares against loadAddress, an unload receipt against unloadAddress.
        mAddressDetails = mReceiptType == Constant.ReceiptType.LoadReceipt ? mDriverOrder.loadAddress : mDriverOrder.unloadAddress;
        mLocationClientSingle = new AMapLocationClient(getApplicationContext());
        AMapLocationListener mLocationListenerSingle = new com.amap.api.location.AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                mLastLocation = amapLocation;
                // Failed fixes still replace mLastLocation but leave the distance view unchanged.
                if (amapLocation != null && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    if (mAddressDetails != null) {
                        double latitude = ParseUtil.parseDouble(mAddressDetails.latitude);
                        double longitude = ParseUtil.parseDouble(mAddressDetails.longitude);
                        // When the parsed address coordinates fail AMap's availability check, the
                        // distance is not computed and only an error is logged.
                        if (CoordinateConverter.isAMapDataAvailable(latitude, longitude)) {
                            // calculateLineDistance returns metres. For example, 3200 m becomes
                            // 3.2 km, which is within the 5 km limit, so the ok tip shows.
                            float distanceKm = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude), new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())) / 1000.f;
                            distance.setText(Formatter.formatDistance(distanceKm));
                            if (distanceKm <= 5.0) {
                                tipLocOk.setVisibility(View.VISIBLE);
                                tipLocError.setVisibility(View.GONE);
                            } else {
                                tipLocOk.setVisibility(View.GONE);
                                tipLocError.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Logger.e(String.format("AddressDetails has no valid longitude and latitude！[lat=%s, lon=%s]", mAddressDetails.latitude, mAddressDetails.longitude));
                        }
                    }
                }
            }
        };

        // 设置定位回调监听
        mLocationClientSingle.setLocationListener(mLocationListenerSingle);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // 设置定位场景
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // 禁止模拟位置
        mLocationOption.setMockEnable(false);
        // The listener and option are set before startLocation. The same client is started again
        // by the relocation button.
        mLocationClientSingle.setLocationOption(mLocationOption);
        // 开始定位
        mLocationClientSingle.startLocation();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_receipt;
    }

    @OnClick({R.id.submit, R.id.relocation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relocation: // 重新定位
                // Re-runs the fix on the existing client. The listener updates the distance and
                // tips again.
                if (mLocationClientSingle != null) {
                    mLocationClientSingle.startLocation();
                }
                break;
            case R.id.submit: // 提交回单
                submitReceipt();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker result is read from "select_result" and only its first path is uploaded. A
        // null intent uploads nothing.
        if (data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            String imagePath = images.get(0);
            uploadImage(imagePath);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies the weight and the shown distance into the receipt, marks it "10", then either
     * reports to the platform first or saves directly.
     */
    private void submitReceipt() {
        mReceiptInfo.count = count.getText().toString();
        mReceiptInfo.status = "10";
        // The distance is copied only when the view no longer shows the wei_zhi string, that is,
        // after a fix has written a value.
        if (!getString(R.string.wei_zhi).equals(distance.getText())) {
            mReceiptInfo.distance = distance.getText().toString();
        }

        // A receipt with an empty "no" goes through the platform report. That report needs a
        // successful fix, else an alert asks the driver to retry.
        if (TextUtils.isEmpty(mReceiptInfo.no)) { // 提交到部平台
            if (mLastLocation != null && mLastLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                if (mReceiptType == Constant.ReceiptType.LoadReceipt) { // 装车 - start
                    reportStart();
                } else if (mReceiptType == Constant.ReceiptType.UnloadReceipt) { // 卸车 - stop
                    reportStop();
                }
            } else {
                showAlertDialog("未获取到定位信息，请重试", "确认", "", null);
            }
        } else {
            if (mReceiptType == Constant.ReceiptType.LoadReceipt) {
                submitLoadReceipt();
            } else if (mReceiptType == Constant.ReceiptType.UnloadReceipt) {
                submitUnloadReceipt();
            }
        }
    }

    /**
     * Shared by report, the countdown and the save. Each showWaitingDialog call replaces it, so
     * dismiss acts on the newest dialog.
     */
    private WaitingDialog mWaitingDialog;

    /**
     * A direct save, used after the countdown ends or when no report is needed. Its isCallback
     * flag is false.
     */
    private void submitLoadReceipt() {
        submitLoadUnloadReceipt(true, false);
    }

    private void submitUnloadReceipt() {
        submitLoadUnloadReceipt(false, false);
    }

    /**
     * Runs when LocationOpenApi answers a start call. It ends the countdown early and saves with
     * isCallback true.
     */
    private void callbackSubmitLoadReceipt() {
        // cdTime is above 0 only while the countdown waits, so an answer after the countdown has
        // saved the receipt saves nothing more.
        if (cdTime <= 0) {
            return;
        }
        // Zeroing cdTime and removing the pending tick stop the countdown from also saving the
        // receipt.
        cdTime = 0;
        mHandler.removeCallbacks(mCDRunnable);
        mWaitingDialog.dismiss();
        submitLoadUnloadReceipt(true, true);
    }

    /**
     * Unload twin of callbackSubmitLoadReceipt, reached from LocationOpenApi.stop.
     */
    private void callbackSubmitUnloadReceipt() {
        if (cdTime <= 0) {
            return;
        }
        cdTime = 0;
        mHandler.removeCallbacks(mCDRunnable);
        mWaitingDialog.dismiss();
        submitLoadUnloadReceipt(false, true);
    }

    /**
     * Saves the receipt through the load or unload API. On success it refreshes FenceService data,
     * posts UpdateReceiptEvent and may close the screen.
     */
    private void submitLoadUnloadReceipt(boolean isLoad, final boolean isCallback) {
        mWaitingDialog = showWaitingDialog("正在保存回单");
        // Coordinates are attached only after a successful platform report. mLastLocation was
        // checked as a successful fix before that report.
        if (mIsMinistrySdkSuccess) {
            mReceiptInfo.latitude = String.valueOf(mLastLocation.getLatitude());
            mReceiptInfo.longitude = String.valueOf(mLastLocation.getLongitude());
        }

        HttpCallback callback = new HttpCallback<NoDataResponse>(false) {
            @Override
            public void onDataReturn(NoDataResponse value) {
                // 更新围栏所用的 driverOrder 数据
                FenceService.updateData(mDriverOrder);
                // 上一个页面更新回单状态
                postEvent(new UpdateReceiptEvent(mReceiptType, mReceiptInfo));
                // The screen closes after a save started by an SDK answer. After a save started by
                // the countdown, it closes only if the SDK had not yet reported success. For
                // example, countdown-triggered with mIsMinistrySdkSuccess true stays open.
                if ((!isCallback && !mIsMinistrySdkSuccess) || (isCallback)) {
                    finish();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The saving dialog is closed whether the request succeeded or failed.
                mWaitingDialog.dismiss();
            }
        };

        // isLoad picks which DriverApi endpoint receives the same order number and receipt.
        if (isLoad) {
            DriverApi.getInstance().submitLoadReceipt(mOrderId, mReceiptInfo, callback);
        } else {
            DriverApi.getInstance().submitUnloadReceipt(mOrderId, mReceiptInfo, callback);
        }
    }

    /**
     * Uploads a newly picked image with index -1.
     */
    private void uploadImage(String filePath) {
        uploadImage(-1, filePath);
    }

    /**
     * Runs the OSS upload on a new thread. On success the image is added to the grid and its
     * object key to mReceiptInfo.images.
     */
    private void uploadImage(final int index, final String filePath) {
        final WaitingDialog dialog = showWaitingDialog();
        new Thread() {
            @Override
            public void run() {
                // 构建文件名称
                int pos = filePath.lastIndexOf(".");
                // The extension keeps its dot: "/sd/a.jpg" gives ".jpg". A path with no dot, or
                // with its only dot at index 0, gives "".
                String ext = pos > 0 ? filePath.substring(pos) : "";
                // 初始化OSSClient
                OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(App.OSS_ID, App.OSS_KEY);
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                conf.setSocketTimeout(15 * 1000); // socket超时15秒
                conf.setMaxConcurrentRequest(8); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数
                // A new client is built for each upload from the App endpoint and credentials,
                // using the timeouts and retry limits above.
                OSSClient oss = new OSSClient(getApplicationContext(), App.OSS_URL, credentialProvider, conf);

                String year = String.valueOf(DateUtils.getNowYear());
                // Month and day are zero-padded to two digits, so March is "03" and the folder
                // names sort by date.
                String month = String.format("%02d", DateUtils.getNowMonth());
                String date = String.format("%02d", DateUtils.getNowMonthDate());
                // The key has the form year/yearmonth/yearmonthdate/uuid.ext, for example
                // 2xxx/2xxx03/2xxx0307/<uuid>.jpg. The random UUID keeps keys from colliding.
                final String key = year + "/" + (year + month) + "/" + (year + month + date) + "/" + UUID.randomUUID().toString() + ext;

                // The local file at filePath is uploaded into App.OSS_BUCKETNAME under the
                // generated key.
                PutObjectRequest put = new PutObjectRequest(App.OSS_BUCKETNAME, key, filePath);

                // 异步上传时可以设置进度回调
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Logger.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });

                // 异步上传
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // 注意，该回调在子线程中调用，请注意UI操作
                        Logger.d("PutObject", "UploadSuccess");
                        Logger.d("ETag", result.getETag());
                        Logger.d("RequestId", result.getRequestId());

                        // The grid shows the local path, while mReceiptInfo.images stores the OSS
                        // key. Adding the image makes checkSubmit re-run, because an image may now
                        // satisfy it.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                receipts.addData(new MultiImageGridView.ItemData(filePath));
                                checkSubmit();
                                dialog.dismiss();
                            }
                        });
                        // The images list is created on the first upload when the receipt had
                        // none.
                        if (mReceiptInfo.images == null) {
                            mReceiptInfo.images = new ArrayList<>(1);
                        }
                        mReceiptInfo.images.add(key);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Logger.e("ErrorCode", serviceException.getErrorCode());
                            Logger.e("RequestId", serviceException.getRequestId());
                            Logger.e("HostId", serviceException.getHostId());
                            Logger.e("RawMessage", serviceException.getRawMessage());
                        }

                        // On failure nothing is added. Only the dialog is closed, on the same post
                        // path the success branch uses for UI work.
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
     * Skips the platform call if an earlier attempt in this screen already succeeded.
     */
    protected void reportStart() {
        if (mIsMinistrySdkSuccess) {
            submitLoadReceipt();
        } else {
            report(1);
        }
    }

    protected void reportStop() {
        if (mIsMinistrySdkSuccess) {
            submitUnloadReceipt();
        } else {
            report(2);
        }
    }

    /**
     * Starts the countdown, then calls LocationOpenApi.start (state 1) or stop (state 2). Both
     * results go to the callback methods, which save the receipt.
     */
    protected void report(int state) {
        mWaitingDialog = showWaitingDialog("正在上报部平台");
        // The countdown begins before the area codes are looked up, so the receipt is saved even
        // if no platform call is made.
        cdTime = INTERVAL_SEC;
        mHandler.post(mCDRunnable);

        // Area codes are looked up from the province, city and area names of both addresses.
        String loadCode = DataProvider.getInstance().getAreaValueByName(mDriverOrder.loadAddress.province, mDriverOrder.loadAddress.city, mDriverOrder.loadAddress.area);
        String unloadCode = DataProvider.getInstance().getAreaValueByName(mDriverOrder.unloadAddress.province, mDriverOrder.unloadAddress.city, mDriverOrder.unloadAddress.area);
        // If either code or the order number is empty, LocationOpenApi is not called and only the
        // countdown will save.
        if (!TextUtils.isEmpty(loadCode) && !TextUtils.isEmpty(unloadCode) && !TextUtils.isEmpty(mOrderId)) {
            ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
            shippingNoteInfo.setShippingNoteNumber(mOrderId);
            shippingNoteInfo.setSerialNumber("0000");
            shippingNoteInfo.setStartCountrySubdivisionCode(loadCode);
            shippingNoteInfo.setEndCountrySubdivisionCode(unloadCode);

            switch (state) {
                case 1: // 装车
                    LocationOpenApi.start(this, new ShippingNoteInfo[]{shippingNoteInfo}, new OnResultListener() {

                        @Override
                        public void onSuccess() {
                            // Success and failure both lead to a save. Only the flag differs, and
                            // it decides whether coordinates are sent and whether the screen
                            // closes.
                            mIsMinistrySdkSuccess = true;
                            callbackSubmitLoadReceipt();
                        }

                        @Override
                        public void onFailure(String errorCode, String errorDesc) {
                            mIsMinistrySdkSuccess = false;
                            callbackSubmitLoadReceipt();
                        }
                    });
                    break;
                case 2: // 卸车
                    LocationOpenApi.stop(this, new ShippingNoteInfo[]{shippingNoteInfo}, new OnResultListener() {

                        @Override
                        public void onSuccess() {
                            mIsMinistrySdkSuccess = true;
                            callbackSubmitUnloadReceipt();
                        }

                        @Override
                        public void onFailure(String errorCode, String errorDesc) {
                            mIsMinistrySdkSuccess = false;
                            callbackSubmitUnloadReceipt();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Length of the countdown in seconds, which bounds how long a save waits for the platform
     * answer.
     */
    private static final int INTERVAL_SEC = 5;
    /**
     * Above 0 only while the countdown runs. The callback methods use this to tell whether the
     * countdown has already saved.
     */
    private int cdTime; // 上传延时时间
    /**
     * Created with the activity and used to schedule the once-per-second countdown ticks.
     */
    private Handler mHandler = new Handler();
    /**
     * The first tick runs at once and shows 5, then 4, 3, 2 and 1 at one-second steps. After
     * showing 1, cdTime reaches 0 and the receipt is saved about 4 seconds after the report
     * started.
     */
    protected Runnable mCDRunnable = new Runnable() {
        @Override
        public void run() {
            // Post-decrement: the message shows the current value, and the check below sees the
            // reduced one.
            mWaitingDialog.setMessage(String.format("正在上报交通运输部网络货运信息交互平台请等待%d秒", cdTime--));
            if (cdTime <= 0) {
                mWaitingDialog.dismiss();
                if (mReceiptType == Constant.ReceiptType.LoadReceipt) { // 装车 - start
                    submitLoadReceipt();
                } else if (mReceiptType == Constant.ReceiptType.UnloadReceipt) { // 卸车 - stop
                    submitUnloadReceipt();
                }
            } else {
                // Schedules the next tick. callbackSubmit* removes it when the platform answers
                // first.
                mHandler.postDelayed(mCDRunnable, 1000);
            }
        }
    };
}
