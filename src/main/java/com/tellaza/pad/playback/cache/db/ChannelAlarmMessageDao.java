/*
 * A BaseDao typed to ChannelAlarmMessage push entities; its Context is handed directly to the base
 * constructor.
 */
package com.tellaza.pad.playback.cache.db;

import android.content.Context;

import com.lc.push.message.dbEntity.ChannelAlarmMessage;

import db.BaseDao;

public final class ChannelAlarmMessageDao extends BaseDao<ChannelAlarmMessage> {

    public ChannelAlarmMessageDao(Context context) {
        super(context);
    }

}
