/*
 * Drives the overlay layers of one live-preview cell. These layers are the replay/error panel, the
 * locked panel, power saving, offline, camera-closed, speed tips and the empty cell. Each show
 * method finds the holder in `holders`, in most cases under WIN0, and toggles visibility. It also
 * moves key focus to the control that should act and sets the holder's numeric `state`. A later
 * click on the replay icon or the continue card reaches ViewHolder.onClick, which reads that
 * `state` to pick the callback action. The visible panel and the click action stay in step only
 * while each show method sets the state that belongs with its panel.
 */
package livecall.view

import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.setVisible
import reflect2.MiscHelpers.Companion.show
import app.progress.ItemHolderAdapter
import app.progress.ElapsedTimer
import app.progress.SpeedMeter
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.AppContext
import com.airbnb.lottie.LottieAnimationView
import com.callevex.module.R
import app.factory.ObjectFactory
import ui.focus.FocusHighlighter
import java.util.concurrent.ConcurrentHashMap
import reflect2.MiscHelpers
import pl.droidsonroids.gif.GifImageView
import app.live.preview.LivePreviewPresenter
import app.lifecycle.TaskDispatcher
import app.util.Logger
import app.window.WindowController

/**
 * With a null callback every click is dropped. onEmptyClick and onCameraCloseClick are reached
 * only when the callback is also a WindowController.
 */
class LiveCallAdapter(
    val callback: LivePreviewPresenter.PreviewActionListener? = null
) : ItemHolderAdapter<LiveCallAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "LCCallLiveAdapter"
        /**
         * createView stores every holder under this key. Methods that take a winId still look up
         * holders[winId], so they do nothing unless a holder exists under that id.
         */
        private const val WIN0 = 0

        /**
         * Acts only when the view's tag holds an ObjectAnimator, and leaves any other tag alone.
         * Nulling the tag makes a second call a no-op.
         */
        fun cancelAnimator(view: View) {
            val tag = view.tag
            if (tag is ObjectAnimator) {
                tag.cancel()
                view.tag = null
            }
        }

        /**
         * Shows the replay panel with the replay image and the awaken focus listener, then focuses
         * the icon. It hides the description, speed tips and waiting layers and shows the cover.
         * It does not touch the continue card or the offline layout.
         */
        fun showReplayState(holder: ViewHolder) {
            holder.replayLayout.show()
            holder.powerSavingLayout.hide()
            holder.replayIcon.run {
                setImageResource(com.tellaza.pad.base.R.mipmap.live_icon_replay_h)
                onFocusChangeListener = holder.awakenFocusListener
                requestFocus()
                this.show()
            }
            holder.replayDescText.hide()
            holder.speedTipsText.hide()
            holder.speedTipsIcon.hide()
            holder.waitingLayout.hide()
            holder.coverView.show()
            // With state 1, a click on the replay controls calls onPlayClick.
            holder.state = 1
        }
    }

    init {
        lazy(ObjectFactory(15))
    }

    /**
     * Each inflated cell gets a ViewHolder stored under WIN0, the key that the methods without a
     * window id read back.
     */
    override fun createView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.play_module_media_live_cover_adapter, parent, false).also {
            holders.put(WIN0, ViewHolder(it))
        }

    /**
     * 隐藏播放类型提示
     */
    fun hidePlayEntry(winId: Int) {
        // Removes the debug tip TextView that showPlayEntryType adds. An id with no holder makes
        // this a no-op.
        Logger.debug(TAG, "hidePlayEntryType: winID == $winId")
        holders[winId]?.removeP2pView()
    }

    /**
     * 显示播放失败
     */
    fun showPlayError(winId: Int, errorCode: Int) {
        holders[winId]?.apply {
            // Clicks on the right-top layout and the speed tips are detached, and the right-top
            // layout is hidden again at the end, while the error panel is up.
            setClickEnabled(false)
            // Three locals are worked out from errorCode first and applied to the views
            // afterwards. Any code not listed keeps these defaults: the generic error text, the
            // refresh icon shown and focused, and the continue card hidden.
            var desId = R.string.live_view_play_error

            //0：重播，1：刷新
            var type = 1

            //1：立即订购继续播放
            var flag = 0

            //0：隐藏，1：显示
            var iconFlag = 1

            // Example: 1017 gives the stream-limit text, hides the replay icon, and shows and
            // focuses the continue card. Because state ends as 2, clicking the card calls
            // onRetryClick.
            when (errorCode) {
                1017, 3015 -> {
                    desId = R.string.play_module_video_play_error_stream_limit
                    flag = 1
                    iconFlag = 0
                }
                // Only this branch sets type 0, so the icon shows the replay image with the awaken
                // focus listener instead of the refresh image.
                1014, 3026 -> {
                    iconFlag = 1
                    type = 0
                    desId = R.string.device_is_dormant
                }
                19005 -> {
                    iconFlag = 0
                    desId = R.string.play_live_stream_shared_only_one_limit
                }
                in 5001..5998 -> {
                    desId = when (errorCode) {

                        5009 -> {
                            com.tellaza.base.R.string.login_user_in_block_list
                        }
                        5006 -> {
                            com.tellaza.base.R.string.login_timeout
                        }
                        5004, 5005 -> {
                            com.tellaza.base.R.string.mobile_common_bec_common_account_error
                        }
                        5008 -> {
                            com.tellaza.base.R.string.p2p_device_device_add_lock_tag
                        }
                        5017 -> {
                            com.tellaza.base.R.string.mobile_common_bec_common_account_error
                        }
                        else -> {
                            com.tellaza.base.R.string.common_connect_failed
                        }
                    }
                }
                11013, 3009 -> {
                    desId = R.string.mobile_common_bec_device_locked
                }
                11001, 11014 -> {
                    iconFlag = 0
                    desId = R.string.mobile_common_bec_device_offline
                }
                else -> {

                }
            }
            replayLayout.show()
            // type picks the icon image and its focus listener. iconFlag decides whether the icon
            // is shown and focused or hidden.
            replayIcon.run {
                if (type == 0) {
                    setImageResource(com.tellaza.pad.base.R.mipmap.live_icon_replay_h)
                    onFocusChangeListener = awakenFocusListener
                } else {
                    setImageResource(com.tellaza.pad.base.R.mipmap.live_icon_refresh_h)
                    onFocusChangeListener = replayFocusListener
                }
                if (iconFlag == 1) {
                    this.show()
                    replayIcon.requestFocus()
                } else {
                    this.hide()
                }
            }
            // Each branch that sets flag to 1 also sets iconFlag to 0. So when the card is shown,
            // the replay icon is hidden and the card alone takes focus.
            continueCard.run {
                if (flag == 1) {
                    this.show()
                    //播放限制时聚焦立即订购
                    requestFocus()
                } else {
                    this.hide()
                }
            }

            replayDescText.run {
                // The description is always shown in the error state, unlike the lock and replay
                // states, which hide it.
                text = if (desId != 0) resources.getString(desId) else ""
                this.show()
            }
            coverView.show()
            speedTipsText.hide()
            speedTipsIcon.hide()
            waitingLogo.hide()
            waitingProgressText.hide()
            progressTicker?.reset()
            state = 2                      // 标记播放失败状态
            speedMeter?.stop()
            setRightTopVisible(false)
        }
    }

    /**
     * The loading animation is always the inverse of the camera-close icon and text. For example,
     * true shows the icon and text and hides the loading animation. A NullPointerException from
     * the views is printed and swallowed.
     */
    fun setCameraCloseProgressVisible(value: Boolean) {
        Logger.debug(TAG, "setCameraCloseProgressVisible: winID == $WIN0")
        holders[WIN0]?.let {
            try {
                it.loadingAnimation.setVisible(!value)
                it.cameraCloseIcon.setVisible(value)
                it.cameraCloseText.setVisible(value)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * first goes to the device name and second to the channel name.
     */
    fun setChannelName(name: Pair<CharSequence, CharSequence>) {
        holders[WIN0]?.run {
            Logger.debug(TAG, "setChannelName")
            deviceNameText.text = name.first
            channelNameText.text = name.second
        }
    }

    /**
     * Shows the awaken layout with only the dormancy text; the awaken icon and text stay hidden.
     * The state is not changed, so clicks keep their previous action.
     */
    fun showSpeedLayout(winId: Int) {
        Logger.debug(TAG, "showSpeedLayout: winID == \$winID")
        holders[winId]?.run {
            awakenLayout.show()
            dormancyText.setVisible(true)
            awakenText.setVisible(false)
            awakenIcon.setVisible(false)
        }
    }

    /**
     * 显示关闭状态
     */
    fun showCameraClose(canOpenFlag: Boolean, showMosaic: Boolean) {
        Logger.debug(TAG, "showCameraClose: winID == $WIN0")
        holders[WIN0]?.let {
            val cameraCloseText = it.cameraCloseText
            val cameraCloseIcon = it.cameraCloseIcon
            val cameraCloseLayout = it.cameraCloseLayout
            try {
                // With showMosaic set, only the camera-close layout is hidden and the loading
                // animation is left as it was.
                if (showMosaic)
                    cameraCloseLayout.setVisible(false)
                else {
                    cameraCloseLayout.show()
                    it.loadingAnimation.hide()
                    cameraCloseIcon.setVisible(canOpenFlag)
                    // The replay icon takes the camera focus listener while this panel is up. Any
                    // later show method that sets the replay icon's listener replaces it.
                    it.replayIcon.onFocusChangeListener = it.cameraFocusListener

                    cameraCloseIcon.requestFocus()
                    cameraCloseText.show()

                    cameraCloseIcon.setImageResource(com.tellaza.pad.base.R.mipmap.live_icon_privatemode_h)
                    // canOpenFlag picks both the icon's visibility and which tip string appears
                    // below it.
                    if (canOpenFlag){
                        cameraCloseText.setText(R.string.smart_scene_action_motion_privacy_off)
                    }else{
                        cameraCloseText.setText(R.string.device_list_close_camera_tip)
                    }
                    it.waitingLayout.hide()
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            it.replayLayout.hide()
            it.offlineLayout.hide()
        }
    }

    /**
     * The speed-tip text and icon always get the same visibility.
     */
    fun setSpeedTipsVisible(value: Boolean) {
        holders[WIN0]?.run {
            Logger.debug(TAG, "setChannelName")
            speedTipsText.setVisible(value)
            speedTipsIcon.setVisible(value)
        }
    }

    /**
     * Always works on the WIN0 holder whatever winId is passed. The replay layout is hidden only
     * when the cell is in the empty state 6, and the state itself is left unchanged.
     */
    fun showChannelName(winId: Int, did: String) {
        Logger.debug(TAG, "showCoverBackground:1 winID == $WIN0")
        holders[WIN0]?.run {
            if (state == 6) {
                replayLayout.hide()
            }
            coverView.show()
            coverImage.setImageResource(com.tellaza.pad.base.R.mipmap.common_bg_default)
            cameraCloseLayout.hide()
        }
    }

    /**
     * Hides every overlay, including the cover, and clears the debug tip views. The ViewHolder
     * constructor also calls this method.
     */
    fun showEmptyCellView() {
        Logger.debug(TAG, "showEmptyCellView: winID == $WIN0")
        holders[WIN0]?.run {
            hideP2pText()
            removeTipView()
            replayLayout.hide()
            cameraCloseLayout.hide()
            speedTipsText.hide()
            speedTipsIcon.hide()
            powerSavingLayout.hide()
            replayDescText.hide()
            waitingLayout.hide()
            // State 6 routes replay-control clicks to onEmptyClick.
            state = 6
            offlineLayout.hide()
            coverView.hide()
            waitingLayout.hide()
        }
    }

    /**
     * TextView.setText(Int) looks up a string resource with that id, so duration is used as a
     * resource id, not as printed digits.
     */
    fun showDuration(duration: Int) {
        Logger.debug(TAG, "hideDuration: winID == 0")
        holders[WIN0]?.run {
            simFlowText.setText(duration)
            simFlowLayout.show()

            replayLayout.hide()
            offlineLayout.hide()
            waitingLayout.hide()
            powerSavingLayout.hide()
        }
    }

    /**
     * Both branches build the same locked look with the lock image, lock focus listener and
     * focused icon. showGetvpass only picks the click action and whether the old description text
     * is cleared. true gives state 5, so a click calls onUnlockClick. false gives state 3, so a
     * click calls onWakeUpClick.
     */
    fun showLockBtn(winId: Int, showGetvpass: Boolean) {
        holders[winId]?.run {
            Logger.debug(TAG, "showLockBtn")

            if (showGetvpass) {
                replayLayout.show()
                replayIcon.run {
                    setImageResource(com.tellaza.pad.base.R.mipmap.live_icon_locked_h)
                    onFocusChangeListener = lockFocusListener
                    this.show()
                    requestFocus()
                }
                replayDescText.run {
                    this.hide()
                }
                waitingLayout.hide()
                speedTipsText.hide()
                speedTipsIcon.hide()
                offlineLayout.hide()
                coverView.run {
                    // Any animator stored in the cover's tag is cancelled before show is applied
                    // to the cover.
                    cancelAnimator(this)
                    this.show()
                }
                state = 5
                // Returns from the run block only, which skips the state-3 branch below.
                return@run
            }
            replayLayout.show()
            replayIcon.run {
                setImageResource(com.tellaza.pad.base.R.mipmap.live_icon_locked_h)
                onFocusChangeListener = lockFocusListener
                this.show()
                requestFocus()
            }
            replayDescText.run {
                // Only this branch clears the text. The branch above leaves whatever text was
                // there, hidden.
                text = ""
                this.hide()
            }
            waitingLayout.hide()
            speedTipsText.hide()
            speedTipsIcon.hide()
            offlineLayout.hide()

            coverView.run {
                cancelAnimator(this)
                this.show()
            }
            state = 3
        }
    }

    /**
     * Shows the offline mask over the cover without changing state, so clicks keep whatever action
     * the last state-setting method chose.
     */
    fun showOfflineTips() {
        Logger.debug(TAG, "showOfflineTips")
        holders[WIN0]?.run {
            offlineLayout.setVisible(true)
            coverView.run {
                cancelAnimator(this)
                this.show()
            }
            replayLayout.hide()
            waitingLayout.hide()
            speedTipsText.hide()
            speedTipsIcon.hide()
            powerSavingLayout.hide()
        }
    }

    /**
     * 显示预览类型
     */
    fun showPlayEntryType(winId: Int, message: String) {
        // The tip is added only while Logger.enabled. Any earlier tip is removed first, so at most
        // one exists per cell.
        Logger.debug(TAG, "showPlayEntryType: winID == 0")
        holders[WIN0]?.let {

            if (Logger.enabled) {
                it.removeP2pView()

                val ctx = AppContext.getAppContext()
                TextView(ctx).apply {
                    text = message
                    setTextColor(ctx.resources.getColor(R.color.c10))
                    alpha = 0.5f
                    // removeP2pView finds the tip by this same id, so the two values must stay
                    // equal.
                    id = 0x12345678

                    // WRAP_CONTENT sizing, anchored top-left; the 40 top margin is in pixels, as
                    // LayoutParams margins are.
                    val lp = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    lp.gravity = Gravity.TOP or Gravity.LEFT
                    lp.topMargin = 40
                    layoutParams = lp
                    (it.p2pText.parent as? ViewGroup)?.addView(this)
                }
            }
        }
    }

    /**
     * 是否展示划下来的提示位置
     * @param isShow Boolean
     */
    fun showPtzBackground(isShow: Boolean) {
        // GONE, unlike INVISIBLE, also removes the PTZ background from layout.
        Logger.debug(TAG, "showPtzBackground: winID == $WIN0")

        holders[WIN0]?.let {
            Logger.debug(TAG, "showPtzBackground: winID == $WIN0")
            if (isShow) {
                it.durationPtzBg.visibility = View.VISIBLE
            } else {
                it.durationPtzBg.visibility = View.GONE
            }
        }
    }

    /**
     * The speed-tip text and icon are switched together to VISIBLE or GONE.
     */
    fun showSpeedTips(isShow: Boolean) {
        holders[WIN0]?.run {
            Logger.debug(TAG, "setChannelName")
            if (isShow) {
                speedTipsText.visibility = View.VISIBLE
                speedTipsIcon.visibility = View.VISIBLE
            } else {
                speedTipsText.visibility = View.GONE
                speedTipsIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Toggles only the vlog label; no other layer or state changes.
     */
    fun setVlogTipVisible(value: Boolean) {
        holders[WIN0]?.run {
            Logger.debug(TAG, "showVlogTip")
            val tvVlog = vlogText
            if (value) {
                tvVlog.show()
            } else {
                tvVlog.hide()
            }
        }
    }

    /**
     * Example: isUltraPower true with showDeviceColor false shows the ultra-power status with the
     * no-preview text. The replay icon is hidden but the replay layout is not. State 3 routes
     * clicks to onWakeUpClick.
     */
    fun showDevicePowerStatus(isUltraPower: Boolean, showDeviceColor: Boolean) {
        Logger.debug(TAG, "showLockBtn: winID == $WIN0")
        holders[WIN0]?.run {
            coverView.run {
                cancelAnimator(this)
                this.show()
            }
            //显示背景
            powerSavingLayout.show()
            powerSavingIcon.setText(if (isUltraPower) R.string.device_ultra_power_status else R.string.device_ultra_super_power_status)
            powerSavingDescText.setText(if (showDeviceColor) R.string.video_content_press_button_wake_up_device else R.string.video_content_no_support_preview)
            replayIcon.hide()
            replayDescText.hide()
            speedTipsText.hide()
            speedTipsIcon.hide()
            waitingLayout.hide()
            offlineLayout.setVisibility(View.GONE)
            state = 3
        }
    }
    /**
     * Kotlin runs property initializers and init blocks in declaration order. So every view is
     * found and every focus listener is built before the init that wires listeners and calls
     * showEmptyCellView. pendingTasks is declared after that init, so it is still unset while that
     * init runs.
     */
    inner class ViewHolder(cv: View) : ItemHolderAdapter.ViewHolder(cv), View.OnClickListener,
        View.OnFocusChangeListener {
        /**
         * All view references are looked up once here and reused by every show method.
         */
        val recordingText: TextView = cv.findViewById(R.id.tv_recording)

        /** The window's recording timer and stream speed meter, made when first needed. */
        var recordTimer: ElapsedTimer? = null
        var speedMeter: SpeedMeter? = null
        val vlogText: TextView = cv.findViewById(R.id.tv_vlog)
        /**
         * Typeface.createFromAsset reads the font from the app assets. If the named file is
         * absent, building the holder fails.
         */
        val channelNameText: TextView = cv.findViewById<TextView>(R.id.tv_channel_name).apply {
            typeface = Typeface.createFromAsset(context.assets, "fonts/MiSans-Regular.ttf")
        }
        val deviceNameText: TextView = cv.findViewById<TextView>(R.id.tv_device_name).apply {
            typeface = Typeface.createFromAsset(context.assets, "fonts/MiSans-Regular.ttf")
        }
        val speedTipsText: TextView = cv.findViewById<TextView>(R.id.tv_speed_tips).apply {
            typeface = Typeface.createFromAsset(context.assets, "fonts/MiSans-Medium.ttf")
        }

        /**
         * Sets the font of the continue card's label. The label view is not kept in a field.
         */
        init {
            cv.findViewById<TextView>(R.id.tvContinue).apply {
                typeface = Typeface.createFromAsset(context.assets, "fonts/MiSans-Demibold.ttf")
            }
        }

        val speedTipsIcon: ImageView = cv.findViewById(R.id.iv_speed_tips)
        val p2pText: TextView = cv.findViewById(R.id.tv_live_p2p)
        val simFlowText: TextView = cv.findViewById(R.id.sim_flow_tv)
        val simFlowLayout: ViewGroup = cv.findViewById(R.id.sim_flow_layout)
        val replayIcon: ImageView = cv.findViewById(R.id.iv_replay)

        init {
            cv.findViewById<View>(R.id.iv_replay_des) as ImageView
        }

        val continueCard: CardView = cv.findViewById(R.id.cvContinue)
        val cameraCloseLayout: ViewGroup = cv.findViewById(R.id.ll_camera_close)
        val loadingAnimation: LottieAnimationView = cv.findViewById(R.id.pb)
        val cameraCloseIcon: ImageView = cv.findViewById(R.id.iv_camera_close)
        val cameraCloseText: TextView = cv.findViewById(R.id.tv_camera_close)
        val replayLayout: RelativeLayout = cv.findViewById(R.id.replay_layout)
        val replayDescText: TextView = cv.findViewById<TextView>(R.id.tv_replay_description).apply {
            typeface = Typeface.createFromAsset(context.assets, "fonts/MiSans-Medium.ttf")
        }
        val powerSavingLayout: ViewGroup = cv.findViewById(R.id.supper_power_saving_layout)
        val powerSavingIcon: TextView = cv.findViewById(R.id.supper_power_saving_iv)
        val powerSavingDescText: TextView = cv.findViewById(R.id.supper_power_saving_iv_description)
        val offlineLayout: View = cv.findViewById(R.id.rl_offline_layout) //离线遮罩

        init {
            cv.findViewById<View>(R.id.tv_offline_time) as TextView
        }

        val awakenLayout: ViewGroup = cv.findViewById(R.id.device_awaken_layout)
        val awakenIcon: ImageView = cv.findViewById(R.id.play_awaken_icon)
        val awakenText: TextView = cv.findViewById(R.id.device_awaken_text)
        val dormancyText: TextView = cv.findViewById(R.id.device_dormancy_tv)

        val coverView: View = cv.findViewById(R.id.cover)
        val coverImage: GifImageView = cv.findViewById(R.id.coverImg)
        val waitingLayout: ViewGroup = cv.findViewById(R.id.waiting_progress_layout)
        val waitingProgressText: TextView = cv.findViewById(R.id.waiting_progressbar)
        val waitingLogo: LottieAnimationView = cv.findViewById(R.id.waiting_logo)
        val rightTopLayout: ViewGroup = cv.findViewById(R.id.right_top_layout) /*右上角布局*/
        val durationPtzLayout: ViewGroup = cv.findViewById(R.id.duration_ptz_layout)
        val durationPtzBg: ViewGroup = cv.findViewById(R.id.duration_ptz_layout_bg)
        val durationTopIcon: ImageView = cv.findViewById(R.id.duration_top_iv)
        val durationLeftIcon: ImageView = cv.findViewById(R.id.duration_left_iv)
        val durationRightIcon: ImageView = cv.findViewById(R.id.duration_right_iv)
        val durationDownIcon: ImageView = cv.findViewById(R.id.duration_down_iv)
        val yuntaiIcon: ImageView = cv.findViewById(R.id.yuntai_iv)
        val ptzHelper: TaskDispatcher = TaskDispatcher(8, this)
        /**
         * These hold resource ids, not view references.
         */
        val ptzLimitHor: Int = com.tellaza.pad.base.R.id.cover_view_ptz_limit_hor
        val ptzLimitVer: Int = com.tellaza.pad.base.R.id.cover_view_ptz_limit_ver

        /**
         * 视图状态
         * -1初始状态
         * 1开始播放，
         * 2失败
         * 3待机
         * 5视频加密
         * 6空窗口
         */
        var state: Int = -1
        /**
         * The highlighter is set up with a transparent shadow, so focus shows only through what
         * applyFocus draws.
         */
        val maskHelper: FocusHighlighter = FocusHighlighter(coverView.context).apply {
            setShadowResource(com.lc.base.R.color.transparent)
        }
        /**
         * The show methods swap the replay icon's focus listener among these four instances. The
         * two classes each take an index of 0 or 1.
         */
        val lockFocusListener: ViewFocusListener = ViewFocusListener(this, 0)
        val cameraFocusListener: ViewFocusHandler = ViewFocusHandler(this, 0)
        val awakenFocusListener: ViewFocusListener = ViewFocusListener(this, 1)
        val replayFocusListener: ViewFocusHandler = ViewFocusHandler(this, 1)

        /**
         * The replay icon, continue card and awaken icon send clicks to onClick. The camera-close
         * icon also sends clicks there and keeps the camera focus listener from the start.
         */
        init {
            replayIcon.setOnClickListener(this)
            continueCard.setOnClickListener(this)
            replayIcon.onFocusChangeListener = replayFocusListener
            cameraCloseIcon.setOnClickListener(this)
            cameraCloseIcon.onFocusChangeListener = cameraFocusListener
            awakenIcon.setOnClickListener(this)
            awakenIcon.onFocusChangeListener = awakenFocusListener
            this@LiveCallAdapter.showEmptyCellView()
        }

        /**
         * A ConcurrentHashMap allows reads and writes from more than one thread without outside
         * locking.
         */
        val pendingTasks: ConcurrentHashMap<Int, Runnable> = ConcurrentHashMap()

        /**
         * true routes clicks on the speed tips and the right-top layout to this holder. false
         * detaches the listeners.
         */
        fun setClickEnabled(value: Boolean) {

            val rightTop = rightTopLayout
            val speedTips = speedTipsText
            if (value) {
                speedTips.setOnClickListener(this)
                rightTop.setOnClickListener(this)
            } else {
                speedTips.setOnClickListener(null)
                rightTop.setOnClickListener(null)
            }
        }

        /**
         * The text is cleared as well as hidden, so a later show() displays nothing stale.
         */
        fun hideP2pText() {
            p2pText.hide()
            p2pText.text = ""
        }

        /**
         * Removes the child with that id from the p2p text's parent if it exists; otherwise does
         * nothing.
         */
        fun removeTipView() {
            val tipRoot: ViewGroup? = (p2pText.parent as? ViewGroup)
            tipRoot?.findViewById<TextView>(0x12345667)?.let {
                (p2pText.parent as? ViewGroup)?.removeView(it)
            }
        }

        /**
         * Removes the debug tip added by showPlayEntryType; does nothing when none is attached.
         */
        fun removeP2pView() {
            val tipRoot: ViewGroup? = (p2pText.parent as? ViewGroup)
            tipRoot?.findViewById<TextView>(0x12345678)?.let {
                (p2pText.parent as ViewGroup).removeView(it)
            }
        }

        fun setRightTopVisible(value: Boolean) {
            rightTopLayout.setVisible(value)
        }

        /**
         * The replay icon, description, awaken icon and continue card share one action chosen by
         * state. The camera-close icon has its own action, and any other id is ignored.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.iv_replay, R.id.tv_replay_description, R.id.play_awaken_icon, R.id.cvContinue -> {
                    // The state set by the show* methods decides the action. 1 replays, 2 retries,
                    // 3 and 5 call checkNetworkAndPlay with different arguments, and 6 reaches
                    // onEmptyClick only when the callback is a WindowController. 7 does
                    // nothing, and -1 or any other value falls back to onPlayClick.
                    when (state) {
                        1 -> {
                            callback?.onPlayClick()
                        }
                        2 -> {
                            callback?.onRetryClick()
                        }
                        3 -> {
                            callback?.run {
                                onWakeUpClick()
                            }
                        }
                        5 -> {
                            callback?.run {
                                onUnlockClick()
                            }
                        }
                        6 -> {
                            (callback as? WindowController)?.onEmptyClick()
                        }
                        7 -> {
                        }
                        else -> {
                            callback?.onPlayClick()
                        }
                    }
                }
                R.id.iv_camera_close -> {
                    (callback as? WindowController)?.onCameraCloseClick()
                }
                else -> {
                }
            }
        }

        /**
         * The same highlighter draws focus for whichever view this listener is attached to.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            with(maskHelper) {
                when {
                    // Highlights the view that gained focus and unhighlights the one that lost it.
                    // A null view gains nothing; clearFocus(null) clears the view focused last.
                    hasFocus -> v?.let { applyFocus(it) }
                    else -> clearFocus(v)
                }
            }
        }
    }

}
