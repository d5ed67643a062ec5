/*
 * Packs several unrelated factories and actions behind one Function0. It picks the branch by type
 * and casts thisRef and property to the types that branch expects, so a mismatched pair throws
 * ClassCastException. Branches 0, 1 and the default build a view or drawable, 2 and 4 build player
 * objects wired to listeners, and 3 starts local-file playback and returns Unit.
 */
package app.live

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.widget.ImageView
import app.live2.PlayerState
import com.lc.media.components.local_play.LCLocalSource
import com.lc.media.components.ui.BaseMultiCastLayout
import com.lc.media.components.ui.live.LCThreeCastView
import com.lc.media.components.ui.live.LCTrackView
import com.callevex.module.fragment.LCMediaLivePreviewFragment
import com.callevex.module.fragment.playback.plugin.PlaybackPlugin
import livepreview.LiveCallPlayObserver
import livepreview.LivePreviewController
import livepreview.LivePreviewListener
import app.player4.DualFlagListener
import app.player4.PlayPlugin
import com.lorreno.lcsdk.Data.AnalysisData
import player.PlaybackController

// Builds or runs the action selected by [type] from the two captured values.
class LiveActionFunction(val type: Int, val thisRef: Any?, val property: Any?) : Function0<Any?> {
    override operator fun invoke(): Any? {
        when (type) {
            0 -> {
                return ImageView(thisRef as Context).apply {
                    setBackgroundDrawable((property as LCThreeCastView).gradientDrawable)
                }
            }

            1 -> {
                return GradientDrawable().apply {
                    // 4dp is converted to pixels and truncated to a whole number; for example, at
                    // density 2.625 it becomes 10.5 and then 10.
                    cornerRadius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        (thisRef as Context).resources.displayMetrics
                    ).toInt().toFloat()
                    setStroke((property as LCTrackView).strokeWidth, Color.rgb(241, 141, 0))
                }
            }

            2 -> {
                val context = (thisRef as LCMediaLivePreviewFragment)
                return PlayerState(context.requireContext()).apply {
                    // The observer and the preview listener both wrap the same controller passed
                    // as property.
                    playObservers().register(LiveCallPlayObserver(property as LivePreviewController))
                    previewListener = LivePreviewListener(property)
                }
            }

            3 -> {
                with(thisRef as PlayPlugin<*, *, *>) {
                    property as LCLocalSource?
                    if (property?.filePath == null) {
                        player.postStatus(100004, "param is valid")
                    } else {
                        // The block passed with 10000L records a timeout result, sets flags 2 on
                        // the presenter and posts status 100001; the player's seek decides when it
                        // runs.
                        player.seek(10000L) {
                            presenter.setResult(AnalysisData.PullStreamResult.timeout)
                            DualFlagListener.DualFlagListenerDefaults.onFlags(presenter, 2)
                            player.postStatus(100001, "timeout")
                        }
                        val playWindow = presenter.mediaWindow
                        playWindow.setSEnhanceMode(property.noiseLevel)
                        playWindow.setEnableHWDecode(property.isSupportHardDecoding)
                        // filePath was checked to be non-null above, and the window's enhance mode
                        // and decoding are set before playback starts.
                        playWindow.playLocalFile(property.filePath!!, property.fileType)
                    }
                }
                return Unit
            }

            4 -> {
                return PlaybackController((thisRef as LCMediaLivePreviewFragment).requireContext())
                    .apply {
                        // One listener instance is shared by the device and cloud controllers.
                        val listener = (property as PlaybackPlugin).PlaybackListener()
                        devController.addPlayListener(listener)
                        cloudController.addPlayListener(listener)
                    }
            }

            else -> {
                return GradientDrawable().apply {
                    cornerRadius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        (thisRef as Context).resources.displayMetrics
                    ).toInt().toFloat()
                    // Same as branch 1, except that the stroke width comes from the layout's
                    // padding.
                    setStroke((property as BaseMultiCastLayout).padding, Color.rgb(241, 141, 0))
                }
            }
        }
    }
}
