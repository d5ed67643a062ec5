/*
 * Drives live preview playback for the cells of a grid RecyclerView of channel windows. When a
 * cell attaches, or the list comes to rest, each visible cell gets a fresh live source from its
 * item's channel. Its device info then decides, through a fixed chain of checks, which cover the
 * cell shows, and only a cell that passes every check is told to resume play. Detaching a cell
 * unregisters it from the default EventBus and stops its player. The companion flag allowPlay is
 * shared by all instances and gates play on attach: any real scroll clears it, while play on
 * scroll stop ignores it.
 */
package com.selradex.play.module.dispatch

import reflect2.MiscHelpers.Companion.show
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ChannelFactory
import com.tellaza.pad.utils.MediaPlayFuncSupportUtils
import com.lc.media.components.live.source.LCLiveSource
import com.selradex.play.module.adapter.ItemDragAdapter
import com.nostra13.universalimageloader.core.download.ImageDownloader
import reflect2.MiscHelpers
import kotlinx.serialization.AppServices
import app.ui.loading.LiveCallAdapter
import app.source.MediaSourceFactory
import org.greenrobot.eventbus.EventBus
import app.preview.PreviewPauseTimer
import app.util.DateUtil
import app.util.Logger

/**
 * Both arguments may be null. With a null recyclerView no listeners are attached and nothing here
 * runs, and with a null dragAdapter no item is found, so cells are never reconfigured.
 */
class PreviewListDispatch(
        val recyclerView: RecyclerView?,
        val dragAdapter: ItemDragAdapter?,
) {
    /** Set when the pause timer paused the visible windows; the list's resume plays them again. */
    var flag = false
    var pauseTimer: PreviewPauseTimer? = null
    /**
     * Kept as a field so the same listener object registered in init can be referenced later, for
     * example to remove it.
     */
    val scrollListener: RecyclerViewSrollListener = RecyclerViewSrollListener()

    init {
        // A new list plays its cells on attach until it is scrolled.
        allowPlay = true
        recyclerView?.addOnScrollListener(scrollListener)
        // The attach listener is created inline and not stored, so it cannot be removed through
        // this class.
        recyclerView?.addOnChildAttachStateChangeListener(ChildAttachStateChangeListener())
    }

    inner class ChildAttachStateChangeListener : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // Only DragViewHolder cells are handled; other holder types fall through both the
            // registration and the setup below.
            val holder = this@PreviewListDispatch.recyclerView?.getChildViewHolder(view) as? ItemDragAdapter.DragViewHolder
            // Registration is guarded because the default EventBus rejects a subscriber that is
            // already registered, and a recycled holder can attach again.
            if (holder != null && !EventBus.getDefault().isRegistered(holder)) {
                EventBus.getDefault().register(holder)
            }

            val manager = this@PreviewListDispatch.recyclerView?.layoutManager
            (manager as? GridLayoutManager)?.findLastVisibleItemPosition()

            if (holder != null) {
                val item = dragAdapter?.itemList?.get(holder.adapterPosition)
                if (item != null) {
                    holder.refreshTextStyle()
                    val adapter = holder.presenter?.getCoverViewAdapter()
                    // The item must carry a channel with a mediaConfig; if either is null, this
                    // throws before anything is shown.
                    val ctx = item.channel!!
                    val mf = MediaSourceFactory.createLiveSource(ctx, item.channel?.mediaConfig!!)
                    holder.windowPlayer.source = mf
                    // The source is stored on the player first and read back. If the factory's
                    // result is not an LCLiveSource, the cell keeps the new source but gets no
                    // cover or play handling.
                    val source = holder.windowPlayer.source as? LCLiveSource
                    if (source != null) {
                        // Cover state comes from the presenter's current device info, not from the
                        // list item, and is skipped entirely when that info has no mediaConfig.
                        val info = holder.presenter?.getCurrentDeviceInfo()
                        if (info?.mediaConfig != null) {
                            adapter?.showCoverBackground(0, info.deviceId)
                            source.isTls = info.mediaConfig!!.tls
                            holder.presenter?.getPreferenceStore()?.forDevice(info.signKey)?.putBoolean("CHANNEL_DEVSHA", true)
                            val cameraClosed = info.isCameraClosed
                            val cfg = info.mediaConfig!!
                            val channel = info.channelNo.toString()
                            // Locked only when all three hold: encryption model 2, no stored
                            // password for this device, channel and serial, and isAnhengEncry
                            // false. For example, model 2 with an empty password gives true, while
                            // model 1 gives false whatever the password.
                            val isEncrypt = cfg.streamEncryModel == 2 && TextUtils.isEmpty(ChannelFactory.getDevicePassword(info.deviceId, channel, info.deviceSerial)) && !cfg.isAnhengEncry
                            val isOnline = info.isChannelOffline
                            val canSetup = MediaPlayFuncSupportUtils.isSupported(info, "configure")
                            val isDeviceOnline = info.isConnecting
                            // The stored flag is the isChannelOffline value, saved under the key
                            // as it stands.
                            holder.presenter?.getPreferenceStore()?.forDevice(info.signKey)?.putBoolean("PROPERTY_CHANNEL_ONLINE", isOnline)
                            holder.presenter?.getPreferenceStore()?.putCameraClosed(info.signKey, cameraClosed)
                            // Credentials go onto the source before any branch below, so
                            // resumePlay in the last branch plays a source that already carries
                            // them and the TLS flag.
                            holder.presenter?.setAuthCredentials(source, info)
                            // Label example: streamEncryModel 1 and a deviceId equal to the
                            // source's psk give "encrypt=true-issn=true".
                            adapter?.showPlayEntryType(0, "encrypt=" + (cfg.streamEncryModel == 1) + "-issn=" + info.deviceId.equals(source.psk))
                            holder.presenter
                            // The branches are ordered and the first match wins: offline channel,
                            // closed camera, locked stream, connecting device, standby, then play.
                            // Each non-play branch stores a ready state of false for the signKey;
                            // only the play path stores true.
                            if (isOnline) {
                                holder.presenter?.getPreferenceStore()?.saveReadyState(info.signKey, false)
                                if (info.lastOfflineTime != null) {
                                    DateUtil.defaultFlag
                                    DateUtil.formatCompactDateTime(info.lastOfflineTime)
                                }
                                adapter?.showOfflineTips()
                            } else if (cameraClosed) {
                                holder.presenter?.getPreferenceStore()?.saveReadyState(info.signKey, false)
                                adapter?.showCameraClose(canSetup, false)
                            } else if (isEncrypt) {
                                holder.presenter?.getPreferenceStore()?.saveReadyState(info.signKey, false)
                                adapter?.setLockState(0, false)
                            } else if (isDeviceOnline) {
                                holder.presenter?.getPreferenceStore()?.saveReadyState(info.signKey, false)
                                // A devState of 1 is passed as the doorlock flag; any other value
                                // passes false.
                                val doorlock = info.devState == 1
                                adapter?.showLockBtn(doorlock, info.isDoorbell)
                            } else if (info.isStandby) {
                                holder.presenter?.getPreferenceStore()?.saveReadyState(info.signKey, false)
                                if (adapter != null) {
                                    Logger.debug("LCCallLiveAdapter", "showSpeedLayout: winID == \$winID")
                                    // Index 0 is the cover holder used for this cell; if the
                                    // adapter has none there, nothing is shown.
                                    val coverHolder = adapter.holders.get(0)
                                    if (coverHolder != null) {
                                        coverHolder.awakenLayout.show()
                                    }
                                }
                            } else if (holder.windowPlayer.player.state != "PLAYING" && allowPlay) {
                                holder.presenter
                                holder.presenter?.getPreferenceStore()?.saveReadyState(info.signKey, true)
                                Logger.debug("316661", "livePlayMediaManager----startPlay")
                                holder.presenter?.resumePlay()
                            }
                        }
                    }
                }
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            val holder = recyclerView?.getChildViewHolder(view) as? ItemDragAdapter.DragViewHolder
            // Mirrors the guarded register on attach, so each holder is subscribed only while its
            // view is attached.
            if (holder != null && EventBus.getDefault().isRegistered(holder)) {
                EventBus.getDefault().unregister(holder)
            }
            holder?.adapterPosition
            // setSelectedState(true) is applied to every detaching DragViewHolder before its
            // player is checked.
            holder?.setSelectedState(true)
            if (holder != null) {
                val player = holder.windowPlayer
                // Any state other than STOPPED, including paused or loading, leads to an
                // asynchronous stop, so an off-screen cell keeps no stream open.
                if (player.player.state != "STOPPED") {
                    player.stopAsync()
                    holder.presenter
                }
            }
        }
    }

    inner class RecyclerViewSrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            Logger.debug("PreviewListDispatch", "RecyclerViewSrollListener --> onScrollStateChanged")
            // States follow RecyclerView's constants: 0 is idle, 1 is dragging and 2 is settling.
            when (newState) {
                0 -> {
                    Logger.debug("PreviewListDispatch", "scrollStateChange --> 滚动停止")
                    // Only the idle state reconfigures and plays cells, so a fling is handled here
                    // once it has settled.
                    handleScrollStop(recyclerView)
                }
                // Dragging computes the visible range and counts but only logs; no player is
                // touched.
                1 -> {
                    val count = recyclerView.adapter?.itemCount ?: 0
                    val manager = recyclerView.layoutManager as? GridLayoutManager
                    var firstVisibleItemPosition = 0
                    var lastVisibleItemPosition = 0
                    if (manager != null) {
                        firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                        lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                    }
                    val itemCount = dragAdapter?.itemCount ?: 0
                    Logger.debug("PreviewListDispatch", "scrollStateChange --> 手势滚动")
                }
                // Settling only logs; playback waits until the list becomes idle.
                2 -> {
                    Logger.debug("PreviewListDispatch", "scrollStateChange --> 自由滑动")
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Runs on every scroll step, and RecyclerView also calls onScrolled with dx and dy of
            // 0 when a layout changes the visible range, so only an actual movement turns
            // allowPlay false. allowPlay lives in the companion; a new instance sets it back to
            // true.
            if (dx != 0 || dy != 0) {
                allowPlay = false
            }
            val count = recyclerView.childCount
            val adapter = recyclerView.adapter
            Logger.debug(
                    "PreviewListDispatch",
                    "RecyclerViewSrollListener --> onScrolled , recyclerView.childCount == $count ,recyclerView.itemCount ==" + adapter?.itemCount
            )
            val itemCount = recyclerView.adapter?.itemCount ?: 0
            val manager = recyclerView.layoutManager
            val gridManager = manager as? GridLayoutManager
            var firstVisibleItemPosition: Int
            var lastVisibleItemPosition: Int
            // Without a GridLayoutManager both bounds stay 0.
            if (gridManager == null) {
                firstVisibleItemPosition = 0
                lastVisibleItemPosition = 0
            } else {
                firstVisibleItemPosition = gridManager.findFirstVisibleItemPosition()
                lastVisibleItemPosition = gridManager.findLastVisibleItemPosition()
            }

            for (i in 0..itemCount) {
                val holder = recyclerView.findViewHolderForAdapterPosition(i)
                if (holder is ItemDragAdapter.DragViewHolder) {
                    if (i >= firstVisibleItemPosition && i <= lastVisibleItemPosition) {
                    }
                } else {
                }
            }
        }

        /**
         * Runs once the list is idle. Each position in the first-to-last visible range gets the
         * same source and cover setup as an attaching cell, and positions outside it are only
         * logged. For example, with first 2 and last 5, positions 2 to 5 are reconfigured. With a
         * non-grid layout manager both bounds stay 0, so only position 0 counts as visible.
         */
        fun handleScrollStop(recyclerView: RecyclerView) {
            val count = recyclerView.adapter?.itemCount ?: 0
            val manager = recyclerView.layoutManager as? GridLayoutManager
            var firstVisibleItemPosition = 0
            var lastVisibleItemPosition = 0
            if (manager != null) {
                firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                lastVisibleItemPosition = manager.findLastVisibleItemPosition()
            }
            for (i in 0..count) {
                if (i >= firstVisibleItemPosition && i <= lastVisibleItemPosition) {
                    // A visible position whose holder is not laid out, or is not a DragViewHolder,
                    // is skipped.
                    val holder = recyclerView.findViewHolderForAdapterPosition(i) as? ItemDragAdapter.DragViewHolder
                    if (holder != null) {
                        Logger.debug("PreviewListDispatch", "onScrollStateChanged --> scrollStop, 大小值之间 , pos ==$i , adapterPos == " + holder.adapterPosition + " ,firstVisibleItemPosition == " + firstVisibleItemPosition + " , lastVisibleItemPosition == " + lastVisibleItemPosition)
                        val item = dragAdapter?.itemList?.get(holder.adapterPosition)
                        if (item != null) {
                            val presenter = holder.presenter
                            val adapter = presenter?.getCoverViewAdapter()
                            val ctx = item.channel!!
                            val newSource = MediaSourceFactory.createLiveSource(ctx, item.channel?.mediaConfig!!)
                            holder.windowPlayer.source = newSource
                            val source = holder.windowPlayer.source
                            val liveSource = source as? LCLiveSource
                            if (liveSource != null) {
                                val info = holder.presenter?.getCurrentDeviceInfo()
                                if (info?.mediaConfig != null) {
                                    // picType matches "auto" in any case, so "AUTO" also selects
                                    // the local cover path wrapped in the file scheme; any other
                                    // type uses picUrl as given.
                                    val snapUrl =  if (info.picConfig.picType.equals("auto", ignoreCase = true)) ImageDownloader.Scheme.FILE.wrap(AppServices.coverImagePath(info.deviceId, info.channelNo.toString())) else info.picConfig.picUrl
                                    val cfg = info.mediaConfig!!
                                    liveSource.isTls = cfg.tls
                                    holder.presenter?.getPreferenceStore()?.forDevice(info.signKey)?.putBoolean("CHANNEL_DEVSHA", true)
                                    val cameraClosed = info.isCameraClosed
                                    val isEncrypt = cfg.streamEncryModel == 2 && TextUtils.isEmpty(ChannelFactory.getDevicePassword(info.deviceId, info.channelNo.toString(), info.deviceSerial)) && !cfg.isAnhengEncry
                                    val isOnline = info.isChannelOffline
                                    val isOffline = isOnline.not()
                                    val canSetup = MediaPlayFuncSupportUtils.isSupported(info, "configure")
                                    val isDeviceOnline = info.isConnecting
                                    holder.presenter?.getPreferenceStore()?.forDevice(info.signKey)?.putBoolean("PROPERTY_CHANNEL_ONLINE", isOnline)
                                    holder.presenter?.getPreferenceStore()?.putCameraClosed(info.signKey, cameraClosed)
                                    holder.presenter?.setAuthCredentials(liveSource, info)
                                    Logger.debug("PreviewListDispatch", "onScrollStateChanged --> scrollStop ，isLocked ==" + isEncrypt + " ,isOnline ==" + isOffline + " ,isCloseCamera == " + cameraClosed + " ,isStint == " + isDeviceOnline + " , deviceName == " + info.deviceName)
                                    // Read before the branches; a value of 0 is taken below to
                                    // mean no stream has been opened.
                                    val streamHandler = liveSource.streamHandler
                                    adapter?.showPlayEntryType(0, "encrypt=" + (cfg.streamEncryModel == 1) + "-issn=" + info.deviceId.equals(liveSource.psk))
                                    holder.presenter
                                    // Same ordered chain as on attach: the first matching case
                                    // decides the cover, and only the final case plays.
                                    if (isOnline) {
                                        holder.presenter?.getPreferenceStore()?.saveReadyState(info.signKey, false)
                                        if (info.lastOfflineTime != null) {
                                            DateUtil.defaultFlag
                                            DateUtil.formatCompactDateTime(info.lastOfflineTime)
                                        }
                                        adapter?.showOfflineTips()
                                    } else if (cameraClosed) {
                                        holder.presenter?.getPreferenceStore()?.saveReadyState(info.signKey, false)
                                        adapter?.showCameraClose(canSetup, false)
                                    } else if (isEncrypt) {
                                        holder.presenter?.getPreferenceStore()?.saveReadyState(info.signKey, false)
                                        adapter?.setLockState(0, false)
                                    } else if (isDeviceOnline) {
                                            holder.presenter?.getPreferenceStore()?.saveReadyState(info.signKey, false)
                                            val doorlock = info.devState == 1
                                            adapter?.showLockBtn(doorlock, info.isDoorbell)
                                    } else if (info.isStandby) {
                                            holder.presenter?.getPreferenceStore()?.saveReadyState(info.signKey, false)
                                            if (adapter != null) {
                                                val coverHolder = adapter.holders.get(0)
                                                if (coverHolder != null) {
                                                    coverHolder.awakenLayout.show()
                                                }
                                            }
                                    } else {
                                            holder.presenter
                                            // Unlike attach, this ignores allowPlay and also
                                            // leaves a LOADING player alone. A stop after
                                            // scrolling therefore restarts visible cells without
                                            // opening a second load.
                                            if (holder.windowPlayer.player.state != "PLAYING" && holder.windowPlayer.player.state != "LOADING") {
                                                holder.presenter?.getPreferenceStore()?.saveReadyState(info.signKey, true)
                                                // No stream opened yet: reset the cover's play state before starting
                                                if (streamHandler == 0L && adapter != null) {
                                                    val coverHolder = adapter.holders.get(0)
                                                    if (coverHolder != null) {
                                                        Logger.debug("LCCallLiveAdapter", "onPlayStart")
                                                        with(LiveCallAdapter) { coverHolder.setPlayButtonState() }
                                                        coverHolder.clearP2pText()
                                                    }
                                                }
                                                // Resume comes after the cover reset, so the play
                                                // button state is cleared before playback begins.
                                                holder.presenter?.resumePlay()
                                            }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Off-range positions are only logged here; stopping happens when a cell
                    // detaches.
                    val holder = recyclerView.findViewHolderForAdapterPosition(i)
                    if (holder is ItemDragAdapter.DragViewHolder) {
                        Logger.debug("PreviewListDispatch", "onScrollStateChanged --> scrollStop ,大小值之外 pos ==$i , adapterPos == " + holder.adapterPosition + ",firstVisibleItemPosition == " + firstVisibleItemPosition + " , lastVisibleItemPosition == " + lastVisibleItemPosition)
                    }
                }
            }
        }
    }


    /**
     * Shared by every instance, so creating a new PreviewListDispatch sets it back to true for any
     * older one still alive.
     */
    companion object {
        // Play on attach is allowed until the list is scrolled for the first time
        @JvmField
        var allowPlay = true
    }
}
