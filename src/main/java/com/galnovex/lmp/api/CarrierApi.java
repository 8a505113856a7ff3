/*
 * Wraps the carrier-side server actions as one method per action, each handing an action name, the
 * caller's callback, a fixed header array and key-value parameters to the inherited post. A single
 * lazily created instance is reached through getInstance. Every method passes the same headers
 * field, so every request from this class carries P=B, the value CommonApi.getHeaders builds for a
 * stored role of 2. Results arrive only through the HttpCallback; no method returns data or keeps
 * per-request state. Paged lists take pageSize and pageNo and are typed PageResponse, single
 * records BaseResponse, and write actions NoDataResponse.
 */
package com.galnovex.lmp.api;

import com.galnovex.lmp.entity.CargoDriverOrder;
import com.galnovex.lmp.entity.CargoOrderDetails;
import com.galnovex.lmp.entity.CarrierCredentials;
import com.galnovex.lmp.entity.CarrierOrderDetails;
import com.galnovex.lmp.entity.DispatchDriver;
import com.galnovex.lmp.entity.DispatchInfo;
import com.galnovex.lmp.entity.DispatchTruck;
import com.galnovex.lmp.entity.ItemBiddingOrder;
import com.galnovex.lmp.entity.ItemCarrierCargoOrder;
import com.galnovex.lmp.entity.ItemCarrierOrder;
import com.galnovex.lmp.entity.ItemMyDriver;
import com.galnovex.lmp.entity.ItemMyVehicle;
import com.galnovex.lmp.entity.ItemSettlement;
import com.galnovex.lmp.entity.ItemStatement;
import com.galnovex.lmp.entity.MyVehicleInfo;
import com.galnovex.lmp.entity.SimpleDriverOrder;
import com.galnovex.lmp.entity.UserInfo;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.Http;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.KV;
import com.galnovex.net.NoDataResponse;
import com.galnovex.net.PageResponse;

import java.util.List;

public class CarrierApi extends Http {

    /**
     * Holds the single instance; it stays null until the first getInstance call creates it.
     */
    private static CarrierApi sCarrierApi;
    /**
     * Created once with the instance and passed by reference to every post call below, so each
     * request shares this one array.
     */
    private KV[] headers = new KV[] { new KV("P", "B") }; // 用的是B的接口

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private CarrierApi() {
    }

    public static CarrierApi getInstance() {
        if (sCarrierApi == null) {
            synchronized (CarrierApi.class) {
                // Checked again under the class lock because another thread may have created the
                // instance while this one waited for the lock.
                if (sCarrierApi == null) {
                    sCarrierApi = new CarrierApi();
                }
            }
        }
        return sCarrierApi;
    }

    public void getUserInfo(HttpCallback<BaseResponse<UserInfo>> callback) {
        // The flag is set on the callback before post is called, so it is already in place when
        // the request starts; getCredentials does the same, and the other methods never call
        // setUseCache.
        callback.setUseCache(true);
        post("userinfo_get", callback, headers);
    }

    public void getCredentials(HttpCallback<BaseResponse<CarrierCredentials>> callback) {
        callback.setUseCache(true);
        post("b_cred_get", callback, headers);
    }

    public void submitCredentials(CarrierCredentials credentials, HttpCallback<NoDataResponse> callback) {
        // The whole credentials object goes as one parameter under the key Credentials rather than
        // as separate fields.
        post("b_cred_save", callback, headers, new KV("Credentials", credentials));
    }

    /**
     * status is a String sent as given, while pageSize and pageNo go out as int values.
     */
    public void getOrders(String status, int pageSize, int pageNo, HttpCallback<PageResponse<ItemCarrierOrder>> callback) {
        post("b_carrier_orders_get", callback, headers, new KV("status", status),
                new KV("pageSize", pageSize), new KV("pageNo", pageNo));
    }

    public void getBiddingOrders(String status, int pageSize, int pageNo,
            HttpCallback<PageResponse<ItemBiddingOrder>> callback) {
        post("b_carrier_bid_orders_get", callback, headers, new KV("status", status),
                new KV("pageSize", pageSize), new KV("pageNo", pageNo));
    }

    public void getOrderDetails(String orderId, HttpCallback<BaseResponse<CarrierOrderDetails>> callback) {
        post("b_order_details_get", callback, headers, new KV("orderId", orderId));
    }

    /**
     * The reply body is typed as AcceptOrderResponse, whose showAD flag is its only field.
     */
    public void acceptOrder(String orderId, HttpCallback<BaseResponse<AcceptOrderResponse>> callback) {
        post("b_order_accept", callback, headers, new KV("orderId", orderId));
    }

    /**
     * The whole list of dispatch entries travels as a single parameter under infoList, next to the
     * order id.
     */
    public void createDispatchInfo(String orderId, List<DispatchInfo> infoList, HttpCallback<NoDataResponse> callback) {
        post("b_dispatch_info_create", callback, headers, new KV("orderId", orderId), new KV("infoList", infoList));
    }

    public void finishDispatch(String orderId, HttpCallback<NoDataResponse> callback) {
        post("b_dispatch_finish", callback, headers, new KV("orderId", orderId));
    }

    /**
     * Trucks here and trailers below share the DispatchTruck type and differ only in action name.
     */
    public void getDispatchTruckList(HttpCallback<BaseResponse<List<DispatchTruck>>> callback) {
        post("b_dispatch_trucks_get", callback, headers);
    }

    public void getDispatchTrailerList(HttpCallback<BaseResponse<List<DispatchTruck>>> callback) {
        post("b_dispatch_trailers_get", callback, headers);
    }

    public void getDispatchDriverList(HttpCallback<BaseResponse<List<DispatchDriver>>> callback) {
        post("b_dispatch_drivers_get", callback, headers);
    }

    /**
     * Sends both orderId and status and returns a plain list in one BaseResponse, with no paging
     * parameters.
     */
    public void getDriverOrdersList(String orderId, String status, HttpCallback<BaseResponse<List<SimpleDriverOrder>>> callback) {
        post("b_driver_orders_get", callback, headers, new KV("orderId", orderId), new KV("status", status));
    }

    /**
     * Uses an action name with a c_ prefix but still sends the carrier header P=B.
     */
    public void getCargoDriverOrder(String orderId, HttpCallback<BaseResponse<CargoDriverOrder>> callback) {
        post("c_cargo_driver_order_get", callback, headers, new KV("orderId", orderId));
    }

    public void getCargoOrders(String distMode, int pageSize, int pageNo, HttpCallback<PageResponse<ItemCarrierCargoOrder>> callback) {
        post("b_carrier_cargo_orders_get", callback, headers, new KV("distMode", distMode),
                new KV("pageSize", pageSize), new KV("pageNo", pageNo));
    }

    public void getCargoOrderDetails(String orderId, HttpCallback<BaseResponse<CargoOrderDetails>> callback) {
        post("b_cargo_order_details_get", callback, headers, new KV("orderId", orderId));
    }

    /**
     * count is passed as a String, unlike the int paging values elsewhere in this class.
     */
    public void grabCargoOrder(String cargoOrderId, String count, HttpCallback<NoDataResponse> callback) {
        post("b_cargo_order_grab", callback, headers, new KV("cargoOrderId", cargoOrderId), new KV("count", count));
    }

    /**
     * Sends the same cargoOrderId and count keys as grabCargoOrder plus a price, all as Strings.
     */
    public void bidCargoOrder(String cargoOrderId, String count, String price, HttpCallback<NoDataResponse> callback) {
        post("b_cargo_order_bid", callback, headers, new KV("cargoOrderId", cargoOrderId),
                new KV("count", count), new KV("price", price));
    }

    public void autoDispatch(String orderId, HttpCallback<NoDataResponse> callback) {
        post("b_auto_dispatch", callback, headers, new KV("orderId", orderId));
    }

    public void getMyDriverList(HttpCallback<BaseResponse<List<ItemMyDriver>>> callback) {
        post("b_my_drivers_get", callback, headers);
    }

    public void getMyVehicleList(HttpCallback<BaseResponse<List<ItemMyVehicle>>> callback) {
        post("b_my_vehicles_get", callback, headers);
    }

    /**
     * The new driver's name, phone and password go out as three separate parameters.
     */
    public void addMyDriver(String name, String phone, String password, HttpCallback<NoDataResponse> callback) {
        post("b_my_driver_add", callback, headers, new KV("name", name),
                new KV("phone", phone), new KV("password", password));
    }

    /**
     * The vehicle record goes under the key Vehicle and its id separately under vehicleId.
     */
    public void addMyVehicle(MyVehicleInfo info, String vehicleId, HttpCallback<NoDataResponse> callback) {
        post("b_my_vehicle_add", callback, headers, new KV("Vehicle", info), new KV("vehicleId", vehicleId));
    }

    public void getStatements(int status, int pageSize, int pageNo,
                              HttpCallback<PageResponse<ItemStatement>> callback) {
        // status arrives as an int and is turned into a String with String.valueOf, so 2 is sent
        // as "2", while pageSize and pageNo stay ints.
        post("b_statements_get", callback, headers, new KV("status", String.valueOf(status)),
                new KV("pageSize", pageSize), new KV("pageNo", pageNo));
    }

    public void getSettlements(String id, int pageSize, int pageNo,
                              HttpCallback<PageResponse<ItemSettlement>> callback) {
        post("b_settlements_get", callback, headers, new KV("id", id),
                new KV("pageSize", pageSize), new KV("pageNo", pageNo));
    }

    /**
     * accountNo, confirmFlag and confirmDesc are all Strings sent exactly as given.
     */
    public void confirmStatement(String accountNo, String confirmFlag,String confirmDesc, HttpCallback<NoDataResponse> callback) {
        post("b_account_confirm", callback, headers, new KV("accountNo", accountNo),
                new KV("confirmFlag", confirmFlag), new KV("confirmDesc", confirmDesc));
    }

    public void getVehicleInfo(String vehicleId, HttpCallback<BaseResponse<MyVehicleInfo>> callback) {
        post("b_my_vehicle_getInfo", callback, headers, new KV("vehicleId", vehicleId));
    }

    /**
     * Sends no parameters besides the shared header.
     */
    public void saveOwnerCred(HttpCallback<NoDataResponse> callback) {
        post("b_cred_save_owner", callback, headers);
    }

    /**
     * checkVehicle and associatVehicle send the same single plateNo key and differ only in action
     * name.
     */
    public void checkVehicle(String plateNo, HttpCallback<NoDataResponse> callback) {
        post("b_vehicle_check", callback, headers, new KV("plateNo", plateNo));
    }

    public void associatVehicle(String plateNo, HttpCallback<NoDataResponse> callback) {
        post("b_vehicle_associat", callback, headers, new KV("plateNo", plateNo));
    }

    /**
     * Body type for the acceptOrder reply; callers read showAD from the response delivered to
     * their callback.
     */
    public static class AcceptOrderResponse {
        public boolean showAD;
    }

}
