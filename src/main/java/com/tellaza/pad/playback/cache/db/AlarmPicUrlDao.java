/*
 * A BaseDao typed to AlarmPicURL rows; the Context goes straight to the base constructor.
 */
package com.tellaza.pad.playback.cache.db;

import android.content.Context;

import com.tellaza.pad.db.table.AlarmPicURL;

import db.BaseDao;

public final class AlarmPicUrlDao extends BaseDao<AlarmPicURL> {

    public AlarmPicUrlDao(Context context) {
        super(context);
    }

}
