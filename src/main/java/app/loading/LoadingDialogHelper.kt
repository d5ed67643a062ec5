/*
 * Keeps at most one tracked loading dialog at a time through a single shared field. show dismisses
 * any current dialog before building a new one, and dismissDialog closes it and clears the field.
 * Both catch exceptions thrown when the host page is already gone and log them instead.
 */
package app.loading

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lc.lib.ui.R
import com.lc.lib.ui.widget.CustomColorLottieView

object LoadingDialogHelper {
    @JvmField
    var dialog: Dialog? = null

    @JvmStatic
    fun dismissDialog() {
        if (dialog != null && dialog!!.isShowing) {
            try {
                dialog!!.dismiss()
            } catch (loadayError: Exception) {
                loadayError.printStackTrace()
                Log.d("LoadingHelper", "存在页面的loading没有dismiss就销毁")
            }
        }
        // Cleared even when the dialog was not showing, so a later show starts from nothing.
        dialog = null
    }

    @JvmStatic
    fun show(context: FragmentActivity) {
        dismissDialog()
        try {
            dialog = Dialog(context)
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val layout = LayoutInflater.from(context).inflate(R.layout.layout_loading, null)
            dialog!!.window?.attributes?.gravity = Gravity.CENTER
            val loadingView = layout.findViewById<CustomColorLottieView>(R.id.av_loading)
            val tvContent = layout.findViewById<TextView>(R.id.tv_content)
            tvContent.visibility = View.GONE
            dialog!!.setCancelable(true)
            dialog!!.setCanceledOnTouchOutside(false)
            // Clears the field only if the dismissed dialog is still the current one, so a late
            // dismiss of an older dialog cannot drop a newer one.
            dialog!!.setOnDismissListener { if (dialog === it) dialog = null }
            dialog!!.setContentView(layout)
            dialog!!.window?.setBackgroundDrawable(ColorDrawable(0))
            dialog!!.window?.setDimAmount(0.0f)
            dialog!!.show()
        } catch (e: java.lang.Exception) {
            Log.d("LoadingHelper", "附着页面已被销毁，无法展示loading")
            e.printStackTrace()
        }
    }

}
