/*
 * Channel alarm message row stored in the "GeneralAlarmMessage" table, adding channel number,
 * remark, title, detect text, linkage flag, thumbnail and a string alarm id to the inherited
 * BaseAlarmMessage columns. Only fields with @DatabaseField are persisted; the picture URL list
 * lives in memory only. Uniqueness in this table comes from the inherited alarmMessageId alone.
 */
package com.tellaza.pad.db.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * The table is named "GeneralAlarmMessage", not after the class, so raw queries must use
 * TABLE_NAME.
 */
@DatabaseTable(tableName = ChannelAlarmMessage.TABLE_NAME)
public class ChannelAlarmMessage extends BaseAlarmMessage {
	//表名
	public static final String TABLE_NAME = "GeneralAlarmMessage";
	//字段
	public static final String COL_ALARM_CHANNEL_ID = "alarmChannelId";
	public static final String COL_REMARK = "remark";
	public static final String COL_TITLE = "title";
	public static final String COL_DETECT = "detect";
	public static final String COL_HAS_LINKAGE = "hasLinkage";
	public static final String COL_ALARM_THUMB = "alarmThumb";
	public static final String COL_ALARM_ID = "alarmId";

	public int getAlarmChannelId() {
		return alarmChannelId;
	}

	public String getAlarmId() {
		return alarmId;
	}

	public String getAlarmThumb() {
		return alarmThumb;
	}

	public String getDetects() {
		return detects;
	}

	public int getHasLinkage() {
		return hasLinkage;
	}

	public List<String> getPicUrls() {
		return picUrls;
	}

	public String getRemark() {
		return remark;
	}

	public String getTitle() {
		return title;
	}

	public void setAlarmChannelId(int alarmChannelId) {
		this.alarmChannelId = alarmChannelId;
	}

	public void setAlarmId(String alarmId) {
		this.alarmId = alarmId;
	}

	public void setAlarmThumb(String alarmThumb) {
		this.alarmThumb = alarmThumb;
	}

	public void setDetects(String detects) {
		this.detects = detects;
	}

	public void setHasLinkage(int hasLinkage) {
		this.hasLinkage = hasLinkage;
	}

	public void setPicUrls(List<String> picUrls) {
		this.picUrls = picUrls;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * An int here, while AlarmPicURL keeps its alarmChannelId as a String.
	 */
	@DatabaseField(columnName = COL_ALARM_CHANNEL_ID)
	private int alarmChannelId;

	@DatabaseField(columnName = COL_REMARK)
	private String remark;
	@DatabaseField(columnName = COL_TITLE)
	private String title;


	//图片地址列表，不存库
	private List<String> picUrls;

	@DatabaseField(columnName = COL_DETECT)
	private String detects;
	/**
	 * An int flag; nothing here restricts it to 0 or 1.
	 */
	@DatabaseField(columnName = COL_HAS_LINKAGE)
	private int hasLinkage;//是否有联动

	@DatabaseField(columnName = COL_ALARM_THUMB)
	private String alarmThumb;//报警图片，缩略图

	/**
	 * A separate String identifier from the inherited long alarmMessageId; only alarmMessageId
	 * carries the unique constraint, so duplicate alarmId values are accepted.
	 */
	@DatabaseField(columnName = COL_ALARM_ID)
	private String alarmId;//报警唯一标识

}
