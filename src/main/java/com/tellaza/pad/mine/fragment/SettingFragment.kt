/*
 * Runs a settings screen with three actions: open an account-security page, request storage
 * permissions from the cache row, and confirm logout through one of two dialogs. afterViewBind
 * wires the clicks, shows a progress bar in place of the cache-size text and submits a
 * TaskDispatcher to AsyncExecutor. onClick switches on the tapped view's id. clearCache empties
 * the ImageLoader memory and disk caches and resets the shown size. The companion helpers work on
 * files recursively: one sums sizes in megabytes and the other deletes a whole tree.
 */
package com.tellaza.pad.mine.fragment

import android.os.Bundle
import android.support.v4.media.OneLineHelpers
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.AsyncExecutor
import app.callback.MultiCallback
import app.lifecycle.TaskDispatcher
import app.log2.LogCategories
import app.permission2.PermissionController
import app.route.RouteProvider
import app.util.StoragePermissions
import com.common.view.common_view.LCAlertDialog
import com.tellaza.pad.mine.R
import com.tellaza.pad.play.BaseMineFragment
import com.lc.base.BaseActivity
import com.nostra13.universalimageloader.core.ImageLoader
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.io.File
import mine.callbacks.NoOpDialogListener
import mine.callbacks.SettingLogoutDbListener
import mine.callbacks.SettingLogoutListener

class SettingFragment : BaseMineFragment(), View.OnClickListener {
    /**
     * Created on the first account-security click and then reused, so each later click puts back
     * the same fragment instance.
     */
    var accountSecurityFragment: AccountSecurityFragment? = null
    @JvmField
    var totalCacheText: TextView? = null
    @JvmField
    var totalCacheProgress: ProgressBar? = null
    /**
     * Cache size in megabytes, matching the "MB" suffix that clearCache appends.
     */
    @JvmField
    var cacheSize = 0.0

    /**
     * Clears the memory cache before the disk cache, then shows zero. If the view has not been
     * bound, totalCacheText!! throws; the catch block prints that exception like any other.
     */
    fun clearCache() {
        try {
            // 清理内存缓存
            ImageLoader.getInstance().clearMemoryCache()

            // 清理磁盘缓存
            ImageLoader.getInstance().clearDiskCache()
            cacheSize = 0.0
            // With cacheSize at 0.0 the label reads "0.0MB".
            totalCacheText!!.text = "$cacheSize" + "MB"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun afterViewBind(view: View?, savedInstanceState: Bundle?) {
        super.afterViewBind(view, savedInstanceState)
        getView()?.setBackgroundResource(R.color.c54)
        getView()?.findViewById<View>(R.id.account_security_layout)?.setOnClickListener(this)
        getView()?.findViewById<View>(R.id.cache_layout)?.setOnClickListener(this)
        getView()?.findViewById<View>(R.id.tv_logout)?.setOnClickListener(this)

        // These lookups only succeed after the root layout is inflated, which is why they happen
        // here and not in a field initializer.
        totalCacheText = getView()?.findViewById(R.id.tv_total_cache)
        totalCacheProgress = getView()?.findViewById(R.id.pb_total_cache)
        // The progress bar stays visible and the size text stays hidden until other code changes
        // their visibility; nothing in this method switches them back.
        totalCacheProgress?.visibility = View.VISIBLE
        totalCacheText?.visibility = View.GONE
        AsyncExecutor.submit2(TaskDispatcher(14, this));
    }

    override fun getRootLayoutId(): Int {
        return R.layout.mine_module_fragment_setting
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        when (v?.id) {
            R.id.account_security_layout -> {
                if (accountSecurityFragment == null) {
                    accountSecurityFragment = AccountSecurityFragment()
                }
                // The transaction is null when the fragment has no activity, and every later step
                // is then skipped through the safe calls.
                val beginTransaction: androidx.fragment.app.FragmentTransaction? =
                    activity?.supportFragmentManager?.beginTransaction()
                // replace swaps the fragment in the rightcontent container, and addToBackStack
                // lets the back key return to this screen.
                beginTransaction?.replace(
                    R.id.rightcontent,
                    accountSecurityFragment!!
                )?.addToBackStack(null)
                // commitAllowingStateLoss does not throw if the activity has already saved its
                // state; the transaction can then be lost.
                beginTransaction?.commitAllowingStateLoss()
            }

            R.id.cache_layout -> {
                //清理缓存
                // 请求权限
                val permissions = StoragePermissions.permissions
                // The MultiCallback built on this fragment is the result handler, so permission
                // results come back to this fragment through it.
                val callback = MultiCallback(this)
                val permissionRequest = PermissionController.PermissionRequest()
                permissionRequest.fragment = this
                LogCategories.frameworkLog.debug("permissionListener--setPermissions" + permissions.contentToString())
                permissionRequest.permissions = permissions
                permissionRequest.resultHandler = callback
                val permissionController = PermissionController()
                permissionController.request = permissionRequest
                // The request is only made when StoragePermissions supplies at least one
                // permission; otherwise no request is sent.
                if (permissions.isNotEmpty()) {
                    permissionController.requestPermissionsIfNeeded()
                }
                (activity as? BaseActivity<*>)?.let {
                    it.permissionHelper = permissionController
                }
            }

            R.id.tv_logout -> {
                // The dialog chosen depends on whether the routed download provider reports
                // isReady. When it does, the dialog uses the download-task title and
                // SettingLogoutDbListener; otherwise it uses the general logout tip and
                // SettingLogoutListener.
                if ((OneLineHelpers.navigation("/DownloadModule/provider/DownloadDbProvider") as RouteProvider).isReady
                ) {
                    val builder = LCAlertDialog.Builder(requireActivity())
                    builder.setTitle(R.string.me_download_list_popup_content_have_task_quit)
                    builder.setRightButton(R.string.common_confirm, SettingLogoutDbListener(this))
                    builder.setLeftButton(R.string.common_cancel, null)
                    builder.create().show(parentFragmentManager, null)
                } else {
                    val builder = LCAlertDialog.Builder(requireActivity())
                    builder.setTitle(R.string.common_title)
                    builder.setMessage(R.string.mine_setting_logout_tip)
                    builder.setLeftButton(
                            R.string.common_cancel, NoOpDialogListener()
                        )
                    builder.setRightButton(
                            R.string.device_manager_exit, SettingLogoutListener(this@SettingFragment)
                        )
                    // Shown by committing a transaction on the activity's fragment manager; the !!
                    // throws if the fragment is detached.
                    builder.create()
                        .commitTransaction(
                            activity?.supportFragmentManager!!.beginTransaction(),
                            LCAlertDialog::class.java.name
                        )
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun getFileSizeMb(file: File): Double {
            var fileSize = 0.0
            if (file.exists()) {
                if (file.isDirectory) {
                    val fileList = file.listFiles()
                    if (fileList == null || fileList.isEmpty()) {
                        return 0.0
                    } else {
                        for (cutFile in fileList) {
                            fileSize += getFileSizeMb(cutFile)
                        }
                    }
                } else {
                    // Bytes divided by 1024 twice; 2,097,152 bytes gives 2.0.
                    fileSize = file.length().toDouble() / 1024 / 1024 // 文件
                }
            } else {
                println("文件或者文件夹不存在，请检查路径是否正确！")
            }
            return fileSize
        }

        @JvmStatic
        fun deleteRecursively(file: File) {
            try {
                if (file.isDirectory) {
                    val files = file.listFiles()
                    for (singleFile in files) {
                        deleteRecursively(singleFile)
                    }
                    file.delete()
                } else {
                    if (file.exists()) {
                        file.delete()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
