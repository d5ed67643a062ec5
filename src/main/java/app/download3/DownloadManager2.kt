/*
 * Turns selected recordings into download tasks and finds which selected recordings already have
 * tasks running or queued. enqueueDownloads lists the files under the root path, then builds
 * names, paths, a decrypt key and a DownloadTask for each recording. Tasks whose media file name
 * is already on disk go to a success list and the rest go to a pending list. Both lists are handed
 * to FilterTasksWorker through AsyncExecutor. A lazily created singleton is kept in the companion,
 * and Holder guards its creation.
 */
package app.download3

import android.text.TextUtils
import app.AppContext
import app.AsyncExecutor
import app.download2.DownloadManager2 as DownloadTaskManager
import app.download2.FilterTasksWorker
import app.tasks2.FileUtils2
import app.util.Logger
import app.util.StoragePaths
import com.tellaza.pad.entity.RecordInfo
import com.tellaza.pad.utils.FileNameUtils
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import kotlinx.serialization.AppServices
import playback.task.DownloadTask

class DownloadManager2 {
    companion object {
        @Volatile
        @JvmField
        var instance: DownloadManager2? = null

        /**
         * 收集所选录像中正在下载或等待下载的任务
         */
        @JvmStatic
        fun collectTasks(selectedItems: ArrayList<RecordInfo>): LinkedList<DownloadTask> {
            val context = AppContext.getAppContext()
            val downloadMgr = DownloadTaskManager.Provider.getInstance(context)
            val tasks = LinkedList<DownloadTask>()
            // The pendingTasks lock is held while the running keys are scanned as well. The outer
            // loop is over selected items, so results are grouped per recording, with running
            // tasks before waiting ones. A task matching two selected items is added twice.
            synchronized(downloadMgr.pendingTasks) {
                for (info in selectedItems) {
                    //检查那些正在下载
                    for (task in downloadMgr.workersByTask.keys) {
                        if (task.isRecordId(info.stringId)) {
                            tasks.add(task)
                        }
                    }
                    //检查那些等待下载
                    for (task in downloadMgr.pendingTasks) {
                        if (task.isRecordId(info.stringId)) {
                            tasks.add(task)
                        }
                    }
                }
            }
            return tasks
        }

        /**
         * 添加下载任务
         * @param selectedItems 要下载的列表
         * @param deviceSN 设备SN
         * @param cid 通道ID
         * @param pid 产品ID
         * @param password 设备密码
         */
        @JvmStatic
        fun enqueueDownloads(
            selectedItems: ArrayList<RecordInfo>,
            deviceSN: String?,
            cid: String?,
            pid: String?,
            password: String?
        ) {
            val context = AppContext.getAppContext()
            val downloadMgr = DownloadTaskManager.Provider.getInstance(context)
            // When deviceSN is given, this value is computed once and holds for every item.
            // Otherwise it is recomputed per item from that item's did, cid and pid.
            var isDefaultShowModel = DownloadTaskManager.isDefaultShowMode(deviceSN, cid, pid)
            val tempPendingDownloadList = LinkedList<DownloadTask>()
            val successDownloadList = LinkedList<DownloadTask>()
            val baseDir = FileNameUtils.getRootPath()
            val downloadedFileList = ArrayList<String?>()
            // The root directory is listed once, before the loop. Later tasks are matched against
            // these names only, not against files created during this loop.
            FileUtils2.listFilePaths(baseDir, downloadedFileList)
            val downloadedFileNameList = ArrayList<String?>()
            for (filePath in downloadedFileList) {
                val fileName = FileNameUtils.getNameOnly(filePath)
                downloadedFileNameList.add(fileName)
            }
            for (downInfo in selectedItems) {
                var sn = deviceSN ?: downInfo.did
                if (deviceSN == null) {
                    isDefaultShowModel =
                        DownloadTaskManager.isDefaultShowMode(sn, downInfo.cid.toString(), downInfo.pid)
                }
                // Key choice, for example with password null: encryptMode 0 gives sn, and any
                // other mode gives downInfo.did. An empty result also falls back to sn.
                var devicePwd = password ?: downInfo.did
                devicePwd = if (downInfo.encryptMode == 0) sn else devicePwd
                devicePwd = if (TextUtils.isEmpty(devicePwd)) sn else devicePwd
                val createDate = SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.getDefault()).format(
                    Date()
                )
                var fileNames: Array<String>
                // Device-local recordings get a name built here. The name is the video dir, a
                // millisecond timestamp, did, cid, a stream flag (main is 1, anything else is 0),
                // the event ordinal, a two-digit year offset and the start time. An .mp4 and a
                // .jpg path are prepared from it.
                if (downInfo.type === RecordInfo.RecordType.DeviceLocal) {
                    val streamFlag = if ("main".equals(downInfo.streamType, ignoreCase = true)) "1" else "0"
                    val eventFlag =
                        if (downInfo.eventType != null) "" + downInfo.eventType.ordinal else "" + RecordInfo.RecordEventType.DeviceNormal.ordinal
                    val now = Date()
                    val startDate = Date(downInfo.startTime)
                    val nowFormat: DateFormat = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US)
                    val startFormat: DateFormat = SimpleDateFormat("MMddHHmmss", Locale.US)
                    // 录像年份相对2014年的偏移，两位数
                    val yearOffset = String.format(Locale.US, "%02d", startDate.year - 114)
                    val baseName = StoragePaths.getVideoDir(AppServices.requireAccountProvider().getUserId()) +
                            nowFormat.format(now) + "_" + downInfo.did +
                            "_L_0_L" + downInfo.cid.toString() + streamFlag + eventFlag +
                            yearOffset + startFormat.format(startDate)
                    fileNames = arrayOf(baseName + ".mp4", baseName + ".jpg")
                    FileNameUtils.prepareFile(null, fileNames[0])
                    FileNameUtils.prepareFile(null, fileNames[1])
                } else {
                    // Public cloud recordings become CCORRIDOR in default-show mode, or else T for
                    // CloudHeaderRecord and C otherwise. Other types keep C.
                    var insType = "C"
                    if (RecordInfo.RecordType.PublicCloud === downInfo.type) {
                        insType = if (isDefaultShowModel) "CCORRIDOR" else if (downInfo.eventType == RecordInfo.RecordEventType.CloudHeaderRecord) "T" else "C"
                    } else if (RecordInfo.RecordType.DeviceLocal === downInfo.type) {
                        insType = if (isDefaultShowModel) "LCORRIDOR" else "L"
                    }
                    // In default-show mode the type passed on is the CORRIDOR form while the tag
                    // stays plain (C, T or L). Otherwise both arguments are the same.
                    if (isDefaultShowModel) {
                        var tag = "C"
                        if (RecordInfo.RecordType.PublicCloud === downInfo.type) {
                            tag = if (downInfo.eventType == RecordInfo.RecordEventType.CloudHeaderRecord) "T" else "C"
                        } else if (RecordInfo.RecordType.DeviceLocal === downInfo.type) {
                            tag = "L"
                        }
                        fileNames = FileNameUtils.buildSegmentPaths(
                            downInfo.did,
                            insType,
                            downInfo.startTime,
                            tag
                        )
                    } else {
                        fileNames = FileNameUtils.buildSegmentPaths(
                            downInfo.did,
                            insType,
                            downInfo.startTime,
                            insType
                        )
                    }
                }
                // Whole seconds, truncated. For example, start 1000 and end 63500 ms give 62. The
                // value is then folded into both file names.
                val videoDuration = ((downInfo.endTime - downInfo.startTime) / 1000).toInt()
                val mediaFileName =
                    FileNameUtils.withDuration(videoDuration, fileNames[0])
                // The name of the file written (with its duration): the downloads list's row name
                // and the name checked against existing files below.
                val fullName = FileNameUtils.getNameOnly(mediaFileName)
                val thumbnailFileName =
                    FileNameUtils.withDuration(videoDuration, fileNames[1])
                Logger.debug(
                    "29217",
                    "startDownload(ProcessDownloadManager.java:316)------->>$mediaFileName"
                )
                // The prepared files are renamed to their duration-bearing names, so the names in
                // the task match the files on disk.
                FileUtils2.renameFile2(fileNames[0], mediaFileName)
                FileUtils2.renameFile2(fileNames[1], thumbnailFileName)
                // The id is the current time in milliseconds plus the record id, so enqueuing the
                // same recording again produces a distinct id.
                val data = DownloadTask(
                    System.currentTimeMillis().toString() + "_" + downInfo.stringId,
                    fullName,
                    sn,
                    downInfo.cid,
                    downInfo.pid,
                    mediaFileName,
                    downInfo.stringId,
                    downInfo.region,
                    downInfo.cloudUrl,
                    downInfo.size,
                    0,
                    0.0f,
                    createDate,
                    2,
                    videoDuration.toLong(),
                    downInfo.backgroudThumbUrl,
                    thumbnailFileName,
                    if (downInfo.eventType != null) downInfo.eventType.description else "",
                    -1,
                    // The device password travels as the task's cover (the key the download and
                    // its thumbnail are decrypted with).
                    devicePwd,
                    downInfo.startTime,
                    downInfo.endTime,
                    downInfo.type
                )
                data.calreRioType = if (downInfo.eventType != null) downInfo.eventType.description else ""
                data.duration = downInfo.startTime
                data.speed = downInfo.endTime
                // The video dir prefix is cut from fileNames[0] and the rest is re-rooted under
                // the temp dir. This needs fileNames[0] to be at least as long as the video dir
                // path, or substring throws.
                val beginRecordPath =
                    StoragePaths.getVideoDir(AppServices.requireAccountProvider().getUserId()).length
                data.remark =
                    StoragePaths.getDownloadTmpDir(AppServices.requireAccountProvider().getUserId()) + File.separator + fileNames[0].substring(
                        beginRecordPath
                    )
                // The match is by name only. A file with the same name and duration anywhere under
                // the root path marks the task with status 1 and skips the download queue.
                if (downloadedFileNameList.contains(fullName)) {
                    data.status = 1
                    successDownloadList.add(data)
                } else {
                    tempPendingDownloadList.add(data)
                }
            }
            // Both lists, including an empty one, are passed to FilterTasksWorker along with the
            // manager.
            AsyncExecutor.submit2(
                FilterTasksWorker(
                    successDownloadList,
                    tempPendingDownloadList,
                    downloadMgr
                )
            )
        }
    }

    /**
     * Double-checked creation: the volatile field is read without a lock first, then checked again
     * under the class lock, so concurrent first calls create one instance.
     */
    object Holder {
        @JvmStatic
        val instance1: DownloadManager2
            get() {
                if (instance == null) {
                    synchronized(DownloadManager2::class.java) {
                        if (instance == null) {
                            instance = DownloadManager2()
                        }
                    }
                }
                return instance!!
            }
    }
}
