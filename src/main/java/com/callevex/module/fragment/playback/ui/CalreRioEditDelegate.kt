package com.callevex.module.fragment.playback.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ChannelContext
import com.callevex.module.R
import com.tellaza.pad.base.BaseMvpFragment2
import com.tellaza.pad.entity.RecordInfo
import com.tellaza.pad.playback.bean.ClouldRecordNewInfo

/**
 * Opens the cloud-record edit panel (CalreRioLayout) over the record list of the selected player
 * window with the records it is given, and removes it again. Shown while open over the same
 * record list, show closes it.
 */
class CalreRioEditDelegate {

    object PlayConstants {
        const val CLOUD_LAYOUT = "cloud_layout"
    }

    /** The player window the panel belongs to, by its index among the screen's windows. */
    class PlayerWindow(val index: Int)

    /** The record list's area and the layouts laid over it, by window, channel and kind. */
    class RecordListLayouts(val container: ViewGroup) {
        val layouts = HashMap<String, View>()

        fun removeAllLayouts() {
            for (layout in layouts.values) {
                container.removeView(layout)
            }
            layouts.clear()
        }
    }

    object InstanceHolder {
        private val delegate = CalreRioEditDelegate()

        @JvmStatic
        fun get(): CalreRioEditDelegate = delegate
    }

    var currentSelectedPlayer: PlayerWindow? = null
    var channelId: String = ""
    var sRecoredListFragment: RecordListLayouts? = null

    fun show(
        plugin: BaseMvpFragment2<*, *>,
        channel: ChannelContext,
        container: ViewGroup,
        recordInfos: MutableList<RecordInfo>,
        dismiss: () -> Unit
    ) {
        if (sRecoredListFragment?.container === container && sRecoredListFragment?.layouts?.isNotEmpty() == true) {
            CalreRioShowDismissCoroutine(this, dismiss).invokeSuspend()
            return
        }
        val host = RecordListLayouts(container)
        sRecoredListFragment = host
        currentSelectedPlayer = PlayerWindow(0)
        channelId = channel.channelNo.toString()
        val layout = LayoutInflater.from(container.context)
            .inflate(R.layout.iot_cloud_record_edit_panel, container, false) as CalreRioLayout
        layout.mediaChannel = channel
        layout.mDeviceSnCode = channel.deviceId
        layout.setFragment(plugin.fragment)
        layout.setFragmentPlugin(plugin)
        for (record in recordInfos) {
            val row = ClouldRecordNewInfo()
            row.setId(record.id)
            row.setStartTime(record.startTime)
            row.setEndTime(record.endTime)
            row.setImgUrl(record.backgroudThumbUrl)
            row.setDeviceSnCode(record.did)
            row.setRecordType(record.type)
            row.setRecordInfo(record)
            row.setViewType(1)
            layout.mAdapter!!.data.add(row)
        }
        layout.mAdapter!!.notifyDataSetChanged()
        container.addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        host.layouts[currentSelectedPlayer!!.index.toString() + "/" + channelId + "/" + PlayConstants.CLOUD_LAYOUT] = layout
        CalreRioShowLayoutCoroutine(this, recordInfos, dismiss).invokeSuspend()
    }

    fun removeLayout(index: Int, channelId: String, type: String, dismiss: () -> Unit) {
        sRecoredListFragment?.let { host ->
            host.layouts.remove("$index/$channelId/$type")?.let { host.container.removeView(it) }
        }
        dismiss()
    }
}
