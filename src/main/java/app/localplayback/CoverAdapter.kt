/*
 * Drives the overlay on a single playback window: the cover image, loading progress, speed text,
 * P2P label, and the replay, error and lock layouts. createView inflates the layout and stores one
 * CoverViewHolder under key 0 in holders. Each public method looks up a holder, switches the
 * visibility of its views and sets its state field. onClick then reads that state to decide what
 * the replay button does through the optional controller. Methods called before createView, or
 * with a key that has no holder, do nothing. onPlayBegin starts a speed meter and showLoading a
 * progress ticker; failure and stop calls reset them.
 */
package app.localplayback

import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.setInvisible
import reflect2.MiscHelpers.Companion.setVisible
import reflect2.MiscHelpers.Companion.show
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.door.ComponentFactory
import app.progress.ItemHolderAdapter
import app.progress.ProgressTicker
import app.progress.SpeedMeter
import app.util.Logger
import com.tellaza.pad.base.R.drawable
import com.tellaza.pad.base.R.mipmap
import com.callevex.module.R
import com.callevex.module.fragment.playback.plugin.controller.PlaybackControllerImpl.ButtonTagHandler
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.nostra13.universalimageloader.core.DisplayImageOptions
import java.util.Locale
import reflect2.MiscHelpers
import pl.droidsonroids.gif.GifImageView
import ui.focus.FocusHighlighter

/**
 * controller is optional, and every click branch that needs it is skipped when it is null.
 */
class CoverAdapter @JvmOverloads constructor(val controller: ButtonTagHandler? = null) :
    ItemHolderAdapter<CoverAdapter.CoverViewHolder>() {
    /**
     * Replaced by each CoverViewHolder's init, so focus changes in every holder use the
     * highlighter of the most recently created one.
     */
    var focusHighlight: FocusHighlighter? = null
    val keyCodeLazy = lazy(ComponentFactory(24))
    /**
     * The id that resetIconView looks up and assigns, and that onClick matches in order to call
     * resetIconView.
     */
    val coverSecurityId = R.id.cover_view_security

    /** How a record's cover is loaded: the big default cover while loading, for no URL or a failure. */
    val imageOptions: Lazy<DisplayImageOptions> = lazy {
        // Built only on the first read of value; loaded images are cached both in memory and on
        // disk.
        DisplayImageOptions.Builder()
            .showImageOnLoading(drawable.play_module_common_defaultcover_big)
            .showImageForEmptyUri(drawable.play_module_common_defaultcover_big)
            .showImageOnFail(drawable.play_module_common_defaultcover_big)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build()
    }

    /**
     * Always uses the holder at key 0, the only key createView fills. GONE collapses the label's
     * layout space instead of leaving a blank area.
     */
    fun setChannelNameVisible(visible: Boolean) {
        val viewHolder = holders.get(0)
        if (viewHolder != null) {
            Logger.debug("LCComposeCoverAdapter", "setChannelName")
            if (visible) {
                viewHolder.channelNameText.visibility = View.VISIBLE
            } else {
                viewHolder.channelNameText.visibility = View.GONE
            }
        }
    }

    /**
     * The speed text and its icon are switched together, so they never show in different states
     * through this method.
     */
    fun setSpeedTipsVisible(visible: Boolean) {
        val viewHolder = holders.get(0)
        if (viewHolder != null) {
            Logger.debug("LCComposeCoverAdapter", "setChannelName")
            if (visible) {
                viewHolder.speedTipsText.visibility = View.VISIBLE
                viewHolder.speedTipsImage.visibility = View.VISIBLE
            } else {
                viewHolder.speedTipsText.visibility = View.GONE
                viewHolder.speedTipsImage.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the cover with the given drawable and hides the waiting progress. Unlike the state
     * methods, it leaves the state field unchanged.
     */
    fun showCover(winId: Int, @DrawableRes imageRes: Int) {
        val viewHolder = holders.get(winId)
        if (viewHolder != null) {
            Logger.debug("LCComposeCoverAdapter", "showCover")
            val coverView = viewHolder.coverView
            coverView.show()
            val context = coverView.context
            coverView.setImageDrawable(context.resources.getDrawable(imageRes))
            viewHolder.waitingProgressLayout.hide()
        }
    }

    /**
     * Puts the window into its playing look: all overlays hidden, speed tips reading zero, channel
     * name shown and the speed meter running.
     */
    fun onPlayBegin(winId: Int) {
        val viewHolder = holders.get(winId)
        if (viewHolder != null) {
            Logger.debug("LCComposeCoverAdapter", "onPlayBegin")
            // resetCover stops any animator held in the cover's tag and shows the cover, and the
            // next line hides it again, so no leftover animator acts on the hidden cover.
            viewHolder.resetCover()
            viewHolder.coverView.hide()
            viewHolder.waitingProgressLayout.setInvisible()
            val ticker = viewHolder.progressTicker
            if (ticker != null) {
                ticker.reset()
            }
            viewHolder.replayLayout.hide()
            viewHolder.noLinkedRecordLayout.hide()
            viewHolder.offlineLayout.hide()
            viewHolder.nextLayout.visibility = View.GONE
            viewHolder.previousLayout.visibility = View.GONE
            viewHolder.replayDescriptionText.hide()
            viewHolder.noRecordHelpText.hide()
            viewHolder.sstintLayout.setVisible(false)
            // -1 matches no branch of the replay click handling, so the replay button does nothing
            // while playing.
            viewHolder.state = -1
            // Locale.US fixes the number format whatever the device locale is; with 0f and "%.0f"
            // the text reads "0KB/s".
            val s = String.format(Locale.US, "%.0fKB/s", 0f)
            val speedText = viewHolder.speedTipsText
            speedText.text = s
            speedText.show()
            viewHolder.speedTipsImage.show()
            viewHolder.channelNameText.show()
            val ticker2 = viewHolder.progressTicker
            if (ticker2 != null) {
                ticker2.reset()
            }
            // The P2P label depends on Logger.enabled. When it is off, the label is hidden and
            // cleared. When it is on, the label is shown at half alpha with empty text.
            if (!Logger.enabled) {
                viewHolder.hideLiveP2p()
                // Remove the text view with the fixed id 305419879 from the P2P text's parent, if present
                val parent = viewHolder.liveP2pText.parent
                val parentView = if (parent is ViewGroup) parent else null
                if (parentView != null) {
                    val textId = 305419879
                    val stateText = parentView.findViewById<TextView>(textId)
                    if (stateText != null) {
                        val pp = viewHolder.liveP2pText.parent
                        if (pp is ViewGroup) {
                            pp.removeView(stateText)
                        }
                    }
                }
            } else {
                viewHolder.liveP2pText.show()
                viewHolder.liveP2pText.alpha = 0.5f
                viewHolder.liveP2pText.text = ""
            }
            // The meter is created once per holder and reused. Each play begin restarts it, and
            // resetSpeed stops it.
            if (viewHolder.speedMeter == null) {
                viewHolder.speedMeter = SpeedMeter(LiveSpeedListener(viewHolder))
            }
            val meter = viewHolder.speedMeter
            if (meter != null) {
                meter.start()
            }
        }
    }

    /**
     * Switches the window to loading: the progress layout reads "0%", the cover shows, and the
     * replay, navigation, speed, channel and P2P views are hidden.
     */
    fun showLoading(winId: Int) {
        val viewHolder = holders.get(winId)
        if (viewHolder != null) {
            Logger.debug("LCComposeCoverAdapter", "onLoading")
            viewHolder.resetCover()
            Logger.debug("showWaitingProgress", "showWaitingProgress")
            val progressLayout = viewHolder.waitingProgressLayout
            // An animator left in the progress layout's tag is cancelled before the layout is
            // shown, so it cannot keep acting on the layout afterwards.
            cancelTagAnimator(progressLayout)
            progressLayout.show()
            viewHolder.waitingProgressText.text = "0%"
            // The ticker is created once per holder, which makes the !! on the next lines
            // non-null.
            if (viewHolder.progressTicker == null) {
                viewHolder.progressTicker = ProgressTicker(LiveCountdownListener(viewHolder))
            }
            val ticker = viewHolder.progressTicker
            ticker!!.scheduleTick(0)
            viewHolder.replayLayout.hide()
            viewHolder.noLinkedRecordLayout.hide()
            viewHolder.coverBgLayout.visibility = View.GONE
            viewHolder.nextLayout.visibility = View.GONE
            viewHolder.previousLayout.visibility = View.GONE
            val coverView = viewHolder.coverView
            coverView.show()
            viewHolder.speedTipsText.hide()
            viewHolder.speedTipsImage.hide()
            viewHolder.channelNameText.hide()
            viewHolder.sstintLayout.setVisible(false)
            viewHolder.hideLiveP2p()
        }
    }

    /**
     * showErrorState picks the message and button for errorCode and sets state 2. The speed meter
     * and ticker are then stopped, so no counters keep running behind the error overlay.
     */
    fun onPlayFailure(winId: Int, errorCode: Int) {
        val viewHolder = holders.get(winId)
        if (viewHolder != null) {
            Logger.debug("LCComposeCoverAdapter", "onPlayFailure")
            viewHolder.resetCover()
            viewHolder.showErrorState(errorCode)
            viewHolder.resetSpeed()
            val ticker = viewHolder.progressTicker
            if (ticker != null) {
                ticker.reset()
            }
        }
    }

    /**
     * Shows the replay overlay with state 1 and hides the P2P label; speed and ticker are left as
     * they are.
     */
    fun onPlayStart(winId: Int) {
        val viewHolder = holders.get(winId)
        if (viewHolder != null) {
            Logger.debug("LCComposeCoverAdapter", "onPlayStart")
            viewHolder.showReplayState()
            viewHolder.hideLiveP2p()
        }
    }

    /**
     * Resets cover, speed and ticker, shows the replay overlay in state 1, then clears and hides
     * the cover icon view.
     */
    fun onPlayStopped(winId: Int) {
        val viewHolder = holders.get(winId)
        if (viewHolder != null) {
            Logger.debug("LCComposeCoverAdapter", "onPlayStopped: winID == $winId")
            viewHolder.resetCover()
            viewHolder.resetSpeed()
            val ticker = viewHolder.progressTicker
            if (ticker != null) {
                ticker.reset()
            }
            viewHolder.showReplayState()
            viewHolder.resetIconView()
        }
    }

    /**
     * Reads the holder at key 0, and winId is not used. Several local names differ from the fields
     * they hold: offlineLayout holds previousLayout, gif holds noLinkedRecordLayout,
     * replayDesImage holds sstintLayout, and replayDes holds the replayDesImage field.
     */
    fun showLock(winId: Int, errorCode: Boolean) {
        val viewHolder = holders.get(0)
        if (viewHolder != null) {
            Logger.debug("LCComposeCoverAdapter", "showLockBtn")
            val listener = viewHolder.lockFocusListener
            val cover = viewHolder.coverView
            val progress = viewHolder.waitingProgressLayout
            val description = viewHolder.replayDescriptionText
            val replayButton = viewHolder.replayButton
            val replayDesImage = viewHolder.sstintLayout
            val offlineLayout = viewHolder.previousLayout
            val next = viewHolder.nextLayout
            val gif = viewHolder.noLinkedRecordLayout
            val noRecordHelp = viewHolder.noRecordHelpText
            val replayDes = viewHolder.replayDesImage
            val replayLayout = viewHolder.replayLayout
            // True shows the password prompt text and sets state 5. False clears and hides the
            // description and sets state 3. Both branches show the same locked icon and
            // background.
            if (errorCode) {
                replayLayout.show()
                replayDes.setImageResource(mipmap.video_bg_img_jiami)
                replayDes.show()
                noRecordHelp.hide()
                gif.hide()
                next.visibility = View.GONE
                offlineLayout.visibility = View.GONE
                replayDesImage.setVisible(false)
                replayButton.setImageResource(mipmap.live_icon_locked_h)
                // The lock listener swaps between the focused and normal locked icons and still
                // calls onFocusChange, so the highlight keeps working after the holder's own
                // listener is replaced.
                replayButton.onFocusChangeListener = listener.value
                // Focus is requested after the listener is set, so the listener runs for this
                // focus gain as well.
                replayButton.requestFocus()
                replayButton.show()
                replayLayout.setBackgroundResource(R.color.c40)
                description.setText(R.string.play_multiple_views_enter_password)
                description.show()
                progress.hide()
                cancelTagAnimator(cover)
                cover.show()
                // With state 5, a replay-button click opens the password dialog with true.
                viewHolder.state = 5
            } else {
                replayLayout.show()
                replayDes.setImageResource(mipmap.video_bg_img_jiami)
                replayDes.show()
                gif.hide()
                next.visibility = View.GONE
                offlineLayout.visibility = View.GONE
                replayDesImage.setVisible(false)
                replayButton.setImageResource(mipmap.live_icon_locked_h)
                replayButton.onFocusChangeListener = listener.value
                replayButton.requestFocus()
                replayButton.show()
                replayLayout.setBackgroundResource(R.color.c40)
                description.text = ""
                description.hide()
                progress.hide()
                noRecordHelp.hide()
                cancelTagAnimator(cover)
                cover.show()
                // With state 3, a replay-button click sets sourceMode 101 and opens the password
                // dialog with false.
                viewHolder.state = 3
            }
        }
    }

    /**
     * Inflates without attaching, leaving the parent to add the view. Each call replaces the
     * holder at key 0, so only the newest view is reachable through the adapter's methods.
     */
    override fun createView(parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        val res = R.layout.iot_playback_module_compose_cover_adapter
        val view = inflater.inflate(res, parent, false)
        holders.put(0, CoverViewHolder(view!!))
        return view
    }

    /**
     * Inner, so it reads controller, coverSecurityId and focusHighlight. It is the click listener
     * for the replay, speed, channel, next, previous, help and no-linked-record views, and the
     * replay button's focus listener until a state method replaces it.
     */
    inner class CoverViewHolder(itemView: View) : ViewHolder(itemView), View.OnClickListener,
        View.OnFocusChangeListener {
        // -1 playing, 1 replay, 2 error, 3 locked, 5 locked with password prompt
        var state: Int = -1

        @JvmField
        val replayButton: ImageView
        val replayDesImage: ImageView
        val sleepGifImage: ImageView
        val noPermissionBg: ImageView
        @JvmField
        val speedTipsText: TextView
        val speedTipsImage: ImageView
        val noRecordHelpText: TextView
        val replayDescriptionText: TextView
        val noPermissionText: TextView
        val liveP2pText: TextView
        val channelNameText: TextView
        @JvmField
        val recordingText: TextView
        @JvmField
        val waitingProgressText: TextView

        val replayLayout: View
        val noLinkedRecordLayout: View
        val nextLayout: View
        val previousLayout: View
        val sstintLayout: View
        val waitingProgressLayout: View
        val offlineLayout: View
        val coverBgLayout: View
        val coverView: GifImageView

        /**
         * Built on the first value read in showLock and then reused, so every lock view shares one
         * listener instance.
         */
        val lockFocusListener : Lazy<View.OnFocusChangeListener?> = lazy {
            View.OnFocusChangeListener { v, hasFocus ->
                onFocusChange(replayButton, hasFocus)
                if (hasFocus) {
                    replayButton.setImageResource(mipmap.live_icon_locked_f)
                    replayButton.show()
                } else {
                    replayButton.setImageResource(mipmap.live_icon_locked_h)
                }
            }
        }

        /**
         * Used by showReplayState and by the replay branch of showErrorState. It toggles the
         * replay icon while keeping the focus highlight.
         */
        val replayFocusListener: Lazy<View.OnFocusChangeListener?> = lazy {
            View.OnFocusChangeListener { v, hasFocus ->
                onFocusChange(replayButton, hasFocus)
                if (hasFocus) {
                    replayButton.setImageResource(mipmap.live_icon_replay_f)
                } else {
                    replayButton.setImageResource(mipmap.live_icon_replay_h)
                }
            }
        }

        /**
         * Used when showErrorState shows the refresh icon instead of the replay icon.
         */
        val refreshFocusListener: Lazy<View.OnFocusChangeListener?> = lazy {
            View.OnFocusChangeListener { view, hasFocus ->
                onFocusChange(replayButton, hasFocus)
                if (hasFocus) {
                    replayButton.setImageResource(mipmap.live_icon_refresh_f)
                } else {
                    replayButton.setImageResource(mipmap.live_icon_refresh_h)
                }
            }
        }

        /**
         * Dispatches by view id, and for the replay button by state. Ids that match nothing fall
         * through to the tracking call.
         */
        @SensorsDataInstrumented
        override fun onClick(view: View?) {
            val viewId = view?.id
            when (viewId) {
                // resetIconView makes this holder the click listener of the icon view it creates,
                // so a click there resets the icon again.
                coverSecurityId -> resetIconView()
                com.callevex.module.R.id.iv_replay -> {
                    when (state) {
                        // In the replay state, the controller plays its remoteSource again.
                        1 -> {
                            val ctrl = controller
                            if (ctrl != null) {
                                ctrl.playbackController.playSource(ctrl.playbackController.remoteSource)
                            }
                        }

                        3 -> {
                            val ctrl = controller
                            if (ctrl != null) {
                                val playbackController = ctrl.playbackController
                                // No record source here is of the "collect" type, so the password
                                // goes to the cover (mode 101), not to a replay (102).
                                playbackController.sourceMode = 101
                                playbackController.showCheckPasswordDialog(playbackController.lastErrorCode, false)
                            }
                        }

                        5 -> {
                            val ctrl = controller
                            if (ctrl != null) {
                                val playbackController = ctrl.playbackController
                                playbackController.showCheckPasswordDialog(playbackController.lastErrorCode, true)
                            }
                        }

                        // In the error state, playback restarts from 0 through the replay helper.
                        // This is skipped when the controller has no playRecordListener.
                        2 -> {
                            val ctrl = controller
                            if (ctrl != null) {
                                val callback = ctrl.playbackController.playRecordListener
                                if (callback != null) {
                                    val plugin = callback.plugin
                                    plugin.replayHelper.replayFrom(0)
                                }
                            }
                        }
                    }
                }

                com.callevex.module.R.id.iv_next -> {
                    // the controller has no action for this button
                }

                com.callevex.module.R.id.iv_previous -> {
                    // the controller has no action for this button
                }

                // Both help views only forward a tag string to the controller, which decides what
                // to show.
                com.callevex.module.R.id.tv_no_record_help -> {
                    val ctrl = controller
                    if (ctrl != null) {
                        ctrl.onButtonTag("BTN_TAG_NO_RECORD_HELP")
                    }
                }

                com.callevex.module.R.id.iv_no_linked_record -> {
                    val ctrl = controller
                    if (ctrl != null) {
                        ctrl.onButtonTag("BTN_TAG_NO_LINKED_RECORD_HELP")
                    }
                }
            }
            // Reports the click to the analytics helper after handling; it runs even when view is
            // null or no branch matched.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Applies or clears the highlight on the given view. Without a highlighter it does
         * nothing.
         */
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                val highlighter = this@CoverAdapter.focusHighlight
                if (highlighter != null) {
                    highlighter.applyFocus(view)
                }
            } else {
                val highlighter = this@CoverAdapter.focusHighlight
                if (highlighter != null) {
                    highlighter.clearFocus(view)
                }
            }
        }

        /**
         * Replay overlay with a transparent background and the replay icon focused. State 1 makes
         * a click replay remoteSource.
         */
        fun showReplayState() {
            replayLayout.show()
            replayDesImage.hide()
            noLinkedRecordLayout.hide()
            nextLayout.visibility = View.GONE
            previousLayout.visibility = View.GONE
            sstintLayout.setVisible(false)
            replayButton.setImageResource(mipmap.live_icon_replay_h)
            replayButton.onFocusChangeListener = replayFocusListener.value
            replayButton.requestFocus()
            replayButton.show()
            replayLayout.setBackgroundResource(com.lc.base.R.color.transparent)
            replayDescriptionText.hide()
            waitingProgressLayout.hide()
            noRecordHelpText.hide()
            state = 1
        }

        /**
         * Chooses the description and the button look from errorCode. For 1014, the text is
         * play_module_live_play_over, with a replay icon and the sleep animation. For 5006, it is
         * login_timeout with a refresh icon. For 19005, the button is hidden. An unlisted code
         * such as 42 keeps the default replay description with a refresh icon.
         */
        fun showErrorState(errorCode: Int) {
            var descRes: Int
            // showWifi: replay button visible; showReplay: replay icon with sleep animation instead of refresh icon
            var showWifi = false
            var showReplay: Boolean

            // Defaults for every code: sleep animation hidden, refresh icon, button visible,
            // default description, description image hidden.
            sleepGifImage.hide()
            showReplay = false
            showWifi = true
            descRes = R.string.play_module_video_replay_description
            replayDesImage.hide()

            when (errorCode) {
                1017, 3015 -> {
                    descRes = R.string.play_module_video_play_error_stream_limit
                    replayDesImage.setImageResource(mipmap.video_bg_img_longtime)

                    replayDesImage.show()

                    showReplay = false
                    showWifi = true
                }

                1014, 3026 -> {
                    descRes = R.string.play_module_live_play_over
                    replayDesImage.setImageResource(mipmap.video_bg_img_xiumian)
                    replayDesImage.show()
                    showReplay = true
                }

                3009, 11013 -> {
                    descRes = R.string.mobile_common_bec_device_locked
                    showReplay = false
                }

                else -> {
                    // The range is inclusive, so 5001 and 5998 land here while 5999 takes the
                    // final else.
                    if (errorCode in 5001..5998) {
                        showReplay = false
                        showWifi = true

                        when (errorCode) {
                            5008 -> descRes = com.tellaza.base.R.string.p2p_device_device_add_lock_tag
                            5009 -> descRes = com.tellaza.base.R.string.login_user_in_block_list
                            5017,5004,5005 -> descRes = com.tellaza.base.R.string.mobile_common_bec_common_account_error
                            5006 -> descRes = com.tellaza.base.R.string.login_timeout
                            else -> descRes = com.tellaza.base.R.string.common_connect_failed
                        }
                    } else if (errorCode == 19005) {
                        descRes = R.string.play_share_device_be_max_number_tip
                        showWifi = false
                        showReplay = false
                    } else {
                        showReplay = false
                        showWifi = true
                    }
                }
            }

            replayLayout.show()
            noLinkedRecordLayout.hide()
            nextLayout.visibility = View.GONE
            previousLayout.visibility = View.GONE
            sstintLayout.setVisible(false)

            // Only 1014 and 3026 set showReplay. The sleep animation starts only when the image's
            // background is an AnimationDrawable; other backgrounds are skipped by the safe cast.
            if (showReplay) {
                replayButton.setImageResource(mipmap.live_icon_replay_h)
                replayButton.onFocusChangeListener = replayFocusListener.value
                replayButton.requestFocus()

                sleepGifImage.show()
                val bg = sleepGifImage.background
                val anim = bg as? AnimationDrawable
                anim?.let { it.start() }
            } else {
                replayButton.setImageResource(mipmap.live_icon_refresh_h)
                replayButton.onFocusChangeListener = refreshFocusListener.value
                replayButton.requestFocus()
            }

            // Only 19005 sets showWifi to false; every other path keeps the button visible.
            if (showWifi) {
                replayButton.show()
            } else {
                replayButton.hide()
            }

            replayLayout.setBackgroundResource(R.color.c40)
            // A zero resource id gives empty text instead of a lookup.
            replayDescriptionText.text = if (descRes == 0) "" else replayDescriptionText.resources.getString(descRes)
            replayDescriptionText.show()
            // The cover is hidden so the error overlay shows over the window. State 2 makes a
            // replay-button click restart from 0.
            coverView.hide()
            waitingProgressLayout.hide()
            noRecordHelpText.hide()
            val ticker = progressTicker
            if (ticker != null) {
                ticker.reset()
            }
            state = 2
        }

        /**
         * Assumes liveP2pText's parent is a ViewGroup; the cast throws otherwise. When no view
         * with coverSecurityId is found, a new ImageView gets that id and this holder as its click
         * listener. Either way its image is cleared and it is hidden.
         */
        fun resetIconView() {
            val viewId = coverSecurityId
            val parent = liveP2pText.parent
            var iconView = (parent as ViewGroup).findViewById<View>(viewId) as ImageView?
            if (iconView == null) {
                val ctx = itemView.context
                iconView = ImageView(ctx)
                iconView!!.id = viewId
                iconView!!.setOnClickListener(this)
            }
            iconView!!.setImageResource(0)
            iconView.hide()
        }

        /**
         * GONE removes the label from layout, and the text is cleared so stale content cannot
         * reappear when it is shown again.
         */
        fun hideLiveP2p() {
            liveP2pText.visibility = View.GONE
            liveP2pText.text = ""
        }

        /**
         * Stops the meter if one exists, and writes the zero speed text with Locale.US formatting.
         */
        fun resetSpeed() {
            val meter = speedMeter
            if (meter != null) {
                meter.stop()
            }
            speedTipsText.setText(String.format(Locale.US, "%.0fkB/s", 0f))
        }

        /**
         * Cancels an animator held in the cover's tag before showing the cover, so the animator
         * cannot keep acting on it after this reset.
         */
        fun resetCover() {
            val cover = coverView
            cancelTagAnimator(cover)
            cover.show()
        }

        /**
         * Binds every field to its layout id. Next, previous and no-linked-record are kept only as
         * locals to receive clicks. A new highlighter is created and stored on the adapter.
         * Typeface.createFromAsset throws if a font asset is missing.
         */
        init {
            replayButton = itemView.findViewById(R.id.iv_replay)
            // The local names differ from the ids: nextLayout holds iv_next, liveSpeedText holds
            // iv_previous and descText2 holds iv_no_linked_record.
            var nextLayout = itemView.findViewById<ImageView>(R.id.iv_next)
            replayDesImage = itemView.findViewById(R.id.iv_replay_des)
            var liveSpeedText = itemView.findViewById<ImageView>(R.id.iv_previous)
            sleepGifImage = itemView.findViewById(R.id.iv_sleep_gif)
            noPermissionBg = itemView.findViewById(R.id.no_permission_bg)
            speedTipsText = itemView.findViewById(R.id.tv_speed_tips)
            speedTipsImage = itemView.findViewById(R.id.iv_speed_tips)
            noRecordHelpText = itemView.findViewById(R.id.tv_no_record_help)
            replayDescriptionText = itemView.findViewById(R.id.tv_replay_description)
            var descText2 = itemView.findViewById<TextView>(R.id.iv_no_linked_record)
            noPermissionText = itemView.findViewById(R.id.no_permission_tv)
            liveP2pText = itemView.findViewById(R.id.tv_live_p2p)
            channelNameText = itemView.findViewById(R.id.tv_channel_name)
            val sstintText = itemView.findViewById<TextView>(R.id.sstint_text)
            val offlineTimeText = itemView.findViewById<TextView>(R.id.tv_offline_time)
            recordingText = itemView.findViewById(R.id.tv_recording)
            waitingProgressText = itemView.findViewById(R.id.waiting_progressbar)
            this.replayLayout = itemView.findViewById(R.id.replay_layout)
            this.noLinkedRecordLayout = itemView.findViewById(R.id.no_linked_record_layout)
            this.nextLayout = itemView.findViewById(R.id.next_layout)
            this.previousLayout = itemView.findViewById(R.id.previous_layout)
            this.sstintLayout = itemView.findViewById(R.id.sstint_layout)
            this.waitingProgressLayout = itemView.findViewById(R.id.waiting_progress_layout)
            this.offlineLayout = itemView.findViewById(R.id.rl_offline_layout)
            this.coverBgLayout = itemView.findViewById(R.id.cover_bg)
            this.coverView = itemView.findViewById(R.id.cover)
            val highlighter = FocusHighlighter(itemView.context)
            highlighter.setShadowResource(drawable.play_module_define_bg_selector)
            this@CoverAdapter.focusHighlight = highlighter
            this.replayButton.setOnClickListener(this)
            this.speedTipsText.setOnClickListener(this)
            this.channelNameText.setOnClickListener(this)
            nextLayout.setOnClickListener(this)
            liveSpeedText.setOnClickListener(this)
            this.noRecordHelpText.setOnClickListener(this)
            descText2.setOnClickListener(this)
            // This is the default focus listener; showLock, showReplayState and showErrorState
            // replace it with the lazily built icon-swapping listeners.
            this.replayButton.onFocusChangeListener = this
            this.channelNameText.typeface = Typeface.createFromAsset(
                this.channelNameText.context.assets,
                "fonts/MiSans-Regular.ttf"
            )
            this.speedTipsText.typeface = Typeface.createFromAsset(
                this.speedTipsText.context.assets,
                "fonts/MiSans-Medium.ttf"
            )
        }
    }

    companion object {
        /**
         * Cancels an ObjectAnimator held in the view's tag and then clears the tag, so a second
         * call finds nothing. Tags of any other type are left untouched.
         */
        fun cancelTagAnimator(view: View) {
            val tag = view.tag
            if (tag is ObjectAnimator) {
                val animator = if (tag is ObjectAnimator) tag else null
                if (animator != null) {
                    animator.cancel()
                    view.tag = null
                }
            }
        }
    }
}
