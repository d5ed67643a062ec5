package com.callevex.module.fragment.playback.plugin.sub_plugin

import com.tellaza.pad.entity.RecordInfo

/**
 * What the record bar (RecordBusViewHolder: seek bar and record list) asks of the record player:
 * play a record from [startTime] (ms), or show that no record is at the chosen time.
 */
interface SeekbarPlaybackListener {
    fun playRecordInfo(recordInfo: RecordInfo, startTime: Long, isChanged: Boolean, showLoading: Boolean)

    fun noRecordInfo()
}
