/*
 * Registers the single "settle"-group route, mapping "/settle/statement" to StatementActivity. The
 * group name "settle" comes from the path string, not from the class's settlement package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galnovex.lmp.settlement.StatementActivity;

import java.util.Map;

public class ARouter$$Group$$settle implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/settle/statement", RouteMeta.build(RouteType.ACTIVITY, StatementActivity.class, "/settle/statement", "settle", null, -1, Integer.MIN_VALUE));
  }
}
