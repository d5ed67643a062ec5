/*
 * Builds the live-video view holder. It inflates one layout and resolves its child views as
 * property initializers in declaration order. The init block then sends clicks to the
 * LivePreviewController, rudder directions to a PTZ callback, and open-door state events back to
 * this holder. The talk toast is driven by a timer that init stores in timers under a fixed key.
 * showTalkToast sets the toast's text and icon state and starts that timer, whose listener shows
 * and hides the toast layout.
 */
package app.live.view

import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.setVisible
import reflect2.MiscHelpers.Companion.show
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.callback.MultiCallback
import app.callback.TypedCallback
import com.tellaza.pad.annotation.Direction
import app.lifecycle2.DelegatingCallback
import app.progress.UiActionRunnable
import app.ui.handlers.FocusChangeListener
import com.tellaza.base.R.drawable
import com.tellaza.pad.base.DialogHolder
import com.tellaza.pad.ui.OpenDoorView
import com.tellaza.pad.ui.Rudder
import com.lc.base.R.color
import com.callevex.module.R
import reflect2.MiscHelpers
import livepreview.LivePluginState
import livepreview.LivePreviewController
import timer.CountdownTimer
import ui.focus.ShadowDrawable

class LiveViewHolder(
    plugin: LivePreviewController, inflater: LayoutInflater, parent: ViewGroup?
) : DialogHolder() {
    @JvmField
    val rootView = inflater.inflate(R.layout.play_module_live_viewholder, parent, false)
    @JvmField
    val videoContainer = rootView.findViewById<ViewGroup> (R.id.video_view)
    @JvmField
    val playContainer = rootView.findViewById<ViewGroup>(R.id.play_containor)
    @JvmField
    val commentPart2 = rootView.findViewById<TextView>(R.id.pop_comment_part2)
    val commentPart1 = rootView.findViewById<TextView>(R.id.pop_comment_part1)
    val popCancel = rootView.findViewById<ImageView>(R.id.pop_cancel)
    val pageText = rootView.findViewById<TextView>(R.id.tv_page)
    val pageHelper = TypedCallback(23, pageText)
    val countDownText = rootView.findViewById<TextView>(R.id.tv_countDown)
    val countDownLayout = rootView.findViewById<LinearLayout>(R.id.ll_countDown)
    val countDownIcon = rootView.findViewById<ImageView>(R.id.iv_countdown)
    val rudder = rootView.findViewById<Rudder>(R.id.rudder)
    val vcTalkButton = rootView.findViewById<ImageView>(R.id.iv_vc_talk)
    val vcTalkHelper = MultiCallback(20, vcTalkButton)
    val vcTalkTip = rootView.findViewById<View>(R.id.iv_vc_talk_tip)
    val vcTalkTipHelper = MultiCallback(20, vcTalkTip)
    @JvmField
    val openDoorView = rootView.findViewById<OpenDoorView>(R.id.open_lock_view)
    @JvmField
    val lockText = rootView.findViewById<TextView>(R.id.tv_lock)

    val talkToastLayout = rootView.findViewById<LinearLayout>(R.id.ll_talk_toast)
    val talkToastIcon = rootView.findViewById<ImageView>(R.id.iv_talk_toast)
    val talkToastText = rootView.findViewById<TextView>(R.id.tv_talk_toast)

    val commentLayout = rootView.findViewById<ViewGroup>(R.id.pop_comment_layout)
    @JvmField
    var pluginState: LivePluginState = LivePluginState(plugin)
    @JvmField
    val inflater = inflater
    @JvmField
    var currentPage = 0
    fun hideCommentLayout() {
        commentLayout.setVisible(false)
    }

    /**
     * Goes through the helper's target rather than vcTalkButton itself. The cast throws
     * ClassCastException if target is not a View.
     */
    fun setVCTalkVisible(visible: Boolean) {
        (vcTalkHelper.target as View).setVisible(visible)
    }

    /**
     * Both the selected flag and the message follow open; for example, open=false picks the
     * close-talk string. The timer's onStart shows the layout regardless of open, so the closing
     * message is also visible until the timer's stop callback hides it.
     */
    fun showTalkToast(open:Boolean){
        talkToastLayout.setVisible(open)
        talkToastIcon.setSelected(open)
        talkToastText.text = if(open) {
            inflater.context.resources.getString(R.string.video_content_intercom_active)
        } else{
            inflater.context.resources.getString(R.string.play_module_video_close_talk)
        }
        // The ?. call does nothing if no timer is stored under this key. Init stores one under
        // exactly this key, with 3*1000L = 3000 as its duration argument.
        timers["liveviewholder_talktoast"]?.start()
    }

    init {


        val ct = inflater.getContext();
        val shadow = ShadowDrawable()
        val mItemShadowDrawable = ct.resources.getDrawable(drawable.item_shadow_v)
        shadow.drawable = null
        shadow.drawable = mItemShadowDrawable

        val animation = ScaleAnimation(
            1.0f, 1.1f, 1.0f, 1.1f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        )
        animation.setFillBefore(false)
        animation.setDuration(100)
        animation.setFillAfter(true)

        val animationFocuse = ScaleAnimation(
            1.1f, 1.1f, 1.1f, 1.1f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        )
        animationFocuse.setDuration(50)
        animationFocuse.setFillAfter(true)
        animationFocuse.setFillEnabled(true)
        animationFocuse.setRepeatCount(1)
        animationFocuse.setRepeatMode(Animation.REVERSE)


        val shawdowDrawble = ct.resources.getDrawable(color.transparent)
        shadow.drawable = shawdowDrawble

        // Posting defers the action to the view's message queue, so it runs on the UI thread after
        // construction has returned.
        rootView.post(UiActionRunnable(13, this))

        vcTalkButton.setOnClickListener(plugin)
        @Suppress("UNCHECKED_CAST")
        rudder.onRudderListener = PtzRequestCallback(0, plugin) as (Direction?, Boolean) -> Unit

        rootView.setOnLongClickListener(LongPressLogger())

        val type = Typeface.createFromAsset(inflater.getContext()?.assets, "fonts/MiSans-Demibold.ttf")
        commentPart2.typeface = type

        commentPart2.setOnClickListener(plugin)
        // Focus changes on the comment text are routed to this holder through a
        // FocusChangeListener built with 4.
        commentPart2.onFocusChangeListener = FocusChangeListener(4, this)
        popCancel.setOnClickListener(plugin)
        // Door-state events come back to this holder through DelegatingCallback.
        openDoorView.setStateListener(DelegatingCallback(this))

        // The talk toast is shown when the timer starts and hidden when it stops
        timers["liveviewholder_talktoast"] = CountdownTimer(3*1000L, object:CountdownTimer.TimerListener{
            override fun onStop() {
                talkToastLayout.hide()
            }

            override fun onStart() {
                talkToastLayout.show()
            }

        })

    }

}
