/*
 * Sets up app start-up work and runs a different set of steps for each process number it is given.
 * Process 0 configures the shared image loader. Process 3 creates the current user's storage
 * folders and may start a background file copy. Any other number, including 2 from getProcesses,
 * stores the application context, log tag prefix and resources, sets up toasts and reads a
 * language cache. Every branch of initialize returns true, and the companion builds the
 * version-scoped cache key that the language step reads.
 */
package app.nav

import android.app.Application
import android.content.pm.PackageManager
import android.os.SystemClock
import app.AppContext
import app.AsyncExecutor
import app.core.MmkvCache
import app.image.DecodingImageDecoder
import app.init.BaseInitializer
import app.singleton.InstanceHolder
import app.util.StoragePaths
import app.log2.LogCategories
import app.task2.CleanupTask
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.QueueProcessingType
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import kotlinx.serialization.AppServices
import logging.Logger
import app.lifecycle.TaskDispatcher
import toast.ToastUtil

class AppInitializer : BaseInitializer() {

    /**
     * 是异步初始化还是同步初始化
     */
    override fun isAsync(): Boolean = false

    override fun isBackground(): Boolean = false

    /**
     * 初始化优先级
     */
    override fun priority(): Int = 1000

    /**
     * 初始化的Process
     */
    override fun getProcesses(): IntArray = intArrayOf(0, 3, 2)

    /**
     * The process number selects exactly one branch. 2, and any value other than 0 or 3, falls to
     * the else branch.
     */
    override fun initialize(application: Application, process: Int): Boolean {
        when (process) {
            0 -> {
                initImageLoader(application)
            }

            3 -> {
                initPath(application)
                // 升级引导目录文件拷贝
                if (!MmkvCache.getInstance("dh_data").getBoolean("UPDATE_FILE_COPY_RESULT", false)) {
                    // The copy runs on a new thread, so initialize does not wait for it. Each
                    // process-3 initialize starts it again for as long as the flag still reads
                    // false.
                    Thread(TaskDispatcher(10, this)).start()
                }
            }

            else -> {
                AppContext.application = application
                Logger.tagPrefix = "LC-"
                AppContext.resources = application.applicationContext.resources
                ToastUtil.init(application)
                handleLanguageFix()
            }
        }
        return true
    }

    private fun initPath(application: Application) {
        // Folders are created under the current user id, so an account provider must be available
        // from AppServices when process 3 initializes.
        StoragePaths.createDirs(AppServices.requireAccountProvider().getUserId())
    }

    private fun handleLanguageFix() {
        // The JSON is read under the version-scoped key. The !! throws a NullPointerException if
        // getString returns null, and that read sits outside the try below, which guards only the
        // log call.
        val languageJson =
            MmkvCache.getInstance("dh_data").getString(languageFixCacheKey)!!
        try {
            LogCategories.frameworkLog.debug("APPInit parseLanguageFixJson languageJson为:  $languageJson")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        LogCategories.frameworkLog.debug("APPInit handleLanguageFix code为：")
    }

    fun initImageLoader(application: Application) {
        val startTime = SystemClock.elapsedRealtime()
        // Thread priority is NORM_PRIORITY - 2 = 5 - 2 = 3. With a 256 MiB heap limit the memory
        // cache gets 256 / 8 = 32 MiB. The disk cache is capped at 50 * 1024 * 1024 = 52,428,800
        // bytes, and LIFO order serves the most recently queued image first.
        val config = ImageLoaderConfiguration.Builder(application)
            .threadPriority(Thread.NORM_PRIORITY - 2)
            .threadPoolSize(3)
            .tasksProcessingOrder(QueueProcessingType.LIFO)
            .memoryCache(LruMemoryCache((Runtime.getRuntime().maxMemory() / 8).toInt()))
            .memoryCacheExtraOptions(600, 400)
            .diskCacheExtraOptions(600, 400, null)
            .diskCacheSize(50 * 1024 * 1024)
            .diskCacheFileNameGenerator(Md5FileNameGenerator())
            .imageDownloader(BaseImageDownloader(application))
            .imageDecoder(DecodingImageDecoder(false))
            .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
            .writeDebugLogs()
            .build()
        val logger = LogCategories.frameworkLog
        val configurationTime = SystemClock.elapsedRealtime() - startTime
        logger.debug(AppInitializer::class.java.simpleName + " configuration time: " + configurationTime)
        val initImageLoaderStartTime = SystemClock.elapsedRealtime()
        // The configuration has to be fully built before this call. ImageLoader keeps it in its
        // shared instance for every later load.
        ImageLoader.getInstance().init(config)
        val imageLoaderInitTime = SystemClock.elapsedRealtime() - initImageLoaderStartTime
        logger.debug(AppInitializer::class.java.simpleName + " ImageLoaderInit time: " + imageLoaderInitTime)
        // The cleanup task is handed to AsyncExecutor and is not awaited.
        AsyncExecutor.execute2(CleanupTask(3))
        val messageDBStartTime = SystemClock.elapsedRealtime()
        val messageDBInitTime = SystemClock.elapsedRealtime() - messageDBStartTime
        logger.debug(AppInitializer::class.java.simpleName + " MessageDBInit InitTime: " + messageDBInitTime)
        val sdSolutionUtilityStartTime = SystemClock.elapsedRealtime()
        StoragePaths.refreshBaseDir()
        val sdSolutionUtilityInitTime = SystemClock.elapsedRealtime() - sdSolutionUtilityStartTime
        logger.debug(AppInitializer::class.java.simpleName + " SDSolutionUtility InitTime: " + sdSolutionUtilityInitTime)
        // Double-checked locking: the lock is taken only while the holder is still null. The
        // second check stops two threads that both saw null from each creating an instance.
        if (InstanceHolder.instance == null) {
            synchronized(InstanceHolder::class.java) {
                if (InstanceHolder.instance == null) {
                    InstanceHolder.instance = InstanceHolder()
                }
            }
        }
    }

    companion object {
        @JvmField
        val languageFixCacheKey: String = let {
            // Example: versionName "5.2.1" gives "language_fix_cacheV5.2.1". If the package lookup
            // throws NameNotFoundException, the default "3.00.000" gives
            // "language_fix_cacheV3.00.000". The key is computed once and reused afterwards.
            val app = AppContext.getAppContext()
            var currentAppVersionName: String = "3.00.000"
            val packageName = app.packageName
            try {
                val packageInfo = app.packageManager.getPackageInfo(packageName, 0)
                currentAppVersionName = packageInfo.versionName.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            val key = "V$currentAppVersionName"
            "language_fix_cache" + key
        }
    }
}
