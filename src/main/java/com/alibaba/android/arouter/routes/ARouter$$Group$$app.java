/*
 * Fills ARouter's route map for the group "app", keyed by path: four activity routes and one
 * provider route. ARouter reads this table only when a path in the group "app" is first used,
 * through the root table that points here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sytaren.plack.ui.activity.MainActivity;
import com.sytaren.plack.ui.activity.WebActivity;
import com.sytaren.plack.ui.activity.location.ViewMessageActivity;
import com.sytaren.plack.ui.activity.login.RegisteredActivity;
import com.sytaren.plack.utils.JsonServiceImpl;

import java.util.Map;

/** The app's routes (JumpUtils) and its SerializationService, in arouter-compiler's form. */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The first segment of each path must equal the group name "app", or ARouter won't find the
    // route through the root table. The last three arguments are the same on every route.
    atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main", "app", null, -1, -2147483648));
    atlas.put("/app/registered", RouteMeta.build(RouteType.ACTIVITY, RegisteredActivity.class, "/app/registered", "app", null, -1, -2147483648));
    atlas.put("/app/web", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/app/web", "app", null, -1, -2147483648));
    atlas.put("/app/view_message", RouteMeta.build(RouteType.ACTIVITY, ViewMessageActivity.class, "/app/view_message", "app", null, -1, -2147483648));
    atlas.put("/app/json", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/app/json", "app", null, -1, -2147483648));
  }
}
