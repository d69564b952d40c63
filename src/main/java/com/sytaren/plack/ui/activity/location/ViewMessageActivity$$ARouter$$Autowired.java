/*
 * Fills ViewMessageActivity's listBean from the intent that started it. inject looks up ARouter's
 * SerializationService, reads the string extra "listBean" and has the service parse that string
 * into a ListBean.
 */
package com.sytaren.plack.ui.activity.location;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sytaren.plack.net.res.QueryFriendRequestRes;

public class ViewMessageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // This is fetched again on each inject, and it is null when the app provides no
    // SerializationService.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ViewMessageActivity substitute = (ViewMessageActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the full generic type
      // QueryFriendRequestRes.PageInfoBean.ListBean at runtime, so the service parses into that
      // nested class.
      substitute.listBean = serializationService.parseObject(substitute.getIntent().getStringExtra("listBean"), new TypeWrapper<QueryFriendRequestRes.PageInfoBean.ListBean>(){}.getType());
    } else {
      // Without the service, listBean is left unchanged and only this error is logged.
      Log.e("ARouter::", "You want automatic inject the field 'listBean' in class 'ViewMessageActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
