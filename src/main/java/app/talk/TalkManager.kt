/*
 * Drives one SDK talk session. init registers an observer that stops the talk on failure and keeps
 * it in listeners. startTalk records the request and registers every kept observer. It then
 * publishes a provider for the current request on the SDK handler's thread and first tries to
 * resume through a cached handle. If that fails, it derives the psk and encryption modes and
 * starts a full media talk. shutdown stops the talk, cancels the iot manager's work, unregisters
 * and clears all observers, and drops the request.
 */
package app.talk

import app.events.Md5Helper
import app.talk3.TalkObserver
import com.lorreno.common.ShareMediaLink.NativeShareLink
import com.lorreno.lcsdk.Data.LCTalkConfig
import com.lorreno.lcsdk.LCSDK_Talk
import com.lorreno.lcsdk.LCSDK_TalkStreamParam
import reflect2.MiscHelpers
import state.ChannelState
import reflect2.MiscHelpers.Companion.runOnMainThread

class TalkManager(talkConfig: LCTalkConfig) {
    val talkCore = TalkPresenter(talkConfig)
    /**
     * The provider in startTalk reads this property on each call, so it yields null once shutdown
     * clears it.
     */
    var talkRequest: ChannelState? = null


    val listeners = ArrayList<TalkObserver>()

    init {

        val mListener = object : TalkObserver() {


            override fun onTalkFailure(error: Int) {
                super.onTalkFailure(error)
                // The observer stops the talk after the base class has handled the failure.
                LCSDK_Talk.stopTalk(false)
            }
        }

        listeners.add(mListener)
        LCSDK_Talk.mListener.addTalkListener(mListener)
    }

    public fun shutdown() {

        LCSDK_Talk.stopTalk(false)

        talkCore.iotManager.value.cancelAll()

        listeners.forEach {
            LCSDK_Talk.mListener.removeTalkListener(it)
        }

        // After this, listeners is empty, so a later startTalk registers no observers unless new
        // ones are added.
        listeners.clear()

        talkRequest = null

    }

    public fun startTalk(request: ChannelState) {
        talkRequest = request
        // Observers added to listeners since (the live screens' talk callbacks) hear this talk too;
        // shutdown removes them all again.
        listeners.forEach { LCSDK_Talk.mListener.addTalkListener(it) }
        LCSDK_Talk.setSoftwareAecEnable(false)

        val talkListener = LCSDK_Talk.mListener
        // The lambda captures the property, not its current value, so the SDK always sees the
        // latest request.
        val requestProvider = { talkRequest }
        // The provider is set through the SDK handler's runOnMainThread.
        talkListener.handler.runOnMainThread { talkListener.setRequestProvider(requestProvider) }


        var did: String

        var cid: Int

        var productId: String = request.description

        val deviceBindInfo = request.settings

        val bindType = deviceBindInfo.bindType

        // With bindType 1, the bound did, cid and pid replace the request's key, type and
        // description when building the handle key.
        if (bindType == 1) {
            did = deviceBindInfo.bindDid
            cid = deviceBindInfo.bindCid
            productId = deviceBindInfo.bindPid
        } else {
            did = request.key
            cid = request.type
        }
        // 构建 deviceKey
        var deviceKey: String? = "$did+$cid"
        // The key is kept only when isOptHandleOKEx accepts it. A null key skips the handle path.
        if (!NativeShareLink.isOptHandleOKEx(deviceKey, 0)) {
            deviceKey = null
        }

        val odv = talkCore.target

        if (deviceKey != null) {
            // 如果库中有缓存的句柄，则直接通过句柄开始对讲
            if (LCSDK_Talk.startTalkByHandleKey(
                    deviceKey,
                    request.remark, did,
                    cid.toString(),
                    productId,
                    odv,
                    "",
                    null
                ) != null
            ) {
                return
            }
        }
        // Md5Helper.enabled picks between buildSignature on the message and encodePskIfNeeded on
        // level, key and message.
        val psk: String
        if (!Md5Helper.enabled) {
            psk = MiscHelpers.encodePskIfNeeded(request.level, request.key, request.message)
        } else {
            psk = Md5Helper.buildSignature(request.message)
        }

        var encryptMode = request.level

        // Levels 1 and 2 both become 1, and any other level passes through unchanged. For example,
        // 2 becomes 1 and 3 stays 3.
        if (encryptMode == 1 || encryptMode == 2) {
            encryptMode = 1
        }


        val streamParam = LCSDK_TalkStreamParam()
        // encryptMode_1 is 4 whenever request.enabled is set. Otherwise both modes are equal.
        streamParam.encryptMode_1 = if (request.enabled) {
            4
        } else {
            encryptMode
        }
        streamParam.encryptMode_2 = encryptMode
        // Unlike the handle path, devicePid always comes from request.description, even when
        // bindType is 1.
        streamParam.devicePid = request.description
        streamParam.bindDeviceInfo = request.settings
        streamParam.terminalId = ""

        // This path uses the request's own key and type, not the bound did and cid. The booleans
        // are mapped to SDK values: visible to 5 or 0, active to "channel" or "device", paused to
        // 1 or 0, and flagged to "1" or "0".
        LCSDK_Talk.startMediaTalk(
            streamParam,
            request.key,
            request.type,
            request.token,
            request.url,
            if (request.visible) 5 else 0,
            psk,
            request.locked,
            if (request.active) "channel" else "device",
            request.remark,
            request.count,
            if (request.paused) 1 else 0,
            request.muted,
            request.hidden,
            MiscHelpers.parseMqttServer(
                request.host,
                MiscHelpers.parseProxyServer(null)
            ),
            request.path,
            false,
            talkCore.iotManager.value,
            if (request.flagged) "1" else "0",
            odv,
            null
        )


    }


}
