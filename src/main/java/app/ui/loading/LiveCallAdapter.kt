package app.ui.loading

import app.progress.ElapsedTimer
import app.progress.ProgressTicker
import app.progress.SpeedMeter

import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.setVisible
import reflect2.MiscHelpers.Companion.show
import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.AppContext
import app.factory.ObjectFactory
import app.progress.ItemHolderAdapter
import app.util.Logger
import app.window.WindowController
import com.airbnb.lottie.LottieAnimationView
import com.tellaza.base.R as ImouBaseR
import com.tellaza.pad.base.R as PadBaseR
import com.selradex.play.module.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.concurrent.ConcurrentHashMap
import reflect2.MiscHelpers
import pl.droidsonroids.gif.GifImageView

/**
 * Owns the live cover overlays of a play window. It inflates one cover layout and keeps its holder
 * under key 0 in holders. Its show and hide methods pick which overlay is visible: replay or
 * error, lock, privacy mask, power saving, offline or waiting. Each one records a playState, which
 * later decides which windowController callback a tap on the replay icon fires. When
 * windowController is null, taps reach only the tracking call.
 */
class LiveCallAdapter(
    private val windowController: WindowController? = null
) : ItemHolderAdapter<LiveCallAdapter.LiveCoverViewHolder>() {

    init {
        lazy(ObjectFactory(22))
    }

    /**
     * Looks up every overlay view once, when the holder is built. The adapter's show methods then
     * only toggle visibility, set images and texts, and update playState on these fields.
     */
    inner class LiveCoverViewHolder(root: View) : ItemHolderAdapter.ViewHolder(root),
        View.OnClickListener {

        /**
         * Chooses between the TV mipmap and the standard mipmap for the play, refresh, lock and
         * privacy icons. It is read each time an icon is set, so it must be changed before the
         * next show call for the new icons to apply.
         */
        var isTv = false;

        val recordingText: TextView = root.findViewById(R.id.tv_recording)

        /** The window's loading countdown, speed and recording timers, made when first needed. */
        var loadingTicker: ProgressTicker? = null
        var speedTicker: SpeedMeter? = null
        var recordTimer: ElapsedTimer? = null

        /**
         * The error, lock, offline, power-saving and play-button states all hide this view. It
         * receives taps only after setClickListenerEnabled(true).
         */
        val speedTips: TextView = root.findViewById(R.id.tv_speed_tips)

        /**
         * p2p建立过程的文本显示
         */
        val p2pText: TextView = root.findViewById(R.id.tv_live_p2p)

        /**
         * One ImageView is reused for the play, refresh and lock icons. Each setter also stores
         * the drawable resource id in its tag, matching the image currently shown.
         */
        val replayIcon: ImageView = root.findViewById(R.id.iv_replay)

        private val replayDescription: ImageView = root.findViewById(R.id.iv_replay_des)

        /**
         * 隐私关闭的蒙版
         */
        val cameraCloseLayout: ViewGroup = root.findViewById(R.id.ll_camera_close)
        /**
         * setCameraCloseProgressVisible shows this animation exactly when it hides cameraCloseIcon
         * and cameraCloseText, and hides it when it shows them. showCameraClose always hides it.
         */
        val progressAnim: LottieAnimationView = root.findViewById(R.id.pb)
        val cameraCloseIcon: ImageView = root.findViewById(R.id.iv_camera_close)
        val cameraCloseText: TextView = root.findViewById(R.id.tv_camera_close)

        /**
         * The container of replayIcon and replayDescText. showErrorView and setPlayButtonState
         * show it with a transparent background, and so does setLockState(true).
         * setLockState(false) shows it without setting a background.
         */
        val replayLayout: RelativeLayout = root.findViewById(R.id.replay_layout)
        val replayDescText: TextView = root.findViewById(R.id.tv_replay_description)

        /**
         * 超级纯净模式中，不能播放
         */
        val powerSavingLayout: ViewGroup = root.findViewById(R.id.supper_power_saving_layout)
        /**
         * powerSavingText and powerSavingDescText get their strings in showLockBtn from its two
         * support flags.
         */
        val powerSavingIcon: ImageView = root.findViewById(R.id.ivPowerSaving)
        val powerSavingText: TextView = root.findViewById(R.id.supper_power_saving_iv)
        val powerSavingDescText: TextView = root.findViewById(R.id.supper_power_saving_iv_description)

        /**
         * Only showOfflineTips makes this layout visible. The error, lock, privacy, power-saving
         * and empty-cell paths hide it.
         */
        val offlineLayout: View = root.findViewById(R.id.rl_offline_layout)
        val offlineTime: TextView = root.findViewById(R.id.tv_offline_time)

        val awakenLayout: ViewGroup = root.findViewById(R.id.device_awaken_layout)
        /**
         * Every state shown here makes the cover visible. Its tag may hold an ObjectAnimator,
         * which cancelTagAnimator stops before the lock, offline and power-saving states show the
         * cover.
         */
        val coverView: View = root.findViewById(R.id.cover)
        /**
         * showCoverBackground always resets this image to the default message background.
         */
        val coverImage: GifImageView = root.findViewById(R.id.coverImg)

        /**
         * 加载状态进度条、默认状态设备图片
         */
        val waitingLayout: ViewGroup = root.findViewById(R.id.waiting_progress_layout)
        /**
         * showErrorView shows waitingLayout but hides this text and waitingLogo. The container
         * stays visible with both children hidden.
         */
        val waitingProgressText: TextView = root.findViewById(R.id.waiting_progressbar)
        val waitingLogo: LottieAnimationView = root.findViewById(R.id.waiting_logo)

        /**
         * other 拉框 右上角 的图标
         */
        val rightTopLayout: ViewGroup = root.findViewById(R.id.right_top_layout)

        val durationPtzLayout: ViewGroup = root.findViewById(R.id.duration_ptz_layout)
        val durationTopIv: ImageView = root.findViewById(R.id.duration_top_iv)
        val durationLeftIv: ImageView = root.findViewById(R.id.duration_left_iv)
        val durationRightIv: ImageView = root.findViewById(R.id.duration_right_iv)
        val durationDownIv: ImageView = root.findViewById(R.id.duration_down_iv)
        val locationTv: TextView = root.findViewById(R.id.tv_live_share_time)
        val hdIconTv: ImageView = root.findViewById(R.id.yuntai_iv)

        /**
         * tvOfflineTips, tvAwaken and tvAwakenTip are only resized in init, following
         * textSizeMode.
         */
        val tvOfflineTips: TextView = root.findViewById(R.id.tv_offline_tips)

        val tvAwaken: ImageView = root.findViewById(R.id.play_awaken_icon)
        val tvAwakenTip: TextView = root.findViewById(R.id.tvAwaken)

        /**
         * Starts at -1. The values set here are 1 for the play button, 2 for an error, 3 for
         * wake-up (setLockState(false) or showLockBtn), 5 for locked and 6 for empty. onClick maps
         * these to onPlayClick, onRetryClick, onWakeUpClick, onUnlockClick and onEmptyClick. Any
         * other value, including -1, makes a replay tap do nothing but tracking.
         */
        var playState = -1

        // 用来标识当前选中的Item
        val selectedView: View = root.findViewById(R.id.viewSelected)

        /**
         * The click wiring must come first, so the replay and privacy icons dispatch through
         * onClick. showEmptyCellView acts on whatever holder is stored in holders[0] at that
         * moment. createView stores the new holder only after this constructor returns, so the
         * reset reaches the previous holder, if any, and not this one.
         */
        init {
            replayIcon.setOnClickListener(this)
            cameraCloseIcon.setOnClickListener(this)
            showEmptyCellView()
            // textSizeMode is read only here, so a change affects holders built afterwards. Mode 2
            // gives 45dp icons with 12sp text, mode 3 gives 35dp icons with 10sp text, and any
            // other value keeps the layout's own sizes.
            when (LiveCallAdapter.textSizeMode) {
                2 -> {
                    setViewSizes(
                        R.dimen.mobile_common_dp_45,
                        cameraCloseIcon,
                        waitingLogo,
                        replayIcon,
                        powerSavingIcon,
                        tvAwaken
                    )
                    listOf(
                        cameraCloseText,
                        waitingProgressText,
                        replayDescText,
                        tvOfflineTips,
                        powerSavingText,
                        tvAwakenTip
                    ).forEach {
                        it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                    }
                }
                3 -> {
                    setViewSizes(
                        R.dimen.mobile_common_dp_35,
                        cameraCloseIcon,
                        waitingLogo,
                        replayIcon,
                        powerSavingIcon,
                        tvAwaken
                    )
                    listOf(
                        cameraCloseText,
                        waitingProgressText,
                        replayDescText,
                        tvOfflineTips,
                        powerSavingText,
                        tvAwakenTip
                    ).forEach {
                        it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
                    }
                }
            }
            ConcurrentHashMap<Any, Any>()
        }

        /**
         * Attaches this holder as click listener on speedTips and rightTopLayout, or removes it.
         * In onClick their ids match no branch, so such a tap is only passed on to the tracking
         * call.
         */
        fun setClickListenerEnabled(enable: Boolean) {
            // Inside run, `this` is rightTopLayout. The bare setOnClickListener therefore targets
            // the layout, and this@LiveCoverViewHolder names the holder as listener.
            rightTopLayout.run {
                if (enable) {
                    speedTips.setOnClickListener(this@LiveCoverViewHolder)
                    setOnClickListener(this@LiveCoverViewHolder)
                } else {
                    speedTips.setOnClickListener(null)
                    setOnClickListener(null)
                }
            }
        }

        /**
         * 清空p2p文本
         */
        fun clearP2pText() {
            // Hides the p2p text and empties it, so a later show starts with no leftover message.
            p2pText.run {
                this.hide()
                text = ""
            }
        }

        /**
         * 删除Tip视图
         */
        fun removeTipView() {
            // Returns early when p2pText has no ViewGroup parent. Otherwise it searches that
            // parent's subtree for a TextView with the fixed id and removes it from the same
            // parent. This id is not the one showPlayEntryType assigns.
            p2pText.run {
                val parent = (parent as? ViewGroup) ?: return
                val tipView = parent.findViewById<TextView>(305419879)
                if (tipView != null) {
                    (getParent() as? ViewGroup)?.removeView(tipView)
                }
            }
        }

        /**
         * 删除tip试图
         */
        fun removeSpeedTip() {
            // Looks for the label with the id that showPlayEntryType gives its TextView.
            // showPlayEntryType calls this before adding a new label, so repeated calls replace
            // the label instead of stacking copies.
            val p2pText = p2pText
            val parent = (p2pText.parent as? ViewGroup) ?: return
            val speedTip = parent.findViewById<TextView>(305419896)
            if (speedTip != null) {
                (p2pText.parent as ViewGroup).removeView(speedTip)
            }
        }

        /**
         * Resets the cover of window 0 to an empty cell.
         */
        private fun showEmptyCellView() {
            // Sets playState to 6, so a later tap on the replay icon calls onEmptyClick. It hides
            // every overlay, the cover and the p2p text on holders[0].
            Logger.debug(TAG, "showEmptyCellView: winID == 0")
            holders[0]?.run {
                clearP2pText()
                removeTipView()
                replayLayout.hide()
                cameraCloseLayout.hide()
                speedTips.hide()
                powerSavingLayout.hide()
                replayDescText.hide()
                waitingLayout.hide()
                playState = 6
                offlineLayout.hide()
                coverView.hide()
                waitingLayout.hide()
            }
        }

        /**
         * A tap on the replay icon or its description dispatches by playState. For example, after
         * showErrorView sets 2, the tap calls onRetryClick. A tap on the privacy icon calls
         * onCameraCloseClick. Every click is handed to trackViewOnClick afterwards, even when no
         * branch matched or windowController is null.
         */
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            val vId = v?.id
            val game = windowController
            if (vId == R.id.iv_replay || vId == R.id.tv_replay_description) {
                when (playState) {
                    1 -> game?.onPlayClick()
                    2 -> game?.onRetryClick()
                    3 -> game?.onWakeUpClick()
                    5 -> game?.onUnlockClick()
                    6 -> game?.onEmptyClick()
                }
            } else if (vId == R.id.iv_camera_close) {
                game?.onCameraCloseClick()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    }

    companion object {

        /**
         * TAG is the log tag used by every Logger.debug call in this adapter.
         */
        val TAG = "LCCallLiveAdapter"
        /**
         * A single value shared by all adapters and holders. The setter only stores it, and holder
         * init reads it (see the mode table there).
         */
        var textSizeMode = 2
            set(value) {
                field = value
            }


        /**
         * Sets width and height to the same pixel size from one dimen resource. It changes each
         * view's existing layoutParams and then assigns them back so the view requests a new
         * layout. It relies on every view already having layoutParams, as views inflated from XML
         * do.
         */
        private fun setViewSizes(sizeRes: Int, vararg views: View) {
            views.forEach { view ->
                val params = view.layoutParams
                params.width = view.resources.getDimensionPixelSize(sizeRes)
                params.height = view.resources.getDimensionPixelSize(sizeRes)
                view.layoutParams = params
            }
        }

        /**
         * 关闭提前设置的动画
         */
        fun View.cancelTagAnimator() {
            // Only an ObjectAnimator stored in the tag is cancelled and cleared. Any other tag
            // value, such as a resource id, is left untouched.
            val valueAnimator = tag
            if (valueAnimator is ObjectAnimator) {
                valueAnimator?.cancel()
                tag = null
            }
        }

        /**
         * Puts the holder in the play-button state: playState 1, so a tap calls onPlayClick. It
         * shows the play icon with its tag, the cover and the replay layout, and hides the
         * power-saving, description, speed and waiting views.
         */
        internal fun LiveCoverViewHolder.setPlayButtonState() {
            replayLayout.show()
            powerSavingLayout.hide()
            val drawable =
                (if (isTv) PadBaseR.mipmap.tv_play_h else PadBaseR.mipmap.video_btn_bigmode_play)
            replayIcon.run {
                setImageResource(drawable)
                tag = (if (isTv) PadBaseR.mipmap.tv_play_h else PadBaseR.mipmap.video_btn_bigmode_play)
                this.show()
            }
            replayLayout.setBackgroundResource(R.color.mobile_common_transparent)
            replayDescText.hide()
            speedTips.hide()
            waitingLayout.hide()
            playState = 1
            coverView.show()
        }
    }

    /**
     * Inflates without attaching to parent, so the caller adds the view itself. The holder is
     * always stored under key 0. A second call replaces the first holder, and every method that
     * reads holders[0] then acts on the newest view.
     */
    override fun createView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.mul_play_module_media_live_cover_view_layout,
            parent,
            false
        )
        val holder = LiveCoverViewHolder(view)
        holders.put(0, holder)
        return view
    }

    /**
     * 隐藏 摄像机关闭的
     */
    fun hideCameraClose() {
        // Hides only the privacy mask on holders[0]. The other overlays and playState stay as they
        // are.
        Logger.debug(TAG, "hideCameraClose: winID == 0")
        holders[0]?.let { it.cameraCloseLayout.hide() }
    }

    /**
     * Maps errorCode to a message and shows the error state. Example: 5006 lies in 5001..5998 and
     * gives login_timeout, while 5500 falls to common_connect_failed. 1014 gives the sleep text
     * with the play icon instead of refresh. 19005 hides the icon. An unlisted code such as 42
     * keeps live_view_play_error. It returns early when no holder is stored for winID.
     */
    fun showErrorView(winID: Int, errorCode: Int) {
        val coverHolder = holders[winID] ?: return
        coverHolder.run {
            // Click listeners on speedTips and rightTopLayout are removed while the error is
            // shown. A caller must call setClickListenerEnabled(true) again to restore them.
            setClickListenerEnabled(false)
            var isSleeping = false

            var playError = R.string.live_view_play_error
            var playErrorVisible = true
            // Branches are tried in order. The listed codes 5004, 5005, 5017, 5006, 5008 and 5009
            // get specific account or lock messages, and every other code from 5001 to 5998 gets
            // the generic connect failure.
            when (errorCode) {
                3015, 1017 -> {
                    playError = R.string.play_module_video_play_error_stream_limit
                }

                in 5001..5998 -> playError = when (errorCode) {
                    5004, 5005, 5017 -> ImouBaseR.string.mobile_common_bec_common_account_error
                    5006 -> ImouBaseR.string.login_timeout
                    5008 -> ImouBaseR.string.p2p_device_device_add_lock_tag
                    5009 -> ImouBaseR.string.login_user_in_block_list
                    else -> ImouBaseR.string.common_connect_failed
                }

                1014, 3026 -> {
                    playError = R.string.play_module_device_sleep_tip
                    isSleeping = true
                }

                3009, 11013 -> {
                    playError = R.string.mobile_common_bec_device_locked
                }

                19005 -> {
                    playError = R.string.play_live_stream_shared_only_one_limit
                    // These codes hide replayIcon instead of showing it.
                    playErrorVisible = false
                }

                11001, 11014 -> {
                    playError = R.string.mobile_common_bec_device_offline
                    playErrorVisible = false
                }

                else -> {}
            }

            // The icon's image and tag depend on isSleeping, and its visibility depends on
            // playErrorVisible. For example, 11001 sets the refresh image but leaves it hidden,
            // with only the offline text showing.
            replayLayout.show()
            if (!isSleeping) {
                replayIcon.run {
                    setImageResource(if (isTv) PadBaseR.mipmap.tv_live_refresh_h else PadBaseR.mipmap.video_btn_bigmode_refresh)
                    tag = if (isTv) PadBaseR.mipmap.tv_live_refresh_h else PadBaseR.mipmap.video_btn_bigmode_refresh
                }

            } else {
                replayIcon.run {
                    setImageResource(if (isTv) PadBaseR.mipmap.tv_play_h else PadBaseR.mipmap.video_btn_bigmode_play)
                    tag = if (isTv) PadBaseR.mipmap.tv_play_h else PadBaseR.mipmap.video_btn_bigmode_play
                }

            }
            if (playErrorVisible) {
                replayIcon.show()
            } else {
                replayIcon.hide()
            }
            replayLayout.setBackgroundResource(R.color.mobile_common_transparent)
            replayDescText.run {
                text = if (playError == 0) "" else resources.getString(playError)
                this.show()
            }
            coverView.show()
            speedTips.hide()
            waitingLayout.show()
            waitingLogo.hide()
            waitingProgressText.hide()
            offlineLayout.hide()
            // Resets the adapter's progress ticker and stops its speed meter, both only when
            // present, and sets playState 2. Whatever the code, a later replay tap calls
            // onRetryClick, including for the sleep codes.
            progressTicker?.reset()
            playState = 2
            speedMeter?.stop()
        }
    }

    /**
     * Any NullPointerException in the visibility calls is printed and ignored. Views already
     * changed before it keep their new visibility.
     */
    fun setCameraCloseProgressVisible(isShowProgress: Boolean) {
        Logger.debug(TAG, "setCameraCloseProgressVisible: winID == 0")
        try {
            holders[0]?.run {
                progressAnim.setVisible(!isShowProgress)
                cameraCloseIcon.setVisible(isShowProgress)
                cameraCloseText.setVisible(isShowProgress)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * 设备 摄像机关闭的隐私蒙版
     */
    fun showCameraClose(isClose: Boolean, status: Boolean) {
        Logger.debug(TAG, "showCameraClose: winID == 0")
        holders[0]?.run {
            cameraCloseLayout.run {
                try {
                    this.show()
                    progressAnim.hide()
                    cameraCloseIcon.run {
                        this.setVisible(isClose)
                        setImageResource(if (isTv) PadBaseR.mipmap.tv_live_privatemode_h else PadBaseR.mipmap.video_btn_bigmode_shelfer)
                        tag = if (isTv) PadBaseR.mipmap.tv_live_privatemode_h else PadBaseR.mipmap.video_btn_bigmode_shelfer
                    }
                    cameraCloseText.run {
                        // The text follows isClose, and the icon gets the same flag through setVisible.
                        if (isClose) {
                            setText(R.string.smart_scene_action_motion_privacy_off)
                        } else {
                            setText(R.string.device_list_close_camera_tip)
                        }
                        this.show()
                    }
                    waitingLayout.hide()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }

            }
            replayLayout.hide()
            offlineLayout.hide()
        }
    }

    /**
     * 统一显示 封面的背景
     */
    fun showCoverBackground(winID: Int, errorTitleStr: String) {
        Logger.debug(TAG, "showCoverBackground:1 winID == $winID")
        val holder = holders[winID] ?: return
        // The replay layout is only hidden when the cell is in the empty state, 6. Other
        // states keep it as set.
        if (holder.playState == 6) {
            holder.replayLayout.hide()
        }
        // These two steps run whatever the playState. The cover always gets the default background
        // image, and the privacy mask is always hidden.
        holder.coverView.show()
        holder.coverImage.setImageResource(PadBaseR.mipmap.common_bg_message_default)
        holder.cameraCloseLayout.hide()
    }

    /**
     * 锁定按钮的显示开关
     *
     * @param winID      窗口ID
     * @param isShowLock 为true则判锁，反之；
     */
    fun setLockState(winID: Int, isShowLock: Boolean) {
        val coverHolder = holders[winID] ?: return
        Logger.debug(TAG, "showLockBtn")

        coverHolder.run {
            if (isShowLock) {
                replayLayout.show()
                replayIcon.run {
                    setImageResource(if (isTv) PadBaseR.mipmap.tv_live_locked_h else PadBaseR.mipmap.video_btn_bigmode_jiami)
                    tag = if (isTv) PadBaseR.mipmap.tv_live_locked_h else PadBaseR.mipmap.video_btn_bigmode_jiami
                    this.show()
                }
                replayLayout.setBackgroundResource(R.color.mobile_common_transparent)
                replayDescText.hide()
                waitingLayout.hide()
                speedTips.hide()
                offlineLayout.hide()
                coverView.cancelTagAnimator()
                coverView.show()
                playState = 5
            } else {
                replayLayout.show()
                replayIcon.run {
                    setImageResource(if (isTv) PadBaseR.mipmap.tv_live_locked_h else PadBaseR.mipmap.video_btn_bigmode_jiami)
                    tag = if (isTv) PadBaseR.mipmap.tv_live_locked_h else PadBaseR.mipmap.video_btn_bigmode_jiami
                    this.show()
                }
                replayDescText.run {
                    text = ""
                    this.hide()
                }
                waitingLayout.hide()
                speedTips.hide()
                offlineLayout.hide()
                coverView.cancelTagAnimator()
                coverView.show()
                playState = 3
            }
        }
    }

    /**
     * Acts on holders[0] and leaves playState unchanged, while the replay layout is hidden.
     */
    fun showOfflineTips() {
        Logger.debug(TAG, "showOfflineTips")
        holders[0]?.run {
            // The offline layout is made visible while the other overlays are hidden, and the
            // cover's tag animator is cancelled first.
            offlineLayout.setVisible(true)
            coverView.cancelTagAnimator()
            coverView.show()
            replayLayout.hide()
            waitingLayout.hide()
            speedTips.hide()
            powerSavingLayout.hide()
        }
    }

    /**
     * Adds a label only when Logger.enabled is set. The TextView is half transparent and uses the
     * id that removeSpeedTip looks for. It is placed top-left in p2pText's parent, and nothing is
     * added when that parent is not a ViewGroup.
     */
    @SuppressLint("SetTextI18n")
    fun showPlayEntryType(winID: Int, message: String) {
        Logger.debug(TAG, "showPlayEntryType: winID == $winID")
        val holder = holders[winID] ?: return
        if (Logger.enabled) {
            holder.apply {
                removeSpeedTip()
                val appContext = AppContext.getAppContext()
                TextView(appContext).apply {
                    text = message
                    setTextColor(appContext.resources.getColor(R.color.c10))
                    alpha = 0.5f
                    id = 305419896
                    val layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.gravity = Gravity.LEFT or Gravity.TOP
                    // The margin is in raw pixels, not dp, because LayoutParams margins are pixel
                    // values.
                    layoutParams.topMargin = 40
                    setLayoutParams(layoutParams)
                }.also {
                    (holder.p2pText.parent as? ViewGroup)?.addView(it)
                }
            }
        }
    }

    /**
     * Shows the power-saving overlay on holders[0]. isSupportWidgetPlay picks the status title and
     * isSupportWakeUp picks the description. It sets playState 3, the same value as
     * setLockState(false), while hiding the replay icon and its description.
     */
    fun showLockBtn(isSupportWidgetPlay: Boolean, isSupportWakeUp: Boolean) {
        Logger.debug(TAG, "showLockBtn: winID == 0")

        holders[0]?.run {
            coverView.cancelTagAnimator()
            coverView.show()
            powerSavingLayout.show()
            powerSavingText.setText(if (isSupportWidgetPlay) R.string.device_ultra_power_status else R.string.device_ultra_super_power_status)
            powerSavingDescText.setText(if (isSupportWakeUp) R.string.video_content_press_button_wake_up_device else R.string.video_content_no_support_preview)
            replayIcon.hide()
            replayDescText.hide()
            speedTips.hide()
            waitingLayout.hide()
            offlineLayout.visibility = View.GONE
            playState = 3
        }
    }

}
