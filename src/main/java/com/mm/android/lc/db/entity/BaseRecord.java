package com.mm.android.lc.db.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Base of the record tables: the row id and the record's status column.
 */
public abstract class BaseRecord implements Serializable {

    @DatabaseField(generatedId = true, columnName = "ID")
    private long id;

    @DatabaseField(columnName = "RECORD_STATUS")
    private String recordStatus;

    public long getId() {
        return id;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }
}
