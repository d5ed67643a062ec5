/*
 * A FrameLayout for a side menu whose open state is only its visibility: setOpen(true) shows it
 * and setOpen(false) removes it from layout. On creation it reads the menu_width styled attribute,
 * defaulting to 356dp converted to pixels, and then recycles the TypedArray.
 */
package com.tellaza.pad.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.tellaza.pad.base.R
import handlers.MenuListener
import app.cloud.pwd.CommonUtils

class MenuLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val params: ViewGroup.LayoutParams? = getLayoutParams()
        val isConstraint: Boolean = params is ConstraintLayout.LayoutParams
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

    }

    fun setMenuListener(listener: MenuListener) {
    }

    fun setOpen(open: Boolean) {
        // GONE rather than INVISIBLE, so a closed menu takes no space in its parent.
        visibility = if (open) VISIBLE else GONE
    }

    init {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.menu_layout)
        val menuWidth: Float = typedArray.getDimension(
            R.styleable.menu_layout_menu_width,
            CommonUtils.dpToPx(context, 356f).toFloat()
        )
        // recycle returns the array to the shared pool, so it must come after the last read from
        // it.
        typedArray.recycle()

    }

}
