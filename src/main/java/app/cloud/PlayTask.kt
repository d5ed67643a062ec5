/*
 * A kind-selected action on a CloudPlayPresenter. Kind 0 validates the stored cloud source and
 * starts playback through DevCheckAction. Any other kind reports a pull-stream timeout to the
 * presenter and posts status 100001. Both branches return Unit.
 */
package app.cloud

import android.text.TextUtils
import app.base.DevCheckAction
import app.layout.PlayerResultHandler
import app.player4.DualFlagListener
import app.playspeed.PlaybackSpeedController
import com.lc.media.components.cloud.LCCloudSource
import com.lorreno.lcsdk.Data.AnalysisData

class PlayTask(
    private val owner: CloudPlayPresenter,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any = when (kind) {
        0 -> {
            // If a stream is already playing, flag 3 is sent to the presenter before the new play
            // starts.
            if (owner.player.state == "PLAYING") {
                DualFlagListener.DualFlagListenerDefaults.onFlags(owner.presenter, 3)
            }
            val source: LCCloudSource? = owner.cloudSource
            val playAction: Function0<Any?> = DevCheckAction(5, owner, source)

            // Playback runs only when did is non-empty and region, recordPath and psk are all
            // present. If any one is missing, the action is never invoked and status 100004 is
            // posted.
            if (!TextUtils.isEmpty(source?.did)
                && source?.region != null
                && source.recordPath != null
                && source.psk != null
            ) {
                playAction.invoke()
            } else {
                owner.player.postStatus(100004, "param is valid")
            }
            Unit
        }
        else -> {
            // Play request timed out
            owner.presenter.setResult(AnalysisData.PullStreamResult.timeout)
            DualFlagListener.DualFlagListenerDefaults.onFlags(owner.presenter, 2)
            owner.player.postStatus(100001, "timeout")
            Unit
        }
    }
}
