/*
 * Represents a device row in an ORMLite table keyed by deviceId. Its channels and accessories load
 * eagerly as foreign collections when the row is read. getChannelLites and getApLites copy those
 * collections once into in-memory lists, which setters can also fill from elsewhere. Once such a
 * list is non-empty it is returned as is, so later database changes are not seen. The id getters
 * derive their lists from those in-memory lists, and clone gives the copy its own list objects.
 */
package com.lc.push.device;

import android.text.TextUtils;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表
 */
@DatabaseTable(tableName = DHDeviceLite.TABLE_NAME)
public class DHDeviceLite extends BaseDeviceLite {

    public static final String TABLE_NAME = "DHDeviceLite";
    public static final String COL_ID = "id";
    public static final String COL_DEVICE_ID = "deviceId";
    public static final String COL_DEVICE_NAME = "deviceName";
    public static final String COL_DEVICE_MODEL = "deviceModel";
    public static final String COL_CHANNELNUM = "channelNum";
    public static final String COL_DEVICE_MODEL_NAME = "deviceModelName";
    public static final String COL_CATALOG = "catalog";

    @DatabaseField(columnName = COL_DEVICE_ID, id = true)
    private String deviceId; // 设备的唯一标识（数据库主键）

    @DatabaseField(columnName = COL_DEVICE_NAME)
    private String deviceName; //设备名称

    @DatabaseField(columnName = COL_DEVICE_MODEL)
    private String deviceModel;// 设备型号

    @DatabaseField(columnName = COL_CHANNELNUM)
    private int channelNum; //通道数

    @DatabaseField(columnName = COL_DEVICE_MODEL_NAME)
    private String deviceModelName;//设备型号名称

    @DatabaseField(columnName = COL_CATALOG)
    private String catalog; //分类

    private String catalogIcon; //分类icon

    private String productId;//产品 Id

    /**
     * eager = true loads every DHChannelLite whose foreign link points at this deviceId whenever
     * this device is queried.
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<DHChannelLite> channelLites;//通道数据

    @ForeignCollectionField(eager = true)
    private ForeignCollection<DHApLite> apLites;//配件数据

    /**
     * Caches rebuilt by the two id getters. The same list object is reused, so a caller holding it
     * sees it change on the next call.
     */
    List<String> channelIdList;

    List<String> apIdList;

    /**
     * Working lists that the getters prefer over the eager collections. They start empty, and a
     * non-empty list set here hides whatever the database loaded.
     */
    private List<DHChannelLite> netChannelLites = new ArrayList<>();
    private List<DHApLite> netApLites = new ArrayList<>();

    public String getCatalog() {
        return catalog;
    }

    /**
     * Collects ids from getApLites, skipping null entries and empty ids. With accessories "a1",
     * null and one whose id is "", the result is ["a1"]. With no accessories the existing list
     * comes back untouched, so ids from setApIdList or an earlier call survive.
     */
    @Override
    public List<String> getApIdList() {
        if (apIdList == null) {
            apIdList = new ArrayList<>();
        }

        if (getApLites() == null || getApLites().size() == 0) {
            return apIdList;
        }

        apIdList.clear();

        for (DHApLite apLite : getApLites()) {
            if (apLite == null || TextUtils.isEmpty(apLite.getApId())) continue;
            apIdList.add(apLite.getApId());
        }

        return apIdList;

    }

    /**
     * A null netApLites is recreated empty. A non-empty list wins; otherwise the eager collection,
     * if it has rows, is copied in, so the copy happens only on the first call that finds data.
     */
    public List<DHApLite> getApLites() {

        if (netApLites == null) {
            netApLites = new ArrayList<>();
        }

        if (netApLites.size() > 0) {
            return netApLites;
        }

        if (apLites == null || apLites.isEmpty()) return netApLites;
        netApLites.addAll(apLites);
        return netApLites;
    }

    public String getCatalogIcon() {
        return catalogIcon;
    }

    /**
     * Works like getApIdList over channels: ids "1", "" and "3" give ["1", "3"]. With no channels
     * the previous list is returned unchanged.
     */
    @Override
    public List<String> getChannelIdList() {
        if (channelIdList == null) {
            channelIdList = new ArrayList<>();
        }

        if (getChannelLites() == null || getChannelLites().size() == 0) {
            return channelIdList;
        }

        channelIdList.clear();

        for (DHChannelLite channelLite : getChannelLites()) {
            if (channelLite == null || TextUtils.isEmpty(channelLite.getChannelId()))
                continue;
            channelIdList.add(channelLite.getChannelId());
        }

        return channelIdList;

    }

    /**
     * A non-empty netChannelLites is returned directly, and database channels are copied in only
     * while it is empty. The field itself is returned, so adding to the result changes this
     * object.
     */
    public List<DHChannelLite> getChannelLites() {

        if (netChannelLites == null) {
            netChannelLites = new ArrayList<>();
        }

        if (netChannelLites.size() > 0) {
            return netChannelLites;
        }

        if (channelLites == null || channelLites.isEmpty()) return netChannelLites;
        netChannelLites.addAll(channelLites);
        return netChannelLites;
    }

    public int getChannelNum() {
        return channelNum;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public List<DHApLite> getNetApLites() {
        return netApLites;
    }

    public List<DHChannelLite> getNetChannelLites() {
        return netChannelLites;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    public void setApIdList(List<String> apIdList) {
        this.apIdList = apIdList;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setCatalogIcon(String catalogIcon) {
        this.catalogIcon = catalogIcon;
    }

    public void setChannelIdList(List<String> channelIdList) {
        this.channelIdList = channelIdList;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setNetApLites(List<DHApLite> netApLites) {
        this.netApLites = netApLites;
    }

    public void setNetChannelLites(List<DHChannelLite> netChannelLites) {
        this.netChannelLites = netChannelLites;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * super.clone copies fields by reference, so each non-null list is then replaced with a new
     * ArrayList holding the same elements. The element objects and both foreign collections stay
     * shared with the original. If super.clone throws, the stack trace is printed and null is
     * returned.
     */
    @Override
    public DHDeviceLite clone(){
        DHDeviceLite dhDeviceLite = null;
        try {
       dhDeviceLite = (DHDeviceLite) super.clone();

       if (apIdList != null){
           dhDeviceLite.apIdList = new ArrayList<>();
           dhDeviceLite.apIdList.addAll(apIdList);
       }

       if (channelIdList != null){
           dhDeviceLite.channelIdList =  new ArrayList<>();
           dhDeviceLite.channelIdList.addAll(channelIdList);
       }

       if (netApLites != null){
           dhDeviceLite.netApLites =  new ArrayList<>();
           dhDeviceLite.netApLites.addAll(netApLites);
       }

       if (netChannelLites != null){
           dhDeviceLite.netChannelLites =  new ArrayList<>();
           dhDeviceLite.netChannelLites.addAll(netChannelLites);
       }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  dhDeviceLite;

    }
}
