/*
 * A popup speed menu built wholly in code. A RecyclerView holds one row per speed, and each row is
 * a FrameLayout with background, icon and label children. DefinitionHolder finds those children by
 * index. Callers load a list into adapter with setData and set currentSpeed. Binding marks the row
 * whose speed equals currentSpeed and moves focus to it, so a D-pad user starts on the current
 * speed.
 */
package com.tellaza.pad.playback.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.view.SelectorFocusListener
import com.tellaza.pad.base.R
import playback.listeners.PlaybackSpeedClickListener
import ui.focus.FocusHighlighter

/**
 * Speed menu of record playback: one row per speed of the list set on [adapter] (device or cloud
 * records), the current speed marked. A click hands the speed to [speedCallback] and closes the
 * menu (PlaybackSpeedClickListener); focus is drawn by SelectorFocusListener.
 */
class PlaybackSpeedDelegate(
    @JvmField val context: Context,
    @JvmField val speedCallback: (Float) -> Unit
) : PopupWindow(context) {

    /**
     * The two speed lists callers pick from, for device records and for cloud records.
     */
    companion object {
        @JvmField
        val devSpeedList: List<Float> = listOf(1f, 2f, 4f, 8f)

        @JvmField
        val cloudSpeedList: List<Float> = listOf(0.5f, 1f, 2f, 4f, 8f, 16f)
    }

    @JvmField
    var focusHighlighter: FocusHighlighter? = FocusHighlighter(context)

    /**
     * Compared with list entries by exact float equality, so only a value taken from these lists
     * marks a row.
     */
    var currentSpeed: Float = 1f

    /**
     * Declared before contentLayout, because property initializers run in order: the RecyclerView
     * below reads adapter, which would still be null if declared after it.
     */
    val adapter: SpeedAdapter? = SpeedAdapter()

    val contentLayout: View = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = this@PlaybackSpeedDelegate.adapter
        setBackgroundColor(context.resources.getColor(R.color.c40))
    }

    /**
     * Being focusable lets key events reach the rows; being outside-touchable lets a touch outside
     * the popup dismiss it.
     */
    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
    }

    /**
     * The child indexes must match the addView order in onCreateViewHolder: 0 is the background, 1
     * the icon, 2 the label.
     */
    class DefinitionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        val backgroundImage: ImageView = (itemView as ViewGroup).getChildAt(0) as ImageView

        @JvmField
        val iconImage: ImageView = (itemView as ViewGroup).getChildAt(1) as ImageView

        @JvmField
        val nameText: TextView = (itemView as ViewGroup).getChildAt(2) as TextView
    }

    inner class SpeedAdapter : RecyclerView.Adapter<DefinitionHolder>() {
        private val speeds = ArrayList<Float>()

        /**
         * This does not notify the RecyclerView, so the caller must refresh it after changing the
         * data.
         */
        fun setData(list: List<Float>) {
            speeds.clear()
            speeds.addAll(list)
        }

        override fun getItemCount(): Int = speeds.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefinitionHolder {
            val ctx = parent.context
            val density = ctx.resources.displayMetrics.density
            val row = FrameLayout(ctx).apply {
                // The row is 160 x 48 dp turned into pixels. At density 2 that is 320 x 96 px.
                layoutParams = RecyclerView.LayoutParams((160 * density).toInt(), (48 * density).toInt())
                isFocusable = true
            }
            row.addView(ImageView(ctx).apply { scaleType = ImageView.ScaleType.FIT_XY },
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            row.addView(ImageView(ctx), FrameLayout.LayoutParams((16 * density).toInt(), (16 * density).toInt(),
                Gravity.START or Gravity.CENTER_VERTICAL).apply { marginStart = (12 * density).toInt() })
            row.addView(TextView(ctx).apply { gravity = Gravity.CENTER },
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            return DefinitionHolder(row)
        }

        override fun onBindViewHolder(holder: DefinitionHolder, position: Int) {
            val speed = speeds[position]
            // Only 0.5 keeps its fraction; every other speed is cut to an int, so 16f shows as
            // "16X".
            holder.nameText.text = if (speed == 0.5f) "0.5X" else "${speed.toInt()}X"
            val selected = speed == currentSpeed
            holder.itemView.isSelected = selected
            holder.iconImage.setImageResource(R.mipmap.play_module_icon_define_seleted)
            // INVISIBLE rather than GONE keeps the icon's space, so rows keep the same layout
            // whether marked or not.
            holder.iconImage.visibility = if (selected) View.VISIBLE else View.INVISIBLE
            holder.backgroundImage.setImageResource(R.drawable.play_module_define_shape_bg_disable)
            holder.nameText.setTextColor(context.resources.getColor(if (selected) R.color.c61 else R.color.c43))
            // A new listener is set on each bind, replacing the one a recycled row carried for its
            // earlier speed.
            holder.itemView.setOnClickListener(PlaybackSpeedClickListener(this@PlaybackSpeedDelegate, speed))
            holder.itemView.onFocusChangeListener = SelectorFocusListener(2, holder, this@PlaybackSpeedDelegate)
            // Posting the focus request waits until the row is attached and laid out; before that,
            // requestFocus would have no effect.
            if (selected) holder.itemView.post { holder.itemView.requestFocus() }
        }
    }
}
