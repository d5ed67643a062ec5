/*
 * Caps a RecyclerView's height at a maximum read from the raw layout attributes. The constructor
 * converts that value to pixels once. onMeasure measures normally, then clips only the height.
 */
package com.lc.lib.ui.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView

class MaxHeightRecyclerView: RecyclerView {

    private val maxHeight: Int

    constructor(context: Context, attrs: AttributeSet): this(context, attrs, 0){

    }

    constructor(context: Context, attrs: AttributeSet, defstyle: Int):super(context, attrs, defstyle) {
        // This is read as a plain integer in dp from the given namespace. A missing attribute
        // gives 0, which disables the cap.
        val heightInDP: Int = attrs.getAttributeIntValue(
            "http://schemas.android.com/apk/res/com.mm.android.mobilecommon",
            "rvMaxHeight",
            0
        );
        maxHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            heightInDP.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        // For example, 200dp at density 3 becomes 600px. A measured height of 900 is cut to 600,
        // while 400 is left as is.
        if (maxHeight > 0 && measuredHeight > maxHeight) {
            setMeasuredDimension(measuredWidth, maxHeight)
        }
    }



}
