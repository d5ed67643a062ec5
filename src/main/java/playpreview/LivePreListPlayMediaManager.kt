/*
 * Binds one preview-list play window to its channel and drives live playback, password entry and
 * the cover overlay for that window. Construction registers the talk listener, a play observer and
 * a gesture observer, and attaches the cover adapter or parks it in pendingConfig. Play requests
 * flow through checkNetworkAndPlay and playEvent to playWindow.play, and the cover's buttons call
 * back into this manager through PlayActionHandler. LiveObserver turns player callbacks into cover
 * changes, mostly on the cover adapter's holder 0. Per-device flags in DevicePreferences, keyed by
 * signKey, are shared: failures and retries write them, and resumePlay reads them to choose the
 * play event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package playpreview

import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.setInvisible
import reflect2.MiscHelpers.Companion.show
import app.progress.ProgressTicker
import app.progress.ElapsedTimer
import app.progress.SpeedMeter
import app.cloud.pwd.CommonUtils
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.AppContext
import com.tellaza.base.R
import com.tellaza.pad.ui.VideoEncryptInputDialog
import com.tellaza.pad.utils.FileNameUtils
import com.tellaza.pad.utils.VideoEncryptUtils
import com.lc.media.components.live.source.LCLiveSource
import com.lorreno.lcsdk.LCSDK_Talk
import com.selradex.play.module.R as PlayR
import com.selradex.play.module.adapter.ItemDragAdapter
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.download.ImageDownloader
import com.nostra13.universalimageloader.utils.DiskCacheUtils
import com.nostra13.universalimageloader.utils.MemoryCacheUtils
import app.base.ChannelContext
import app.base.ChannelFactory
import app.base.DevicePreferences
import app.player.PlayWindowObserver
import app.tasks2.FileUtils2
import app.live2.LivePlugin
import reflect2.MiscHelpers
import kotlinx.serialization.AppServices
import kotlinx.serialization.AppHelpers
import app.source.MediaSourceFactory
import app.config2.AppConfigHolder
import org.greenrobot.eventbus.EventBus
import device.password.DevicePasswordManager
import app.dataflow.IotDeviceController
import app.window.WindowController
import errors.ErrorMessages
import com.lc.stl.http.ResultResponse
import task2.NetworkTaskCallback
import app.protocol.action.ActionEvent
import app.ixlefen.IxleFenManager
import app.util.Logger
import app.util.StringUtil
import app.device.cache.DeviceCache
import app.ui.loading.LiveCallAdapter
import app.ui.loading.LoadingCountdownListener
import app.ui.loading.LoadingTimeListener
import app.ui.loading.LoadingSpeedListener
import vd.PreviewItem
import device.property.DeviceInfoHelper
import app.widget.LiveReportObserver
import java.util.Locale

/**
 * context must be a FragmentActivity for the network check and the password dialog; with any other
 * context those methods return without acting. The observer callbacks use dragHolderListener with
 * !!, so they throw if it is null. dragListener is optional and is only registered for talk events
 * when it is present.
 */
class LivePreListPlayMediaManager(
    val context: Context?,
    val playWindow: LivePlugin,
    val dragHolderListener: ItemDragAdapter.DragViewHolder?,
    val dragListener: ItemDragAdapter.DragViewHolder.PlayerCallback?
) : VideoEncryptInputDialog.PasswordInputCallback {
    /**
     * Assigned in init from the shared IxleFenManager instance. The same object is used later to
     * read the current talk on play failure.
     */
    val talkManager: IxleFenManager
    /**
     * The adapter is created on first access. Because init calls getCoverViewAdapter, this happens
     * during construction. PlayActionHandler is an inner class, so every click it receives acts on
     * this manager's window and channel.
     */
    private val lazyCoverViewAdapter by lazy { LiveCallAdapter(PlayActionHandler()) }
    /**
     * The channel is looked up in ChannelFactory by the window source's signKey. The result is
     * null when the window has no source or when the factory holds nothing under that key, so
     * callers must handle null.
     */
    fun getCurrentDeviceInfo(): ChannelContext? {
        val source = playWindow.source
        source?.let {
            return ChannelFactory.find(it.signKey)
        }
        return null
    }

    fun getCoverViewAdapter(): LiveCallAdapter {
        return lazyCoverViewAdapter
    }

    /**
     * One DevicePreferences is kept per manager. Callers scope it with forDevice(signKey), and
     * when there is no current channel they pass "" as the key, so those writes all land under
     * that empty key.
     */
    private val sharedPrefs by lazy { DevicePreferences() }
    fun getPreferenceStore(): DevicePreferences {
        return sharedPrefs
    }

    // Resets the device setting "13100" on all channels when the current channel matches, then replays.
    fun onDeviceConfigChanged(deviceId: String, channelId: Int) {
        val info = getCurrentDeviceInfo()
        if (info != null) {
            val currentDeviceId = info.deviceId
            // Both sides are string concatenations of id and channel number. For example, deviceId
            // "A1" with channelId 2 gives "A12", and this matches a current channel with deviceId
            // "A1" and channelNo 2.
            if (TextUtils.equals(deviceId + channelId, currentDeviceId + info.channelNo)) {
                // The same one-entry map is written to every channel of the cached device. If
                // DeviceCache has no such device, no channel is written, but the channel is still
                // saved, the camera-closed cover is hidden and the refresh flag is cleared.
                val config = HashMap<String, Any?>()
                config["13100"] = 0
                val productId = info.deviceSerial
                val deviceInfo = DeviceCache.instance.getDevice(productId, currentDeviceId)
                deviceInfo?.channelList?.forEach { channel ->
                    DeviceInfoHelper.putChannelProperties(productId, currentDeviceId, channel.channelId, config)
                }
                ChannelFactory.save(info, info.signKey)
                getCoverViewAdapter().hideCameraClose()
                getPreferenceStore().setNeedRefresh(info.signKey, false)
            }
        }
        // The replay runs whether or not the ids matched. It goes through the network check, so
        // nothing plays when the context is not a FragmentActivity.
        checkNetworkAndPlay(259)
        // The channel is read again here rather than reusing info, so the check sees the channel
        // as it stands after the refresh and replay. The other channels of a multi-channel device
        // are told to refresh too.
        val current = getCurrentDeviceInfo()
        if (current != null && current.multiChannel) {
            // The bundle carries the ids as strings under device_id, channel_id and product_id. It
            // is posted on the default EventBus, so any subscriber to ActionEvent receives it.
            val bundle = Bundle()
            bundle.putString("device_id", current.deviceId)
            bundle.putString("channel_id", current.channelNo.toString())
            bundle.putString("product_id", current.deviceSerial)
            val event = ActionEvent("flood_light_mode_change_action")
            event.bundle = bundle
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Applies a password to the window's source and replays, but only when the player is in
     * STOPPED or PLAY_ERROR; in any other state nothing changes. mediaConfig is unwrapped with !!,
     * so a channel without one throws. When the window has no source yet, one is built from the
     * channel before the password is applied.
     */
    fun playWithPassword(
        videoView: LivePlugin,
        info: ChannelContext,
        password: String,
        isDevicePassword: Boolean
    ) {
        val source = videoView.source
        val mediaConfig = info.mediaConfig!!
        if (source == null) {
            videoView.source = MediaSourceFactory.createLiveSource(info, mediaConfig)
        }
        val currentSource = videoView.source
        if (currentSource != null) {
            val state = videoView.player.state
            if (state == "STOPPED" || state == "PLAY_ERROR") {
                // isDevicePassword decides which field receives the password: authPassword for a
                // device password, psk for a video key. The submit path passes true after a
                // successful verify and false for a direct submit.
                if (isDevicePassword) {
                    currentSource.authPassword = password
                } else {
                    currentSource.psk = password
                }
                // A TCM channel gets the password in both fields whichever flag was passed. For
                // example, "abc" with isDevicePassword false sets psk to "abc", and then
                // authPassword is also set to "abc".
                if (mediaConfig.isSupportTCM()) {
                    currentSource.authPassword = password
                    currentSource.psk = password
                }
                // The replay calls playEvent directly, so unlike resumePlay it skips the
                // connectivity check.
                playEvent(259)
            }
        }
    }

    /**
     * While the current channel is connecting, nothing plays. The cover shows the lock button
     * instead, locked when devState is 1, and the doorbell flag is passed along. Otherwise each of
     * the four listed events plays the window's current source, and any other event value does
     * nothing.
     */
    fun playEvent(event: Int) {
        val info = getCurrentDeviceInfo()
        if (info != null && info.isConnecting) {
            Logger.info("isStintStatus", "isChannelOffline : Sint ,ONLINE !!!")
            val coverViewAdapter = getCoverViewAdapter()
            val channelStatus: Int? = info.devState
            coverViewAdapter.showLockBtn(
                channelStatus == 1,
                info.isDoorbell
            )
            return
        }
        Logger.info("316661", "playEvent : type --- $event")
        when (event) {
            258 -> {
                playWindow.play(playWindow.source)
            }
            259 -> {
                playWindow.play(playWindow.source)
            }
            260 -> {
                playWindow.play(playWindow.source)
            }
            261 -> {
                playWindow.play(playWindow.source)
            }
        }
    }

    fun checkNetworkAndPlay(event: Int) {
        // A non-activity or null context returns before any network check or play.
        val activity: FragmentActivity = context as? FragmentActivity ?: return
        val connectivityManager =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // Play only starts when an active network exists and reports itself available. Otherwise
        // the network-unusual string is shown through CommonUtils and no play is attempted.
        if (networkInfo != null && networkInfo.isAvailable) {
            playEvent(event)
        } else { //网络异常
            CommonUtils.callQuietlyInt(
                PlayR.string.mobile_common_bec_common_network_unusual,
                AppContext.getAppContext()
            )
        }
    }

    /**
     * The user name is the channel's deviceAccount, decrypted with the config's cipherKey and the
     * deviceId; a null account is passed as "". The password comes from MediaSourceFactory for the
     * same serial. Both steps unwrap mediaConfig with !!, so a channel without one throws here.
     */
    fun setAuthCredentials(AASource: LCLiveSource, channelInfo: ChannelContext) { //设置用户名和密码
        val serial = channelInfo.deviceId
        val pwd: String? = channelInfo.mediaConfig!!.deviceAccount
        val userName = AppHelpers.decryptAes(
            AppConfigHolder.instance.config.cipherKey, pwd ?: "", serial
        )
        AASource.authName = userName
        val password: String? = MediaSourceFactory.resolveDevicePassword(
            channelInfo.mediaConfig!!, serial
        )
        AASource.authPassword = password
    }

    /**
     * Chooses the play event from stored and source state, then plays through the network check.
     * It does nothing when the window has no source.
     */
    fun resumePlay() {
        val source = playWindow.source
        source?.let {
            // 判断流是否已加密
            val psk = it.psk
            // This reads the flag that onRetryClick and a successful verify clear. With no current
            // channel, the flag is read under the "" key.
            val authFailed = getPreferenceStore().forDevice(
                getCurrentDeviceInfo()?.signKey ?: ""
            ).getBoolean("PROPERTY_RTSP_AUTH_FAILED")
            // Worked cases: auth failed gives 261. No auth failure with an empty psk on an
            // encrypted stream, or with no channel at all, gives 260. An empty psk on an
            // unencrypted stream gives 259, and any non-empty psk gives 259.
            val event = if (authFailed) {
                261
            } else {
                if (TextUtils.isEmpty(psk)) {
                    val info = getCurrentDeviceInfo()
                    if (info == null || info.mediaConfig!!.isStreamEncrypt()) {
                        //密码异常
                        260
                    } else {
                        259
                    }
                } else {
                    259
                }
            }
            checkNetworkAndPlay(event)
        }
    }

    /**
     * The controller is created on first use with this class's name as its tag. It serves the
     * password verify and the open-camera request.
     */
    val deviceManager: IotDeviceController by lazy {
        IotDeviceController("LivePreListPlayMediaManager")
    }

    /////////////=========   video encrypt  start   ============
    fun dismissPasswordDialog(signKey: String) {
        val activity: FragmentActivity = context as? FragmentActivity ?: return
        val dialog = activity.supportFragmentManager.findFragmentByTag(
            "VIDEO_ENCRYPT_DIALOG"
        ) as VideoEncryptInputDialog?
        if (dialog == null || !dialog.isVisible) {
            return
        }
        // The dialog belongs to this window's channel when this manager opened it. An empty
        // signKey closes the dialog whoever opened it. cancel() relies on this.
        if (dialog.callback === this || signKey == "") {
            try {
                dialog.dismissAllowingStateLoss()
            } catch (e: IllegalStateException) {
                // The dialog state may already be saved; nothing else to do.
            }
        }
    }

    /**
     * The dialog's cancel passes the empty key, which closes a visible encrypt dialog whichever
     * manager opened it.
     */
    override fun cancel() {
        Logger.debug(
            LivePreListPlayMediaManager::class.java.getSimpleName(),
            "displayCheckPasswordDialog  -->   cancel"
        )
        dismissPasswordDialog("")
    }

    /**
     * A null password is ignored. Otherwise the holder is required, and the channel is read from
     * the adapter's item at the holder's current position, which must be a PreviewItem. A direct
     * submit (preview false) applies the text as a video key through the holder's presenter.
     * targetPlayer is only used to update the dialog when verification fails.
     */
    override fun onPasswordSubmit(
        targetPlayer: Int,
        passwordStr: String?,
        preview: Boolean
    ) {
        Logger.debug(
            LivePreListPlayMediaManager::class.java.getSimpleName(),
            "displayCheckPasswordDialog  -->   confirm"
        )
        val holderCapture = dragHolderListener
        if (passwordStr != null) {
            val holder = holderCapture!!
            val channelInfo =
                ((holder.bindingAdapter as ItemDragAdapter).itemList!!.get(holder.adapterPosition) as PreviewItem).channel
            if (channelInfo != null) {
                val mediaConfig = channelInfo.mediaConfig!!
                val supportTCM = mediaConfig.isSupportTCM()
                // Preview mode checks the encrypted password with the device first; only on
                // success is the auth-failed flag cleared and the password applied. The return
                // keeps the direct play below from also running.
                if (preview) {
                    // Only the verify request carries the encrypted form, built from the config
                    // authKey and the deviceId. The plain passwordStr is what playback later
                    // receives.
                    val encryptedPassword = StringUtil.encryptPassword(
                        AppConfigHolder.instance.config.authKey, passwordStr, channelInfo.deviceId
                    )
                    val deviceAccount = mediaConfig.deviceAccount
                    deviceManager.verifyPassword(
                        channelInfo,
                        deviceAccount,
                        encryptedPassword,
                        object : NetworkTaskCallback<Void?>() {
                            override fun onSuccess(resultResponse: ResultResponse<Void?>) {
                                super.onSuccess(resultResponse)
                                // The auth-failed flag is cleared only after the device accepts
                                // the password, so a later resumePlay no longer picks event 261.
                                getPreferenceStore().forDevice(channelInfo.signKey).putBoolean("PROPERTY_RTSP_AUTH_FAILED", false)
                                // Unlike the direct submit, a verified password is applied as a
                                // device password (true), which sets authPassword.
                                holder.presenter.playWithPassword(holder.windowPlayer, channelInfo, passwordStr, true)
                            }

                            override fun onFailure(resultResponse: ResultResponse<*>?): Boolean {
                                // 3036 is a wrong password; other failures show their mapped text.
                                val errMsg = if (resultResponse != null && resultResponse.code() == 3036) {
                                    PlayR.string.live_view_enter_password_wrong
                                } else {
                                    // When there is no response, -1000 is mapped to an error text
                                    // instead of a response code.
                                    ErrorMessages.toResId(resultResponse?.code() ?: -1000)
                                }
                                // The dialog stays open and shows the error for targetPlayer. Its
                                // TCM texts follow the channel's support for TCM.
                                VideoEncryptUtils.updateEncryptDialog(context as? FragmentActivity, targetPlayer, errMsg, supportTCM, true)
                                return true
                            }
                        }
                    )
                    return
                }
                holder.presenter.playWithPassword(holder.windowPlayer, channelInfo, passwordStr, false)
            }
        }
    }

    /**
     * Does nothing when the context is not a FragmentActivity. With no current channel, or a
     * channel without mediaConfig, the dialog opens in non-TCM form. The unlock button passes true
     * and the wake-up button passes false, and window id 0 is always the target.
     */
    private fun showPasswordDialog(forcePreset: Boolean) {
        val activity: FragmentActivity = context as? FragmentActivity ?: return
        val channelInfo = getCurrentDeviceInfo()
        val isTcmPassword: Boolean =
            channelInfo?.mediaConfig?.isSupportTCM() ?: false
        // The dialog's texts follow forcePreset and TCM: the device password for either, the video
        // key otherwise. A dialog already registered under the tag is reused as it is.
        VideoEncryptUtils.showEncryptDialog(activity, this, 0, isTcmPassword, forcePreset)
    } ///////////=========   video encrypt  end   ============

    /**
     * Receives the cover's button clicks. Each one resolves the current channel at click time and
     * not when the handler was created.
     */
    inner class PlayActionHandler : WindowController {
        override fun onUnlockClick() {
            showPasswordDialog(true)
        }

        /**
         * Clearing the flag first makes later resumePlay calls stop choosing event 261. The replay
         * here goes straight to playEvent without the network check.
         */
        override fun onRetryClick() {
            val preferences = getPreferenceStore()
            val signKey = getCurrentDeviceInfo()?.signKey ?: ""
            preferences.forDevice(signKey).putBoolean("PROPERTY_RTSP_AUTH_FAILED", false)
            playEvent(259)
        }

        override fun onEmptyClick() {}

        override fun onCameraCloseClick() {
            val info = getCurrentDeviceInfo()
            if (info != null) {
                // The open button gives way to its progress until the device answers.
                getCoverViewAdapter().setCameraCloseProgressVisible(false)
                // The open request runs through deviceManager, and its result is handed to
                // ResultCallback together with this manager and the channel.
                deviceManager.openCamera(info, ResultCallback(this@LivePreListPlayMediaManager, info))
            }
        }

        /**
         * A play click uses the same event as a plain replay and skips the network check.
         */
        override fun onPlayClick() {
            playEvent(259)
        }

        override fun onWakeUpClick() {
            showPasswordDialog(false)
        }
    }

    /**
     * A gesture listener that init adds to the window. Only window selection and double click act;
     * the other callbacks pass to the base class and log.
     */
    inner class WindowObserver : PlayWindowObserver() {
        override fun onWindowSelected(selectedWinId: Int) {
            super.onWindowSelected(selectedWinId)
            Logger.debug(
                LivePreListPlayMediaManager::class.java.getSimpleName(),
                "WindowObserver  -->   onWindowSelected"
            )
            val holder = dragHolderListener!!
            val event = ActionEvent("REFRESH_PREVIEWLIST_SINGLE_DEVICE_SELECT")
            val bundle = Bundle()
            // The event carries the holder's adapter position at the moment of selection, so it
            // reflects any reordering done by drag.
            bundle.putInt("PREVIEW_LIST_POSITION", holder.adapterPosition)
            event.bundle = bundle
            EventBus.getDefault().post(event)
        }

        override fun onLongClick(winId: Int) {
            super.onLongClick(winId)
            Logger.debug(
                LivePreListPlayMediaManager::class.java.getSimpleName(),
                "WindowObserver  -->   onLongClick"
            )
        }

        override fun onDoubleClick(sourcePlayer: Int, x: Float, y: Float) {
            super.onDoubleClick(sourcePlayer, x, y)
            val holder = dragHolderListener!!
            // A double click zooms the window's picture back to its gesture's scale.
            holder.windowPlayer.updateZoom()
            Logger.debug(
                LivePreListPlayMediaManager::class.java.getSimpleName(),
                "WindowObserver  -->   onDoubleClick"
            )
        }

        override fun onSlideLastPage(sourceWinId: Int) {
            super.onSlideLastPage(sourceWinId)
            Logger.debug(
                LivePreListPlayMediaManager::class.java.getSimpleName(),
                "WindowObserver  -->   onSlideLastPage"
            )
        }

        override fun onSlideNextPage(sourceWinId: Int) {
            super.onSlideNextPage(sourceWinId)
            Logger.debug(
                LivePreListPlayMediaManager::class.java.getSimpleName(),
                "WindowObserver  -->   onSlideNextPage"
            )
        }

        override fun onPTZZoomEnd(winId: Int, ptzId: String?) {
            super.onPTZZoomEnd(winId, ptzId)
            Logger.debug(
                LivePreListPlayMediaManager::class.java.getSimpleName(),
                "WindowObserver  -->   onPTZZoomEndEvent"
            )
        }
    }

    /**
     * Registered on the window in init. Most callbacks update the cover adapter's holder 0 and
     * return early when that holder is absent. They reach the list item through dragHolderListener
     * and its presenter, and not through this manager's own fields.
     */
    inner class LiveObserver : LiveReportObserver() {
        override fun onPlayStop() {
            super.onPlayStop()
            Logger.debug(
                "com.lc.media.components.base.BaseObserver",
                "LiveObserver  -->   onPlayStop"
            )
            val holder = dragHolderListener!!
            val coverAdapter = holder.presenter.getCoverViewAdapter()
            val preferences = holder.presenter.getPreferenceStore()
            val info = holder.presenter.getCurrentDeviceInfo()
            // WAIT_PREVIEW is cleared for the stopped channel, or under "" when there is none.
            preferences.forDevice(info?.signKey ?: "").putBoolean("WAIT_PREVIEW", false)
            val mediaWindow = holder.presenter.playWindow.presenter.mediaWindow
            // An active recording is stopped together with the stream. The speed tip is removed
            // even when holder 0 is missing; every later step needs holder 0.
            if (mediaWindow.isRecording()) {
                mediaWindow.stopRecord()
            }
            Logger.debug("LCCallLiveAdapter", "hidePlayEntryType: winID == 0")
            coverAdapter.holders.get(0)?.removeSpeedTip()
            Logger.debug("LCCallLiveAdapter", "onPlayStopped: winID == 0")
            val windowHolder = coverAdapter.holders.get(0) ?: return
            windowHolder.setClickListenerEnabled(false)
            windowHolder.speedTicker?.stop()
            windowHolder.loadingTicker?.reset()
            windowHolder.removeTipView()
            windowHolder.clearP2pText()
            // The replay layout is hidden only when playState is 6. onPlaySuccess sets it to -1,
            // so after a successful play a stop leaves the replay layout as it was.
            if (windowHolder.playState == 6) {
                windowHolder.replayLayout.hide()
            }
            val coverLayout = windowHolder.coverView
            // cancelTagAnimator is an extension declared in LiveCallAdapter's companion, so the
            // with block is needed to make it callable on the view.
            with(LiveCallAdapter) { coverLayout.cancelTagAnimator() }
            coverLayout.show()
        }

        override fun onPlayLoading() {
            super.onPlayLoading()
            Logger.debug(
                "com.lc.media.components.base.BaseObserver",
                "LiveObserver  -->   onPlayLoading"
            )
            //播放加载中
            val holder = dragHolderListener!!
            val coverAdapter = holder.presenter.getCoverViewAdapter()
            val info = holder.presenter.getCurrentDeviceInfo()
            // The cast throws if the window's source is not an LCLiveSource. A zero streamHandler
            // shows the waiting UI; any other value only hides the waiting layout and resets the
            // loading ticker.
            val streamHandler = (holder.windowPlayer.source as LCLiveSource).streamHandler
            if (streamHandler == 0L) {
                // The device counts as dormant only when its cached status is a String containing
                // "Dormant". A missing device, a null status or a status that is not a String all
                // count as not dormant.
                val isDormant = if (info != null) {
                    (DeviceCache.instance.getDevice(info.deviceSerial, info.deviceId)?.status as? String)?.contains("Dormant") ?: false
                } else {
                    false
                }
                val windowHolder = coverAdapter.holders.get(0) ?: return
                Logger.debug("LCCallLiveAdapter", "onLoading")
                windowHolder.setClickListenerEnabled(false)
                Logger.debug("showWaitingProgress", "showWaitingProgress")
                val loadingLayout = windowHolder.waitingLayout
                with(LiveCallAdapter) { loadingLayout.cancelTagAnimator() }
                loadingLayout.show()
                windowHolder.waitingLogo.show()
                val loadingText = windowHolder.waitingProgressText
                loadingText.show()
                windowHolder.speedTips.hide()
                windowHolder.replayLayout.hide()
                // A dormant device shows an empty text and schedules the ticker with 5. Any other
                // device starts at "0%" with 0.
                loadingText.text = if (isDormant) "" else "0%"
                // The ticker is created once per window holder and reused on later loads.
                // onPlayStop and onPlaySuccess reset it.
                if (windowHolder.loadingTicker == null) {
                    windowHolder.loadingTicker = ProgressTicker(LoadingCountdownListener(windowHolder))
                }
                windowHolder.loadingTicker!!.scheduleTick(if (isDormant) 5 else 0)
                windowHolder.cameraCloseLayout.hide()
                windowHolder.coverView.show()
                windowHolder.offlineLayout.hide()
                windowHolder.removeTipView()
            } else {
                Logger.debug("LCCallLiveAdapter", "hideWaitingProgress")
                val windowHolder = coverAdapter.holders.get(0) ?: return
                windowHolder.waitingLayout.setInvisible()
                windowHolder.loadingTicker?.reset()
            }
        }

        override fun onPlayFailure(sourceWinId: Int, code: Int, percent: String?) { //播放失败
            super.onPlayFailure(sourceWinId, code, percent)
            Logger.debug(
                "com.lc.media.components.base.BaseObserver",
                "LiveObserver  -->   onPlayFailure, winId == $sourceWinId , code == $code"
            )
            // Connect and auth error codes lead to the lock and password flow. Every other code
            // leads to the error view flow below.
            if (AppServices.isConnectErrorCode(code) || AppServices.isAuthErrorCode(code)) {
                val holder = dragHolderListener!!
                // This is true only for connect error codes. An auth code that is not also a
                // connect code gives false, and that clears the source's psk and leaves the lock
                // state to TCM support.
                val isRtspAuthFailed = AppServices.isConnectErrorCode(code)
                Logger.debug(
                    "ItemDragAdapter",
                    "LiveObserver  -->   onKeyMismatch, pos == ${holder.adapterPosition},isRTSPAuthFailed == $isRtspAuthFailed"
                )
                val source = holder.windowPlayer.source
                val info = holder.presenter.getCurrentDeviceInfo()
                // Nothing on the cover changes for a channel without mediaConfig.
                if (info?.mediaConfig != null) {
                    holder.presenter.getCoverViewAdapter().showCoverBackground(sourceWinId, info.deviceId)
                    val coverAdapter = holder.presenter.getCoverViewAdapter()
                    val mediaConfig = info.mediaConfig!!
                    val streamEncryModel = mediaConfig.streamEncryModel
                    val psk = source?.psk ?: ""
                    coverAdapter.showPlayEntryType(
                        sourceWinId,
                        VideoEncryptUtils.encryptStatusText(streamEncryModel, info.deviceId, psk)
                    )
                    if (!isRtspAuthFailed && source != null) {
                        // With psk emptied, the next resumePlay on an encrypted stream chooses
                        // event 260 instead of 259.
                        source.psk = ""
                    }
                    holder.presenter.getPreferenceStore().setPasswordValid(info.signKey, false)
                    val dialog = VideoEncryptUtils.findEncryptDialog(holder.itemView.context as FragmentActivity)
                    if (dialog != null) {
                        val fragment: Fragment? =
                            VideoEncryptUtils.findEncryptDialog(holder.itemView.context as FragmentActivity)
                        // The dialog is only updated when it is visible and its target is the
                        // window that failed, so a dialog for another window keeps its text.
                        if (fragment != null && fragment.isVisible && sourceWinId == dialog.targetId) {
                            VideoEncryptUtils.updateEncryptDialog(
                                holder.itemView.context as FragmentActivity,
                                sourceWinId,
                                PlayR.string.live_view_enter_password_wrong,
                                mediaConfig.isSupportTCM(),
                                isRtspAuthFailed
                            )
                        }
                    }
                    // The window shows as locked for a connect error or a TCM channel. An auth
                    // error on a non-TCM channel leaves it unlocked.
                    holder.presenter.getCoverViewAdapter().setLockState(
                        sourceWinId,
                        isRtspAuthFailed || mediaConfig.isSupportTCM()
                    )
                }
            } else {
                val holder = dragHolderListener!!
                // The error code is stored on the holder, and the error text below reads it back
                // from there. With no current channel the callback returns before storing
                // anything.
                val info = holder.presenter.getCurrentDeviceInfo() ?: return
                holder.errorCode = code
                // A non-empty signKey closes only a dialog opened by the presenter the holder
                // refers to.
                holder.presenter.dismissPasswordDialog(info.signKey)
                val mediaWindow = holder.presenter.playWindow.presenter.mediaWindow
                val wasRecording = mediaWindow.isRecording()
                if (wasRecording) {
                    mediaWindow.stopRecord()
                }
                Logger.debug("ItemDragAdapter", "onPlayError:$sourceWinId  code:$code")
                if (code == 1014 || code == 3026) {
                    val manager = holder.presenter
                    val source = manager.playWindow.source
                    val signKey = source?.signKey ?: ""
                    // The talk state is read under the same class lock that init uses to add
                    // listeners. It counts only when the current talk request's key equals this
                    // source's signKey; otherwise it is taken as STOPPED.
                    val talkState = synchronized(IxleFenManager::class.java) {
                        val currentTalk = manager.talkManager.talkHolder.talkRequest
                        if (currentTalk?.key == signKey) {
                            LCSDK_Talk.mListener.state
                        } else {
                            "STOPPED"
                        }
                    }
                    if (talkState == "TALKING") {
                        CommonUtils.callQuietlyInt(
                            PlayR.string.play_module_talk_close_with_sleep,
                            holder.itemView.context
                        )
                    }
                    // wasRecording is captured before stopRecord, so the recording message still
                    // reflects the state before the failure.
                    if (wasRecording) {
                        CommonUtils.callQuietlyInt(
                            PlayR.string.play_module_record_close_with_sleep,
                            holder.itemView.context
                        )
                    }
                }
                val coverAdapter = holder.presenter.getCoverViewAdapter()
                val deviceId = info.deviceId
                val streamEncryModel = info.mediaConfig!!.streamEncryModel
                val psk = holder.presenter.playWindow.source?.psk ?: ""
                // For example, streamEncryModel 1 and a psk equal to the deviceId give
                // "encrypt=true-issn=true", while model 0 and an empty psk give
                // "encrypt=false-issn=false".
                coverAdapter.showPlayEntryType(
                    sourceWinId,
                    "encrypt=" + (streamEncryModel == 1) + "-issn=" + (deviceId == psk)
                )
                val errorCode = holder.errorCode
                // 11004 shows the wake-up-failed string as well as the error view. Every code
                // other than 11004 and 11011 shows only the error view.
                if (errorCode == 11004) {
                    CommonUtils.callQuietlyInt(PlayR.string.common_wakeup_failed, holder.itemView.context)
                    coverAdapter.showErrorView(sourceWinId, holder.errorCode)
                    return
                }
                if (errorCode != 11011) {
                    coverAdapter.showErrorView(sourceWinId, errorCode)
                    return
                }
                Logger.debug("LCCallLiveAdapter", "showSpeedLayout: winID == \$winID")
                // Only 11011 reaches this point: the awaken layout of the failing window is shown,
                // and no error view is shown.
                val windowHolder = coverAdapter.holders.get(sourceWinId)
                if (windowHolder != null) {
                    windowHolder.awakenLayout.show()
                }
            }
        }

        override fun onPlaySuccess(sourceWinId: Int) {
            // The base class receives DEFAULT_VALUE (0) rather than sourceWinId.
            super.onPlaySuccess(DEFAULT_VALUE)
            Logger.debug(
                "com.lc.media.components.base.BaseObserver",
                "LiveObserver  -->   onPlaySuccess"
            )
            val holder = dragHolderListener!!
            val info = holder.presenter.getCurrentDeviceInfo() ?: return
            val coverAdapter = holder.presenter.getCoverViewAdapter()
            val activity = holder.itemView.context as FragmentActivity
            val fragment: Fragment? = VideoEncryptUtils.findEncryptDialog(activity)
            fragment?.isVisible
            // The password dialog closes after a successful play only when the holder's presenter
            // opened it.
            holder.presenter.dismissPasswordDialog(info.signKey)
            val source = holder.windowPlayer.source
            val mediaConfig = info.mediaConfig!!
            mediaConfig.isNonePass
            // A source that is not an LCLiveSource ends the callback here, before the cover
            // snapshot and the overlay reset.
            val liveSource = source as? LCLiveSource ?: return
            liveSource.psk
            val did = liveSource.did
            val coverPath = AppServices.coverImagePath(did, liveSource.cid.toString())
            // The cover file path is built from the device id and the channel id. Only when the
            // snapshot call returns true is the old image evicted from the image loader's memory
            // and disk caches, so the next load reads the new file, and a cover update event is
            // posted.
            if (holder.windowPlayer.snapshot(coverPath, false)) {
                val imageUri = ImageDownloader.Scheme.FILE.wrap(coverPath)
                MemoryCacheUtils.removeFromCache(imageUri, ImageLoader.getInstance().memoryCache)
                DiskCacheUtils.removeFromCache(imageUri, ImageLoader.getInstance().diskCache)
                val bundle = Bundle()
                bundle.putString("device_id", did)
                bundle.putString("channel_id", "" + liveSource.cid)
                val event = ActionEvent("channel_cover_update_action")
                event.bundle = bundle
                EventBus.getDefault().post(event)
            }
            val currentInfo = holder.presenter.getCurrentDeviceInfo()
            val currentPsk = liveSource.psk
            IotDeviceController.syncDeviceName(currentInfo, currentPsk, true)
            coverAdapter.showPlayEntryType(
                0,
                VideoEncryptUtils.encryptStatusText(mediaConfig.streamEncryModel, info.deviceId, liveSource.psk)
            )
            val isNonePass = holder.presenter.getCurrentDeviceInfo()?.mediaConfig?.isNonePass ?: false
            val windowHolder = coverAdapter.holders.get(0) ?: return
            Logger.debug("LCCallLiveAdapter", "onPlayBegin")
            // Clicks on the window stay disabled for a channel whose config reports isNonePass.
            windowHolder.setClickListenerEnabled(!isNonePass)
            val coverLayout = windowHolder.coverView
            coverLayout.hide()
            windowHolder.waitingLayout.setInvisible()
            windowHolder.loadingTicker?.reset()
            windowHolder.cameraCloseLayout.hide()
            windowHolder.powerSavingLayout.hide()
            windowHolder.replayLayout.hide()
            // Setting -1 makes a later onPlayStop skip hiding the replay layout, because that only
            // happens for state 6.
            windowHolder.playState = -1
            // The speed text starts at "0KB/s". Locale.US keeps the digits and the decimal
            // formatting independent of the device locale.
            val speed = String.format(Locale.US, "%.0fKB/s", 0.0f)
            val speedText = windowHolder.speedTips
            speedText.text = speed
            speedText.show()
            windowHolder.loadingTicker?.reset()
            coverLayout.hide()
            // When logging is enabled, the p2p text stays visible, half transparent and empty.
            // Otherwise the tip view and the p2p text are removed.
            if (!Logger.enabled) {
                windowHolder.removeTipView()
                windowHolder.clearP2pText()
            } else {
                val debugText = windowHolder.p2pText
                debugText.show()
                debugText.alpha = 0.5f
                debugText.text = ""
            }
            // The speed meter is created once per window holder and restarted on each successful
            // play. onPlayStop stops it.
            if (windowHolder.speedTicker == null) {
                windowHolder.speedTicker = SpeedMeter(LoadingSpeedListener(windowHolder))
            }
            windowHolder.speedTicker?.start()
        }

        override fun onPrepareSuccess() {
            super.onPrepareSuccess()
            Logger.debug(
                "com.lc.media.components.base.BaseObserver",
                "LiveObserver  -->   onPrepareSuccess"
            )
        }

        override fun onSnapPicSuccess(picturePath: String?) {
            super.onSnapPicSuccess(picturePath)
            Logger.debug(
                "com.lc.media.components.base.BaseObserver",
                "LiveObserver  -->   onSnapPicSuccess"
            )
            dragHolderListener!!.windowPlayer.player.state == "PLAYING"
        }

        override fun onSnapPicFail() {
            super.onSnapPicFail()
            Logger.debug(
                "com.lc.media.components.base.BaseObserver",
                "LiveObserver  -->   onSnapPicFail"
            )
        }

        override fun onRecordSuccess() {
            super.onRecordSuccess()
            Logger.debug(
                "com.lc.media.components.base.BaseObserver",
                "LiveObserver  -->   onRecordSuccess"
            )
            // The recording label and the elapsed timer are shown on holder 0, whichever window
            // recorded.
            val coverAdapter = dragHolderListener!!.presenter.getCoverViewAdapter()
            val windowHolder = coverAdapter.holders.get(0) ?: return
            windowHolder.recordingText.show()
            // The timer is created once per holder and reused. onRecordFinish stops it and hides
            // the label.
            if (windowHolder.recordTimer == null) {
                windowHolder.recordTimer = ElapsedTimer(LoadingTimeListener(windowHolder))
            }
            windowHolder.recordTimer?.start()
        }

        override fun onRecordFail() {
            super.onRecordFail()
            Logger.debug(
                "com.lc.media.components.base.BaseObserver",
                "LiveObserver  -->   onRecordFail"
            )
        }

        override fun onStreamLogInfo(profable: String?) {
            super.onStreamLogInfo(profable)
            Logger.debug(
                "com.lc.media.components.base.BaseObserver",
                "LiveObserver  -->   onStreamLogInfo"
            )
        }

        override fun onDataAnalysis(heavyStreamCallback: String?) {
            super.onDataAnalysis(heavyStreamCallback)
            Logger.debug(
                "com.lc.media.components.base.BaseObserver",
                "LiveObserver  -->   onDataAnalysis"
            )
        }

        override fun onNetworkDisconnected() {
            super.onNetworkDisconnected()
            Logger.debug(
                "com.lc.media.components.base.BaseObserver",
                "LiveObserver  -->   onNetworkDisconnected"
            )
        }

        override fun onSoundChanged(soundOn: Boolean) {
            super.onSoundChanged(soundOn)
            Logger.debug(
                "com.lc.media.components.base.BaseObserver",
                "LiveObserver  -->   onSoundChanged"
            )
        }

        override fun onRecordFinish(captureTimeMs: Int, coverPath: String) {
            super.onRecordFinish(captureTimeMs, coverPath)

            Logger.debug(
                "com.lc.media.components.base.BaseObserver",
                "LiveObserver  -->   onRecordFinish,coverPath == $coverPath"
            )
            // The files are renamed before the recording UI is cleared. A null name from
            // FileNameUtils throws here, and the label and timer are then left running.
            renameRecordFile(captureTimeMs, coverPath)
            val coverAdapter = dragHolderListener!!.presenter.getCoverViewAdapter()
            val windowHolder = coverAdapter.holders.get(0) ?: return
            windowHolder.recordingText.hide()
            windowHolder.recordTimer?.stop()
        }

        override fun onResolutionChanged(
            streamTypeCallback: Int,
            cas_callback: Int
        ) {
            super.onResolutionChanged(streamTypeCallback, cas_callback)

            Logger.debug(
                "com.lc.media.components.base.BaseObserver",
                "LiveObserver  -->   onResolutionChanged"
            )
        }

        override fun onIVSRawInfo(
            streamTypeCallback: String?,
            channelId: Long,
            originalWidth: Long,
            originalHeight: Long
        ) {
            super.onIVSRawInfo(
                streamTypeCallback,
                channelId,
                originalWidth,
                originalHeight
            )

            Logger.debug(
                "com.lc.media.components.base.BaseObserver",
                "LiveObserver  -->   onIVSRawInfo"
            )
        }

        override fun onProgressStatus(channel: String?) {
            super.onProgressStatus(channel)

            Logger.debug(
                "com.lc.media.components.base.BaseObserver",
                "LiveObserver  -->   onProgressStatus"
            )
        }

        override fun onWindowChanged(sourceWinId: Int) {
            // Window changes are not handled for a preview list item.
        }

        /**
         * Returns null when the window's source is not an LCLiveSource.
         */
        override fun getLiveSource(): LCLiveSource? {
            return playWindow.source as? LCLiveSource
        }

        /**
         * The request id is stored on the window's media window.
         */
        override fun cacheLog(requestId: String) {
            playWindow.presenter.mediaWindow.setRequestId(requestId)
        }

        /**
         * The new video name comes from FileNameUtils.withDuration, and the cover names are
         * derived by replacing ".mp4" with ".jpg" in both names. For example, "a.mp4" has the
         * cover "a.jpg". The cover is renamed before the video, and the array returns the new
         * video and cover paths in that order.
         */
        private fun renameRecordFile(recordTimeMs: Int, filePath: String): Array<String> {
            Logger.debug("recordTime", "renameRecordFile: $recordTimeMs")
            val cacheFile = FileNameUtils.withDuration(recordTimeMs, filePath)!!
            val cacheCoverFile = cacheFile.replace(".mp4", ".jpg")
            FileUtils2.renameFile2(filePath.replace(".mp4", ".jpg"), cacheCoverFile)
            FileUtils2.renameFile2(filePath, cacheFile)
            return arrayOf(cacheFile, cacheCoverFile)
        }
    }

    init {
        // talkManager is assigned before any use, because the synchronized block below reads
        // talkHolder from it.
        talkManager = IxleFenManager.lock.value
        // Listeners are added under the IxleFenManager class lock, the same lock used when
        // reading talk state on play failure.
        synchronized(IxleFenManager::class.java) {
            dragListener?.let {
                // The same listener is added to the talk holder's list and to the talk SDK
                // listener. Nothing is added when dragListener is null.
                talkManager.talkHolder.listeners.add(it)
                LCSDK_Talk.mListener.addTalkListener(it)
            }
        }
        // Both observers are inner classes, so they reach this manager's window and holder. Each
        // manager adds its own pair to its window.
        playWindow.addPlayListener(LiveObserver())
        playWindow.addGestureListener(WindowObserver())
        val coverViewAdapter = getCoverViewAdapter()
        val layoutHolder = playWindow.view
        // If the layout holder does not exist yet, the adapter is kept in pendingConfig instead of
        // being attached now.
        if (layoutHolder != null) {
            // This is the call that creates the lazy cover adapter, because it is the first access
            // to it.
            layoutHolder.attachAdapterView(coverViewAdapter)
        } else {
            playWindow.pendingConfig = coverViewAdapter
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
