/*
 * Runs as a background worker that keeps two sets of AMap geofences in step with the driver's
 * orders and streams location fixes to the server while the driver is logged in. onCreate builds
 * the load and unload fence clients. onAction receives a Bundle holding an order map plus login
 * data; it reconciles the fences, then starts or stops location from the token. startLocation puts
 * the service in the foreground and starts a lazily built location client. Each fix is cached in a
 * local database, and at most data_cache_max rows are uploaded; the cache is cleared when the
 * server confirms. onStartCommand always starts location, whatever the intent holds.
 */
package com.galnovex.lmp.main;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.galnovex.base.BackgroundWorker;
import com.galnovex.base.DB;
import com.galnovex.base.Global;
import com.galnovex.lmp.App;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.entity.ItemDriverOrder;
import com.galnovex.lmp.entity.Location;
import com.galnovex.model.TokenModel;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.utils.AppUtils;
import com.galnovex.utils.Logger;
import com.galnovex.utils.ParseUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 实时同步位置信息
 * Service + AMap + Fence
 */
public class LS extends BackgroundWorker implements AMapLocationListener {

    private AMapLocationClient mLocationClient;//声明AMapLocationClient类对象
    private AMapLocationClientOption mLocationOption;//声明AMapLocationClientOption对象
    /**
     * Passed to addGeoFence as the radius of every load and unload fence.
     */
    private static final int RADIUS = 2000;
    /**
     * 60 × 1000 = 60000 ms between location fixes.
     */
    private static final int INTERVAL = 60 * 1000;

    /**
     * Set from the "T" token in onAction and forced true in onStartCommand; onAction uses it to
     * choose between startLocation and stopLocation.
     */
    private boolean isLogin = false;

    private boolean isNeedLoc = false;

    private String userAccount;//登录账号
    private String phoneNo;//登录手机

    /**
     * Scratch maps from order number to an already registered fence. They are filled and then
     * cleared within one onAction call, so they carry nothing between calls.
     */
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
    /**
     * Read only when the location client is first built, so a changed value takes effect only
     * after stopLocation has discarded the client.
     */
    private int interval = INTERVAL;//间隔时长，默认为 INTERVAL


    @Override
    public void onAction(Bundle data) {
        // A null or empty Bundle is ignored entirely, so the fences and the location state stay as
        // they were.
        if (data == null || data.isEmpty())
            return;

        //添加围栏
        HashMap<String, ItemDriverOrder> fenceMap = (HashMap<String, ItemDriverOrder>)data.getSerializable("FENCE");
        if (fenceMap != null && !fenceMap.isEmpty()) {
            //传入的订单集合在此筛选出新增和删除的订单
            List<GeoFence> loadList = mGeoFenceClientLoad.getAllGeoFence();
            if (loadList != null && !loadList.isEmpty()) {
                Iterator<GeoFence> iterator = loadList.iterator();
                while (iterator.hasNext()) {
                    GeoFence fence = iterator.next();
                    Logger.d("FENCE", "L: " + fence.getCustomId());
                    // Custom ids are built as "L" or "U" plus the order number, so dropping the
                    // first character gives back the order number.
                    String key = fence.getCustomId().substring(1);
                    // Removing the entry from the returned list only keeps it out of fenceMapLoad;
                    // the order loop below then treats the order as needing a new fence.
                    if (!fenceMap.containsKey(key)) {//原有，新增没有，移除
                        iterator.remove();
                        continue;
                    }

                    //状态不是“20”，移除
                    if (!"20".equals(fenceMap.get(key).status)) {
                        iterator.remove();
                        continue;
                    }

                    fenceMapLoad.put(key, fence);
                }
            }
            List<GeoFence> unloadList = mGeoFenceClientUnload.getAllGeoFence();
            if (unloadList != null && !unloadList.isEmpty()) {
                Iterator<GeoFence> iterator = unloadList.iterator();
                while (iterator.hasNext()) {
                    GeoFence fence = iterator.next();
                    Logger.d("FENCE", "U: " + fence.getCustomId());
                    // Strips the "U" prefix to get the order number.
                    String key = fence.getCustomId().substring(1);
                    if (!fenceMap.containsKey(key)) {//原有，新增没有，移除
                        iterator.remove();
                        continue;
                    }

                    //状态不是“30”，移除
                    if (!"30".equals(fenceMap.get(key).status)) {
                        iterator.remove();
                        continue;
                    }

                    fenceMapUnload.put(key, fence);
                }
            }

            Iterator<Map.Entry<String, ItemDriverOrder>> iterator = fenceMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ItemDriverOrder> entry = iterator.next();
                ItemDriverOrder order = entry.getValue();
                // The status lookup below uses order.no as the key, so every FENCE key must equal
                // its order's no; otherwise get returns null.
                String mapKey = order.no;
                Logger.d("FENCE", "Map: " + mapKey);
                if ("20".equals(fenceMap.get(mapKey).status)) {//装货围栏
                    double latitude = ParseUtil.parseDouble(order.loadAddress.latitude);
                    double longitude = ParseUtil.parseDouble(order.loadAddress.longitude);
                    // A coordinate of zero or less skips the order, so no fence is added for it.
                    if (!(latitude > 0 && longitude > 0))
                        continue;
                    // Only orders without a recorded fence are added. For example, for order A1
                    // with status "20" and no existing "LA1" fence, a fence with id "LA1" is added
                    // at the load address.
                    if (!fenceMapLoad.containsKey(mapKey)) {
                        DPoint point = new DPoint(latitude, longitude);
                        mGeoFenceClientLoad.addGeoFence(point, RADIUS, "L" + mapKey);
                        Logger.d("FENCE", "Add fence load: lat=" + latitude + ", lon=" + longitude + ", no=" + mapKey);
                    } else {
                        // The order already has a fence, so only its centre is logged and no
                        // duplicate is added.
                        DPoint point = fenceMapLoad.get(mapKey).getCenter();
                        Logger.d("FENCE", "Load fence " + mapKey + " is already registered: lat="
                                + point.getLatitude() + ", lon=" + point.getLongitude());
                    }
                } else if ("30".equals(fenceMap.get(mapKey).status)) {//卸货围栏
                    double latitude = ParseUtil.parseDouble(order.unloadAddress.latitude);
                    double longitude = ParseUtil.parseDouble(order.unloadAddress.longitude);
                    if (!(latitude > 0 && longitude > 0))
                        continue;
                    // Same rule as for load fences, with the "U" prefix and the unload address.
                    if (!fenceMapUnload.containsKey(mapKey)) {
                        DPoint point = new DPoint(latitude, longitude);
                        mGeoFenceClientUnload.addGeoFence(point, RADIUS, "U" + order.no);
                        Logger.d("FENCE", "Add fence unload: lat=" + latitude + ", lon=" + longitude + ", no=" + order.no);
                    } else {
                        DPoint point = fenceMapUnload.get(mapKey).getCenter();
                        Logger.d("FENCE", "Unload fence " + mapKey + " is already registered: lat="
                                + point.getLatitude() + ", lon=" + point.getLongitude());
                    }
                }
            }

            //清空
            fenceMapLoad.clear();
            // Empties the scratch maps so the next onAction starts from the clients' current
            // fences.
            fenceMapUnload.clear();
        } else {
            mGeoFenceClientLoad.removeGeoFence();//全部移除
            mGeoFenceClientUnload.removeGeoFence();//全部移除
        }

        Logger.d("LS", "ExtraP=" + data.getString("P"));
        // "U" becomes the account stored with each location fix, and "T" decides whether location
        // tracking runs.
        userAccount = data.getString("U");
        String token = data.getString("T");
        if (!TextUtils.isEmpty(token)) {
            Logger.d("LS", "ExtraT=" + token);
            isLogin = true;
        } else {
            isLogin = false;
        }

        // The Bundle is cleared after its extras are read, so this call's extras are not left in
        // it.
        data.clear();

        if (isLogin) {
            startLocation();
        } else {
            stopLocation();
        }
    }

    /**
     * Can be called repeatedly. The foreground notification is posted each time, but the location
     * client is built only once and started only when it is not already running.
     */
    public void startLocation() {
        Logger.d("LS", "Start loc...");

        //前台运行
        NotificationManager nm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        String channelId = "";
        // Notification channels exist from API 26. Below that, channelId stays "" and the builder
        // does not use it.
        if (Build.VERSION.SDK_INT >= 26) {
            channelId = createNotificationChannel(nm);
        }

        // Shows the ongoing notification under id FOREGROUND_SERVICE, so the service keeps running
        // as a foreground service.
        startForeground(FOREGROUND_SERVICE, new NotificationCompat.Builder(this, channelId)
                .setContentTitle(AppUtils.getAppName(getApplicationContext()))
                .setContentText(getString(R.string.zheng_zai_yun_xing))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true)
                .build());

        if (mLocationClient == null) {
            //初始化定位
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置GPS优先
            mLocationOption.setGpsFirst(true);
            //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否允许模拟位置,默认为false，不允许模拟位置
            mLocationOption.setMockEnable(Global.getInstance().isDebug());
            //关闭缓存
            mLocationOption.setLocationCacheEnable(false);
            //设置是否开启传感器扫描
            mLocationOption.setSensorEnable(true);
            //设置定位间隔,单位毫秒,默认为2000ms
            mLocationOption.setInterval(interval);

            mLocationClient.setLocationOption(mLocationOption);
            //设置定位监听
            mLocationClient.setLocationListener(this);
        }
        //启动定位
        if (!mLocationClient.isStarted())
            mLocationClient.startLocation();
    }

    /**
     * Destroys the client and nulls it, so the next startLocation builds a new one with fresh
     * options. The fences and the foreground notification are left in place.
     */
    public void stopLocation() {
        Logger.d("LS", "Stop loc...");
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            Logger.d(aMapLocation.toString());
            // Fixes that arrive without a volatile token are only logged, not stored or sent.
            if (!TextUtils.isEmpty(TokenModel.getInstance().getVolatileToken())) {
                // The account comes from the last "U" extra, and the phone field from TokenModel's
                // volatile login account.
                com.galnovex.lmp.entity.Location location = new com.galnovex.lmp.entity.Location(aMapLocation.getLatitude(), aMapLocation.getLongitude(), userAccount, TokenModel.getInstance().getVolatileLoginAccount(),
                        aMapLocation.getProvider(), aMapLocation.getLocationType(), aMapLocation.isMock(), app.getNetWorkType(),
                        aMapLocation.getErrorCode());

                // The fix is saved before the table is read back, so each upload includes the
                // current fix.
                getDb().saveOrUpdate(location);

                //只取最近的 data_cache_max 条数据
                List<com.galnovex.lmp.entity.Location> list = getDb().getAll(com.galnovex.lmp.entity.Location.class);
                int listSize = list.size();
                // The list is trimmed from the front, keeping the tail in the order getAll
                // returns. For example, 2500 rows gives subList(100, 2500), which keeps 2400. A
                // limit of zero or less sends everything.
                if (data_cache_max > 0 && listSize > data_cache_max) {
                    list = list.subList(listSize - data_cache_max, listSize);
                }
                final List<com.galnovex.lmp.entity.Location> uploadList = list;

                //上传位置数据，成功后清空本地缓存
                DriverApi.getInstance().postLocation(list, new HttpCallback<NoDataResponse>() {
                    @Override
                    public void onDataReturn(NoDataResponse data) {
                        Logger.d("LS", String.format("上传[%d条]数据成功",uploadList == null ? 0
                                : uploadList.size()));
                        // On success, the whole Location table is cleared, not only the uploaded
                        // rows. On failure, the rows stay and are sent again with the next fix.
                        LS.this.getDb().deleteAll(com.galnovex.lmp.entity.Location.class);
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

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command turns tracking on, even before any onAction has supplied a token.
        isLogin = true;
        startLocation();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        Logger.d("LS", "Create");
        super.onCreate();
        // The fence clients must exist before onAction runs, because onAction uses them without
        // checking for null.
        startFenceClient();
    }

    @Override
    public void onDestroy() {
        // Removes all fences before teardown. Null checks cover a destroy that runs before
        // startFenceClient has built the clients.
        if (mGeoFenceClientLoad != null) {
            mGeoFenceClientLoad.removeGeoFence();//全部移除
        }
        if (mGeoFenceClientUnload != null)
            mGeoFenceClientUnload.removeGeoFence();//全部移除

        super.onDestroy();

        //销毁定位客户端，同时销毁本地定位服务。
        if (mLocationClient != null)
            mLocationClient.onDestroy();
    }


    /**
     * Builds each fence client once. Both report enter, exit and stay events through a pending
     * intent with the same action, so their events share one intent action. The listeners only log
     * whether a fence was created.
     */
    private void startFenceClient() {
        if (mGeoFenceClientLoad == null) {
            mGeoFenceClientLoad = new GeoFenceClient(getApplicationContext());
            // 设置希望侦测的围栏触发行为，默认只侦测用户进入围栏的行为
            mGeoFenceClientLoad.setActivateAction(GeoFenceClient.GEOFENCE_OUT | GeoFenceClient.GEOFENCE_IN | GeoFenceClient.GEOFENCE_STAYED);
            mGeoFenceClientLoad.createPendingIntent("com.galnovex.lmp.gf");
            mGeoFenceClientLoad.setGeoFenceListener(new GeoFenceListener() {
                @Override
                public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId) {
                    if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {
                        Logger.d("FENCE", "Add LoadFence success, id = " + customId);
                    } else {
                        Logger.e("FENCE", "LoadFence: ErrorCode=" + errorCode + ", id=" + customId);
                    }
                }
            });
        }
        if (mGeoFenceClientUnload == null) {
            mGeoFenceClientUnload = new GeoFenceClient(getApplicationContext());
            mGeoFenceClientUnload.setActivateAction(GeoFenceClient.GEOFENCE_OUT | GeoFenceClient.GEOFENCE_IN | GeoFenceClient.GEOFENCE_STAYED);
            mGeoFenceClientUnload.createPendingIntent("com.galnovex.lmp.gf");
            mGeoFenceClientUnload.setGeoFenceListener(new GeoFenceListener() {
                @Override
                public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId) {
                    if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {
                        Logger.d("FENCE", "Add UnloadFence success, id = " + customId);
                    } else {
                        Logger.e("FENCE", "UnloadFence: ErrorCode=" + errorCode + ", id=" + customId);
                    }
                }
            });
        }
    }

    private DB getDb(){
        if (db == null){
            DB.DBConfig config = new DB.DBConfig("Location", 1);
            config.addModel(com.galnovex.lmp.entity.Location.class);
            db = DB.getDB(getApplicationContext(), config);
        }
        return db;
    }

    /**
     * Notification id used by startForeground.
     */
    public static final int FOREGROUND_SERVICE = 1001;

    /**
     * Builds the channel with IMPORTANCE_HIGH, then lowers it to IMPORTANCE_NONE before
     * registering, so the channel is registered as silent. Lock screen visibility is private. The
     * returned id is passed to the notification builder.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private String createNotificationChannel(NotificationManager nm) {
        String channelId = "zkzy_service_channelid";
        String channelName = "Zkzy Foreground Service";
        NotificationChannel chan = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        //设置为无声，重要度非常低
        chan.setImportance(NotificationManager.IMPORTANCE_NONE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        nm.createNotificationChannel(chan);
        return channelId;
    }
}
