/*
 * Shows a popup with three voice options, each with an icon and a label, and highlights the one
 * matching selectedIndex. The init block inflates the layout and connects a RecyclerView to the
 * inner adapter. The adapter maps row positions 0, 1 and 2 to option keys 0, 1 and 3, and those
 * keys index both resource maps and selectedIndex. Row taps pass that key to SelectClickListener.
 * onItemSelected is a callback field that defaults to a no-op.
 */
package app.ui.handlers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cloud.pwd.CommonUtils
import app.dialogs.DialogClickListener2
import app.util.ViewUtil
import com.tellaza.pad.base.R
import reflect2.MiscHelpers.Companion.applyDefaultMargins

/**
 * 356 dp wide and full height.
 */
class VerticalDefinitionDialog(val context: Context) : PopupWindow(ViewUtil.dpToPx(context, 356.0f), ViewGroup.LayoutParams.MATCH_PARENT) {

    private val contentView: View
    /**
     * Row height in pixels, converted once from 30 dp and forced onto every row layout.
     */
    private val itemHeight: Int
    val adapter: DefinitionAdapter

    /** The inflated list the popup shows (its content view once set). */
    val popupView: View
        get() = contentView

    private val iconMap: Map<Int, Int>

    private val labelMap: Map<Int, Int>

    /**
     * Holds an option key (0, 1 or 3), not a row position, because rows compare against the key.
     */
    var selectedIndex = 0

    var onItemSelected: Function1<Int, Unit> = { }

    init {
        val root : View  = LayoutInflater.from(context).inflate(R.layout.play_module_verticaldefinitiondialog, null).also { contentView = it }
        val recyclerView = root.findViewById<View>(R.id.defnition_recyclerview) as RecyclerView
        itemHeight = CommonUtils.dpToPx(context, 30.0f)
        adapter = DefinitionAdapter()
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        recyclerView.setAdapter(adapter)
        setTouchable(true)
        setFocusable(true)
        contentView.setOnClickListener(DialogClickListener2(6, this))
        iconMap = mapOf(0 to R.drawable.play_module_vctalk_normal_selector, 1 to R.drawable.play_module_vctalk_uncle_selector, 3 to R.drawable.play_module_vctalk_dianzi_selector)
        labelMap = mapOf(0 to R.string.intercom_button_voice_original, 1 to R.string.intercom_button_voice_grownman, 3 to R.string.intercom_button_voice_eletric)
    }

    inner class DefinitionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            // Fixed at three rows, matching the three entries in each map.
            return 3
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            with (LayoutInflater.from(context).inflate(R.layout.play_module_vctalkdialog_adapter, parent, false)) {
                return DefinitionViewHolder(this.apply {
                    // Overrides the inflated height with itemHeight. This relies on the layout
                    // params that inflating against the parent provides.
                    this.layoutParams.height = itemHeight 
                }).also { viewHolder ->
                    viewHolder.nameText = findViewById<TextView>(R.id.tv_vc_talk_name)
                    viewHolder.iconView = findViewById<ImageView>(R.id.iv_vc_talk_icon)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as DefinitionViewHolder
            var index = position
            // Position 2 maps to key 3, so key 2 never appears. A selectedIndex of 2 therefore
            // highlights no row.
            if (index == 2) {
                index = 3
            }
            this@VerticalDefinitionDialog.also {
                it.labelMap[index]?.also { value ->
                    viewHolder.nameText.text = it.context.resources.getText(value)
                }
                it.iconMap[index]?.also { value ->
                    viewHolder.iconView.setImageResource(value)
                }
                (if (it.selectedIndex == index) it else null)?.also { _ ->
                    viewHolder.nameText.setTextColor(it.context.resources.getColor(R.color.c10))
                    // Both branches set the colour and the selection state, because recycled
                    // holders keep the previous row's state.
                    viewHolder.iconView.isSelected = true
                } ?: run {
                    viewHolder.nameText.setTextColor(it.context.resources.getColor(R.color.c43))
                    viewHolder.iconView.isSelected = false
                }
            }
            viewHolder.itemView.applyDefaultMargins()
            // The listener receives the key, not the position, so row 2 passes 3.
            viewHolder.itemView.setOnClickListener(SelectClickListener(this@VerticalDefinitionDialog, index, 2))
        }

    }

    class DefinitionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * These lateinit fields are filled in onCreateViewHolder right after construction, before
         * any bind reads them.
         */
        lateinit var nameText: TextView

        lateinit var iconView: ImageView
    }

}
