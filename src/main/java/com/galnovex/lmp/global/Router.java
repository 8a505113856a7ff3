/*
 * Opens the screen for an order by mapping its status code to a route path; for cargo orders the
 * distribution mode is also used. The screen is started through the fragment with the order stored
 * under "OBJ". A null order, or a status with no case, leaves path null and nothing is opened.
 */
package com.galnovex.lmp.global;

import android.os.Bundle;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.entity.ItemCargoOrder;
import com.galnovex.lmp.entity.ItemCarrierOrder;

public class Router {

    public static void startCargoOrderActivity(BaseFragment fragment, ItemCargoOrder order, boolean checkInTransit) {
        if (null == order) {
            return;
        }

        String path = null;
        // DDD and DDZ split on distribution mode. Grab-single orders open the grabbing screen in
        // both states, while other modes open dispatching or confirm_pending. The returned code
        // SO_STATUS_YTH ("90") is matched here even though it belongs to the SO group.
        switch (order.status) {
            case Status.CO_STATUS_DJD:
                path = "/cargo/check_pending";
                break;

            case Status.CO_STATUS_DDD:
                path = order.getDistModeEnum() == Constant.DistMode.GrabSingle ? "/cargo/grabbing" : "/cargo/dispatching";
                break;

            case Status.CO_STATUS_DDZ:
                path = order.getDistModeEnum() == Constant.DistMode.GrabSingle ? "/cargo/grabbing" : "/cargo/confirm_pending";
                break;

            case Status.CO_STATUS_YSZ:
                path = "/cargo/intransit";
                break;

            case Status.CO_STATUS_DJS:
            case Status.CO_STATUS_YWC:
                path = "/cargo/completed";
                break;

            case Status.SO_STATUS_YTH:
                path = "/cargo/check_return";
                break;
        }

        if (null != path) {
            fragment.startActivity(path, BaseFragment.bundleForPair("OBJ", order));
        }
    }

    public static void startCarrierOrderActivity(BaseFragment fragment, ItemCarrierOrder order) {
        if (null == order) {
            return;
        }

        // The bundle is built before the switch so that the DJD and YSZ cases can also add the
        // order number under "ID".
        Bundle bundle = BaseFragment.bundleForPair("OBJ", order);
        String path = null;
        switch (order.status) {
            case Status.CO_STATUS_DJD:
                path = "/carrier/order_details";
                bundle.putString("ID", order.no);
                break;
            case Status.CO_STATUS_DDD:
                path = "/carrier/accepted";
                break;
            case Status.CO_STATUS_YSZ:
                path = "/carrier/driver_order_list";
                bundle.putString("ID", order.no);
                break;
            case Status.CO_STATUS_DDZ:
                path = "/carrier/accepted";
                break;
            case Status.CO_STATUS_DJS:
            case Status.CO_STATUS_YWC:
                path = "/carrier/carrier_completed_order";
                break;
        }

        if (null != path) {
            fragment.startActivity(path, bundle);
        }
    }
}
