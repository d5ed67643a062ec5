/*
 * Declares IoT control endpoint names through LCApi when the interface is first initialized.
 * Reading queryModelInfo or registered runs both field initializers in order. As a result,
 * registerApis runs once per class loader, and its LCApi calls happen before either field can be
 * seen.
 */
package service.iot;

import com.alibaba.fastjson.JSONObject;
import com.lc.btl.lf.http.ApiRequest;
import com.lc.lib.http.http.LCApi;
import com.lc.lib.iot.bean.ThingCache;

public interface IotApi {
  
  ApiRequest queryModelInfo = LCApi.POST("iot.manager.QueryModelInfo", ThingCache.class);
  /**
   * Exists only to run registerApis during interface initialization; its value is always true.
   */
  boolean registered = registerApis();
  
  static boolean registerApis() {
    
    Class jsonCls = JSONObject.class;
    
    // HTTP POST API
    LCApi.POST("iot.control.SetService", jsonCls, 4);
    LCApi.POST("iot.control.SetProperties", jsonCls, 4);
    LCApi.POST("iot.control.GetProperties", jsonCls, 4);
    LCApi.POST("iot.control.SetIotService", jsonCls, 4);
    LCApi.POST("iot.control.SetIotProperties", jsonCls, 4);
    LCApi.POST("iot.control.GetIotProperties", jsonCls, 4);
    
    // MQTT API
    LCApi.MQTT("iot.control.SetService", jsonCls, 4);
    LCApi.MQTT("iot.control.SetProperties", jsonCls, 4);
    LCApi.MQTT("iot.control.GetProperties", jsonCls, 4);
    LCApi.MQTT("iot.control.SetIotService", jsonCls, 4);
    LCApi.MQTT("iot.control.SetIotProperties", jsonCls, 4);
    LCApi.MQTT("iot.control.GetIotProperties", jsonCls, 4);
    
    // HTTP POST API
    LCApi.POST("iot.control.SetService", jsonCls);
    LCApi.POST("iot.control.SetProperties", jsonCls);
    LCApi.POST("iot.control.GetProperties", jsonCls);
    LCApi.POST("iot.control.SetIotService", jsonCls);
    LCApi.POST("iot.control.SetIotProperties", jsonCls);
    LCApi.POST("iot.control.GetIotProperties", jsonCls);
    
    // HTTP POST API
    LCApi.POST("iot.smart.SetService", jsonCls);
    LCApi.POST("iot.smart.SetProperties", jsonCls);
    LCApi.POST("iot.smart.GetProperties", jsonCls);
    
    return true;
  }
  
}
