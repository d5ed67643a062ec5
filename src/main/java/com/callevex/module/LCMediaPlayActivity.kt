/*
 * Hosts either a live preview and record playback fragment or a local file playback fragment in
 * the R.id.comment container, and routes remote control keys to them. loadFragment chooses the
 * fragment from the intent extras and stores it in playFragment, which dispatchKeyEvent then
 * checks by type. For a live preview fragment, the isPlayback flag selects one of two handlers.
 * The playback handler drives the record video plugin's toolbar and focus. The preview handler
 * drives the rudder, channel switching, the definition dialog and play/pause. Consumed events
 * return true; all others go to super, which in turn reaches onKeyDown.
 */
package com.callevex.module

import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.show
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import app.base.ConfigValue

import app.util.Logger

import com.tellaza.pad.annotation.Direction
import com.tellaza.pad.play.BasePlayFragment
import com.lc.base.ui.LCActivity
import com.callevex.module.fragment.LCMediaLivePreviewFragment
import com.callevex.module.fragment.LCMediaLocalFilePlayBackFragment
import com.callevex.module.fragment.playback.plugin.PlaybackPlugin

import java.util.Date

import reflect2.MiscHelpers

import livecall.view.LiveCallAdapter

import livepreview.LivePreviewController

import statusbar.StatusBarHelper

class LCMediaPlayActivity : LCActivity() {

    /**
     * Fragment
     */
    var playFragment: BasePlayFragment<*, *>? = null

    override fun getRootLayoutId(): Int {
        return R.layout.activity_media_play
    }

    /**
     * The first fragment is built from the launch intent once the layout is bound.
     */
    override fun afterViewBind(view: View?, savedInstanceState: Bundle?) {
        // The status bar is set up here: no base class calls initConfig.
        initConfig()
        loadFragment()
    }

    fun initConfig(): ConfigValue? {
        StatusBarHelper.init(this)
        window.statusBarColor = ContextCompat.getColor(this, R.color.c41)
        return null
    }

    /**
     * Only delegates while a fragment is held, so a null playFragment makes back presses routed
     * here do nothing.
     */
    override fun onBackPressed() {
        if (playFragment is BasePlayFragment<*, *>) {
            super.onBackPressed()
        }
    }

    /**
     * Clears the list returned by the fragment manager and drops the reference, so nothing here
     * points at the old fragment after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.fragments.clear()
        playFragment = null
    }

    /**
     * isConsume collects the result of every branch below; only a true value stops the event from
     * reaching super.dispatchKeyEvent and, from there, onKeyDown.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        var isConsume = false
            Logger.debug("357112", event?.keyCode.toString())

            if (playFragment is LCMediaLivePreviewFragment) {
            val livePreviewFragment = playFragment as LCMediaLivePreviewFragment
                Logger.debug("357112", "LCMediaLivePreviewFragment,keyCode：" + event?.keyCode.toString())

            // Comparing to true treats a null isPlayback as false, which sends the event to the
            // preview branch.
            var isPlayback = livePreviewFragment.isPlayback == true
            val plugins = livePreviewFragment.plugins

            when {

                isPlayback -> {//处于回放状态

                    //扒录像/录像回放界面按键逻辑处理
                    val playbackPlugin = plugins["Playback_TYPE"] as PlaybackPlugin//从持有的插件当中找到

                    // When there is no record video plugin, or the event is null, nothing is
                    // consumed and the event goes to super.
                    val playRecordVideoPlugin = playbackPlugin.recordVideoPlugin
                    /**扒录像自主管理按键逻辑*/

                    if (playRecordVideoPlugin != null && event != null) {
                            Logger.debug("357112", "PlayRecordVideoPlugin,keyCode：${event.keyCode}")

                            // Every key event, both down and up, restarts a running tool bar
                            // countdown before the action is checked (a hidden bar stays hidden).
                            playRecordVideoPlugin.toolbarTimer().let { if (it.timer != null) it.start() }

                            // Only key down events are handled here; up events are never consumed
                            // and always reach super.
                            if(event.action == KeyEvent.ACTION_DOWN){

                            // visibleComplete, focusedView and hasFocus feed only the log line below.
                            var visibleComplete = playRecordVideoPlugin.operHolder?.rootView?.visibility == View.VISIBLE
                            var focusedView = playRecordVideoPlugin.focusedView()
                            var hasFocus =
                                playRecordVideoPlugin.operHolder?.rootView?.hasFocus()
                                Logger.debug("357112", "recordOperViewHolder.visible：" + visibleComplete + ", operItemFocused():" + focusedView + ",recordOperViewHolder?.rootView?.hasFocus():" + hasFocus)

                                val toolBarHolder = playRecordVideoPlugin.operHolder
                                val playbackController = playRecordVideoPlugin.playbackController

                                val holderRoot = toolBarHolder?.rootView
                                // A missing toolbar root counts as not visible, so the first
                                // branch below can still run.
                                val visible = holderRoot?.visibility == View.VISIBLE

                                // The first branch needs the toolbar hidden and either DPAD_DOWN,
                                // or DPAD_CENTER while the first cover holder's replayButton is
                                // not focused. For example, CENTER with the replay button focused
                                // skips this branch and leaves the event for the checks below.
                                when {

                                    //控制条不可见 && ((replayButton未获焦 && KEYCODE_DPAD_CENTER) || KEYCODE_DPAD_DOWN)
                                    !visible && ((playbackController.coverViewAdapter.holders[0]?.replayButton?.isFocused != true && event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
                                    -> {
                                        // Shows the toolbar root, then gives focus back
                                        // to overlayView, the view saved when back was last
                                        // handled, or to the play button when none was saved.
                                        playRecordVideoPlugin.operHolder?.rootView?.let { it.show() }

                                        if (playRecordVideoPlugin.anchorView != null) {
                                            //全屏重叠按钮恢复控制条显示之前的位置
                                            playRecordVideoPlugin.anchorView!!.requestFocus()
                                        } else {
                                            playRecordVideoPlugin.operHolder?.playButton?.requestFocus()
                                        }
                                        playbackController.coverViewAdapter.setChannelNameVisible(true)
                                        playbackController.coverViewAdapter.setSpeedTipsVisible(true)
                                        isConsume = true
                                    }
                                }

                                // Visibility is read again here because the branch above may not
                                // have run. These checks are reached only when that branch did not
                                // consume the event.
                                if (!isConsume) {
                                //控制条可见时按返回键隐藏控制条
                                val toolBarHolderRoot = playRecordVideoPlugin.operHolder?.rootView
                                var visibleChange = toolBarHolderRoot?.visibility==View.VISIBLE


                                // Back while the toolbar is visible saves the focused view into
                                // overlayView, so the next reopen restores focus there. It also
                                // hides the root and hides the channel name and speed
                                // tips.
                                if(visibleChange && event.keyCode == KeyEvent.KEYCODE_BACK){

                                    playRecordVideoPlugin.anchorView = playRecordVideoPlugin.focusedView()
                                    playRecordVideoPlugin.operHolder?.rootView?.let { it.hide() }
                                    playbackController.coverViewAdapter.setChannelNameVisible(false)
                                    playbackController.coverViewAdapter.setSpeedTipsVisible(false)

                                    isConsume = true
                                }else{

                                        // Left or right with the toolbar hidden
                                        // shows the root and focuses the progress bar. isConsume stays
                                        // false, so super still receives the same event, with the
                                        // progress bar focused.
                                        if(!visibleChange && (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT||event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT)){
                                            playRecordVideoPlugin.operHolder?.rootView?.let { it.show() }
                                            playRecordVideoPlugin.operHolder?.progressBar?.requestFocus()
                                        }else{
                                            var speedFocused = playRecordVideoPlugin.operHolder?.speedButton?.isFocused ==true
                                            // Right on a focused speed button is consumed, so the
                                            // default focus search for that key never runs.
                                            if(speedFocused&&event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                                                isConsume = true
                                            }else{
                                                var toolbarVisible = toolBarHolderRoot?.visibility==View.VISIBLE
                                                // Back with the toolbar hidden is forwarded to
                                                // onBackPressed on the fragment's activity. That
                                                // activity's onBackPressed calls super only while a
                                                // fragment is held.
                                                if(!toolbarVisible&&event.keyCode == KeyEvent.KEYCODE_BACK){

                                                    playRecordVideoPlugin.playbackPlugin.fragment.activity?.onBackPressed()
                                                    isConsume = true
                                                }
                                            }

                                        }
                                    }
                                }
                                }
                    }
                }
                else -> {//处于预览状态

                    //直播窗格按键逻辑处理
                    val livePreviewPlugin = plugins["LivePreview_TYPE"] as LivePreviewController//从持有的插件当中找到
                        // The cast throws if LivePreview_TYPE is missing, and event!! throws on a
                        // null event. Without channelInfo nothing below runs and the event reaches
                        // super.
                        livePreviewPlugin.let {
                        Logger.debug("316661", "LivePreviewPlugin,keyCode：" + event!!.keyCode + " ,action：" + event.action + " ,isLongPress：" + event.isLongPress)

                        var channelInfo = livePreviewPlugin.presenter3.channelInfo
                        if(channelInfo!=null){
                            livePreviewPlugin.taskRunner.let { if (it.timer != null) it.start() }
                            when{
                                // The flag comes from preferenceStore under the channel's signKey.
                                // While it is set, this branch takes every down event, including
                                // MENU, CENTER and BACK downs, so the later branches only see
                                // those keys when the flag is off.
                                livePreviewPlugin.presenter3.preferenceStore.isPtzOpened(channelInfo.signKey)
                                        &&event.action == KeyEvent.ACTION_DOWN
                                ->{

                                    when (event.keyCode) {

                                        KeyEvent.KEYCODE_DPAD_LEFT,
                                        KeyEvent.KEYCODE_DPAD_RIGHT,
                                        KeyEvent.KEYCODE_DPAD_UP,
                                        KeyEvent.KEYCODE_DPAD_DOWN,
                                        -> {

                                            // Repeat events that arrive after the long press
                                            // timeout send false with the direction; a plain press
                                            // sends true. For example, holding UP sends (Up, true)
                                            // first and then (Up, false) on each repeat once
                                            // isLongPress is set.
                                            if(event.isLongPress){
                                                val rudder = livePreviewPlugin.bottomBar?.rudder

                                                rudder?.let {
                                                    Logger.debug("357112", "Rudder,keyCode：" + event.keyCode)

                                                    when (event.keyCode) {

                                                        KeyEvent.KEYCODE_DPAD_UP -> {
                                                            Logger.debug("357112", "Rudder,KEYCODE_DPAD_UP：" + event.keyCode)
                                                            it.onRudderListener.invoke(Direction.Up, false)//处理上下左右键
                                                        }
                                                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                                                            Logger.debug("357112", "Rudder,KEYCODE_DPAD_DOWN：" + event.keyCode)
                                                            it.onRudderListener.invoke(Direction.Down, false)//处理上下左右键
                                                        }
                                                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                                                            Logger.debug("357112", "Rudder,KEYCODE_DPAD_LEFT：" + event.keyCode)
                                                            it.onRudderListener.invoke(Direction.Left, false)//处理上下左右键
                                                        }
                                                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                                                            Logger.debug("357112", "Rudder,KEYCODE_DPAD_RIGHT：" + event.keyCode)
                                                            it.onRudderListener.invoke(Direction.Right, false)//处理上下左右键
                                                        }
                                                        else -> {}
                                                    }
                                                }
                                            }else{
                                                val rudder = livePreviewPlugin.bottomBar?.rudder
                                                rudder?.let {
                                                    Logger.debug("357112", "Rudder,keyCode：" + event.keyCode)

                                                    when (event.keyCode) {

                                                        KeyEvent.KEYCODE_DPAD_UP -> {
                                                            Logger.debug("357112", "Rudder,KEYCODE_DPAD_UP：" + event.keyCode)
                                                            it.onRudderListener.invoke(Direction.Up, true)//处理上下左右键
                                                        }
                                                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                                                            Logger.debug("357112", "Rudder,KEYCODE_DPAD_DOWN：" + event.keyCode)
                                                            it.onRudderListener.invoke(Direction.Down, true)//处理上下左右键
                                                        }
                                                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                                                            Logger.debug("357112", "Rudder,KEYCODE_DPAD_LEFT：" + event.keyCode)
                                                            it.onRudderListener.invoke(Direction.Left, true)//处理上下左右键
                                                        }
                                                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                                                            Logger.debug("357112", "Rudder,KEYCODE_DPAD_RIGHT：" + event.keyCode)
                                                            it.onRudderListener.invoke(Direction.Right, true)//处理上下左右键
                                                        }
                                                        else -> {}
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // Back clears the PTZ state and background. Being consumed,
                                    // this back down event never reaches onKeyDown, so the screen
                                    // stays open.
                                    if (event.keyCode == KeyEvent.KEYCODE_BACK) {

                                        //处理返回键PTZ提示取消
                                        livePreviewPlugin.setPtzState(false)
                                        livePreviewPlugin.presenter3.coverViewAdapter.showPtzBackground(false)
                                    }
                                    isConsume = true
                                }

                                // With the flag off, arrow keys step through channels.
                                // currentIndex runs from 1 to channelUuids.size, and the label is
                                // updated before the video view moves its selection.
                                !livePreviewPlugin.presenter3.preferenceStore.isPtzOpened(channelInfo.signKey)
                                        &&event.action == KeyEvent.ACTION_DOWN&&(event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                                        || event.keyCode == KeyEvent.KEYCODE_DPAD_UP || event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
                                ->{

                                    if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {//处理上下左右键

                                        // Left and up go back one channel only above 1. Right and
                                        // down go forward only below the channel count. For
                                        // example, with 4 channels at index 4, RIGHT changes
                                        // nothing but is still consumed.
                                        if (livePreviewPlugin.currentIndex > 1) {
                                            livePreviewPlugin.updateIndexLabel(livePreviewPlugin.currentIndex - 1)
                                            livePreviewPlugin.videoView.selectPrevious()
                                        }
                                    } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {//处理上下左右键

                                        if (livePreviewPlugin.currentIndex < livePreviewPlugin.channelUuids.size ) {
                                            livePreviewPlugin.updateIndexLabel(livePreviewPlugin.currentIndex + 1)
                                            livePreviewPlugin.videoView.selectNext()
                                        }
                                    }
                                    isConsume = true
                                }

                                //通道界面按键逻辑处理/全屏界面按键逻辑处理

                                (event.keyCode == KeyEvent.KEYCODE_MENU) && (event.action == KeyEvent.ACTION_DOWN)->{

                                    // Reached only with the flag off, because flag-on down events
                                    // were already taken by the first branch.
                                    livePreviewPlugin.showDefinitionDialog()

                                    isConsume = true
                                }

                                //通道界面按键逻辑处理/全屏界面按键逻辑处理

                                event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER->{

                                   // CENTER down events arrive here only with the flag off. A long
                                   // press down just sets isTalk and is not consumed, so it still
                                   // reaches super; the work happens on the up event.
                                   when{

                                       event.action == KeyEvent.ACTION_DOWN->{

                                                //记录长按，松开时处理
                                                if (event.isLongPress) {
                                                    livePreviewPlugin.talkActive = true
                                                }
                                            }

                                        event.action == KeyEvent.ACTION_UP->{

                                            // After a long press, releasing CENTER opens the
                                            // definition dialog instead of acting as a click, and
                                            // clears isTalk for the next press.
                                            if (livePreviewPlugin.talkActive) {

                                                livePreviewPlugin.talkActive = false

                                                livePreviewPlugin.showDefinitionDialog()
                                                isConsume = true
                                            } else {
                                                // With the flag set, a short CENTER press only
                                                // leaves PTZ mode and hides its background.
                                                if (livePreviewPlugin.presenter3.preferenceStore.isPtzOpened(channelInfo.signKey)) {

                                                    livePreviewPlugin.setPtzState(false)
                                                    livePreviewPlugin.presenter3.coverViewAdapter.showPtzBackground(false)

                                                    //点击消费
                                                    isConsume = true
                                                } else {
                                                    val coverViewAdapter = livePreviewPlugin.presenter3.coverViewAdapter
                                                    Logger.debug("LCCallLiveAdapter", "showPtzBackground: winID == 0")
                                                    // The cast throws if the first holder has a
                                                    // different type. A null holder counts as having
                                                    // none of its buttons focused.
                                                    val holder = coverViewAdapter.holders[0] as LiveCallAdapter.ViewHolder?

                                                    //当前焦点非PTZ背景框等按钮焦点时候
                                                    if (holder == null || (!holder.durationTopIcon.isFocused && !holder.durationLeftIcon.isFocused
                                                                && !holder.durationRightIcon.isFocused && !holder.durationDownIcon.isFocused)) {

                                                    // A missing bottom bar, a visible commentLayout or
                                                    // an offline channel leaves the click unconsumed, so
                                                    // super gets the event.
                                                    if (livePreviewPlugin.bottomBar == null
                                                        || livePreviewPlugin.bottomBar!!.commentLayout.isVisible
                                                        || channelInfo.isOffline) {

                                                        //点击未消费
                                                    } else {

                                                        // A stopped video first goes through checkRtspAuth;
                                                        // any other state stops playback.
                                                        if(livePreviewPlugin.presenter3.videoView.state =="STOPPED"){

                                                            livePreviewPlugin.presenter3.checkRtspAuth()
                                                        }else{

                                                            livePreviewPlugin.presenter3.videoView.livePlugin.stopAsync()
                                                        }

                                                        //点击消费
                                                        isConsume = true
                                                    }
                                                    }
                                                }
                                            }
                                        }
                                    else->{

                                    }
                                }
                                }
                                else -> {

                                }
                            }
                        }
                    }
                }
            }
        }else{
            // For a local file fragment every event goes straight to super, so the views and
            // onKeyDown receive the keys.
            if(playFragment is LCMediaLocalFilePlayBackFragment){

                Logger.debug("357112", "LCMediaLocalFilePlayBackFragment,keyCode：" + event?.keyCode)
                return super.dispatchKeyEvent(event)
            }
        }
        return if (isConsume) {
            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    /**
     * Only back events not consumed by dispatchKeyEvent arrive here. requireFragmentManager throws
     * if the fragment is not attached, and a null field makes the comparison false, so the screen
     * finishes.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        Logger.debug("357112", event?.keyCode.toString())
        return if (keyCode == KeyEvent.KEYCODE_BACK) {

            //私有的Fragment处理返回键，如果处理了返回键，则直接返回true，否则关闭当前界面
            if (playFragment?.requireFragmentManager()?.popBackStackImmediate() == true) {
                return true
            }

            //关闭当前界面
            finish()

            true
        } else {

            // Every non-back key goes straight to the default handling.
            val dispatchKeyEvent = super.onKeyDown(keyCode,event)
            return dispatchKeyEvent
        }
    }

    override fun onNewIntent(intent: Intent) {
        Logger.debug("MediaPlayActivity", "MediaPlayActivity onNewIntent")

        playFragment?.let {
            supportFragmentManager
                .beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }

        // setIntent has to come before loadFragment, which reads the activity's intent property to
        // decide what to build.
        setIntent(intent)
        loadFragment()
        super.onNewIntent(intent)
    }

    /**
     * Builds the fragment named by the current intent and stores it in playFragment. Only a live
     * preview fragment is dropped up front (onNewIntent has removed it through the fragment
     * manager); a local file fragment is replaced only when the new one is assigned.
     */
    fun loadFragment() {

        if (intent == null) {
            return
        }

        if (playFragment != null && playFragment is LCMediaLivePreviewFragment) {
            playFragment = null
        }

        // The local file path requires IS_LOCAL_FILE_PLAY_BACK to be true and forwards only
        // file_path to the fragment.
        if (intent?.getBooleanExtra("IS_LOCAL_FILE_PLAY_BACK", false)
            == true
        ) {

            val playbackFragment: LCMediaLocalFilePlayBackFragment? =
                if (intent?.hasExtra("file_path") == true) {//本地回放文件列表

                    val bundle = Bundle()
                    bundle.putString("file_path",
                        intent.getStringExtra("file_path"))
                    LCMediaLocalFilePlayBackFragment().apply { arguments = bundle }
                } else {
                    null
                }

            // With no file_path there is no transaction here, and playFragment becomes null.
            if (playbackFragment != null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.comment, playbackFragment)
                    .commitAllowingStateLoss()
            }

            playFragment = playbackFragment
        } else {

            // A live fragment is built only when CHANNEL_UUID or CHANNEL_UUID_ARRAY is present. If
            // both are present, the array is used and the single id is ignored.
            val playFragment: LCMediaLivePreviewFragment? =
                if (intent?.hasExtra("CHANNEL_UUID") == true
                    || intent?.hasExtra("CHANNEL_UUID_ARRAY") == true
                ) {//多宫格播放或直播单次通道播放

                    val bundle = Bundle()
                    if (intent?.hasExtra("CHANNEL_UUID_ARRAY") == true) {//多宫格播放

                        bundle.putStringArrayList(
                            "CHANNEL_UUID_ARRAY",
                            intent.getStringArrayListExtra(
                                "CHANNEL_UUID_ARRAY"
                            )
                        )
                    } else if (intent?.hasExtra("CHANNEL_UUID") == true) {//直播单次通道播放

                        bundle.putString("CHANNEL_UUID",
                            intent.getStringExtra("CHANNEL_UUID"))
                    }
                    // GROUP_ID is always written and defaults to -1 when the intent lacks it.
                    bundle.putLong(
                        "GROUP_ID",
                        intent.getLongExtra(
                            "GROUP_ID",
                            -1L
                        )
                    )
                    // Optional extras are copied only when present, so the fragment's arguments
                    // have no key at all for missing values.
                    if (intent?.hasExtra("LC_MEDIA_TYPE") == true) {

                        bundle.putString(
                            "LC_MEDIA_TYPE",
                            intent.getStringExtra("LC_MEDIA_TYPE")
                        )
                    }
                    // The current-time default applies only when the extra exists but does not
                    // hold a long, since getLongExtra returns the default in that case.
                    if (intent?.hasExtra("IS_PLAY_MORE_DATE") == true) {

                        bundle.putLong(
                            "IS_PLAY_MORE_DATE",
                            intent.getLongExtra(
                                "IS_PLAY_MORE_DATE",
                                Date().time
                            )
                        )
                    }
                    if (intent?.hasExtra("time") == true) {

                        bundle.putLong(
                            "time",
                            intent.getLongExtra("time", 0)
                        )
                    }
                    if (intent?.hasExtra("MESSAGE_TYPE") == true) {

                        bundle.putString(
                            "MESSAGE_TYPE",
                            intent.getStringExtra("MESSAGE_TYPE")
                        )
                    }
                    if (intent?.hasExtra("MESSAGE_INFO") == true) {

                        bundle.putString(
                            "MESSAGE_INFO",
                            intent.getStringExtra("MESSAGE_INFO")
                        )
                    }

                    if (intent?.hasExtra("MediaPlayBackRecordItem") == true) {

                        bundle.putString(
                            "MediaPlayBackRecordItem",
                            intent.getStringExtra("MediaPlayBackRecordItem")
                        )
                    }

                    if (intent?.hasExtra("MediaPlayBackRecordListItem") == true) {

                        bundle.putString(
                            "MediaPlayBackRecordListItem",
                            intent.getStringExtra("MediaPlayBackRecordListItem")
                        )
                    }

                    if (intent?.hasExtra("selected_date") == true) {

                        bundle.putLong("selected_date", intent.getLongExtra("selected_date", 0))
                    }

                    if (intent?.hasExtra("MediaPlayBackRecordEndTime") == true) {

                        bundle.putLong(
                            "MediaPlayBackRecordEndTime",
                            intent.getLongExtra("MediaPlayBackRecordEndTime", 0),
                        )
                    }

                    LCMediaLivePreviewFragment().apply { arguments = bundle }
                } else {
                    null
                }

            // When neither channel extra is present no transaction runs, and playFragment is set
            // to null.
            if (playFragment != null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.comment, playFragment)
                    .commitAllowingStateLoss()
            }

            this.playFragment = playFragment
        }
    }
}
