/*
 * Registers JsonServiceImpl under the full name of ARouter's SerializationService interface, so a
 * lookup by that interface type finds it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.sytaren.plack.utils.JsonServiceImpl;

import java.util.Map;

/** The app's providers, in arouter-compiler's form. */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key must be the interface's fully qualified name. The meta repeats the /app/json route
    // of the group table.
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/app/json", "app", null, -1, -2147483648));
  }
}
