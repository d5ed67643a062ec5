/*
 * Shared columns for alarm message rows: text, time as both a long and a preformatted string,
 * type, product and device ids, checked and query flags, and ref. It has no @DatabaseTable of its
 * own; a subclass that declares one, such as ChannelAlarmMessage, gets these @DatabaseField
 * columns in its table because ORMLite also reads superclass fields. Column names are public
 * constants for building queries against that table.
 */
package com.tellaza.pad.db.table;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class BaseAlarmMessage implements Serializable {
	public static final String COL_ID = "id";
	public static final String COL_MESSAGE = "message";
	public static final String COL_ALARM_TIME = "alarmTime";
	public static final String COL_ALARM_TIME_STR = "alarmTimeStr";
	public static final String COL_SUB_TYPE = "subType";
	public static final String COL_LABEL_TYPE = "labelType";
	public static final String COL_SKIP = "skip";
	public static final String COL_ALARM_TYPE_STRING = "alarmTypeStr";
	public static final String COL_ALARM_TYPE = "alarmType";
	public static final String COL_SKIP_URL = "skipUrl";
	public static final String COL_CHECKED = "checked";
	public static final String COL_ALARM_PRODUCT_ID = "alarmProductId";//产品id
	public static final String COL_ALARM_MESSAGE_ID = "alarmMessageId";
	public static final String COL_ALARM_DEVICE_ID = "alarmDeviceId";//设备id

	public static final String COL_LRECORD_STOP_TIME = "lRecordStopTime";
	public static final String COL_ALARM_QUERY_FLAG = "alarmQueryFlag";
	public static final String COL_REF = "ref";

	/**
	 * generatedId: the key is assigned by the database on insert, and new objects hold 0 until
	 * then.
	 */
	@DatabaseField(columnName = COL_ID, generatedId = true)
	private int id;
	@DatabaseField(columnName = COL_MESSAGE)
	private String message;//报警信息
	/**
	 * alarmTime and alarmTimeStr are stored independently; setAlarmTime does not update the string
	 * form, so callers must set both to keep them consistent.
	 */
	@DatabaseField(columnName = COL_ALARM_TIME)
	private long alarmTime;//报警时间
	@DatabaseField(columnName = COL_ALARM_TIME_STR)
	private String alarmTimeStr;//报警时间字符
	/**
	 * Kept as a String, unlike the long alarmTime, under column "lRecordStopTime".
	 */
	@DatabaseField(columnName = COL_LRECORD_STOP_TIME)
	private String lrecordStopTime;//录像结束时间
	@DatabaseField(columnName = COL_ALARM_TYPE_STRING)
	private String alarmTypeStr;//报警类型（字符）
	@DatabaseField(columnName = COL_SKIP_URL)
	private String skipUrl;

	/**
	 * Stored as an int, not a boolean, so any value can be written; nothing here limits it to 0 or
	 * 1.
	 */
	@DatabaseField(columnName = COL_CHECKED)
	private int checked;

	/**
	 * subType, labelType and skip are package-private rather than private, so same-package code
	 * can read or write them without the accessors; they are still persisted.
	 */
	@DatabaseField(columnName = COL_SUB_TYPE)
	String subType;

	@DatabaseField(columnName = COL_LABEL_TYPE)
	String labelType;

	public String getLabelType() {
		// Returns "" for a null labelType so callers need no null check; the other String getters
		// return null as stored.
		return labelType == null ? "" : labelType;
	}

	public void setLabelType(String labelType) {
		this.labelType = labelType;
	}

	@DatabaseField(columnName = COL_SKIP)
	String skip;

	/**
	 * Initialized to "" rather than null, so unless setAlarmProductId(null) is called it stays
	 * non-null, unlike alarmDeviceId.
	 */
	@DatabaseField(columnName = COL_ALARM_PRODUCT_ID)
	private String alarmProductId = "";//产品id
	/**
	 * uniqueCombo puts a unique constraint over all fields marked uniqueCombo in the table; here
	 * that is only this one, so inserting a second row with, for example, alarmMessageId 42 makes
	 * ORMLite's create throw SQLException.
	 */
	@DatabaseField(columnName = COL_ALARM_MESSAGE_ID, uniqueCombo = true)
	private long alarmMessageId;
	@DatabaseField(columnName = COL_ALARM_DEVICE_ID)
	private String alarmDeviceId;//设备id

	@DatabaseField(columnName = COL_ALARM_TYPE)
	private int alarmType;//报警类型
	/**
	 * Field is named queryFlag but its column is "alarmQueryFlag" (COL_ALARM_QUERY_FLAG); raw
	 * queries must use the column name.
	 */
	@DatabaseField(columnName = COL_ALARM_QUERY_FLAG)
	private int queryFlag;//查询标识

	/**
	 * Starts at -1 instead of Java's default 0, so an object never given a ref stores -1.
	 */
	@DatabaseField(columnName = COL_REF)
	private int ref=-1;

	public int getRef() {
		return ref;
	}

	public void setRef(int ref) {
		this.ref = ref;
	}

	public int getQueryFlag() {
		return queryFlag;
	}

	public void setQueryFlag(int queryFlag) {
		this.queryFlag = queryFlag;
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

	public long getAlarmTime() {
		return alarmTime;
	}

	public String getAlarmTimeStr() {
		return alarmTimeStr;
	}

	public int getAlarmType() {
		return alarmType;
	}

	public String getAlarmTypeStr() {
		return alarmTypeStr;
	}

	public int getChecked() {
		return checked;
	}

	public int getId() {
		return id;
	}

	public String getLrecordStopTime() {
		return lrecordStopTime;
	}

	public String getMessage() {
		return message;
	}

	public String getSkip() {
		return skip;
	}

	public String getSkipUrl() {
		return skipUrl;
	}

	public String getSubType() {
		return subType;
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

	public void setAlarmTime(long alarmTime) {
		this.alarmTime = alarmTime;
	}

	public void setAlarmTimeStr(String alarmTimeStr) {
		this.alarmTimeStr = alarmTimeStr;
	}

	public void setAlarmType(int alarmType) {
		this.alarmType = alarmType;
	}

	public void setAlarmTypeStr(String alarmTypeStr) {
		this.alarmTypeStr = alarmTypeStr;
	}

	public void setChecked(int checked) {
		this.checked = checked;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLrecordStopTime(String lrecordStopTime) {
		this.lrecordStopTime = lrecordStopTime;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setSkip(String skip) {
		this.skip = skip;
	}

	public void setSkipUrl(String skipUrl) {
		this.skipUrl = skipUrl;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

}
