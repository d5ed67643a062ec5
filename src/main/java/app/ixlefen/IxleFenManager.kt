/*
 * Wraps one TalkManager built with the "live_view" config and exposes observer registration,
 * sample and alert playback, and stopping the talk. Every call locks on the IxleFenManager class
 * object, so calls from all instances run one at a time.
 */
package app.ixlefen

import app.factory.ObjectFactory
import app.talk.TalkManager
import app.widget.ApiRequestBase
import com.lorreno.lcsdk.Data.LCTalkConfig

class IxleFenManager {
    val talkHolder = TalkManager(LCTalkConfig("live_view"))

    fun attachObserver(observer: ApiRequestBase) {
        synchronized(IxleFenManager::class.java) {
            talkHolder.listeners.add(observer)
        }
    }

    fun playSampleAudio() {
        synchronized(IxleFenManager::class.java) {
            talkHolder.talkCore.startSampleAudio();
        }
    }

    fun playAlertSound() {
        synchronized(IxleFenManager::class.java) {
            talkHolder.talkCore.playSound();
        }
    }

    fun stopTalk() {
        synchronized(IxleFenManager::class.java) {
            talkHolder.talkCore.stopTalk();
            talkHolder.talkRequest = null
        }
    }

    companion object {
        /**
         * Built on first access only, with thread-safe initialisation; the cast throws
         * ClassCastException if the factory yields another type.
         */
        val lock = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ObjectFactory(20).invoke() as IxleFenManager }
    }
}
