/*
 * Centers wrapped text as a block by adjusting padding. After each draw it measures the widest
 * laid-out line. For multi-line text it then sets equal left and right padding so the block sits
 * in the middle, and setMultiGravity chooses how lines align inside it. setAutoHeightEnable
 * switches all of this off.
 */
package com.lc.lib.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil
import kotlin.math.max

class MultiLineCenterTextView : AppCompatTextView {
  /**
   * Inside this class this field shadows TextView's gravity property. It is applied only in the
   * multi-line branch of onDraw.
   */
  private var gravity = Gravity.START
  private var autoHeightEnabled = true

  constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

  /**
   * Returns the width of the widest line in pixels, each rounded up. It is 0 for empty text or
   * before layout, because lineCount is then 0.
   */
  private val maxContentWidthMultiLine: Int
    get() {
      val txt = text
      var maxWidth = 0;
      if (!TextUtils.isEmpty(txt)) {
        val paint = paint
        for (lineIndex in 0 until lineCount) {
          val line = txt.subSequence(layout.getLineStart(lineIndex), layout.getLineEnd(lineIndex))
          val strWidth = ceil(paint.measureText(line.toString()).toDouble())
          maxWidth = max(maxWidth, strWidth.toFloat().toInt())
        }
      }
      return maxWidth
    }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (autoHeightEnabled) {
      val extraWidth =
        width - paddingLeft - paddingRight - maxContentWidthMultiLine
      val paddingRes = (extraWidth / 2 + paddingLeft)
      if (lineCount > 1) {
        setGravity(gravity)
        setPadding(paddingRes, paddingTop, paddingRes, paddingBottom)
        Log.e("global-base", "paddingRes=$paddingRes")
      } else {
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
      }
    }
  }

  /**
   * This only sets the flag without invalidating, so it takes effect on the next draw.
   */
  fun setAutoHeightEnable(autoHeightEnable: Boolean) {
    autoHeightEnabled = autoHeightEnable
  }

  fun setMultiGravity(gravity: Int) {
    this.gravity = gravity
    invalidate()
  }
}
