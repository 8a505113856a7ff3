/*
 * Registers twenty-three routes of the "carrier" group into the caller's map, each keyed by its
 * full path and pointing at an activity class. Besides the carrier package, the destinations come
 * from the cert, details and dispatch packages, all grouped under "carrier" only because of their
 * path prefix. Every entry passes the same null parameter-type map, priority -1 and extra
 * Integer.MIN_VALUE to RouteMeta.build. The class has no fields, and loadInto only writes into the
 * map it receives.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galnovex.lmp.carrier.AddMyDriverActivity;
import com.galnovex.lmp.carrier.AddMyVehicleActivity;
import com.galnovex.lmp.carrier.BiddingActivity;
import com.galnovex.lmp.carrier.CarrierAcceptedActivity;
import com.galnovex.lmp.carrier.CarrierAcceptedListActivity;
import com.galnovex.lmp.carrier.CarrierCompletedActivity;
import com.galnovex.lmp.carrier.CarrierCompletedListActivity;
import com.galnovex.lmp.carrier.CarrierDriverOrderActivity;
import com.galnovex.lmp.carrier.CarrierDriverOrderListActivity;
import com.galnovex.lmp.carrier.CarrierInTransitListActivity;
import com.galnovex.lmp.carrier.CarrierNotAcceptedListActivity;
import com.galnovex.lmp.carrier.CarrierPendingOrderListActivity;
import com.galnovex.lmp.carrier.GrabSingleActivity;
import com.galnovex.lmp.carrier.MyDriversActivity;
import com.galnovex.lmp.carrier.MyVehiclesActivity;
import com.galnovex.lmp.cert.CarrierCertFormActivity;
import com.galnovex.lmp.details.CarrierCargoOrderDetailsActivity;
import com.galnovex.lmp.details.CarrierOrderDetailsActivity;
import com.galnovex.lmp.dispatch.DispatchActivity;
import com.galnovex.lmp.dispatch.DispatchDriversActivity;
import com.galnovex.lmp.dispatch.DispatchInfoActivity;
import com.galnovex.lmp.dispatch.DispatchTrailersActivity;
import com.galnovex.lmp.dispatch.DispatchTrucksActivity;

import java.util.Map;

/**
 * The group name "carrier" is repeated in each path prefix and as the fourth build argument. Keep
 * the two equal when adding routes.
 */
public class ARouter$$Group$$carrier implements IRouteGroup {
  /**
   * Writes into atlas and returns nothing. Existing values under the same keys are replaced, and a
   * null atlas throws at the first put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "/carrier/accepted" and "/carrier/acceptedlist" differ only by the "list" suffix, with no
    // underscore, unlike most other list routes here. Lookups must use the exact key string.
    atlas.put("/carrier/accepted", RouteMeta.build(RouteType.ACTIVITY, CarrierAcceptedActivity.class, "/carrier/accepted", "carrier", null, -1, Integer.MIN_VALUE));
    atlas.put("/carrier/acceptedlist", RouteMeta.build(RouteType.ACTIVITY, CarrierAcceptedListActivity.class, "/carrier/acceptedlist", "carrier", null, -1, Integer.MIN_VALUE));
    atlas.put("/carrier/add_my_driver", RouteMeta.build(RouteType.ACTIVITY, AddMyDriverActivity.class, "/carrier/add_my_driver", "carrier", null, -1, Integer.MIN_VALUE));
    atlas.put("/carrier/add_my_vehicle", RouteMeta.build(RouteType.ACTIVITY, AddMyVehicleActivity.class, "/carrier/add_my_vehicle", "carrier", null, -1, Integer.MIN_VALUE));
    // Same last segment as "/cargo/bidding", but the destination is BiddingActivity rather than
    // CargoBiddingActivity. The different prefixes let both keys live in one map without one
    // overwriting the other.
    atlas.put("/carrier/bidding", RouteMeta.build(RouteType.ACTIVITY, BiddingActivity.class, "/carrier/bidding", "carrier", null, -1, Integer.MIN_VALUE));
    // The word "cargo" here is only part of the last segment. The group is still "carrier", and
    // this key is separate from "/cargo/order_details".
    atlas.put("/carrier/cargo_order_details", RouteMeta.build(RouteType.ACTIVITY, CarrierCargoOrderDetailsActivity.class, "/carrier/cargo_order_details", "carrier", null, -1, Integer.MIN_VALUE));
    atlas.put("/carrier/carrier_completed_order", RouteMeta.build(RouteType.ACTIVITY, CarrierCompletedActivity.class, "/carrier/carrier_completed_order", "carrier", null, -1, Integer.MIN_VALUE));
    atlas.put("/carrier/cert_form", RouteMeta.build(RouteType.ACTIVITY, CarrierCertFormActivity.class, "/carrier/cert_form", "carrier", null, -1, Integer.MIN_VALUE));
    atlas.put("/carrier/completed_list", RouteMeta.build(RouteType.ACTIVITY, CarrierCompletedListActivity.class, "/carrier/completed_list", "carrier", null, -1, Integer.MIN_VALUE));
    // Five dispatch routes follow, all pointing into the dispatch package. They share the
    // "/carrier/dispatch" stem but are independent keys, so each sub-screen must be registered on
    // its own.
    atlas.put("/carrier/dispatch", RouteMeta.build(RouteType.ACTIVITY, DispatchActivity.class, "/carrier/dispatch", "carrier", null, -1, Integer.MIN_VALUE));
    atlas.put("/carrier/dispatch_drivers", RouteMeta.build(RouteType.ACTIVITY, DispatchDriversActivity.class, "/carrier/dispatch_drivers", "carrier", null, -1, Integer.MIN_VALUE));
    atlas.put("/carrier/dispatch_info", RouteMeta.build(RouteType.ACTIVITY, DispatchInfoActivity.class, "/carrier/dispatch_info", "carrier", null, -1, Integer.MIN_VALUE));
    atlas.put("/carrier/dispatch_trailers", RouteMeta.build(RouteType.ACTIVITY, DispatchTrailersActivity.class, "/carrier/dispatch_trailers", "carrier", null, -1, Integer.MIN_VALUE));
    atlas.put("/carrier/dispatch_trucks", RouteMeta.build(RouteType.ACTIVITY, DispatchTrucksActivity.class, "/carrier/dispatch_trucks", "carrier", null, -1, Integer.MIN_VALUE));
    atlas.put("/carrier/driver_order", RouteMeta.build(RouteType.ACTIVITY, CarrierDriverOrderActivity.class, "/carrier/driver_order", "carrier", null, -1, Integer.MIN_VALUE));
    atlas.put("/carrier/driver_order_list", RouteMeta.build(RouteType.ACTIVITY, CarrierDriverOrderListActivity.class, "/carrier/driver_order_list", "carrier", null, -1, Integer.MIN_VALUE));
    // The key "grabsingle" does not match the class name GrabSingleActivity letter for letter.
    // Callers must use the path string as written here.
    atlas.put("/carrier/grabsingle", RouteMeta.build(RouteType.ACTIVITY, GrabSingleActivity.class, "/carrier/grabsingle", "carrier", null, -1, Integer.MIN_VALUE));
    atlas.put("/carrier/my_drivers", RouteMeta.build(RouteType.ACTIVITY, MyDriversActivity.class, "/carrier/my_drivers", "carrier", null, -1, Integer.MIN_VALUE));
    atlas.put("/carrier/my_vehicles", RouteMeta.build(RouteType.ACTIVITY, MyVehiclesActivity.class, "/carrier/my_vehicles", "carrier", null, -1, Integer.MIN_VALUE));
    atlas.put("/carrier/not_accepted_list", RouteMeta.build(RouteType.ACTIVITY, CarrierNotAcceptedListActivity.class, "/carrier/not_accepted_list", "carrier", null, -1, Integer.MIN_VALUE));
    // Points at CarrierOrderDetailsActivity, while "/carrier/cargo_order_details" points at
    // CarrierCargoOrderDetailsActivity. The two detail screens are reached by different keys.
    atlas.put("/carrier/order_details", RouteMeta.build(RouteType.ACTIVITY, CarrierOrderDetailsActivity.class, "/carrier/order_details", "carrier", null, -1, Integer.MIN_VALUE));
    atlas.put("/carrier/pending_order_list", RouteMeta.build(RouteType.ACTIVITY, CarrierPendingOrderListActivity.class, "/carrier/pending_order_list", "carrier", null, -1, Integer.MIN_VALUE));
    // Same last segment as "/cargo/transit_list" but a different class. Only the prefix tells them
    // apart.
    atlas.put("/carrier/transit_list", RouteMeta.build(RouteType.ACTIVITY, CarrierInTransitListActivity.class, "/carrier/transit_list", "carrier", null, -1, Integer.MIN_VALUE));
  }
}
