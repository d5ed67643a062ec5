/*
 * Shows a side panel docked to the end edge of the screen at full height, holding one RecyclerView
 * whose adapter is either a top-level list of modes built from TvModulePresenter.ptzModes or a
 * list of definitions made by pairing items with names by position. The view tree is inflated in
 * the constructor and handed back from onCreateView, and the list opens on the mode rows. Each row
 * marks itself selected by comparing with the shared selectedIndex or selectedDefinition field.
 * The key listener uses atTopLevel to decide between going back to the mode list and dismissing.
 */
package com.tellaza.pad.ui

import reflect2.MiscHelpers.Companion.applyDefaultMargins
import reflect2.MiscHelpers.Companion.hide
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellaza.pad.base.R
import com.lc.base.BaseDialogFragment
import com.callevex.module.fragment.playback.plugin.controller.PlaybackActionHandler2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.handlers.ClickHandler
import app.ui.handlers.DefinitionOrUpdateClickListener
import app.ui.handlers.FocusHandler
import app.ui.handlers.SelectClickListener
import reflect2.MiscHelpers
import app.AppContext
import app.util.Logger
import app.cloud.pwd.CommonUtils

/**
 * items and names are parallel lists read by the same position; T is the type of the item handed
 * to the click listener together with its name. selectElement seeds selectedDefinition.
 */
class DefinitionDialog<T>(context: Context, items: List<T>, names: ArrayList<String>, selectElement: String, selectable: Boolean, listener: PlaybackActionHandler2?) : BaseDialogFragment() {

    /** For the framework's re-creation (rotation, process restore): the app's context and the PTZ list with no definitions; the listener is not kept. */
    constructor() : this(AppContext.getAppContext(), emptyList(), arrayListOf(), "", false, null)

    override fun getRootLayoutId(): Int {
        return R.layout.play_module_verticaldefinitiondialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val style = R.style.PopupDialog
        // DialogFragment applies its style when it builds the dialog, which happens after
        // onCreate, so the style has to be set here.
        setStyle(DialogFragment.STYLE_NORMAL, style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Returns the tree inflated in init rather than inflating anew, so the recyclerView and
        // hidden heading set up there are the ones displayed.
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has been created, so the panel is sized here:
        // gravity END keeps it against the end edge at a fixed 356dp width.
        val window: Window? = getDialog()?.getWindow()
        if (window != null) {
            val params: WindowManager.LayoutParams = window.getAttributes()
            params.gravity = Gravity.END
            params.width = CommonUtils.dpToPx(context, 356.0f) // 固定宽度
            params.height = WindowManager.LayoutParams.MATCH_PARENT // 全屏高度
            window.setAttributes(params)
        }
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            // A Dialog holds a single key listener, so installing one on each start replaces any
            // earlier one.
            dialog.setOnKeyListener(DialogKeyListener())
        }
    }

    // 菜单键或返回键：在顶级列表时关闭对话框，否则回到 PTZ 列表
    private inner class DialogKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
            Logger.debug("316661", "dispatchKeyEvent event===" + event.getKeyCode())
            // Only key-down is acted on; key-up and other actions return false and are left to the
            // dialog's default handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                val code = event.getKeyCode()
                if (code == KeyEvent.KEYCODE_MENU) {
                    // Both branches return true and consume the press, so each press takes one
                    // step: from the definition list, the first press returns to the mode list and
                    // a second press dismisses.
                    if (atTopLevel) {
                        dismissDialog(this@DefinitionDialog)
                        return true
                    }
                    atTopLevel = true
                    val view: View = rootView.findViewById(R.id.tv_definite_name)
                    view.hide()
                    // ptzAdapter.value is the single lazily created instance, so the mode rows
                    // rebind and the row matching selectedIndex asks for focus again.
                    recyclerView.setAdapter(ptzAdapter.value)
                    return true
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (atTopLevel) {
                        dismissDialog(this@DefinitionDialog)
                        return true
                    }
                    atTopLevel = true
                    val view: View = rootView.findViewById(R.id.tv_definite_name)
                    view.hide()
                    recyclerView.setAdapter(ptzAdapter.value)
                    return true
                }
            }
            return false
        }
    }

    /**
     * The holder fields are filled in onCreateViewHolder right after construction, so they are set
     * by the time onBindViewHolder runs.
     */
    class DefinitionHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameView: TextView? = null
        var backgroundView: ImageView? = null
    }

    class PtzHolder(view: View) : RecyclerView.ViewHolder(view) {
        var iconView: ImageView? = null
        var nameView: TextView? = null
        var backgroundView: ImageView? = null
    }

    /**
     * modes holds the numeric mode of each row; the value itself, not the row position, decides
     * the label, icon, selection and click argument.
     */
    inner class PtzAdapter(val modes: ArrayList<Number>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View = LayoutInflater.from(context).inflate(R.layout.play_module_ptz_adapter, parent, false)
            val ptzHolder = PtzHolder(view)
            val layoutParams: ViewGroup.LayoutParams = view.getLayoutParams()
            // itemHeight is already in pixels, computed once in init, so every row gets the same
            // fixed height whatever the layout file says.
            layoutParams.height = itemHeight // 56dp
            val nameView: TextView = view.findViewById(R.id.definition_name)
            ptzHolder.nameView = nameView
            ptzHolder.backgroundView = view.findViewById(R.id.definition_bg)
            ptzHolder.iconView = view.findViewById(R.id.icon)
            // createFromAsset loads the font again for every new holder and throws if the asset is
            // missing.
            nameView.setTypeface(Typeface.createFromAsset(nameView.getContext().getAssets(), "fonts/MiSans-Semibold.ttf"))
            return ptzHolder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val ptzHolder = holder as PtzHolder
            // Mode rows pass tag 1 to FocusHandler; definition rows pass 0.
            ptzHolder.itemView.setOnFocusChangeListener(FocusHandler(1, ptzHolder, this@DefinitionDialog))
            val model: Int = modes.get(position).toInt()
            val iconView: ImageView? = ptzHolder.iconView
            val textView: TextView? = ptzHolder.nameView
            // Mode 0 gets the localized resolution label and icon, mode 1 the fixed label PTZ; any
            // other value sets neither.
            if (model != 0) {
                if (model == 1) {
                    textView!!.setText("PTZ")
                    iconView!!.setImageResource(R.mipmap.tv_modal_drawer_icon_ptz)
                }
            } else {
                textView!!.setText(context.getString(R.string.play_multiple_views_resolution_icon))
                iconView!!.setImageResource(R.mipmap.tv_modal_drawer_icon_resolution)
            }
            // For example, with modes [0, 1] and the default selectedIndex 0, the resolution row
            // is selected and requests focus, and the PTZ row is cleared.
            if (selectedIndex == model) {
                ptzHolder.itemView.setSelected(true)
                ptzHolder.itemView.requestFocus()
            } else {
                // Cleared explicitly because a recycled holder keeps the selected state from the
                // row it showed before.
                ptzHolder.itemView.setSelected(false)
            }
            ptzHolder.itemView.applyDefaultMargins()
            ptzHolder.itemView.setOnClickListener(SelectClickListener(this@DefinitionDialog, model, 0))
        }

        override fun getItemCount(): Int {
            return modes.size
        }
    }

    /**
     * Built only when items and names have the same length, so names.get(position) always has a
     * matching item.
     */
    inner class DefinitionAdapter(val items: List<T>, val names: ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View = LayoutInflater.from(context).inflate(R.layout.play_module_verticaldefinitiondialog_adapter, parent, false)
            val definitionHolder = DefinitionHolder(view)
            val layoutParams: ViewGroup.LayoutParams = view.getLayoutParams()
            layoutParams.height = itemHeight // 56dp
            val nameView: TextView = view.findViewById(R.id.definition_name)
            definitionHolder.nameView = nameView
            definitionHolder.backgroundView = view.findViewById(R.id.definition_bg)
            nameView.setTypeface(Typeface.createFromAsset(nameView.getContext().getAssets(), "fonts/MiSans-Semibold.ttf"))
            return definitionHolder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val definitionHolder = holder as DefinitionHolder
            definitionHolder.itemView.setOnFocusChangeListener(FocusHandler(0, definitionHolder, this@DefinitionDialog))

            // 根据 position 获取对应的名称和 item
            val definitionName: String = names.get(position)
            val item: T = items.get(position)
            definitionHolder.nameView!!.setText(definitionName)
            // Matching is by name text, so if two definitions share a name, both are marked
            // selected and each requests focus.
            if (selectedDefinition == definitionName) {
                definitionHolder.itemView.setSelected(true)
                definitionHolder.itemView.requestFocus()
            } else {
                definitionHolder.itemView.setSelected(false)
            }
            definitionHolder.itemView.applyDefaultMargins()
            // The click listener receives both the displayed name and the item at the same
            // position.
            definitionHolder.itemView.setOnClickListener(DefinitionOrUpdateClickListener(this@DefinitionDialog, definitionName, item, 0))
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    companion object {
        @JvmStatic
        fun dismissAndTrackClick(dialog: DefinitionDialog<*>, v: View) {
            // Dismisses first, then reports the clicked view to the Sensors Data auto-track
            // helper.
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        @JvmStatic
        fun dismissDialog(dialog: DefinitionDialog<*>) {
            dialog.dismiss()
        }
    }

    /**
     * Kept from the constructor rather than taken from the fragment, so init can inflate views and
     * show a toast before the fragment is attached.
     */
    private val context: Context

    /** The constructor's context (what the rows' focus handler reads colours from). */
    val hostContext: Context get() = context

    val rootView: View

    /**
     * Starts as selectElement and is compared by string equality in DefinitionAdapter.
     */
    var selectedDefinition: String
    val selectable: Boolean
    val recyclerView: RecyclerView

    // 使用延迟加载的Adapter
    val ptzAdapter: Lazy<PtzAdapter>
    /**
     * Each Menu or Back press that does not dismiss sets this back to true.
     */
    var atTopLevel = true // 标记是否在顶级列表

    // 当前选中的 PTZ 列表项
    var selectedIndex: Int = 0
    val itemHeight: Int // 根据屏幕分辨率计算每项高度
    /**
     * Stays null when items and names differ in length.
     */
    var definitionAdapter: DefinitionAdapter? = null
    val listener: PlaybackActionHandler2?

    init {
        this.context = context
        this.selectedDefinition = selectElement
        this.selectable = selectable
        // 根据 Context 获取它对应的布局资源，然后将这个布局资源渲染为一个实际的 View 对象。
        rootView = LayoutInflater.from(context).inflate(R.layout.play_module_verticaldefinitiondialog, null)
        recyclerView = rootView.findViewById(R.id.defnition_recyclerview)

        // 处理适配器
        ptzAdapter = lazy { PtzAdapter(TvModulePresenter.ptzModes) }

        // 根据设备分辨率计算 item 高度
        itemHeight = CommonUtils.dpToPx(context, 56f)

        // 确保两个列表长度一致
        if (items.size == names.size) {
            definitionAdapter = DefinitionAdapter(items, names)
        } else {
            // On a length mismatch only a toast appears; the dialog is still built, and just the
            // mode list is available.
            Toast.makeText(context, "参数配置错误", Toast.LENGTH_SHORT).show()
        }

        // Reading ptzAdapter.value here creates the mode adapter at construction time, so the list
        // opens on the mode rows.
        recyclerView.setAdapter(ptzAdapter.value)
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        recyclerView.setNestedScrollingEnabled(false)
        rootView.setFocusable(true)
        this.listener = listener
        // Clicks on the panel background go to ClickHandler with tag 1 and this dialog.
        rootView.setOnClickListener(ClickHandler(1, this))
        val tvDefNameAdapter: View = rootView.findViewById(R.id.tv_definite_name)
        // The definition heading starts hidden and is hidden again each time the key listener
        // returns to the mode list.
        tvDefNameAdapter.hide()
    }
}
