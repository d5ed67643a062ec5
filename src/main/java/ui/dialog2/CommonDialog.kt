/*
 * Shows a message dialog configured by a Builder: create() returns a Builder preset to cancelable
 * with an empty message, and Builder.show() stores itself as config before showing the dialog.
 * bindView looks up the views and copies the buttons from config, then afterViewBind fills in the
 * title and message, so config must be set before the view is bound. The message is rendered as
 * HTML with clickable links, its height is capped from the screen size, and onStart sets the
 * background dim for day or night mode.
 */
package ui.dialog2

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.profileinstaller.MultiTaskRunnable
import app.ActivityStack
import app.cloud.pwd.CommonUtils
import app.dialogs.DialogClickListener2
import app.html.HtmlUtils
import com.lc.base.R
import com.lc.lib.ui.widget.MultiLineCenterTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.log2.LogCategories
import statusbar.StatusBarHelper
import ui.ButtonDialog

@Deprecated("")
class CommonDialog(
    context: Context?,
    themeResId: Int,
) : ButtonDialog(context, themeResId), AdapterView.OnItemClickListener {
    var titleView: MultiLineCenterTextView? = null
    var imageView: ImageView? = null
    var checkLayout: LinearLayout? = null
    var checkIcon: ImageView? = null
    var contentStub: ViewStub? = null
    var dialogLayout: LinearLayout? = null
    var dismissIcon: ImageView? = null
    /**
     * Read with !! in bindView and afterViewBind, so it must be assigned before the dialog builds
     * its view, as Builder.show() does.
     */
    var config: Builder? = null

    override fun getRootLayoutId(): Int = R.layout.dialog_common

    override fun bindView(root: View) {
        super.bindView(root)
        buttons = config!!.buttons
        titleView = root.findViewById(R.id.dialog_title)
        val buttonsLayout = root.findViewById<LinearLayout>(R.id.dialog_btns)
        contentStub = root.findViewById(R.id.textContent)
        val listViewStub: ViewStub = root.findViewById(R.id.listViewContent)
        checkLayout = root.findViewById(R.id.ll_check)
        checkIcon = root.findViewById(R.id.iv_check)
        val checkText = root.findViewById<TextView>(R.id.tv_check)
        imageView = root.findViewById(R.id.iv_image)
        dialogLayout = root.findViewById<LinearLayout>(R.id.ll_dialog)
        dismissIcon = root.findViewById(R.id.iv_dismiss)
        checkIcon!!.setOnClickListener(
            DialogClickListener2(
                8,
                this
            )
        )
    }

    override fun afterViewBind(root: View, savedInstanceState: Bundle?) {
        super.afterViewBind(root, savedInstanceState)
        // Posted so it runs after layout and overrides whatever the layout set: only 25dp of top
        // padding remains, and the dismiss icon is hidden.
        dialogLayout!!.post {
            LogCategories.frameworkLog.debug("CommonDialog.dialogLayout.post()", dialogLayout!!.paddingLeft)
            dialogLayout!!.setPadding(
                dpToPx(0),
                dpToPx(25),
                dpToPx(0),
                dpToPx(0)
            )
            dismissIcon!!.visibility = View.GONE
        }
        // A null or empty title hides the title view.
        if (!TextUtils.isEmpty(config!!.title)) {
            titleView!!.text = config!!.title
            titleView!!.setMultiGravity(Gravity.CENTER)
        } else {
            titleView!!.visibility = View.GONE
        }
        // The check row and the image are always hidden in this dialog.
        checkLayout!!.visibility = View.GONE
        imageView!!.visibility = View.GONE
        // create() presets message to "", so the text area is inflated unless a caller sets
        // message to null.
        if (null != config!!.message) {
            val view: View = contentStub!!.inflate()
            val textView: TextView = view.findViewById(R.id.textView)
            // Example: a 2000px screen with a 100px navigation bar, a 60px status bar and 40px of
            // bottom padding gives a text limit of 1800px and a scroll height of 1440px, which is
            // 80% of it.
            var maxHeight =
                Resources.getSystem().displayMetrics.heightPixels
            val resources = activity!!.resources
            val resourceId = resources.getIdentifier(
                "navigation_bar_height",
                "dimen",
                "android"
            )
            maxHeight -= resources.getDimensionPixelSize(resourceId)
            val textMaxHeight = (maxHeight - StatusBarHelper.getStatusBarHeight(
                activity!!
            )
                    - root.paddingBottom).toDouble()
            val scrollHeight = (0.8f * textMaxHeight).toInt()
            // Filled with the real line count once the text is laid out
            val lineCount = intArrayOf(1)
            textView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removing itself makes the listener run only once; returning false cancels
                    // that one drawing pass after the line count is captured.
                    textView.viewTreeObserver.removeOnPreDrawListener(this)
                    LogCategories.frameworkLog.debug("CommonDialog.addOnDrawListener()=>lineCount =%s", textView.lineCount)
                    lineCount[0] = textView.lineCount
                    return false
                }
            })
            textView.maxHeight = textMaxHeight.toInt()
            textView.movementMethod = ScrollingMovementMethod()
            // This replaces the scrolling method set just before; LinkMovementMethod extends
            // ScrollingMovementMethod, so links are clickable and the text still scrolls.
            textView.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight keeps tapped links from showing a background.
            textView.highlightColor = (Color.TRANSPARENT)
            val message: String = config!!.message!!
            val sequence: CharSequence = message
            // Because message is a String it is never Spanned, so it always goes through
            // HtmlUtils.toSpanned.
            textView.text =
                if (sequence !is Spanned) HtmlUtils.toSpanned(
                    message.toString()
                ) else sequence
            // Posted to run after the text is laid out, with the 80% scroll height.
            textView.post(MultiTaskRunnable(this, textView, scrollHeight, 5))
        }
        LogCategories.frameworkLog.debug("CommonDialog.afterViewBind()")
    }

    @SensorsDataInstrumented
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }

    override fun onStart() {
        super.onStart()
        val window = window
        // With no window there are no attributes to change, so the dim is left as it is.
        if (window == null) {
            return
        }

        val params = window.attributes
        // If the top activity is in night mode the background is dimmed to 0.6, otherwise to 0.3.
        if (CommonUtils.isNightMode(ActivityStack.getTopActivity())) {
            params.dimAmount = 0.6f
        } else {
            params.dimAmount = 0.3f
        }
        window.attributes = params
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity?): Builder {
            val builder = Builder()
            return builder.apply {
                cancelable = true
                message = ""
                this.activity = activity
            }
        }

        @JvmStatic
        fun dpToPx(dp: Int): Int {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(), Resources.getSystem().displayMetrics
            ).toInt()
        }
    }

    class Builder {
        @JvmField
        var cancelable = false
        @JvmField
        var activity: Activity? = null
        @JvmField
        var message: String? = null
        @JvmField
        var title: String? = null
        @JvmField
        var buttons: Array<ButtonDialog.DialogButton?>? = null

        fun show(): CommonDialog {
            val dialog: CommonDialog =
                CommonDialog(activity, R.style.lf_dialog_theme)
            dialog.config = this
            // The cancel listener is empty; an exception from show() is printed and the dialog is
            // still returned.
            dialog.setOnCancelListener { }
            dialog.setCancelable(cancelable)
            try {
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return dialog
        }
    }
}
