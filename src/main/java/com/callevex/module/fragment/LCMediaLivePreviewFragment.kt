/*
 * Hosts a live-preview plugin and a playback plugin side by side, together with a PlayerPresenter
 * controller. Every lifecycle callback runs super first, then each plugin in the map's insertion
 * order, and then the controller. bindView has each plugin inflate optional body, footer and
 * header views into three containers, and it puts a thumbnail overlay on top. It then links the
 * two plugins and the controller as observers of each other. On the first run it also shows a
 * one-time guide dialog.
 */
package com.callevex.module.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tellaza.pad.base.BasePresenter
import com.tellaza.pad.base.LoadingListener
import com.tellaza.pad.base.ObservableView
import com.tellaza.pad.play.BasePlayFragment
import com.tellaza.pad.ui.MenuLayout
import com.tellaza.pad.ui.MulGuideDialog
import com.callevex.module.R
import com.callevex.module.fragment.playback.plugin.PlaybackPlugin
import app.core.MmkvCache
import ui.focus.FocusHighlighter
import livepreview.LivePreviewController
import playback2.MenuClickListener
import raltaren.RaltaRenViewHolder
import app.fragment.PlayerPresenter

internal class LCMediaLivePreviewFragment :
    BasePlayFragment<LoadingListener, BasePresenter<LoadingListener>>(), View.OnFocusChangeListener, View.OnClickListener {

    /**
     * linkedMapOf keeps insertion order, so every forEach visits the live-preview plugin before
     * the playback plugin. The keys are also the tags set on header views and the lookup keys used
     * when observers are wired.
     */
    val plugins: MutableMap<String, ObservableView> = linkedMapOf()

    var playContainer: ViewGroup? = null
    var operatorContainer : ViewGroup? = null
    var businessLayout : MenuLayout? = null
    var titleLayout : ViewGroup? = null

     /**
      * Set in afterViewBind: true only when arguments hold a non-null
      * "MediaPlayBackRecordListItem" string. When arguments are null it keeps its previous value.
      */
     var isPlayback: Boolean? = false
     /**
      * Created on first access, which is the controller.onCreate call in onCreate. It receives
      * this fragment.
      */
     val controller: PlayerPresenter by lazy { PlayerPresenter(this) }

     /**
      * Lazy because requireContext() throws before the fragment is attached. The helper is first
      * built on a focus change.
      */
     val focusHelper: FocusHighlighter by lazy { FocusHighlighter(requireContext()) }

    init {
        // Plugins are registered during construction, so they already exist when onCreate forwards
        // its first lifecycle call to them.
        plugins["LivePreview_TYPE"] = LivePreviewController(this)

        plugins["Playback_TYPE"] = PlaybackPlugin(this)

        // The playback entry has to be a PlaybackPlugin
        plugins["Playback_TYPE"] as PlaybackPlugin
    }

    override fun createPresenter(): BasePresenter<LoadingListener> {
        return BasePresenter<LoadingListener>()
    }

    /**
     * Plugins get onViewCreated before the controller, the same order as every other forwarded
     * callback.
     */
    override fun afterViewBind(rootView: View, savedInstanceState: Bundle?) {
        plugins.forEach { (_, plugin) ->
            plugin.onViewCreated(rootView, savedInstanceState)
        }

        controller.onViewCreated(rootView, savedInstanceState)

        arguments?.run {
            isPlayback =
                getString("MediaPlayBackRecordListItem") != null
        }
    }

    override fun bindView(view: View) {

        titleLayout  = view.findViewById(R.id.title_layout)
        playContainer = view.findViewById(R.id.play_containor)
        operatorContainer = view.findViewById(R.id.operator_containor)
        businessLayout = view.findViewById(R.id.bussness_layout)



        val inflater = LayoutInflater.from(context)

        // Two passes over the plugins: every plugin's onCreateView runs before any plugin builds
        // its body, footer or header views.
        plugins.forEach {
            it.value.onCreateView(inflater, null, arguments)
        }

        // A null return from any create method adds nothing. Views added by later plugins stack
        // after earlier ones in the same container.
        plugins.forEach { entry ->
            entry.value.apply {
                createBodyView(inflater, playContainer)?.also {
                    playContainer?.addView(it)
                }

                createFooterView(inflater, operatorContainer)?.also {
                    operatorContainer?.addView(it)
                }

                createHeaderView(inflater, businessLayout)?.also {
                    businessLayout?.addView(it)
                    // The header view carries its plugin's map key as its tag.
                    it.setTag(entry.key)
                }

                initMenu(inflater)
            }
        }

        // The overlay holder is created after all plugin bodies, so its itemView is the last child
        // of playContainer and is drawn above them.
        RaltaRenViewHolder(inflater, playContainer).also {
            controller.overlay = it
            val corridorCoverImageView = it.thumbImage
            corridorCoverImageView.setCorridorMode(false)
            val corridorView = controller.overlay!!.itemView
            if (corridorView != null) {
                playContainer?.addView(corridorView)
            }
        }

        // Both plugins report to controller.callback and to each other's observer. An event from
        // either one therefore reaches the controller and the other plugin.
        plugins["LivePreview_TYPE"]?.addObserver2(controller.callback)
        plugins["Playback_TYPE"]?.addObserver2(controller.callback)
        plugins["LivePreview_TYPE"]?.addObserver2(plugins["Playback_TYPE"]?.observer)
        plugins["Playback_TYPE"]?.addObserver2(plugins["LivePreview_TYPE"]?.observer)


        businessLayout?.setOnClickListener(this)
        businessLayout?.setMenuListener(MenuClickListener())

        // The stored flag defaults to true, so a missing key counts as a first run. It is written
        // as false before the dialog shows, so the guide appears once per stored cache.
        MmkvCache.getInstance("MEDIA_DOCUMENT").getBoolean("LivePreview_TYPE", true).let {
            if (it) {
                MmkvCache.getInstance("MEDIA_DOCUMENT").putBoolean("LivePreview_TYPE", false)
                val dialog = MulGuideDialog()
                dialog.show(childFragmentManager, "")
            }
        }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_live_preview
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        plugins.forEach { (_, plugin) ->
            plugin.onActivityCreated(savedInstanceState)
        }

        controller.onActivityCreated(savedInstanceState)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        plugins.forEach { (_, plugin) ->
            plugin.onActivityResult(requestCode, resultCode, data)
        }

        controller.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        plugins.forEach { (_, plugin) ->
            plugin.onCreate(savedInstanceState, arguments)
        }

        controller.onCreate(savedInstanceState, arguments)
    }

    override fun onDestroy() {
        super.onDestroy()

        plugins.forEach { (_, plugin) ->
            plugin.onDestroy()
        }

        controller.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        plugins.forEach { (_, plugin) ->
            plugin.onDestroyView()
        }

        controller.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()

        plugins.forEach { (_, plugin) ->
            plugin.onDetach()
        }

        controller.onDetach()
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            focusHelper.applyFocus(view)
        } else {
            focusHelper.clearFocus(view)
        }
    }

    override fun onPause() {
        super.onPause()

        plugins.forEach { (_, plugin) ->
            plugin.onPause()
        }

        controller.onPause()
    }

    /**
     * The current configuration is re-applied before the plugins hear of the mode change. The
     * controller is not notified here.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        onConfigurationChanged(resources.configuration)

        plugins.forEach { (_, plugin) ->
            plugin.onPictureInPictureModeChanged(isInPictureInPictureMode)
        }
    }

    override fun onResume() {
        super.onResume()

        plugins.forEach { (_, plugin) ->
            plugin.onResume()
        }

        controller.onResume()
    }

    override fun onStart() {
        super.onStart()

        plugins.forEach { (_, plugin) ->
            plugin.onStart()
        }

        controller.onStart()
    }

    override fun onStop() {
        super.onStop()

        plugins.forEach { (_, plugin) ->
            plugin.onStop()
        }

        controller.onStop()
    }
}
