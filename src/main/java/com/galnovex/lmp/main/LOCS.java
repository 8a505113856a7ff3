/*
 * Saves each location fix that the base location service delivers into a local database, then
 * tries to upload the cached fixes. A fix is only handled while TokenModel holds a volatile token;
 * otherwise it is just logged as skipped. The fix is tagged with either a phone number or an
 * account, depending on the login type. It is saved, at most data_cache_max rows are sent through
 * DriverApi, and the whole Location table is cleared once the server confirms.
 */
package com.galnovex.lmp.main;

import android.text.TextUtils;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.location.AMapLocation;
import com.galnovex.base.BaseLS;
import com.galnovex.base.DB;
import com.galnovex.lmp.App;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.entity.Location;
import com.galnovex.model.TokenModel;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.utils.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * 实时同步位置信息
 * Service + AMap
 */
public class LOCS extends BaseLS {

    /**
     * 3 × 60 × 1000 = 180000 ms.
     */
    private final static int INTERVAL = 3 * 60 * 1000;//3min

    private boolean isLogin = false;

    private boolean isNeedLoc = false;

    private String userAccount;//登录账号
    private String phoneNo;//登录手机

    private HashMap<String, GeoFence> fenceMapLoad = new HashMap<>();
    private HashMap<String, GeoFence> fenceMapUnload = new HashMap<>();
    private GeoFenceClient mGeoFenceClientLoad;
    private GeoFenceClient mGeoFenceClientUnload;

    private App app = (App)App.getApplication();
    private DB db;
    /**
     * 40 × 60 = 2400 rows are the most that one upload sends.
     */
    private int data_cache_max = 40 * 60;//最大缓存数据量
    private int interval = INTERVAL;//间隔时长，默认为 INTERVAL


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        super.onLocationChanged(aMapLocation);
        if (aMapLocation != null) {
            if (!TextUtils.isEmpty(TokenModel.getInstance().getVolatileToken())) {
                // For the "PC" login type, the login account goes in the phone field and the
                // account field stays null; for any other type, only the account field is set.
                if ("PC".equals(TokenModel.getInstance().getVolatileLoginType())) {
                    userAccount = null;
                    phoneNo = TokenModel.getInstance().getLoginAccount();
                } else {
                    userAccount = TokenModel.getInstance().getVolatileLoginAccount();
                    phoneNo = null;
                }

                Location location = new Location(aMapLocation.getLatitude(), aMapLocation.getLongitude(), userAccount, phoneNo,
                        aMapLocation.getProvider(), aMapLocation.getLocationType(), aMapLocation.isMock(), app.getNetWorkType(),
                        aMapLocation.getErrorCode());

                // The fix is saved before the table is read back, so the upload below always
                // includes the current fix.
                getDb().saveOrUpdate(location);

                //只取最近的 data_cache_max 条数据
                List<Location> list = getDb().getAll(Location.class);
                int listSize = list.size();
                // The list is trimmed from the front, keeping the tail in the order getAll
                // returns. For example, 2500 rows gives subList(100, 2500), which keeps 2400. A
                // limit of zero or less disables trimming.
                if (data_cache_max > 0 && listSize > data_cache_max) {
                    list = list.subList(listSize - data_cache_max, listSize);
                }
                final List<Location> uploadList = list;

                //上传位置数据，成功后清空本地缓存
                DriverApi.getInstance().postLocation(list, new HttpCallback<NoDataResponse>() {
                    @Override
                    public void onDataReturn(NoDataResponse data) {
                        Logger.d("LS", String.format("上传[%d条]数据成功",uploadList == null ? 0 :
                                uploadList.size()));
                        // On success, every Location row is deleted, not only the uploaded ones.
                        // On failure, nothing is deleted and the rows are retried with the next
                        // fix.
                        LOCS.this.getDb().deleteAll(Location.class);
                    }

                    @Override
                    public void onFailure(int errorCode, String errMsg) {
                        Logger.e("LS", "上传数据失败： " + errMsg);
                    }
                });

                if (aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                    Logger.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                }
            } else {
                Logger.d("LS", "Not login, skip...");
            }
        }
    }

    /**
     * Opens the "Location" database (schema version 1, Location model) on first use and reuses it
     * for later calls.
     */
    private DB getDb(){
        if (db == null){
            DB.DBConfig config = new DB.DBConfig("Location", 1);
            config.addModel(Location.class);
            db = DB.getDB(getApplicationContext(), config);
        }
        return db;
    }
}
