package app.base

import app.cloud.CloudPlayPresenter
import app.cloud.PlayTask
import com.lc.media.components.cloud.LCCloudSource
import com.lorreno.lcsdk.LCSDK_StreamCloudParam

/**
 * Kind 5: plays a cloud record source on the cloud record player. The play timeout (the source's
 * timeout in seconds) is armed first and reports through PlayTask kind 1; the window then asks for
 * the record's stream with the source's region, path, key and speed.
 */
class DevCheckAction(val kind: Int, val owner: CloudPlayPresenter, val source: LCCloudSource?) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            5 -> {
                // The caller has checked the source's device id, region, record path and key.
                val source = source!!
                owner.player.seek(source.timeout * 1000L) { PlayTask(owner, 1).invoke() }
                val playWindow = owner.presenter.mediaWindow
                playWindow.setSEnhanceMode(source.noiseLevel)
                playWindow.setEnableHWDecode(source.isSupportHardDecoding)
                val param = LCSDK_StreamCloudParam()
                param.devicePid = source.pid
                // The play start time; CloudPlayObserver turns it into the elapsed time on success.
                owner.playStartTime = System.currentTimeMillis()
                playWindow.playCalreRioStream(
                    param, source.did, source.cid, source.recordId, source.calreRioType, source.region,
                    source.recordPath, source.hlsType, source.offsetTime, source.encryptMode, source.psk,
                    source.timeout, source.speed, "", "", source.playframeRate
                )
                return Unit
            }

            else -> throw IllegalArgumentException("DevCheckAction kind $kind")
        }
    }
}
