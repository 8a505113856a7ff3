/*
 * Wraps the cargo-side server actions as one method per request, each forwarding an action name,
 * the caller's callback, a shared header array and named parameters to the inherited post. Callers
 * obtain the single instance through getInstance, and since every method returns void, results
 * reach them only through the callback typed for that action. No method checks or changes its
 * arguments; it only assigns each a key name.
 */
package com.galnovex.lmp.api;

import com.galnovex.lmp.entity.AddressDetails;
import com.galnovex.lmp.entity.CargoCarrierOrder;
import com.galnovex.lmp.entity.CargoCredentials;
import com.galnovex.lmp.entity.CargoCustomer;
import com.galnovex.lmp.entity.CargoDriverOrder;
import com.galnovex.lmp.entity.CargoMaterial;
import com.galnovex.lmp.entity.CargoOrder;
import com.galnovex.lmp.entity.CargoOrderDetails;
import com.galnovex.lmp.entity.CargoOrderProgress;
import com.galnovex.lmp.entity.CargoOrderTemplate;
import com.galnovex.lmp.entity.DesignateCarrier;
import com.galnovex.lmp.entity.DesignateInfo;
import com.galnovex.lmp.entity.ItemCargoOrder;
import com.galnovex.lmp.entity.ItemSettlement;
import com.galnovex.lmp.entity.ItemStatement;
import com.galnovex.lmp.entity.SimpleDriverOrder;
import com.galnovex.lmp.entity.UserInfo;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.Http;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.KV;
import com.galnovex.net.NoDataResponse;
import com.galnovex.net.PageResponse;

import java.util.List;

public class CargoApi extends Http {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static CargoApi sCargoApi;

    /**
     * Passed with every request in this class, so changing it affects all actions at once.
     */
    private KV[] headers = new KV[] {
        new KV("P", "C")
    };

    /**
     * Private so instances come only from getInstance.
     */
    private CargoApi() {
    }

    public static CargoApi getInstance() {
        // Checked again inside the lock so two threads racing on first use still end up with one
        // instance.
        if (sCargoApi == null) {
            synchronized (CargoApi.class) {
                if (sCargoApi == null) {
                    sCargoApi = new CargoApi();
                }
            }
        }
        return sCargoApi;
    }

    /**
     * Marks the callback to use caching before posting; only this and getCredentials do so here.
     */
    public void getUserInfo(HttpCallback<BaseResponse<UserInfo>> callback) {
        callback.setUseCache(true);
        post("userinfo_get", callback, headers);
    }

    public void getCredentials(HttpCallback<BaseResponse<CargoCredentials>> callback) {
        callback.setUseCache(true);
        post("c_cred_get", callback, headers);
    }

    /**
     * The credentials object goes under the key Credentials, capitalized, unlike every other key
     * in this class.
     */
    public void submitCredentials(CargoCredentials credentials, HttpCallback<NoDataResponse> callback) {
        post("c_cred_save", callback, headers, new KV("Credentials", credentials));
    }

    public void newCargoOrder(CargoOrder order, HttpCallback<NoDataResponse> callback) {
        post("c_order_create", callback, headers, new KV("order", order));
    }

    /**
     * Sends the template name and the whole order together; getCargoOrderTemplates later fetches
     * templates without paging arguments.
     */
    public void saveCargoOrderTemplate(String name, CargoOrder order, HttpCallback<NoDataResponse> callback) {
        post("c_template_create", callback, headers, new KV("name", name), new KV("order", order));
    }

    /**
     * Sends the whole id list in one request under the key ids.
     */
    public void deleteCargoOrderTemplate(List<String> ids, HttpCallback<NoDataResponse> callback) {
        post("c_templates_delete", callback, headers, new KV("ids", ids));
    }

    public void getCargoOrderTemplates(HttpCallback<BaseResponse<List<CargoOrderTemplate>>> callback) {
        post("c_templates_get", callback, headers);
    }

    public void cancelCargoOrder(String orderId, HttpCallback<NoDataResponse> callback) {
        post("c_order_cancel", callback, headers, new KV("orderId", orderId));
    }

    public void getCargoOrderDetails(String orderId, HttpCallback<BaseResponse<CargoOrderDetails>> callback) {
        post("c_order_details_get", callback, headers, new KV("orderId", orderId));
    }

    /**
     * Parameters go out in signature order as status, distMode, order, pageSize, pageNo; order
     * here is a String value, unlike the CargoOrder taken by newCargoOrder.
     */
    public void getCargoOrders(String status, String distMode, String order, int pageSize, int pageNo, HttpCallback<PageResponse<ItemCargoOrder>> callback) {
        post("c_cargo_orders_get", callback, headers, new KV("status", status), new KV("distMode", distMode), new KV("order", order),
                new KV("pageSize", pageSize), new KV("pageNo", pageNo));
    }

    /**
     * Same paging pair as getCargoDriverOrders, with pageSize before pageNo in both the signature
     * and the request.
     */
    public void getCargoCarrierOrders(String orderId, String status, int pageSize, int pageNo, HttpCallback<PageResponse<CargoCarrierOrder>> callback) {
        post("c_carrier_order_get", callback, headers, new KV("orderId", orderId), new KV("status", status), new KV("pageSize", pageSize), new KV("pageNo", pageNo));
    }

    public void getCargoDriverOrders(String orderId, String status, int pageSize, int pageNo, HttpCallback<PageResponse<SimpleDriverOrder>> callback) {
        post("c_driver_orders_get", callback, headers, new KV("orderId", orderId), new KV("status", status), new KV("pageSize", pageSize), new KV("pageNo", pageNo));
    }

    public void getOrderProgress(String orderId, String status, HttpCallback<BaseResponse<CargoOrderProgress>> callback) {
        post("c_order_progress", callback, headers, new KV("orderId", orderId), new KV("status", status));
    }

    public void getCarrierDriverOrders(String orderId, HttpCallback<BaseResponse<List<SimpleDriverOrder>>> callback) {
        post("c_carrier_driver_orders_get", callback, headers, new KV("orderId", orderId));
    }

    public void getCargoDriverOrder(String orderId, HttpCallback<BaseResponse<CargoDriverOrder>> callback) {
        post("c_cargo_driver_order_get", callback, headers, new KV("orderId", orderId));
    }

    /**
     * The int status is converted with String.valueOf while pageSize and pageNo stay ints, so
     * status 2 is sent as "2".
     */
    public void getStatements(int status, int pageSize, int pageNo, HttpCallback<PageResponse<ItemStatement>> callback) {
        post("c_statements_get", callback, headers, new KV("status", String.valueOf(status)),
                new KV("pageSize", pageSize), new KV("pageNo", pageNo));
    }

    public void getSettlements(String id, int pageSize, int pageNo, HttpCallback<PageResponse<ItemSettlement>> callback) {
        post("c_settlements_get", callback, headers, new KV("id", id),
                new KV("pageSize", pageSize), new KV("pageNo", pageNo));
    }

    /**
     * createDesignateInfo and finishDesignate use the same orderId key for the same order.
     */
    public void canDesignate(String orderId, HttpCallback<BaseResponse<Boolean>> callback) {
        post("c_can_designate", callback, headers, new KV("orderId", orderId));
    }

    public void createDesignateInfo(String orderId, List<DesignateInfo> infoList, HttpCallback<NoDataResponse> callback) {
        post("c_designate_info_create", callback, headers, new KV("orderId", orderId), new KV("infoList", infoList));
    }

    public void finishDesignate(String orderId, HttpCallback<NoDataResponse> callback) {
        post("c_designate_finish", callback, headers, new KV("orderId", orderId));
    }

    public void getDesignateCarrierList(HttpCallback<BaseResponse<List<DesignateCarrier>>> callback) {
        post("c_designate_carriers_get", callback, headers);
    }

    /**
     * confirmFlag and confirmDesc are sent as given, next to the account number under accountNo.
     */
    public void confirmStatement(String accountNo, String confirmFlag, String confirmDesc, HttpCallback<NoDataResponse> callback) {
        post("c_account_confirm", callback, headers, new KV("accountNo", accountNo),
                new KV("confirmFlag", confirmFlag), new KV("confirmDesc", confirmDesc));
    }

    /**
     * Returns a plain list of addresses, with no paging arguments.
     */
    public void getCargoOrderCommonUnloadAddresses(HttpCallback<BaseResponse<List<AddressDetails>>> callback) {
        post("c_frequent_address_get", callback, headers);
    }

    /**
     * Argument names differ from the keys sent: orderNo goes as consignorBillId, plateNo as
     * driverVehlicense, trailerPlateNo as driverTrailer; the name, card and mobile keys keep a
     * driver prefix.
     */
    public void confirmVeh(String orderNo, String plateNo, String trailerPlateNo, String driverName, String driverCard, String driverMobile, HttpCallback<NoDataResponse> callback) {
        post("c_cargo_orders_confirmVeh", callback, headers, new KV("consignorBillId", orderNo),
                new KV("driverVehlicense", plateNo), new KV("driverTrailer", trailerPlateNo),
                new KV("driverName", driverName), new KV("driverCard", driverCard), new KV("driverMobile", driverMobile)
                );
    }

    /**
     * Takes pageNo before pageSize, the reverse of the other paged methods here, and sends the
     * keyword under the key name.
     */
    public void getCargoCustomerList(String keyword, int pageNo, int pageSize, HttpCallback<PageResponse<CargoCustomer>> callback) {
        post("b_customer_get", callback, headers, new KV("name", keyword), new KV("pageNo", pageNo), new KV("pageSize", pageSize));
    }

    /**
     * Same argument order and key naming as getCargoCustomerList.
     */
    public void getCargoMaterialList(String keyword, int pageNo, int pageSize, HttpCallback<PageResponse<CargoMaterial>> callback) {
        post("b_material_get", callback, headers, new KV("name", keyword), new KV("pageNo", pageNo), new KV("pageSize", pageSize));
    }

    public void getCargoCurrentCustomer(HttpCallback<BaseResponse<CargoCustomer>> callback) {
        post("b_customer_getCurrent", callback, headers);
    }

    /**
     * Takes only a callback; the result arrives as a String inside BaseResponse.
     */
    public void getConsignorBillId(HttpCallback<BaseResponse<String>> callback) {
        post("nc_get_consignorBillId", callback, headers);
    }
}
