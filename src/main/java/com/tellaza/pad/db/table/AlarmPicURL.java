/*
 * ORMLite row that ties one alarm picture URL to an alarm message id plus product, device and
 * channel identifiers. The public column-name constants are the same strings each @DatabaseField
 * uses, so queries can name columns through them. The database assigns the id on insert; every
 * other value comes through setters.
 */
package com.tellaza.pad.db.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = AlarmPicURL.TABLE_NAME)
public class AlarmPicURL implements Serializable {
	//表名
	public static final String TABLE_NAME 				=    "AlarmPicURL";
	//字段
	public static final String COL_ID 					= 	 "id";       //自增ID
	public static final String COL_PIC_URL 				=    "picURL";
	public static final String COL_ALARM_MESSAGE_ID 	=    "alarmMessageId";
	public static final String COL_ALARM_PRODUCT_ID 	=    "alarmProductId";//产品id
	public static final String COL_ALARM_DEVICE_ID 		=    "alarmDeviceId";//设备id
	public static final String COL_ALARM_CHANNEL_ID 	=    "alarmChannelId";//通道号


	/**
	 * generatedId: the database assigns the key on create, so a new object's id is 0 until ORMLite
	 * writes back the generated value after insert.
	 */
	@DatabaseField(columnName = COL_ID, generatedId = true)
	private int id;
	@DatabaseField(columnName = COL_PIC_URL)
	private String picURL;//图片地址
	/**
	 * Same column name as the alarm message tables' alarmMessageId and declared without unique, so
	 * several picture rows can share one message id.
	 */
	@DatabaseField(columnName = COL_ALARM_MESSAGE_ID)
	private long alarmMessageId;//报警消息ID

	@DatabaseField(columnName = COL_ALARM_PRODUCT_ID)
	private String alarmProductId;//产品id
	@DatabaseField(columnName = COL_ALARM_DEVICE_ID)
	private String alarmDeviceId;//设备id
	/**
	 * Stored as a String, while ChannelAlarmMessage stores its alarmChannelId as an int, so
	 * comparing the two needs a conversion.
	 */
	@DatabaseField(columnName = COL_ALARM_CHANNEL_ID)
	private String alarmChannelId;//通道号

	public String getAlarmChannelId() {
		return alarmChannelId;
	}

	public String getAlarmDeviceId() {
		return alarmDeviceId;
	}

	public long getAlarmMessageId() {
		return alarmMessageId;
	}

	public String getAlarmProductId() {
		return alarmProductId;
	}

	public int getId() {
		return id;
	}

	public String getPicURL() {
		return picURL;
	}

	public void setAlarmChannelId(String alarmChannelId) {
		this.alarmChannelId = alarmChannelId;
	}

	public void setAlarmDeviceId(String alarmDeviceId) {
		this.alarmDeviceId = alarmDeviceId;
	}

	public void setAlarmMessageId(long alarmMessageId) {
		this.alarmMessageId = alarmMessageId;
	}

	public void setAlarmProductId(String alarmProductId) {
		this.alarmProductId = alarmProductId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}
}
