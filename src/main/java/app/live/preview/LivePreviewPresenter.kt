/*
 * Drives one live preview window. Construction registers the talk callback with the IxleFenManager
 * holder and with LCSDK_Talk, then connects the cover adapter to the player's live plugin. Channel
 * info is worked out again on every read from the current source's signKey, and methods that need
 * it skip their work when it is null. Play requests from checkRtspAuth and from the window click
 * listener pass through checkNetworkAndPlay into handlePlayState, which either starts the plugin
 * or opens the password dialog. Passwords typed there come back through onPasswordSubmit, are
 * verified when they are auth passwords, and are written to the source before play is requested
 * again.
 */
package app.live.preview

import reflect2.MiscHelpers.Companion.hide
import android.content.Context
import android.net.ConnectivityManager
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.base.ChannelContext
import app.base.ChannelFactory
import app.base.DevicePreferences
import app.callback.MultiCallback
import app.cloud.pwd.CommonUtils
import app.config2.AppConfigHolder
import app.core.MmkvCache
import app.dataflow.IotDeviceController
import device.property.DeviceInfoHelper
import app.device.cache.DeviceCache
import app.download.callback.LiveDownloadCallback
import errors.ErrorMessages
import app.live2.PlayerState
import app.log.LogChunker
import app.source.MediaSourceFactory
import app.ixlefen.IxleFenManager
import app.util.AppUtils
import app.util.Logger
import app.util.StringUtil
import app.window.WindowController
import com.tellaza.pad.ui.VideoEncryptInputDialog
import com.tellaza.pad.ui.VideoEncryptInputDialog.PasswordInputCallback
import com.tellaza.pad.utils.VideoEncryptUtils
import com.lc.device.model.BasicDeviceInfo
import com.lc.media.components.live.source.LCLiveSource
import com.lc.stl.http.ResultResponse
import com.lorreno.lcsdk.LCSDK_Talk
import com.callevex.module.R
import kotlinx.serialization.AppHelpers
import reflect2.MiscHelpers
import livecall.view.LiveCallAdapter
import livepreview.LivePreviewController
import livepreview.TalkCallback
import task2.NetworkTaskCallback

/**
 * Creating an instance has side effects: init registers mTalkCallback and connects
 * coverViewAdapter to the video view, which also creates the lazy adapter. PasswordInputCallback
 * lets the encrypt dialog report submit and cancel back here.
 */
class LivePreviewPresenter(
    val context: Context,
    val videoView: PlayerState,
    commonUtils: CommonUtils,
    talkCallback: TalkCallback
) : LiveDownloadCallback(1), PasswordInputCallback {

    @JvmField
    var presenter: MultiCallback? = null

    val coverViewAdapter: LiveCallAdapter by lazy {
        LiveCallAdapter()
    }


    val preferenceStore: DevicePreferences by lazy {
        DevicePreferences()
    }
    /**
     * Read once at construction, and stopAll stops talk through this same reference.
     */
    val talkManager: IxleFenManager = IxleFenManager.lock.value

    val deviceManager: IotDeviceController by lazy {
        IotDeviceController("LivePreviewPresenter")
    }
    val mTalkCallback: TalkCallback

    init {
        // initTalker registers this field, so the assignment has to come before that call.
        this.mTalkCallback = talkCallback
        initTalker()
        prepareVideoView()
    }

    private fun initTalker() {
        // Both registrations happen under the IxleFenManager class lock, the same lock isTalking
        // reads under.
        synchronized(IxleFenManager::class.java) {
            talkManager.talkHolder.listeners.add(mTalkCallback)
            LCSDK_Talk.mListener.addTalkListener(mTalkCallback)
        }
    }

    /**
     * When the plugin has no view yet, the adapter is stored as its pendingConfig; otherwise it is
     * attached to the existing view straight away.
     */
    private fun prepareVideoView() {
        val coverViewAdapter = this.coverViewAdapter
        val livePlugin = videoView.livePlugin
        if (livePlugin.view == null) {
            livePlugin.pendingConfig = coverViewAdapter
        } else {
            livePlugin.view!!.attachAdapterView(coverViewAdapter)
        }
    }

    /**
     * Computed again on each access, and null when no source is set or when ChannelFactory has no
     * entry for the source's signKey.
     */
    val channelInfo: ChannelContext?
        /**
         * 获取当前播放源对应的通道信息
         */
        get() {
            val source = videoView.livePlugin.source
            if (source != null) {
                val channelInfo = ChannelFactory.find(source.signKey)
                if (channelInfo != null) {
                    return channelInfo
                }
            }
            return null
        }

    /**
     * Fills the three credentials of a source from the channel's mediaConfig. The account is
     * decrypted with the configured cipherKey and the deviceId, while the password and psk come
     * from MediaSourceFactory keyed by deviceId. A null source does nothing, and mediaConfig and
     * deviceAccount must be non-null.
     */
    fun applyAuthSettings(source: LCLiveSource?, channelInfo: ChannelContext) {
        if (source != null) {
            val config = channelInfo.mediaConfig!!

            val deviceId = channelInfo.deviceId
            val account = config.deviceAccount
            source.authName = AppHelpers.decryptAes(AppConfigHolder.instance.config.cipherKey, account!!, deviceId)
            source.authPassword = MediaSourceFactory.resolveDevicePassword(config, channelInfo.deviceId)
            source.psk = MediaSourceFactory.buildPskForDevice(config.streamEncryModel, deviceId, config.devicePassword)
        }
    }

    /**
     * Reads the per-channel flag "IS_OPEN_SOUND_" plus signKey from the MEDIA_DOCUMENT MMKV store;
     * for example, signKey "K1" reads "IS_OPEN_SOUND_K1". Returns false when there is no channel
     * or the key is missing.
     */
    fun isSoundOpen(): Boolean {
        val sourceInfo = this.channelInfo
        return sourceInfo?.let { MmkvCache.getInstance("MEDIA_DOCUMENT").getBoolean("IS_OPEN_SOUND_" + it.signKey, false) } ?: false
    }

    /**
     * Acts only when deviceId + channelNo equals the channel's, e.g. "ABC" and 1 match deviceId
     * "ABC" with channelNo 1 as "ABC1".
     */
    fun hideCameraClose(channelNo: Int, deviceId: String) {
        val channelInfo = this.channelInfo
        if (channelInfo != null && TextUtils.equals(
                deviceId + channelNo,
                channelInfo.deviceId + channelInfo.channelNo
            )
        ) {
            // The same single-entry property map is written for every channel in the cached
            // device's channelList, not only for the matched channelNo.
            val hashMap = HashMap<String, Any?>()
            hashMap["13100"] = 0
            val deviceInfo: BasicDeviceInfo? = DeviceCache.instance.getDevice(
                channelInfo.deviceSerial,
                channelInfo.deviceId
            )
            deviceInfo?.channelList?.forEachIndexed { _, channel ->
                DeviceInfoHelper.putChannelProperties(
                    channelInfo.deviceSerial,
                    channelInfo.deviceId,
                    channel.channelId,
                    hashMap
                )
            }
            ChannelFactory.save(channelInfo, channelInfo.signKey)
            val coverViewAdapter = this.coverViewAdapter
            Logger.debug("LCCallLiveAdapter", "hideCameraClose: winID == 0")
            // Only the holder for window 0 is used, and a missing holder is skipped.
            val viewHolder = coverViewAdapter.holders.get(0)
            if (viewHolder != null) {
                viewHolder.cameraCloseLayout.hide()
            }
            // Records in DevicePreferences, under this channel's signKey, that the camera-close
            // cover is hidden.
            preferenceStore.setCameraCloseVisible(channelInfo.signKey, false)
        }
    }

    /**
     * Picks a play type and passes it to checkNetworkAndPlay. A stored auth-failure flag gives
     * 261. Otherwise an empty psk gives 260 when there is no channel or its stream is encrypted,
     * and 259 when it is not. A non-empty psk gives 259. Nothing happens without a source.
     */
    fun checkRtspAuth() {
        val source = videoView.livePlugin.source
        if (source != null) {
            val psk = source.psk
            val preferenceStore = this.preferenceStore
            val sourceInfo: ChannelContext? = this.channelInfo
            val cache = preferenceStore.forDevice(sourceInfo?.signKey ?: "")
            val playType: Int
            if (cache.getBoolean(PROPERTY_RTSP_AUTH_FAILED)) {
                playType = 261
            } else if (TextUtils.isEmpty(psk)) {
                val sourceInfo2: ChannelContext? = this.channelInfo
                playType = if (sourceInfo2 == null || sourceInfo2.mediaConfig!!.isStreamEncrypt()) 260 else 259
            } else {
                playType = 259
            }
            checkNetworkAndPlay(playType)
        }
    }

    /**
     * Puts the password into authPassword for auth input and into psk otherwise, then requests
     * play type 259. For a multi-channel device this happens only when the source's did equals the
     * channel's deviceId. For a single channel it happens only while the view state is STOPPED or
     * PLAY_ERROR, so a loading or playing window is left alone.
     */
    fun applyPassword(videoView: PlayerState, channelInfo: ChannelContext, password: String, isAuth: Boolean) {
        val mediaConfig = channelInfo.mediaConfig!!
        if (channelInfo.multiChannel) {
            val source = videoView.livePlugin.source
            if (source != null && source.did == channelInfo.deviceId) {
                if (isAuth) {
                    source.authPassword = password
                } else {
                    source.psk = password
                }
                // With TCM support one password fills both the auth password and the psk, which
                // overwrites whichever field was not set just above.
                if (mediaConfig.isSupportTCM()) {
                    source.authPassword = password
                    source.psk = password
                }
                handlePlayState(259)
                return
            }
        } else {
            val source = videoView.livePlugin.source
            if (source != null) {
                val state = videoView.state
                if (state == "STOPPED" || state == "PLAY_ERROR") {
                    if (isAuth) {
                        source.authPassword = password
                    } else {
                        source.psk = password
                    }
                    if (mediaConfig.isSupportTCM()) {
                        source.authPassword = password
                        source.psk = password
                    }
                    handlePlayState(259)
                }
            }
        }
    }

    fun showEncryptDialog(winId: Int, isUpdate: Boolean) {
        // Without a FragmentActivity context it returns before the lock button is shown.
        val activity: FragmentActivity = (context as? FragmentActivity) ?: return
        coverViewAdapter.showLockBtn(winId, isUpdate)

        val sourceInfo: ChannelContext? = this.channelInfo
        // The TCM flag is false when there is no channel, and isUpdate goes to both the lock
        // button and the dialog.
        VideoEncryptUtils.showEncryptDialog(
            activity,
            this,
            winId,
            if (sourceInfo != null) sourceInfo.mediaConfig!!.isSupportTCM() else false, isUpdate
        )
    }

    fun dismissEncryptDialog(winId: Int) {
        val activity = context as? FragmentActivity
        if (activity != null) {
            val dialog = activity.supportFragmentManager
                .findFragmentByTag("VIDEO_ENCRYPT_DIALOG") as VideoEncryptInputDialog?
            if (dialog != null && dialog.isVisible && (winId == dialog.targetId || winId == -1)) {
                try {
                    dialog.dismissAllowingStateLoss()
                } catch (e: IllegalStateException) {
                    // 对话框已脱离宿主时忽略
                }
            }
        }
    }

    fun isTalking(): Boolean {
        // Reads the SDK listener state under the same class lock that initTalker registers under.
        synchronized(IxleFenManager::class.java) {
            return LCSDK_Talk.mListener.state == "TALKING"
        }
    }

    /**
     * 258/259: 开始播放; 260/261: 弹出加密密码框
     */
    fun handlePlayState(type: Int) {
        val channelInfo = this.channelInfo
        // A channel that is still connecting ends every type here. Only the power status cover is
        // shown, with true passed only when devState is 1.
        if (channelInfo != null && channelInfo.isConnecting) {
            Logger.info("isStintStatus", "isChannelOffline : Sint ,ONLINE !!!")
            val coverViewAdapter = this.coverViewAdapter
            val devState = channelInfo.devState
            coverViewAdapter.showDevicePowerStatus(devState != null && devState == 1, channelInfo.isDoorbell)
            return
        }
        val videoView = this.videoView

        when (type) {
            258 -> {
                // Plays only when a source exists and the view state is neither LOADING nor
                // PLAYING; otherwise it only logs.
                if (videoView.livePlugin.source != null && videoView.state != "LOADING" && videoView.state != "PLAYING") {
                    videoView.livePlugin.play(null)
                    return
                }
                LogChunker.sendByLevel(Log.INFO, "LCPageLivePlugin", "this window is loading or playing ")
            }
            259 -> {
                val livePlugin2 = videoView.livePlugin
                // Unlike 258, this checks the plugin's player state and does not require a source.
                if (livePlugin2.player.state != "PLAYING" && livePlugin2.player.state != "LOADING") livePlugin2.play(
                    null
                )
            }
            260 -> showEncryptDialog(0, false)
            261 -> showEncryptDialog(0, true)
            else -> {

            }
        }
    }

    fun checkNetworkAndPlay(type: Int) {
        val activity: FragmentActivity = context as? FragmentActivity ?: return
        val connMgr: ConnectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        // With no active or available network, the network-unusual string goes to
        // CommonUtils.callQuietlyInt and no play is attempted.
        if (networkInfo == null || !networkInfo.isAvailable) {
            CommonUtils.callQuietlyInt(R.string.mobile_common_bec_common_network_unusual, activity)
            return
        }
        val connMgr2 =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo2 = connMgr2.activeNetworkInfo
        // Wi-Fi and other connection types both end in handlePlayState(type).
        if (networkInfo2 != null && networkInfo2.type == ConnectivityManager.TYPE_WIFI) {
            handlePlayState(type)
            return
        }
        handlePlayState(type)
    }

    override fun onDevPassword(index: Int, deviceSn: String, productId: String, password: String, username: String) {
    }

    override fun onDevPasswordStart(index: Int) {
    }

    override fun onRecvImageFrame(index: Int, data: ByteArray, frameInfo: String) {
    }

    override fun cancel() {
        dismissEncryptDialog(-1)
    }

    /**
     * An auth password is encrypted with authKey and deviceId and verified by deviceManager before
     * it is applied. A psk is applied directly, with no server check. Nothing happens without a
     * channel.
     */
    override fun onPasswordSubmit(targetId: Int, password: String, isAuth: Boolean) {
        val channelInfo = this.channelInfo
        if (channelInfo != null) {
            val config = channelInfo.mediaConfig!!
            val supportTcm = config.isSupportTCM()
            if (isAuth) {
                val authKey = AppConfigHolder.instance.config.authKey
                val psw = StringUtil.encryptPassword(authKey, password, channelInfo.deviceId)
                val account = config.deviceAccount
                Logger.debug(
                    "110664----11",
                    "psw:***  username:" + account + " channelInfo.deviceId:" + channelInfo.deviceId
                )
                this.deviceManager.verifyPassword(channelInfo, account, psw, object :
                    NetworkTaskCallback<Void?>() {
                    override fun onSuccess(resultResponse: ResultResponse<Void?>) {
                        super.onSuccess(resultResponse)
                        val prefStore = this@LivePreviewPresenter.preferenceStore
                        val cache = prefStore.forDevice(channelInfo.signKey)
                        // Clearing the flag means that checkRtspAuth no longer chooses 261 for
                        // this channel.
                        cache.putBoolean(PROPERTY_RTSP_AUTH_FAILED, false)
                        this@LivePreviewPresenter.applyPassword(this@LivePreviewPresenter.videoView, channelInfo, password, true)
                    }

                    override fun onFailure(resultResponse: ResultResponse<*>?): Boolean {
                        val activity = this@LivePreviewPresenter.context as? FragmentActivity
                        // Code 3036 shows the wrong-password text. Any other code, or -1000 when
                        // the response is null, is mapped through ErrorMessages. In both cases
                        // dialog 0 is updated with the TCM flag captured earlier.
                        val hasError = resultResponse != null && resultResponse.code() == 3036
                        if (hasError) {
                            VideoEncryptUtils.updateEncryptDialog(
                                activity,
                                0,
                                R.string.live_view_enter_password_wrong,
                                supportTcm,
                                true
                            )
                        } else {
                            val errMsg = ErrorMessages.toResId(resultResponse?.code() ?: -1000)
                            VideoEncryptUtils.updateEncryptDialog(activity, 0, errMsg, supportTcm, true)
                        }
                        return true
                    }
                })
            } else {
                applyPassword(videoView, channelInfo, password, false)
            }
        }
    }

    fun stopAll() {
        // While talking, audio is resumed when the channel's sound flag is off and stopped when it
        // is on. stopTalk runs in every case.
        if (isTalking()) {
            val soundClosed = if (isSoundOpen()) false else true
            if (soundClosed) {
                videoView.livePlugin.resumeAudio()
            } else {
                videoView.livePlugin.stopAudio(true)
            }
        }
        talkManager.stopTalk()
    }

    fun checkStorage(): Boolean {
        // The mount check runs only after the space check passes. Each failure shows its own
        // message and returns false.
        val freeSpace = AppUtils.hasEnoughStorage()
        if (!freeSpace) {
            val resource = context.resources
            val stringId = R.string.play_module_media_play_record_sdcard_full
            CommonUtils.callQuietlyString(
                context,
                resource.getString(stringId)
            )
            return false
        } else {
            val mounted = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
            if (!mounted) {
                val resource = context.resources
                val stringId = R.string.play_module_media_play_record_no_sdcard
                CommonUtils.callQuietlyString(
                    context,
                    resource.getString(stringId)
                )
                return false
            }
        }
        return true
    }

    fun stopRecord() {
        val source = videoView.livePlugin.presenter
        // Recording is stopped only while the media window reports that it is recording.
        if (source.mediaWindow.isRecording) {
            source.stopRecording()
        }
    }

    fun devicePlayer() {
        // PLAYING resumes the media window asynchronously, LOADING is left alone, and any other
        // state starts play.
        val livePlugin = videoView.livePlugin
        if (livePlugin.player.state == "PLAYING") {
            livePlugin.presenter.mediaWindow.resumeAsync()
            return
        }
        if (livePlugin.player.state != "LOADING") {
            livePlugin.play(null)
        }
    }

    /**
     * Maps cover clicks to play types through the network check: retry and play use 259, unlock
     * uses 261 and wake-up uses 260.
     */
    inner class PreviewActionListener : WindowController {
        override fun onCameraCloseClick() {
            val channelInfo: ChannelContext? = this@LivePreviewPresenter.channelInfo
            if (channelInfo != null) {
                // The progress indicator is hidden before openCamera runs, and
                // ChannelSwitchCallback receives this presenter and the channel.
                coverViewAdapter.setCameraCloseProgressVisible(false)
                deviceManager.openCamera(
                    channelInfo,
                    ChannelSwitchCallback(this@LivePreviewPresenter, channelInfo)
                )
            }
        }

        override fun onEmptyClick() {
            val presenter = presenter
            if (presenter != null) {
                Logger.debug("LivePreviewPlugin", "addChannelClick winID:0 ")
                val activity = (presenter.target as LivePreviewController).fragment.activity
                if (activity != null) {
                    val resources = activity.resources
                    resources?.configuration
                }
            }
        }

        override fun onRetryClick() {
            val preferenceStore = preferenceStore
            val sourceInfo: ChannelContext? = this@LivePreviewPresenter.channelInfo
            // Clears the camera-closed flag for the channel, or for an empty key when there is
            // none, before play is requested.
            preferenceStore.putCameraClosed(sourceInfo?.signKey ?: "", false)
            checkNetworkAndPlay(259)
        }

        override fun onUnlockClick() {
            checkNetworkAndPlay(261)
        }

        override fun onPlayClick() {
            checkNetworkAndPlay(259)
        }

        override fun onWakeUpClick() {
            checkNetworkAndPlay(260)
        }
    }

    companion object {
        /**
         * A per-device flag that checkRtspAuth reads (true leads to 261) and that onPasswordSubmit
         * clears after verification succeeds.
         */
        private const val PROPERTY_RTSP_AUTH_FAILED = "PROPERTY_RTSP_AUTH_FAILED"

        /** Releases the presenter's live window (the player of its PlayerState). */
        fun releaseLiveClient(presenter: LivePreviewPresenter) {
            val playerState = presenter.videoView
            playerState.livePlugin.release()
        }
    }
}
