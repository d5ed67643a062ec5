/*
 * Shows a right-side dialog panel listing two grid choices and marks the one equal to
 * `selectedGrid`. The panel view is inflated once, in `init`, from the constructor's context and
 * filled there with a RecyclerView of the values 2 and 3 and a title in a bundled font.
 * `onCreateView` hands back that same view each time, and `onStart` sizes the window and sets the
 * key handling. Each row's focus and click behaviour goes to `FocusHandler` and
 * `SelectClickListener`, which get this dialog.
 */
package com.tellaza.pad.ui

import reflect2.MiscHelpers.Companion.applyDefaultMargins
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellaza.pad.base.R
import com.lc.base.BaseDialogFragment
import app.AppContext
import app.cloud.pwd.CommonUtils
import app.ui.handlers.ClickHandler
import app.ui.handlers.FocusHandler
import app.ui.handlers.SelectClickListener
import reflect2.MiscHelpers
import app.util.Logger
import java.util.ArrayList

class MulSelectItemFragmentDialog(
    private val dialogContext: Context, var selectedGrid: Int, val listener: (Int) -> Unit
) : BaseDialogFragment() {

    /** For the framework's re-creation (rotation, process restore): the app's context, no grid marked, the listener is not kept. */
    constructor() : this(AppContext.getAppContext(), 0, {})

    /** The constructor's context (what the rows' focus handler reads colours from). */
    val hostContext: Context get() = dialogContext


    /**
     * Built once at construction with no parent, so every call to `onCreateView` returns this same
     * instance.
     */
    private val contentView: View =
        LayoutInflater.from(dialogContext).inflate(R.layout.play_module_verticaldefinitiondialog, null)
    /**
     * 70dp converted to pixels once and applied as each row's fixed height in
     * `onCreateViewHolder`.
     */
    private val itemHeight: Int = CommonUtils.dpToPx(dialogContext, 70f)


    init {
        contentView.findViewById<RecyclerView>(R.id.defnition_recyclerview).apply {
            // Rows hold the grid values 2 and 3, and `onBindViewHolder` maps them to their label
            // strings. Any other value would leave a recycled label's text unchanged.
            val definitions = arrayListOf(2, 3)
            val definitionAdapter = DefinitionAdapter(definitions)
            val layoutManager = LinearLayoutManager(dialogContext)
            this.layoutManager = layoutManager
            adapter = definitionAdapter
            isNestedScrollingEnabled = false
        }
        contentView.apply {
            isFocusable = true
            // The root view is made focusable and given a `ClickHandler` built with code 3 and
            // this dialog.
            setOnClickListener(ClickHandler(3, this@MulSelectItemFragmentDialog))
        }
        contentView.findViewById<TextView>(R.id.tv_definite_name).let {
            it.typeface = Typeface.createFromAsset(dialogContext.assets, "fonts/MiSans-Bold.ttf")
            it.text = dialogContext.getString(R.string.tv_play_multiple_views_gird_switch)
        }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.play_module_verticaldefinitiondialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in `onCreate`, before the dialog object is built, so the `PopupDialog` style applies
        // to it.
        setStyle(STYLE_NORMAL, R.style.PopupDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (contentView.parent as? ViewGroup)?.removeView(contentView)
        return contentView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Window attributes exist only once the dialog is showing, hence `onStart`. With gravity
        // `END`, a 356dp width and full height, the window becomes a panel on the right edge.
        dialog?.window?.run {
            setAttributes(attributes.apply {
                gravity = Gravity.END
                width = CommonUtils.dpToPx(dialogContext, 356f)
                height = ViewGroup.LayoutParams.MATCH_PARENT
            })
        }
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
                Logger.debug("316661", "dispatchKeyEvent event===${event.keyCode}")
                // Only the press of MENU dismisses; its release and every other key return false,
                // so the dialog's own key handling (such as BACK) still runs.
                if (event.action != KeyEvent.ACTION_DOWN) return false
                if (event.keyCode == KeyEvent.KEYCODE_MENU) {
                    dismiss()
                    return true
                }
                return false
            }
        })
    }


    /**
     * Inner so each bind can read the dialog's `selectedGrid` and `dialogContext`.
     */
    inner class DefinitionAdapter(private val definitions: ArrayList<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return definitions.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val definitionHolder = holder as DefinitionHolder
            // Set on every bind, so a recycled row drops the handler of its previous position.
            definitionHolder.itemView.onFocusChangeListener = FocusHandler(2, definitionHolder, this@MulSelectItemFragmentDialog)
            val definition = definitions[position]
            val nameView = definitionHolder.nameView
            when (definition) {
                2 -> nameView.text = dialogContext.getString(R.string.tv_play_multiple_views_4gird)
                3 -> nameView.text = dialogContext.getString(R.string.tv_play_multiple_views_9gird)
            }
            // Both branches assign `isSelected` because holders are recycled. For example, with
            // `selectedGrid` = 3 the second row is selected and asks for focus, and the first is
            // cleared.
            if (selectedGrid == definition) {
                definitionHolder.itemView.isSelected = true
                definitionHolder.itemView.requestFocus()
            } else {
                definitionHolder.itemView.isSelected = false
            }
            definitionHolder.itemView.applyDefaultMargins()
            definitionHolder.itemView.setOnClickListener(SelectClickListener(this@MulSelectItemFragmentDialog, definition, 1));
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflated against the parent without attaching, so `layoutParams` is non-null and its
            // height can be set just below.
            val inflate = LayoutInflater.from(dialogContext).inflate(R.layout.play_module_verticaldefinitiondialog_adapter, parent, false)
            return DefinitionHolder(inflate).apply {
                itemView.layoutParams.height = itemHeight
                nameView = itemView.findViewById(R.id.definition_name)
                backgroundView = itemView.findViewById(R.id.definition_bg)
                nameView.typeface = Typeface.createFromAsset(nameView.context.assets, "fonts/MiSans-Semibold.ttf")
            }

        }
    }

    /**
     * Both views are `lateinit` and assigned in `onCreateViewHolder` before any bind. Reading them
     * earlier throws `UninitializedPropertyAccessException`.
     */
    class DefinitionHolder(view: View) : RecyclerView.ViewHolder(view) {

        lateinit var nameView: TextView
        lateinit var backgroundView: ImageView
    }

}
