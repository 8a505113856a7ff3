/*
 * Registers the only "common"-group route, mapping "/common/camera" to CameraActivity in the given
 * map, with a null parameter-type map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galnovex.lmp.cert.CameraActivity;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/common/camera", RouteMeta.build(RouteType.ACTIVITY, CameraActivity.class, "/common/camera", "common", null, -1, Integer.MIN_VALUE));
  }
}
