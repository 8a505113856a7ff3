/*
 * Registers the single "map"-group route, mapping "/map/select_location" to SelectLocationActivity
 * in the given map, with a null parameter-type map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galnovex.lmp.map.SelectLocationActivity;

import java.util.Map;

public class ARouter$$Group$$map implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/map/select_location", RouteMeta.build(RouteType.ACTIVITY, SelectLocationActivity.class, "/map/select_location", "map", null, -1, Integer.MIN_VALUE));
  }
}
