/*
 * Inflates the live-preview operation bar and wires up its buttons. Every clickable control sends
 * its clicks to the LivePreviewController passed in. Focus changes go either straight to this
 * holder's onFocusChange or through wrapper listeners that are given this holder. All views are
 * looked up once in init, so each view field refers to a child of holderView. The shared
 * focusScaler gets a transparent shadow before any button is wired, and disableButtons can later
 * switch off part of the bar.
 */
package app.live.view

import reflect2.MiscHelpers.Companion.hide
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.callback.MultiCallback
import app.callback.TypedCallback
import com.tellaza.pad.base.DialogHolder
import com.lc.base.R.color
import com.callevex.module.R
import reflect2.MiscHelpers
import livepreview.LivePreviewController
import ui.focus.FocusHighlighter

class LiveOperHolder(
    plugin: LivePreviewController, inflater: LayoutInflater, parent: ViewGroup?
) : DialogHolder(), View.OnFocusChangeListener {
    /**
     * Inflated with attachToRoot false, so the caller must add holderView to a parent itself. As a
     * property initializer it runs before the init block, which is why the findViewById calls
     * there can use it.
     */
    val holderView = inflater.inflate(R.layout.play_module_live_oper_holder, parent, false)
    @JvmField
    val focusScaler: FocusHighlighter = FocusHighlighter(plugin.fragment.context)
    public val playButton: ImageView

    val soundButton: ImageView

    val ptzButton: ImageView

    val openDoorButton: ImageView

    @SuppressLint("ResourceType")
    val definitionText: TextView

    val definitionHelper: TypedCallback

    val recordButton: ImageView

    val recordHelper: MultiCallback

    val snapButton: ImageView

    val talkButton: ImageView

    val editDeviceButton: ImageView

    val editDeviceHelper: MultiCallback
    /**
     * Turns off only sound, PTZ, open-door, record and snapshot. Play, definition, talk and
     * edit-device keep their enabled state.
     */
    fun disableButtons() {
        soundButton.setEnabled(false)
        ptzButton.setEnabled(false)
        openDoorButton.setEnabled(false)
        recordButton.setEnabled(false)
        snapButton.setEnabled(false)
    }

    /**
     * Applies the highlight when focus is gained and clears it when focus is lost. Only
     * soundButton registers this holder directly; ptz, edit-device, play and definition pass it
     * into their wrapper listeners instead.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            focusScaler.applyFocus(v)
        } else {
            focusScaler.clearFocus(v)
        }
    }

    init {
        focusScaler.setShadowResource(color.transparent)

        playButton = holderView.findViewById(R.id.iv_play)
        playButton.setOnClickListener(plugin)
        playButton.onFocusChangeListener = SelectorFocusListener(0, playButton, this)
        soundButton = holderView.findViewById(R.id.iv_sound)
        soundButton.onFocusChangeListener = this
        soundButton.setOnClickListener(plugin)

        ptzButton = holderView.findViewById(R.id.iv_ptz)
        ptzButton.onFocusChangeListener = IconFocusListener(ptzButton, this, 0)
        ptzButton.setOnClickListener(plugin)

        openDoorButton = holderView.findViewById(R.id.iv_opendoor)
        openDoorButton.setOnClickListener(plugin)

        definitionText = holderView.findViewById(R.id.tv_definition)
        definitionText.onFocusChangeListener = SelectorFocusListener(this, definitionText)
        definitionText.setOnClickListener(plugin)
        // The context here is nullable, so the asset manager handed to createFromAsset is null
        // when the fragment has no context.
        val type = Typeface.createFromAsset(plugin.fragment.context?.assets, "fonts/MiSans-Semibold.ttf")
        definitionText.typeface = type

        definitionHelper = TypedCallback(23, definitionText)
        recordButton = holderView.findViewById(R.id.iv_record)
        recordHelper = MultiCallback(19, recordButton)
        snapButton = holderView.findViewById(R.id.iv_snap)
        snapButton.setOnClickListener(plugin)
        talkButton = holderView.findViewById(R.id.iv_talk)
        talkButton.setOnClickListener(plugin)
        editDeviceButton = holderView.findViewById(R.id.iv_edit_device)
        // The edit-device button goes to hide() during setup, before its helper and its focus and
        // click listeners are attached.
        editDeviceButton.hide()
        editDeviceHelper = MultiCallback(20, editDeviceButton)



        recordButton.setOnClickListener(plugin)

        editDeviceButton.onFocusChangeListener = IconFocusListener(editDeviceButton, this, 1)
        editDeviceButton.setOnClickListener(plugin)
    }
}
