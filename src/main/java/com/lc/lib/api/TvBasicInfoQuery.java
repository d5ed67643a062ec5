/*
 * Describes the paged query for TV-type devices: the caller sets limit and offset in data, build()
 * serializes them with Gson and passes the JSON to buildSaasApi under "device.query.TVQuery", and
 * createResponse() supplies the Response that parseData fills. Parsing maps the reply onto
 * ResponseData by field name only, so a field is set just when its name matches a key. The nested
 * classes repeat the shapes used by the general device-list query, adding hasNextPage and
 * NVR-related fields. They are still distinct types, so elements from the two queries cannot be
 * mixed without converting.
 */
package com.lc.lib.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.device.model.NvrDevDevice;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 电视类设备的基础信息查询 （用于获取电视的设备列表等基础信息）
 *
 */
public class TvBasicInfoQuery extends SaasApiRequest {
  /**
   * Only serialized inside build(), so set limit and offset first; both are primitives and are
   * sent as 0 when left unset.
   */
  public RequestData data = new RequestData();

  @Override
  public boolean build() {
    return buildSaasApi("device.query.TVQuery", new Gson().toJson(data),"144477");
  }

  @Override
  public TelberenResponse createResponse() {
    // A new Response per call keeps each reply's parsed data separate.
    return new Response();
  }

  public static class Response extends SaasApiResponse {
    public ResponseData data;

    @Override public void parseData(JSONObject data) {
      Gson gson = new Gson();
      try {
        // Keys without a matching field are skipped, and missing keys leave the initialized values
        // in place, so hasNextPage reads false and deviceList stays empty when the reply omits
        // them.
        this.data = gson.fromJson(data.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        // The error is printed but not rethrown; data then keeps its previous value, which is null
        // on a fresh Response.
        e.printStackTrace();
      }
    }
  }

  public static class RequestData {

    public int limit;
    public long offset;
  }

  public static class ResponseData {

    public String transferStr;
    public boolean hasNextPage;
    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList here and callers get
     * that concrete type.
     */
    public ArrayList<DeviceListElement> deviceList = new ArrayList<>();

    public static class DeviceListElement {

      public long canary;
      public String canBeUpgrade;
      public String deviceId;
      public String devicePassword;
      public String groupControlFlg;
      public String helpDoc;
      public String icon;
      public String name;
      public P2pConfig p2pConfig = new P2pConfig();
      public String productId;
      public String status;
      /**
       * Typed long, so a missing key gives 0 rather than null, and a numeric string in the reply
       * is also accepted.
       */
      public long groupId;
      public String alarmMode; //取值范围为0-4
      public String lastOffLineTime;
      public String vendor;
      public String refs;
      public String propertiesMap; //该字段仅用于获取自学习型产品型号；该字段实际为JSONObject数据类型，仅用于获取自学习型产品型号，key：productIdlearn（固定值）value：型号，仅自主扩展型产品能获得此字段。
      public String uuid; //考勤机的sn号
      public int channelNum;
      public String catalogIcon;
      public String catalog; //设备分类，验证字典置为1。
      public String modify; //表示是否支持修改名称。 0-不能修改；1-可以修改。
      public String rules;
      public String shareToOthers;
      public String action;
      public String role;
      public List<ApListElement> apList = new ArrayList<>();
      public List<ChannelListElement> channelList = new ArrayList<>();
      public UpgradePopInfo upgradePopInfo = new UpgradePopInfo();
      public boolean supportAnHeng;
      public List<HomepageElement> homepage = new ArrayList<>();
      public List<ShortcutsElement> shortcuts = new ArrayList<>();
      public String groupName;
      public String subCategory;
      /**
       * A boxed Boolean preset to false: a missing key keeps false, but a key sent as JSON null
       * makes it null, and unboxing that value throws a NullPointerException.
       */
      public Boolean nvrAuthStatus = false;
      /**
       * No initializer, so it is null whenever the reply lacks this key.
       */
      public NvrDevDevice nvrDevInfo;

      public static class P2pConfig {

        public String password;
        public String account;
        public int type;
        public int port;
        public List<ExtP2pInfosElement> extP2pInfos = new ArrayList<>();

        public static class ExtP2pInfosElement {

          public int type;
          public int port;
        }
      }

      public static class ApListElement {

        public String apId;
        public String status;
        public String rules;
        public String shareToOthers;
        public String icon;
        public String apName;
        public String deviceId;
        public String catalogIcon;
        public String state; //转发/非转发
        public String role;
      }

      public static class ChannelListElement {

        public String channelId;
        public String channelName;
        public String lastOffLineTime;
        public String deviceId;
        public VasRights vasRights = new VasRights();

        public static class VasRights {
          public List<VasSupportRightsElement> vasSupportRights = new ArrayList<>();
          public String startTime;
          public String vasCurrentStatus;
          public String calreRioSwitch;
          public String currentImouProtectGrade;
          public String isBindByOthers;
          public String vasCurrentType;
          public String autoRenewalStatus;
          public String imouProtectIcon;
          public String channelNameIcon;
          public String supportVasType; //漫游，套餐类型
          public String endTime;

          public static class VasSupportRightsElement {
            public String rightName;
            public String imouProtectGrade;
            public String rightType;
            public String rightPic;
            public String isCurrentSupport;
          }
        }

        public List<VasElement> vas = new ArrayList<>();
        public String picType;
        public String status;
        public String productId;
        public String picUrl;
        public String refs;
        public String rules;
        public String propertiesMap;
        public String shareToOthers;
        public String mediaConfig;
        public String role;
        public List<ShortcutsElement> shortcuts = new ArrayList<>();
        public String catalogIcon;

        public static class VasElement {
          public String index;
          public String type;
        }

        /**
         * Inside ChannelListElement this shadows the DeviceListElement.ShortcutsElement of the
         * same shape, so channel and device shortcut lists hold different types.
         */
        public static class ShortcutsElement {
          public String icon;
          public String title;
          public String action;
          public String showModel; //弹窗类型: 0:ActionSheetDialog方式 1:PopupWindow方式
        }
      }

      public static class UpgradePopInfo {
        public String popContent;
        public String popTitle;
        public String upgradePopInterval;
      }

      public static class HomepageElement {

        public String propertyIcon;
        public String property;
        public String propertyContent;
        public String propertyValue;
        public String propertyArea;
      }

      public static class ShortcutsElement {

        public String icon;
        public String title;
        public String action;
        public String showModel; //弹窗类型: 0:ActionSheetDialog方式 1:PopupWindow方式
      }
    }
  }

}
