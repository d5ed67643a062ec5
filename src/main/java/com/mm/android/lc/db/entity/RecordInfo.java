/*
 * Maps one tb_record_info row for ORMLite. It has five string columns in addition to the generated
 * ID and RECORD_STATUS that it inherits from BaseRecord, and each is read and written through a
 * plain getter and setter. Every field names its column explicitly, so the Java field names can
 * change freely, but changing a columnName string points that field at a different column.
 */
package com.mm.android.lc.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A row of the record table tb_record_info, with the columns its upgrades add.
 */
@DatabaseTable(tableName = "tb_record_info")
public class RecordInfo extends BaseRecord {

    @DatabaseField(columnName = "STREAM_ADDR")
    private String streamAddr;

    @DatabaseField(columnName = "AK")
    private String ak;

    @DatabaseField(columnName = "FILE_TOKEN")
    private String fileToken;

    @DatabaseField(columnName = "USER_ID")
    private String userId;

    /**
     * A null path is stored as a NULL column.
     */
    @DatabaseField(columnName = "M3U_LOCAL_PATH")
    private String m3uLocalPath;

    public String getStreamAddr() {
        return streamAddr;
    }

    public void setStreamAddr(String streamAddr) {
        this.streamAddr = streamAddr;
    }

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getFileToken() {
        return fileToken;
    }

    public void setFileToken(String fileToken) {
        this.fileToken = fileToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getM3uLocalPath() {
        return m3uLocalPath;
    }

    public void setM3uLocalPath(String m3uLocalPath) {
        this.m3uLocalPath = m3uLocalPath;
    }
}
