package com.mm.android.lc.db.entity;

import com.j256.ormlite.table.DatabaseTable;

/**
 * A row of the cloud picture table tb_cloud_pic_record.
 */
@DatabaseTable(tableName = "tb_cloud_pic_record")
public class CloudImageRecord extends BaseRecord {
}
