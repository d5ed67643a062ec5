package app.talk

import app.door.ComponentFactory
import com.lc.lib.http.bean.IotManager
import com.lorreno.lcsdk.Data.LCTalkConfig
import com.lorreno.lcsdk.LCSDK_Talk

/**
 * The talk of one screen: its talk config, the IotManager of its requests (group "LCTalkPresenter",
 * made on first use) and the audio controls of the running talk.
 */
class TalkPresenter(@JvmField val target: LCTalkConfig) {
    val iotManager: Lazy<IotManager> = lazy { ComponentFactory(25).invoke() as IotManager }

    fun startSampleAudio(): Int = LCSDK_Talk.startSampleAudio()

    fun playSound(): Int = LCSDK_Talk.playSound()

    fun stopTalk() = LCSDK_Talk.stopTalk()
}
