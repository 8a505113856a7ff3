/*
 * Wraps the driver-side server actions, one method per action, each handing an action name, the
 * callback, a fixed P=D header array and key-value parameters to the inherited post. P=D is the
 * header CommonApi.getHeaders builds for a stored role of 3. The single instance is created lazily
 * in getInstance, with a second null check under a class lock. The methods cover credentials,
 * assigned and taken orders, load and unload receipts, location upload, taking an order with a
 * vehicle, report sign-in and queue lookups. No method keeps state between calls.
 */
package com.galnovex.lmp.api;

import com.galnovex.lmp.entity.DriverCredentials;
import com.galnovex.lmp.entity.DriverEntrySort;
import com.galnovex.lmp.entity.DriverOrderDetails;
import com.galnovex.lmp.entity.DriverOrderReceipts;
import com.galnovex.lmp.entity.ItemCarrierOrder;
import com.galnovex.lmp.entity.ItemDriverOrder;
import com.galnovex.lmp.entity.ItemMyVehicle;
import com.galnovex.lmp.entity.Location;
import com.galnovex.lmp.entity.ReceiptInfo;
import com.galnovex.lmp.entity.UserInfo;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.Http;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.KV;
import com.galnovex.net.NoDataResponse;
import com.galnovex.net.PageResponse;

import java.util.List;

public class DriverApi extends Http {

    private static DriverApi sDriverApi;
    /**
     * Created once with the instance and passed by reference to every request from this class.
     */
    private KV[] headers = new KV[] { new KV("P", "D") };

    private DriverApi() {

    }

    public static DriverApi getInstance() {
        if (sDriverApi == null) {
            synchronized (DriverApi.class) {
                // Checked again under the lock because another thread may have created the
                // instance while this one waited.
                if (sDriverApi == null) {
                    sDriverApi = new DriverApi();
                }
            }
        }
        return sDriverApi;
    }

    public void getUserInfo(HttpCallback<BaseResponse<UserInfo>> callback) {
        // Sets the flag on the callback before posting; getCredentials does the same, and the
        // other methods never call setUseCache.
        callback.setUseCache(true);
        post("userinfo_get", callback, headers);
    }

    public void getCredentials(HttpCallback<BaseResponse<DriverCredentials>> callback) {
        callback.setUseCache(true);
        post("d_cred_get", callback, headers);
    }


    public void submitCredentials(DriverCredentials credentials, HttpCallback<NoDataResponse> callback) {
        post("d_cred_save", callback, headers, new KV("Credentials", credentials));
    }

    /**
     * getOrders and getSigninOrders both post d_driver_orders_get; this one sends a status
     * parameter, the other sends reportStatus instead.
     */
    public void getOrders(String status, int pageSize, int pageNo, HttpCallback<PageResponse<ItemDriverOrder>> callback) {
        post("d_driver_orders_get", callback, headers, new KV("status", status),
                new KV("pageSize", pageSize), new KV("pageNo", pageNo));
    }

    /**
     * Sends only paging parameters and pages through ItemCarrierOrder, the same item type
     * CarrierApi.getOrders uses.
     */
    public void getTakingOrders(int pageSize, int pageNo,
                                HttpCallback<PageResponse<ItemCarrierOrder>> callback) {
        post("d_takeorders_get", callback, headers,
                new KV("pageSize", pageSize), new KV("pageNo", pageNo));
    }

    public void getSigninOrders(String reportStatus, int pageSize, int pageNo,
                                HttpCallback<PageResponse<ItemDriverOrder>> callback) {
        post("d_driver_orders_get", callback, headers, new KV("reportStatus", reportStatus),
                new KV("pageSize", pageSize), new KV("pageNo", pageNo));
    }

    public void acceptOrder(String orderId, HttpCallback<NoDataResponse> callback) {
        post("d_order_accept", callback, headers, new KV("orderId", orderId));
    }

    public void getOrderDetails(String orderId, HttpCallback<BaseResponse<DriverOrderDetails>> callback) {
        post("d_order_details_get", callback, headers, new KV("orderId", orderId));
    }

    public void getOrderReceipts(String orderId, HttpCallback<BaseResponse<DriverOrderReceipts>> callback) {
        post("d_order_receipts_get", callback, headers, new KV("orderId", orderId));
    }

    public void submitLoadReceipt(String orderId, ReceiptInfo receiptInfo, HttpCallback<NoDataResponse> callback) {
        // Load and unload receipts use the same orderId and receiptInfo keys and the ReceiptInfo
        // type; only the action name differs.
        post("d_load_info_save", callback, headers, new KV("orderId", orderId), new KV("receiptInfo", receiptInfo));
    }

    public void submitUnloadReceipt(String orderId, ReceiptInfo receiptInfo, HttpCallback<NoDataResponse> callback) {
        post("d_unload_info_save", callback, headers, new KV("orderId", orderId), new KV("receiptInfo", receiptInfo));
    }

    public void postLocation(List<Location> locationList, HttpCallback<NoDataResponse> callback) {
        // The whole location list goes out as one parameter under locationList, so several points
        // travel in a single request.
        post("locations_save", callback, headers, new KV("locationList", locationList));
    }

    public void getContainerNoList(String orderId, HttpCallback<BaseResponse<List<String>>> callback) {
        post("d_container_no_list_get", callback, headers, new KV("orderId", orderId));
    }

    public void loadSms(String token, String orderNo, HttpCallback<NoDataResponse> callback) {
        // token and orderNo are sent as given; unloadSms below takes the same pair under a
        // different action.
        post("d_load_sms", callback, headers, new KV("token", token), new KV("orderNo", orderNo));
    }

    public void unloadSms(String token, String orderNo, HttpCallback<NoDataResponse> callback) {
        post("d_unload_sms", callback, headers, new KV("token", token), new KV("orderNo", orderNo));
    }

    public void cancelTakingOrder(String orderId, HttpCallback<NoDataResponse> callback) {
        post("d_takeorder_cancel", callback, headers, new KV("orderId", orderId));
    }

    public void getVehicles(String orderId, HttpCallback<BaseResponse<List<ItemMyVehicle>>> callback) {
        // Takes the order id, unlike CarrierApi.getMyVehicleList, which sends no parameters.
        post("d_vehicles_get", callback, headers, new KV("orderId", orderId));
    }

    public void takeOrder(String orderId, String vehicleId, String trailerId, String count, HttpCallback<NoDataResponse> callback) {
        // vehicleId, trailerId and count are Strings sent unchanged alongside orderId.
        post("d_takeorder_create", callback, headers, new KV("orderId", orderId),
                new KV("vehicleId", vehicleId), new KV("trailerId", trailerId),
                new KV("count", count));
    }

    public void signinOrder(String transBillIds, HttpCallback<NoDataResponse> callback) {
        post("d_driver_report", callback, headers, new KV("transBillIds", transBillIds));
    }

    /**
     * Both queue calls send materialName and odrType; this one returns a list of entries, and
     * getNCQueueDriver returns a single DriverEntrySort.
     */
    public void getNCQueueList(String materialName, String odrType,
                               HttpCallback<BaseResponse<List<DriverEntrySort>>> callback) {
        post("nc_get_queueList", callback, headers, new KV("materialName", materialName),
                new KV("odrType", odrType));
    }

    public void getNCQueueDriver(String materialName, String odrType,
                                 HttpCallback<BaseResponse<DriverEntrySort>> callback) {
        post("nc_get_queueDriver", callback, headers, new KV("materialName", materialName),
                new KV("odrType", odrType));
    }


}
