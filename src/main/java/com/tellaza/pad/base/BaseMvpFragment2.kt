/*
 * Wraps a host Fragment to give it presenter-backed lifecycle handling, a loading dialog,
 * permission requests and centered toasts. onCreate has to run first: it builds the presenter
 * through createPresenter, gives it a weak reference to this object cast to V, and creates the
 * progress dialog. onDestroy later cancels the presenter's jobs and clears that reference. Between
 * those calls, the presenter drives onLoadStart and onLoadFinish to show or hide the dialog, and
 * onErrorCode hands error codes to CommonUtils with the host activity. Most UI helpers do nothing
 * while the fragment has no activity.
 */
package com.tellaza.pad.base

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.cloud.pwd.CommonUtils
import app.permission.PermissionHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.lang.ref.WeakReference

/**
 * Needed for the cast of this to V in onCreate, which only holds if the subclass implements V.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseMvpFragment2<V : LoadingListener, P : BasePresenter<V>>(open val fragment:Fragment) :
        FragmentLifecycle
        , LoadingListener
        , View.OnClickListener {

    // Holds the state passed to onCreate and stays null until then.
    var savedState: Bundle? = null

    // Created on first use; it throws if the fragment has no activity at that moment because of
    // the !!.
    val permissionHelper by lazy {
        PermissionHelper(fragment.activity!!)
    }

    // Stays null until onCreate, so onLoadStart and onLoadFinish called earlier do nothing.
    var progressDialog: ProgressDialog? = null

    protected abstract fun createPresenter(): P

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    final override fun onErrorCode(errorCode: Int) {
        fragment.activity?.also {
            CommonUtils.callQuietlyInt(errorCode, it)
        }
    }

    final override fun onLoadStart() {
        fragment.activity?.also {
            if (!it.isFinishing) {
                // The isShowing check keeps repeated onLoadStart calls from showing the dialog
                // again or resetting its layout.
                progressDialog?.also {
                    if (!it.isShowing){
                        it.show()
                        // ProgressDialog builds its own content when first shown, so the custom
                        // layout is set after show() to replace it.
                        it.setContentView(R.layout.mobile_common_progressdialog_layout)
                    }
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?, savedState: Bundle?) {
        this.savedState = savedState
        presenter = createPresenter()
        // A weak reference keeps the presenter from holding this object alive after the fragment
        // goes away.
        presenter.view = WeakReference(this as V)
        progressDialog = ProgressDialog(fragment.activity, R.style.mobile_common_custom_dialog)
        progressDialog?.window?.setWindowAnimations(R.style.mobile_common_dialog_anima)
        // The non-null assertion is safe here because the dialog was assigned just above.
        progressDialog!!.setCanceledOnTouchOutside(false)
    }

    final override fun onLoadFinish() {
        fragment.activity?.also {
            if (!it.isFinishing) {
                progressDialog?.also {
                    if (it.isShowing){
                        it.dismiss()
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {}

    // It is final and always returns null, so no subclass supplies a view through this class.
    final override fun onCreateView(
            inflater: LayoutInflater?,
            container: ViewGroup?,
            bundle: Bundle?
    ): View? {
        return null
    }

    override fun onStart() {}

    // Any permission not yet granted causes the whole array to be requested at once, with the
    // callback left to PermissionHelper. If every permission is granted, or the array is empty,
    // onGranted runs directly. For example, with [CAMERA, RECORD_AUDIO] where only CAMERA is
    // granted, both are requested again.
    fun requestPermissions(Permissions: Array<String>, callback: PermissionHelper.PermissionCallback) {
        for (Perm in Permissions) {
            if (!permissionHelper.isPermissionGranted(Perm)) {
                permissionHelper.requestPermissions(Permissions, callback)
                return
            }
        }
        callback.onGranted()
    }

    fun showNotice(resId: Int) {
        fragment.activity?.let { activity ->
            val str = fragment.getString(resId)
            val toast: Toast?
            toast = if (27 < Build.VERSION.SDK_INT) {
                Toast.makeText(activity, str, Toast.LENGTH_SHORT)
            } else {
                Toast.makeText(activity, str, Toast.LENGTH_SHORT)
            }
            toast?.also {
                it.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, 0, 0);
                // On newer Android versions a text toast can return a null view, so each styling
                // step is null-safe and is skipped in that case.
                it.view?.setBackgroundColor(
                        activity.resources.getColor(R.color.c51)
                )
                val view = it.view?.findViewById<TextView>(android.R.id.message)
                view?.also {
                    it.setTextColor(Color.WHITE);
                }
                // Clears the image of a leading ImageView child. Any exception is only printed, so
                // the toast is still shown.
                try {
                    val view = (it.view as? ViewGroup)?.getChildAt(0)
                    view?.also {
                        if(it is ImageView){
                            it.setImageResource(0)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                it.show();
            }
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Reports the click to Sensors Data analytics, so overrides that skip super lose this
        // tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    override fun onDestroy() {
        // presenter is lateinit, so onDestroy without a prior onCreate throws
        // UninitializedPropertyAccessException.
        presenter.cancelJobs()
        presenter.view = null
        progressDialog?.apply {
            dismiss()
        }
    }

    /**
     * 显示带图标的居中 Toast
     */
    fun showIconToast(textResId: Int, iconResId: Int){
        fragment.activity?.let {
            if (!it.isFinishing) {
                val toast = Toast.makeText(it, textResId, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, 0, 0)
                val view = toast.view?.findViewById<TextView>(android.R.id.message)
                view?.also {
                    it.gravity = Gravity.CENTER
                    it.setTextColor(Color.WHITE)
                    it.textSize = 17f
                    it.setLineSpacing(0f, 1.2f)
                    // Removes the text's own background so only the rounded shape set on the
                    // container shows.
                    it.setBackgroundResource(0)
                }
                // Both paddings come from the same dimension, which gives equal spacing on all
                // four sides.
                val padding: Int = fragment.requireActivity().resources.getDimension(R.dimen.mobile_common_dp_10).toInt()
                val paddingTopBottom: Int = fragment.requireActivity().resources.getDimension(R.dimen.mobile_common_dp_10).toInt()
                (toast.view as ViewGroup?)?.also {
                    it.setPadding(padding, paddingTopBottom, padding, paddingTopBottom)
                    it.setBackgroundResource(R.drawable.mobile_common_shape_round_bg)
                    // Either way, index 0 ends up holding an ImageView: an existing one is reused,
                    // or a new one is inserted. A positive iconResId sets that icon, and otherwise
                    // the image is cleared with 0. For example, iconResId 0 on a bare toast
                    // inserts an empty ImageView before the text.
                    if(iconResId > 0){
                        var view = it.getChildAt(0)
                        if(view == null || view !is ImageView){
                            view = ImageView(fragment.activity);
                            it.addView(view, 0)
                        }
                        (view as ImageView).setImageResource(iconResId)
                    }else{
                        var view = it.getChildAt(0)
                        if(view == null || view !is ImageView){
                            view = ImageView(fragment.activity);
                            it.addView(view, 0)
                        }
                        (view as ImageView).setImageResource(0)
                    }
                }

                toast.show()
            }
        }
    }

    // Assigned in onCreate, and reading it earlier throws.
    lateinit var presenter: P
}
