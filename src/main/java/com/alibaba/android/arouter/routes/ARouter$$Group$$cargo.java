/*
 * Registers twenty-nine routes of the "cargo" group into a map supplied by the caller, so that a
 * path string such as "/cargo/new_order" resolves to the activity class that path stands for. Each
 * value is built by RouteMeta.build from the route type, the destination class, the same path
 * again, the group name "cargo", a null parameter-type map, priority -1 and extra
 * Integer.MIN_VALUE. The class holds no state of its own. All of loadInto's effect is the writes
 * into the map it is given, so calling it twice replaces each value with a newly built but
 * identical entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galnovex.lmp.cargo.CargoBiddingActivity;
import com.galnovex.lmp.cargo.CargoCarrierOrderActivity;
import com.galnovex.lmp.cargo.CargoCarrierOrderListActivity;
import com.galnovex.lmp.cargo.CargoCheckOrderedActivity;
import com.galnovex.lmp.cargo.CargoCheckPendingActivity;
import com.galnovex.lmp.cargo.CargoCheckReturnActivity;
import com.galnovex.lmp.cargo.CargoCompletedActivity;
import com.galnovex.lmp.cargo.CargoConfirmPendingActivity;
import com.galnovex.lmp.cargo.CargoDispatchingActivity;
import com.galnovex.lmp.cargo.CargoDriverOrderActivity;
import com.galnovex.lmp.cargo.CargoDriverOrderListActivity;
import com.galnovex.lmp.cargo.CargoGrabbingActivity;
import com.galnovex.lmp.cargo.CargoInTransitActivity;
import com.galnovex.lmp.cargo.CheckPendingOrderListActivity;
import com.galnovex.lmp.cargo.CompletedOrderListActivity;
import com.galnovex.lmp.cargo.DispatchingOrderListActivity;
import com.galnovex.lmp.cargo.InTransitListActivity;
import com.galnovex.lmp.cargo.NewCargoOrderActivity;
import com.galnovex.lmp.cargo.NewCargoOrderPickupActivity;
import com.galnovex.lmp.cargo.SaveTemplateActivity;
import com.galnovex.lmp.cargo.SelectAddressActivity;
import com.galnovex.lmp.cargo.SelectTemplateActivite;
import com.galnovex.lmp.cargo.SetAddressActivity;
import com.galnovex.lmp.cert.CargoCertFormActivity;
import com.galnovex.lmp.designate.CargoDesignateActivity;
import com.galnovex.lmp.designate.DesignateActivity;
import com.galnovex.lmp.designate.DesignateCarriersActivity;
import com.galnovex.lmp.designate.DesignateInfoActivity;
import com.galnovex.lmp.details.CargoOrderDetailsActivity;

import java.util.Map;

/**
 * Implements ARouter's IRouteGroup for the "cargo" group. In every entry here the fourth build
 * argument equals the first segment of the path, and new entries should keep that pattern.
 */
public class ARouter$$Group$$cargo implements IRouteGroup {
  /**
   * Fills atlas in place and returns nothing. A null atlas fails at the first put with a
   * NullPointerException. Keys already in the map with the same path are overwritten, and keys
   * from other groups are left alone.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key and the third build argument are the same literal. The key is what a lookup
    // matches on, while the third argument is stored inside the RouteMeta, so renaming a route
    // means changing both strings or they will disagree.
    atlas.put("/cargo/bidding", RouteMeta.build(RouteType.ACTIVITY, CargoBiddingActivity.class, "/cargo/bidding", "cargo", null, -1, Integer.MIN_VALUE));
    atlas.put("/cargo/cargo_check_ordered", RouteMeta.build(RouteType.ACTIVITY, CargoCheckOrderedActivity.class, "/cargo/cargo_check_ordered", "cargo", null, -1, Integer.MIN_VALUE));
    // The destination comes from the designate package, yet the route sits in the cargo group.
    // Group membership follows the path string only, not the Java package of the class.
    atlas.put("/cargo/cargo_designate", RouteMeta.build(RouteType.ACTIVITY, CargoDesignateActivity.class, "/cargo/cargo_designate", "cargo", null, -1, Integer.MIN_VALUE));
    atlas.put("/cargo/cargo_driver_order", RouteMeta.build(RouteType.ACTIVITY, CargoDriverOrderActivity.class, "/cargo/cargo_driver_order", "cargo", null, -1, Integer.MIN_VALUE));
    atlas.put("/cargo/carrier_order", RouteMeta.build(RouteType.ACTIVITY, CargoCarrierOrderActivity.class, "/cargo/carrier_order", "cargo", null, -1, Integer.MIN_VALUE));
    atlas.put("/cargo/carrier_order_list", RouteMeta.build(RouteType.ACTIVITY, CargoCarrierOrderListActivity.class, "/cargo/carrier_order_list", "cargo", null, -1, Integer.MIN_VALUE));
    // Shares its last segment with "/carrier/cert_form" and "/driver/cert_form". The group prefix
    // keeps the three keys distinct, and each one points at a different form class.
    atlas.put("/cargo/cert_form", RouteMeta.build(RouteType.ACTIVITY, CargoCertFormActivity.class, "/cargo/cert_form", "cargo", null, -1, Integer.MIN_VALUE));
    atlas.put("/cargo/check_pending", RouteMeta.build(RouteType.ACTIVITY, CargoCheckPendingActivity.class, "/cargo/check_pending", "cargo", null, -1, Integer.MIN_VALUE));
    atlas.put("/cargo/check_return", RouteMeta.build(RouteType.ACTIVITY, CargoCheckReturnActivity.class, "/cargo/check_return", "cargo", null, -1, Integer.MIN_VALUE));
    atlas.put("/cargo/completed", RouteMeta.build(RouteType.ACTIVITY, CargoCompletedActivity.class, "/cargo/completed", "cargo", null, -1, Integer.MIN_VALUE));
    atlas.put("/cargo/completed_order_list", RouteMeta.build(RouteType.ACTIVITY, CompletedOrderListActivity.class, "/cargo/completed_order_list", "cargo", null, -1, Integer.MIN_VALUE));
    atlas.put("/cargo/confirm_pending", RouteMeta.build(RouteType.ACTIVITY, CargoConfirmPendingActivity.class, "/cargo/confirm_pending", "cargo", null, -1, Integer.MIN_VALUE));
    atlas.put("/cargo/cp_order_list", RouteMeta.build(RouteType.ACTIVITY, CheckPendingOrderListActivity.class, "/cargo/cp_order_list", "cargo", null, -1, Integer.MIN_VALUE));
    // "/cargo/designate" and "/cargo/cargo_designate" are separate keys with separate classes.
    // Looking up one never returns the other.
    atlas.put("/cargo/designate", RouteMeta.build(RouteType.ACTIVITY, DesignateActivity.class, "/cargo/designate", "cargo", null, -1, Integer.MIN_VALUE));
    atlas.put("/cargo/designate_carriers", RouteMeta.build(RouteType.ACTIVITY, DesignateCarriersActivity.class, "/cargo/designate_carriers", "cargo", null, -1, Integer.MIN_VALUE));
    atlas.put("/cargo/designate_info", RouteMeta.build(RouteType.ACTIVITY, DesignateInfoActivity.class, "/cargo/designate_info", "cargo", null, -1, Integer.MIN_VALUE));
    atlas.put("/cargo/dispatching", RouteMeta.build(RouteType.ACTIVITY, CargoDispatchingActivity.class, "/cargo/dispatching", "cargo", null, -1, Integer.MIN_VALUE));
    // A list screen and its single-order counterpart at "/cargo/dispatching" are two keys. They
    // differ only in the "_order_list" suffix.
    atlas.put("/cargo/dispatching_order_list", RouteMeta.build(RouteType.ACTIVITY, DispatchingOrderListActivity.class, "/cargo/dispatching_order_list", "cargo", null, -1, Integer.MIN_VALUE));
    atlas.put("/cargo/driver_order_list", RouteMeta.build(RouteType.ACTIVITY, CargoDriverOrderListActivity.class, "/cargo/driver_order_list", "cargo", null, -1, Integer.MIN_VALUE));
    atlas.put("/cargo/grabbing", RouteMeta.build(RouteType.ACTIVITY, CargoGrabbingActivity.class, "/cargo/grabbing", "cargo", null, -1, Integer.MIN_VALUE));
    atlas.put("/cargo/intransit", RouteMeta.build(RouteType.ACTIVITY, CargoInTransitActivity.class, "/cargo/intransit", "cargo", null, -1, Integer.MIN_VALUE));
    atlas.put("/cargo/new_order", RouteMeta.build(RouteType.ACTIVITY, NewCargoOrderActivity.class, "/cargo/new_order", "cargo", null, -1, Integer.MIN_VALUE));
    atlas.put("/cargo/new_order_pickup", RouteMeta.build(RouteType.ACTIVITY, NewCargoOrderPickupActivity.class, "/cargo/new_order_pickup", "cargo", null, -1, Integer.MIN_VALUE));
    // The detail class lives in the details package. "/carrier/order_details" and
    // "/driver/order_details" point at other detail classes, so the prefix decides which screen
    // opens.
    atlas.put("/cargo/order_details", RouteMeta.build(RouteType.ACTIVITY, CargoOrderDetailsActivity.class, "/cargo/order_details", "cargo", null, -1, Integer.MIN_VALUE));
    atlas.put("/cargo/save_template", RouteMeta.build(RouteType.ACTIVITY, SaveTemplateActivity.class, "/cargo/save_template", "cargo", null, -1, Integer.MIN_VALUE));
    atlas.put("/cargo/select_address", RouteMeta.build(RouteType.ACTIVITY, SelectAddressActivity.class, "/cargo/select_address", "cargo", null, -1, Integer.MIN_VALUE));
    atlas.put("/cargo/select_template", RouteMeta.build(RouteType.ACTIVITY, SelectTemplateActivite.class, "/cargo/select_template", "cargo", null, -1, Integer.MIN_VALUE));
    atlas.put("/cargo/set_address", RouteMeta.build(RouteType.ACTIVITY, SetAddressActivity.class, "/cargo/set_address", "cargo", null, -1, Integer.MIN_VALUE));
    // The entries run in alphabetical order of path. Every key here is distinct, so the order of
    // the puts has no effect on the final map, and a new route can go anywhere as long as its key
    // is not already used.
    atlas.put("/cargo/transit_list", RouteMeta.build(RouteType.ACTIVITY, InTransitListActivity.class, "/cargo/transit_list", "cargo", null, -1, Integer.MIN_VALUE));
  }
}
