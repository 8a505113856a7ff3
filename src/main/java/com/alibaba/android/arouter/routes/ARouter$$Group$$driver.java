/*
 * Registers ten routes of the "driver" group into the caller's map, keyed by full path. Nine point
 * at activity classes. One, "/driver/cert", points at a fragment class and is built with
 * RouteType.FRAGMENT. Every entry uses a null parameter-type map, priority -1 and extra
 * Integer.MIN_VALUE, and loadInto does nothing beyond these puts.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galnovex.lmp.cert.DriverCertFormActivity;
import com.galnovex.lmp.cert.DriverCertificationFragment;
import com.galnovex.lmp.details.DriverOrderDetailsActivity;
import com.galnovex.lmp.driver.DriverEntrySortActivity;
import com.galnovex.lmp.driver.DriverOrderActivity;
import com.galnovex.lmp.driver.ReceiptActivity;
import com.galnovex.lmp.driver.ReceiptContainerActivity;
import com.galnovex.lmp.driver.SelectContainerActivity;
import com.galnovex.lmp.driver.SelectVehicleActivity;
import com.galnovex.lmp.driver.TakeOrderActivity;

import java.util.Map;

/**
 * Group "driver" appears as both the path prefix and the fourth build argument of every entry.
 */
public class ARouter$$Group$$driver implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The only route in these groups typed FRAGMENT rather than ACTIVITY. Code that resolves
    // "/driver/cert" must treat the result as a fragment, not as an activity to start.
    atlas.put("/driver/cert", RouteMeta.build(RouteType.FRAGMENT, DriverCertificationFragment.class, "/driver/cert", "driver", null, -1, Integer.MIN_VALUE));
    // Lives beside "/driver/cert" but is a separate activity route. The two keys differ by the
    // "_form" suffix.
    atlas.put("/driver/cert_form", RouteMeta.build(RouteType.ACTIVITY, DriverCertFormActivity.class, "/driver/cert_form", "driver", null, -1, Integer.MIN_VALUE));
    atlas.put("/driver/driver_entry_sort", RouteMeta.build(RouteType.ACTIVITY, DriverEntrySortActivity.class, "/driver/driver_entry_sort", "driver", null, -1, Integer.MIN_VALUE));
    atlas.put("/driver/driver_order", RouteMeta.build(RouteType.ACTIVITY, DriverOrderActivity.class, "/driver/driver_order", "driver", null, -1, Integer.MIN_VALUE));
    atlas.put("/driver/order_details", RouteMeta.build(RouteType.ACTIVITY, DriverOrderDetailsActivity.class, "/driver/order_details", "driver", null, -1, Integer.MIN_VALUE));
    // "/driver/receipt" and "/driver/receipt_container" are separate keys with separate classes.
    atlas.put("/driver/receipt", RouteMeta.build(RouteType.ACTIVITY, ReceiptActivity.class, "/driver/receipt", "driver", null, -1, Integer.MIN_VALUE));
    atlas.put("/driver/receipt_container", RouteMeta.build(RouteType.ACTIVITY, ReceiptContainerActivity.class, "/driver/receipt_container", "driver", null, -1, Integer.MIN_VALUE));
    atlas.put("/driver/select_container", RouteMeta.build(RouteType.ACTIVITY, SelectContainerActivity.class, "/driver/select_container", "driver", null, -1, Integer.MIN_VALUE));
    atlas.put("/driver/select_vehicle", RouteMeta.build(RouteType.ACTIVITY, SelectVehicleActivity.class, "/driver/select_vehicle", "driver", null, -1, Integer.MIN_VALUE));
    // The key "take_driver_order" differs from the class name TakeOrderActivity. Lookups match the
    // key string, never the class name.
    atlas.put("/driver/take_driver_order", RouteMeta.build(RouteType.ACTIVITY, TakeOrderActivity.class, "/driver/take_driver_order", "driver", null, -1, Integer.MIN_VALUE));
  }
}
