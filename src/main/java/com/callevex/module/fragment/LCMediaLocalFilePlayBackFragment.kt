/*
 * Plays one local video file in a fragment and offers play/pause, sound, snapshot, rename, delete
 * and, on Android Q and later, copying the file to DCIM. beforeViewBind reads the file path and
 * corridor flag from the arguments. bindView then sizes the play container, adds the player view
 * with the snapshot overlay above it, shows the cover thumbnail, reads the end time from the file
 * name and starts the bar-hiding timer. Clicks call presenter2 according to its player state
 * string, and the observer inner classes update the placeholder in holder slot 0 and the buttons
 * as loading, success, failure and snapshot callbacks arrive. soundOn and userPaused carry user
 * choices across those callbacks and across onPause/onResume.
 */
package com.callevex.module.fragment

import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.isVisible
import reflect2.MiscHelpers.Companion.setInvisible
import reflect2.MiscHelpers.Companion.show
import app.progress.ProgressTicker
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.common.view.common_view.LCAlertDialog
import com.tellaza.pad.base.BasePresenter
import com.tellaza.pad.base.LoadingListener
import com.tellaza.pad.play.BasePlayFragment
import com.tellaza.pad.playback.ui.PlaybackVerticalProgressBar
import com.tellaza.pad.playback.ui.RecordProgressBar
import com.tellaza.pad.ui.LocalFileRenameDialog
import com.tellaza.pad.utils.FileNameUtils
import com.lc.media.components.local_play.LCLocalSource
import com.lorreno.lcsdk.LCSDK_Convert
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import com.callevex.module.R
import com.callevex.module.fragment.playback.plugin.controller.PlaybackActionHandler2
import app.playback.PlaybackObserver
import app.player.PlayWindowObserver
import playback2.SaveProgressUpdater
import media.convert.MediaCopyTask
import reflect2.MiscHelpers
import kotlinx.serialization.AppServices
import org.greenrobot.eventbus.EventBus
import localplay.LocalPlayer
import playback2.FragmentProvider
import timer.CountdownTimer
import app.util.Logger
import app.util.AppUtils
import app.util.LocalFileManager
import app.util.StoragePaths
import playback.listeners.ProgressEvent
import app.localplayback.LiveProgressListener
import livepreview.LivePreviewController
import app.localplayback.LocalPlayBackAdapter
import playback.task.DownloadTask
import app.fragment.DevicePresenter
import raltaren.RaltaRenViewHolder
import app.download3.LCDownloadManager
import app.media.ImageCache
import java.io.File

class LCMediaLocalFilePlayBackFragment :
    BasePlayFragment<LoadingListener, BasePresenter<LoadingListener>>(), View.OnClickListener {
    /**
     * Set when either the LCORRIDOR or the CCORRIDOR argument is true. It turns the container
     * portrait in bindView and tags snapshots "LCORRIDOR" instead of "L".
     */
    var isCorridorMode = false
    /**
     * Taken from the "file_path" argument. bindView dereferences it with !!, so the fragment
     * cannot bind without it.
     */
    var filePath: String? = null
    /**
     * The download record whose filePath equals this path exactly, or null when none matches.
     */
    var localItem: DownloadTask? = null
    /**
     * Created in bindView with 3000L; its callbacks flip or hide the title and operator bars.
     */
    var hideTimer: CountdownTimer? = null

    /**
     * Starts at 0. onTrackingStop compares the dragged progress against it to keep seeks away from
     * the end.
     */
    @JvmField
    var duration = 0
    /**
     * Whether the user turned audio on. onPlaySuccess re-enables audio only when this is true, so
     * a muted file stays muted after a reload.
     */
    var soundOn = false

    /**
     * Lets save progress and status, which may be reported off the main thread, be applied to
     * views on it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * True only after the user pauses with the play button. onPause clears it when it pauses
     * playback itself, so onResume resumes only those automatic pauses.
     */
    var userPaused = false

    var playContainer: ViewGroup? = null
    var operatorContainer: ViewGroup? = null
    var titleLayout: ViewGroup? = null
    var previewBackButton: ImageView? = null
    var titleText: TextView? = null
    var titleEditButton: ImageView? = null
    var titleDeleteButton: ImageView? = null
    @JvmField
    var soundButton: ImageView? = null
    @JvmField
    var playButton: ImageView? = null
    @JvmField
    var snapButton: ImageView? = null
    var downloadButton: ImageView? = null
    var saveLoadingText: TextView? = null

    @JvmField
    var verticalToolBar: PlaybackVerticalProgressBar? = null

    /**
     * Only slot 0 of its holders is used; it carries the cover, waiting and replay layouts for the
     * single window.
     */
    @JvmField
    val thumbnailHolder = LocalPlayBackAdapter(this)
    /**
     * Lazy, so filePath must already be set by parseArguments before the first access.
     */
    val localSource: LCLocalSource by lazy {
        LCLocalSource().also { it.filePath = filePath }
    }
    /**
     * FragmentProvider with index 0 must return a LocalPlayer; any other type makes this cast
     * throw on first access.
     */
    val presenter2: LocalPlayer by lazy {
        FragmentProvider(this, 0).invoke() as LocalPlayer
    }
    /**
     * Holds the binder for the snapshot preview overlay and shows this fragment's error and toast
     * messages.
     */
    val overlayHelper: DevicePresenter by lazy {
        DevicePresenter(this)
    }
    val progressListener: PlaybackProgressListener by lazy {
        PlaybackProgressListener()
    }

    /** The fragment's arguments are read before its view is bound (bindView needs filePath). */
    override fun beforeViewBind(rootView: View) {
        super.beforeViewBind(rootView)
        parseArguments(arguments)
    }

    /**
     * The bundle is dereferenced with !!, so missing arguments throw. The path is matched against
     * every download record by exact string equality. The corridor flag is written only when
     * either key exists, so it stays false otherwise.
     */
    fun parseArguments(bundle: Bundle?) {
        if (bundle!!.containsKey("file_path")) {
            filePath = bundle.getString("file_path")
            Logger.error("LCLocalFilePlayBackFragment", filePath.toString())
            LCDownloadManager.queryAll().find {
                it.filePath == filePath
            }?.let {
                localItem = it
            }
        }
        if (bundle.containsKey("LCORRIDOR") || bundle.containsKey(
                "CCORRIDOR"
            )
        ) {
            isCorridorMode = bundle.getBoolean("LCORRIDOR") || bundle.getBoolean("CCORRIDOR")
        }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_local_file_playback
    }

    override fun createPresenter(): BasePresenter<LoadingListener> {
        return BasePresenter<LoadingListener>()
    }

    /**
     * In normal mode the container fills the width and its height is width*9/16, for example 1080
     * px gives 1080*9/16 = 607 (integer division). In corridor mode the height fills (-1 is
     * MATCH_PARENT) and the width is screen height*9/16, so 1920 gives 1080.
     */
    override fun bindView(rootView: View) {
        playContainer = rootView.findViewById(R.id.play_containor)
        // The cast throws if the container is missing or its parent is not a ConstraintLayout.
        val layoutParams = playContainer?.layoutParams as ConstraintLayout.LayoutParams
        if (isCorridorMode) {
            layoutParams.height = -1
            layoutParams.width =
                requireActivity().resources.displayMetrics.heightPixels * 9 / 16
        } else {
            layoutParams.width = -1
            layoutParams.height =
                requireActivity().resources.displayMetrics.widthPixels * 9 / 16
        }
        playContainer?.layoutParams = layoutParams
        operatorContainer = rootView.findViewById(R.id.operator_containor)
        titleLayout = rootView.findViewById(R.id.title_layout)
        // The player view is added before the overlay item view, so the overlay is drawn on top of
        // the video.
        playContainer?.addView(presenter2.createView(layoutInflater, playContainer!!))
        playContainer?.let { container ->
            overlayHelper.binder = RaltaRenViewHolder(layoutInflater, playContainer)
            overlayHelper.binder!!.thumbImage.setCorridorMode(false)
            container.addView(overlayHelper.binder!!.itemView)
        }
        titleText = rootView.findViewById(R.id.tv_title)
        previewBackButton = rootView.findViewById(R.id.iv_preview_back)
        titleEditButton = rootView.findViewById(R.id.title_edit)
        titleDeleteButton = rootView.findViewById(R.id.title_delete)
        playButton = rootView.findViewById(R.id.iv_play)
        soundButton = rootView.findViewById(R.id.iv_sound)
        snapButton = rootView.findViewById(R.id.iv_snap)
        downloadButton = rootView.findViewById(R.id.iv_download)
        saveLoadingText = rootView.findViewById(R.id.save_loading)

        // Below Q the download button keeps its layout visibility and gets no listener, so it does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadButton?.let { it.show() }
            downloadButton?.setOnClickListener(this)
        }
        verticalToolBar = rootView.findViewById(R.id.vertical_tool_bar)
        titleEditButton?.setOnClickListener(this)
        titleDeleteButton?.setOnClickListener(this)
        previewBackButton?.setOnClickListener(this)
        playButton?.setOnClickListener(this)
        playButton?.setOnClickListener(this)
        soundButton?.setOnClickListener(this)
        snapButton?.setOnClickListener(this)
        // Snapshots stay disabled until onPlaySuccess enables them.
        snapButton?.isEnabled = false
        verticalToolBar?.setMProgressBarListener(progressListener)
        // The cover image sits beside the video with ".jpg" in place of ".mp4", for example
        // ".../clip.mp4" becomes ".../clip.jpg".
        val thumbUrl = filePath!!.replace(".mp4",".jpg")

      // Slot 0 shows the cover and hides its waiting spinner until the player reports loading.
      thumbnailHolder.run {
            val picUrl = "file://" + thumbUrl
            holders[0]?.let {
                it.coverView.show()
                if (!TextUtils.isEmpty(picUrl)) {
                    ImageLoader.getInstance().displayImage(
                        picUrl, ImageViewAware(it.coverView, false), imageOptions)
                }
                it.waitingLayout.hide()
            }
          resetItem(0)
        }
        // For example "a_b_c_120_d.mp4" after the directory prefix gives 120. It stays 0 when
        // there are fewer than four parts or the part is not a plain number, such as "120.mp4" at
        // the end of the name.
        var relativeEndTime = 0
        // The relative end time is read from the fourth "_"-separated part of the file name
        val fileNameSplit =
            filePath!!.substring(StoragePaths.getVideoDir(AppServices.requireAccountProvider().getUserId()).length).split(
                "_").toTypedArray()
        if (fileNameSplit.size > 3) {
            try {
                relativeEndTime = Integer.valueOf(fileNameSplit[3])
            } catch (e: NumberFormatException) {
            }
        }
        Logger.error("LCLocalFilePlayBackFragment", "onbindView:$relativeEndTime")
        verticalToolBar?.setRelativeStartTime(0L)
        verticalToolBar?.setRelativeEndTime(relativeEndTime)
        verticalToolBar?.refresh()
        val fileName = FileNameUtils.getDisplayName(filePath!!)
        titleText?.text = fileName
        // onStart shows the bars when they are hidden and hides them when shown; onStop always
        // hides them.
        hideTimer = CountdownTimer(
            3000L,
            object : CountdownTimer.TimerListener {
                override fun onStart() {
                    if (titleLayout?.let { it.isVisible() }!!) {
                        titleLayout?.let { it.setInvisible() }
                        operatorContainer?.let { it.setInvisible() }
                    } else {
                        titleLayout?.let { it.show() }
                        operatorContainer?.let { it.show() }
                    }
                }

                override fun onStop() {
                    titleLayout?.let { it.setInvisible() }
                    operatorContainer?.let { it.setInvisible() }
                }
            })
        // Started once here. PlaybackTimerObserver starts it again each time the window is
        // selected.
        hideTimer!!.start()
    }

    /**
     * Passes 1 to PlaybackObserver and reflects the player's callbacks on slot 0 and on the
     * control buttons.
     */
    inner class PlaybackPlayerObserver : PlaybackObserver(1){
        /** The fragment whose views the observer's mode drives (PlaybackObserver reads it). */
        @JvmField
        val fragment: LCMediaLocalFilePlayBackFragment = this@LCMediaLocalFilePlayBackFragment


        /**
         * Shows the waiting layout and creates the slot's ProgressTicker only on first use,
         * reusing it for later loads. Controls stay disabled until success or failure.
         */
        override fun onPlayLoading() {
            super.onPlayLoading()
            Logger.debug("com.lc.media.components.base.BaseObserver", "onPlayLoading:0")
            thumbnailHolder.holders[0]?.let {
                it.waitingLayout.show()
                it.replayLayout.hide()
                if (it.progressTicker == null) it.progressTicker= ProgressTicker(LiveProgressListener(it))
                it.progressTicker!!.scheduleTick(0)
            }

            soundButton?.isEnabled = false
            playButton?.isSelected = false
            verticalToolBar?.setTouchable(false)
            snapButton?.isEnabled = false
        }


        /**
         * Hides every placeholder layer, including the cover, and stops the ticker so the video
         * shows. It then enables all controls.
         */
        override fun onPlaySuccess(window: Int) {
            super.onPlaySuccess(0)
            Logger.debug("com.lc.media.components.base.BaseObserver", "onPlaySuccess:0")

            thumbnailHolder.holders[0]?.let {
                it.waitingLayout.hide()
                it.progressTicker?.reset()
                it.replayLayout.hide()
                it.coverView.hide()
            }
            if(soundOn) presenter2.resumeAudio()

            soundButton?.isEnabled = true
            playButton?.isSelected = true
            verticalToolBar?.setTouchable(true)
            snapButton?.isEnabled = true
        }

        /**
         * Shows the replay layout with the refresh icon and text, and disables the controls so
         * only a replay or reload can restart playback.
         */
        override fun onPlayFailure(errCode: Int, subCode: Int, errDes: String?) {
            super.onPlayFailure(errCode, subCode, errDes)
            Logger.debug("com.lc.media.components.base.BaseObserver", "onPlayFailure:$errCode  $subCode")
            thumbnailHolder.holders[0]?.let {
                it.replayLayout.show()
                it.replayIcon.setImageResource(com.tellaza.pad.base.R.mipmap.video_btn_bigmode_refresh)
                it.replayDescription.setText(R.string.play_module_video_replay_description)
                it.replayLayout.setBackgroundResource(R.color.c40)
                it.replayDescription.show()
                it.waitingLayout.hide()
                it.progressTicker?.reset()
            }
            soundButton?.isEnabled = false
            playButton?.isSelected = false
            verticalToolBar?.setTouchable(false)
            snapButton?.isEnabled = false
        }

        /**
         * picName must be non-null and have at least three "_" parts, because the third decides
         * whether the preview uses the corridor layout. The path is put first in the picture list
         * and handed to the media scanner so it appears in the gallery.
         */
        override fun onSnapPicSuccess(picName: String?) {
            super.onSnapPicSuccess(picName)
            val url = picName!!
            val fileName = url.split("_").toTypedArray()
            val isCorridor = fileName[2] == "LCORRIDOR"
            overlayHelper.binder?.showDialog()
            overlayHelper.binder?.imagePath = url
            LocalFileManager.getInstance().pictures?.add(0, url)
            overlayHelper.binder?.let {
                it.bind(url, it.itemView.parent as ViewGroup, true, isCorridor)
            }
            MediaScannerConnection.scanFile(overlayHelper.fragment.activity, arrayOf(url), null, null)
            (overlayHelper.lazyHelper.value as ImageCache?)?.play()
        }

        override fun onSnapPicFail() {
            super.onSnapPicFail()
            overlayHelper.onErrorCode(com.tellaza.pad.base.R.string.play_module_media_play_capture_failed)

        }
    }

    /**
     * Restarts the hide timer whenever a play window is selected, so each selection toggles the
     * bars again.
     */
    inner class PlaybackTimerObserver :
        PlayWindowObserver(){

        override fun onWindowSelected(oldWindow: Int) {
            super.onWindowSelected(oldWindow)
            hideTimer?.start()
        }
    }

    /**
     * Behaviour depends on presenter2.player.state, compared as the strings "PAUSE", "PLAYING",
     * "LOADING" and "STOPPED".
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // A paused player resumes where it was; in any other state the source is set again,
            // which reloads the file.
            R.id.tv_replay_description, R.id.iv_replay ->
                if (presenter2.player.state == "PAUSE") {
                    presenter2.resumePlayback()
                } else
                    presenter2.setLocalSource(localSource)

            R.id.iv_preview_back -> if (activity != null) {
                activity!!.finish()
            }

            // Opens the rename dialog with the current display name; PlaybackActionHandler2 with 1
            // handles the dialog's buttons.
            R.id.title_edit -> {
                if (filePath != null && activity != null) {
                    val displayName = FileNameUtils.getDisplayName(filePath!!)
                    LocalFileRenameDialog(
                        displayName,
                        R.string.play_file_rename,
                        R.string.common_cancel,
                        R.string.common_confirm,
                        PlaybackActionHandler2(1, this)
                    ).show(requireActivity().supportFragmentManager,
                        LCMediaLocalFilePlayBackFragment::class.java.name)
                }
            }

            // Asks for confirmation first. Only the right button deletes the video and its
            // thumbnail and then closes the activity.
            R.id.title_delete -> if (activity != null) {
                val builder =
                    LCAlertDialog.Builder(requireActivity())
                builder.setTitle(R.string.me_popup_content_delete_file)
                builder.setLeftButton(R.string.common_cancel,
                    LCMediaLocalFilePlayBackFragment.DeleteCancelListener())
                builder.setRightButton(R.string.common_delete,
                    object : LCAlertDialog.ButtonClickListener {
                        override fun onButtonClick(dialog: LCAlertDialog, isRight: Boolean) {

                            Logger.error("LCLocalFilePlayBackFragment", filePath.toString())
                            onErrorCode(R.string.common_delete_success)
                            val list = ArrayList<String>()
                            list.add(filePath ?: "")

                            list.forEach {
                                var file = File(it)
                                // The thumbnail is the text before the first ".mp" plus ".jpg",
                                // for example "/v/a_b.mp4" becomes "/v/a_b.jpg", matching the
                                // cover path used in bindView.
                                val thumbnailName=it.split(Regex("\\.mp")).let {
                                    "${it[0]}.jpg"
                                }

                                var thumbnailFile = File(thumbnailName)
                                // Each file is deleted only if it exists, so a missing thumbnail
                                // does not stop the video from being deleted.
                                if (file.exists()) {
                                    file.delete()
                                }
                                if (thumbnailFile.exists()) {
                                    thumbnailFile.delete()
                                }
                            }
                            if (activity != null) {
                                activity!!.finish()
                            }

                        }
                    })
                builder.create().show(requireActivity().supportFragmentManager, "LCAlertDialog")
            }

            // Toggles audio and keeps soundOn and the button's selected state in step, so later
            // reloads keep the user's choice.
            R.id.iv_sound -> {
                if (soundOn) {
                    presenter2.stopAudio(true)
                    soundOn = false;
                    soundButton?.isSelected = false
                } else {
                    presenter2.resumeAudio()
                    soundOn = true;
                    soundButton?.isSelected = true
                }
            }

            // A paused player resumes and a playing one pauses and records a user pause. Any other
            // state, such as loading or stopped, reloads the source.
            R.id.iv_play -> if (presenter2.player.state == "PAUSE") {
                presenter2.resumePlayback()
            } else if (presenter2.player.state == "PLAYING") {
                userPaused = true
                presenter2.pausePlayback()
            } else {
                presenter2.setLocalSource(localSource)
            }

            // Checks free storage first and then that external storage is mounted, showing a
            // failure toast for the first check that fails.
            R.id.iv_snap -> {

                if (!AppUtils.hasEnoughStorage())
                    overlayHelper.showIconToast(com.tellaza.pad.base.R.string.play_module_media_play_record_sdcard_full, com.tellaza.pad.base.R.drawable.play_module_toast_failed_icon)
                else if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED)
                    overlayHelper.showIconToast(com.tellaza.pad.base.R.string.play_module_media_play_record_no_sdcard, com.tellaza.pad.base.R.drawable.play_module_toast_failed_icon)
                else {
                    val snapPicPath = localSource.filePath
                    var devId = ""
                    if (snapPicPath != null) {
                        // The device id is the second "_" part of the whole source path, for
                        // example "/dir/x_DEV1_..." gives "DEV1". A path without "_" makes [1]
                        // throw.
                        devId = snapPicPath.split(Regex("_"))
                            .toTypedArray()[1]
                    }
                    val snapPicName = LivePreviewController.snapshotPath(
                        devId,
                        if (isCorridorMode) "LCORRIDOR" else "L")
                    presenter2.snapshot(snapPicName, true)
                }
            }

            R.id.iv_download -> {
                val path = filePath
                if (path != null) {
                    val fileList = ArrayList<String>()
                    fileList.add(path)
                    // The copy goes to the public DCIM directory, one file per task.
                    val outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
                    val context: Context = requireContext()
                    val task = MediaCopyTask()
                    // Every field is set before execute(). There is exactly one file, so the count
                    // (taskId, reported back with the save status) is 1 and the index starts at 0.
                    task.fileSizes = ArrayList()
                    task.hasError = false
                    task.filePaths = fileList
                    task.outputDir = outputDir
                    task.context = context
                    // The shared companion converter is set to an LCSDK_Convert, while the task
                    // gets its own MiscHelpers(0) instance.
                    val converter = MiscHelpers(0)
                    MiscHelpers.converter = LCSDK_Convert()
                    task.converter = converter
                    task.listener = task.ConvertListener()
                    task.fragment = this
                    task.taskId = fileList.size
                    task.currentIndex = 0
                    task.execute()
                }
            }

            else -> {
            }
        }
    }

    /**
     * Dragging does nothing while in progress; only releasing the bar seeks. The time callbacks
     * copy text into the toolbar labels when they exist.
     */
    inner class PlaybackProgressListener :
        RecordProgressBar.ProgressListener {
        override fun onTrackingStart(event: ProgressEvent?) {
        }

        override fun onProgressChanged2(
            event: ProgressEvent?, progress: Int,
            isFromUser: Boolean,
        ) {
        }

        override fun onTimeTextChanged(
            event: ProgressEvent?,
            timeText: String,
            isStart: Boolean,
        ) {
            if (verticalToolBar != null && verticalToolBar!!.startTimeText != null) {
                verticalToolBar!!.startTimeText!!.text = timeText
            }
        }

        override fun onEndTimeChanged(event: ProgressEvent?, timeText: String) {
            if (verticalToolBar != null && verticalToolBar!!.endTimeText != null) {
                verticalToolBar!!.endTimeText!!.text = timeText
            }
        }

        /**
         * The seek position is 1 for progress 0 and progress-3 once progress reaches duration-3.
         * With duration 100, 98 seeks to 95 and 50 to 50; with duration still 0, 10 seeks to 7.
         * When the player is neither playing nor paused, the source is reloaded instead.
         */
        override fun onTrackingStop(event: ProgressEvent?, progress: Int) {
            val currentState: String = presenter2.player.state
            if (currentState == "PAUSE" || currentState == "PLAYING") {
                val player = presenter2
                // Keep the seek position off zero and a few seconds before the end
                val position = if (progress == 0) 1L else (if (progress >= duration - 3) (progress - 3).toLong() else progress.toLong())
                val playListener = player.player
                // The state and source are re-checked right before the seek, because the seek
                // needs a loaded source.
                if ((playListener.state == "PLAYING" || playListener.state == "PAUSE") && player.localSource != null) {
                    player.presenter.mediaWindow.seekAsync(position)
                }
            } else {
                presenter2.setLocalSource(localSource)
            }
        }
    }

    /**
     * Unregisters from EventBus only if registered. A loading or stopped player is stopped, and a
     * playing one is paused with userPaused cleared so onResume restarts it.
     */
    override fun onPause() {
        super.onPause()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        when (presenter2.player.state) {
            "LOADING", "STOPPED" -> presenter2.stopAsync()
            "PLAYING" -> {
                userPaused = false; presenter2.pausePlayback()
            }

            else -> {}
        }
    }

    /**
     * Resumes only pauses that onPause made, never one the user chose with the play button.
     */
    override fun onResume() {
        super.onResume()
        if (presenter2.player.state == "PAUSE" && userPaused == false) presenter2.resumePlayback()
    }

    /**
     * For example 0.456 rounds to 46 and is posted as 46.0 to the main thread.
     */
    fun updateSaveProgress(fraction: Float) {
        val percent = Math.round(fraction * 100).toFloat()
        mainHandler.post(SaveProgressUpdater(this, percent))
    }

    /**
     * Does nothing once the activity is gone or finishing. Index 2 hides the save text at once;
     * other indices post a runnable with the index and the success text.
     */
    fun updateSaveStatus(index: Int, count: Int, failCount: Int) {
        if (activity == null || requireActivity().isFinishing) {
        } else {
            if (index == 2) {
                saveLoadingText!!.visibility = View.INVISIBLE
            } else {
                val stringBuffer = StringBuffer(getString(R.string.device_manager_save_success))
                mainHandler.post(androidx.profileinstaller.MultiTaskRunnable(index, stringBuffer, this))
            }
        }
    }

    /**
     * A nested class, not inner, so it holds no fragment reference; it only dismisses the dialog.
     */
    class DeleteCancelListener : LCAlertDialog.ButtonClickListener {
        override fun onButtonClick(dialog: LCAlertDialog, isRight: Boolean) {
            dialog.dismiss()
        }
    }


}
