/*
 * Arranges a set of video window containers inside an absolute-position parent and lets the user
 * drag a strip of small windows around it. updateLayout reads the shared windows list, sorts a
 * copy by order and places each container through setWindowRect according to screenMode,
 * picture-in-picture state and swapCount. It then tells every onWindowChangeds listener which
 * window ids ended up small and which big. Single-pointer touches go from dispatchTouchEvent to
 * handleTouchEvent, which in screenMode 2 moves shapeView and the small windows together through
 * layoutSmallWindows. On release, onSwapStateChanged picks the corner nearest the strip's centre
 * into mQua, and moveToEdge animates shapeView there with moveAnimator. onPointMoved keeps a
 * per-window ratio in windowPoint, which updateLayout uses to place pointView.
 */
package com.lc.media.components.ui.live

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.AbsoluteLayout
import android.widget.ImageView
import androidx.core.text.TextUtilsCompat
import ui.window.WindowMoveAnimator
import com.lc.media.components.R
import com.lc.media.components.ui.BaseMultiCastLayout
import com.lorreno.common.log.LCLogger
import reflect2.MiscHelpers
import app.log.LogChunker
import app.ui.point.WindowLayoutHolder
import app.live.WindowRectSetter
import reflect2.MiscHelpers.Companion.show
import reflect2.MiscHelpers.Companion.setVisible
import reflect2.MiscHelpers.Companion.isVisible
import reflect2.MiscHelpers.Companion.hide

/**
 * Child drawing order is customised: init enables it and getChildDrawingOrder moves the main
 * window's slot depending on swapCount parity.
 */
class LCThreeCastView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseMultiCastLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "LCThreeCastView------"

        /**
         * Used both as a window id (onPointMoved and the pointView lookup) and as a list position
         * (the main-window test in the last layout branch).
         */
        const val DEFAULT_INDEX = 0

        /**
         * Moves and resizes a holder's container. An unchanged rect returns early, so no log is
         * written and layoutParams is not reassigned. The container must already carry
         * AbsoluteLayout.LayoutParams, otherwise the cast throws ClassCastException.
         */
        @JvmStatic
        fun setWindowRect(x: Int, y: Int, width: Int, height: Int, holder: WindowLayoutHolder) {
            val params = holder.container.layoutParams as AbsoluteLayout.LayoutParams
            if (params.x == x && params.y == y && params.width == width && params.height == height) {
                return
            }
            params.x = x
            params.y = y
            params.width = width
            params.height = height
            LogChunker.sendByLevel(
                Log.INFO,
                TAG,
                "setWindowRect x:$x  y:$y  width:$width  height:$height ${holder.winId} ${holder.windowConfig}"
            )
            // Writing the fields alone does not request a new layout; assigning layoutParams back
            // to the view is what applies them.
            holder.container.layoutParams = params
        }

        /**
         * Same as setWindowRect but for shapeView, and it reports whether anything changed;
         * layoutSmallWindows passes that result up so a drag counts as moving only when the strip
         * really moved.
         */
        @JvmStatic
        fun setShapeRect(x: Int, y: Int, width: Int, height: Int, view: ImageView): Boolean {
            val params = view.layoutParams as AbsoluteLayout.LayoutParams
            if (params.x == x && params.y == y && params.width == width && params.height == height) {
                return false
            }
            params.x = x
            params.y = y
            params.width = width
            params.height = height
            LogChunker.sendByLevel(
                Log.INFO,
                TAG,
                "setWindowRect x:$x  y:$y  width:$width  height:$height  ${view.hashCode()}"
            )
            view.layoutParams = params
            return true
        }
    }

    /**
     * Yields windows only in screenMode 2 and is empty in every other mode. With an even swapCount
     * it is every window except mainWindow; with an odd one it is mainWindow alone. Example: ids
     * 0,1,2 with main 2 give [0,1] at swapCount 0 and [2] at swapCount 1.
     */
    private fun getSmallWindows(): List<WindowLayoutHolder> {
        val re = mutableListOf<WindowLayoutHolder>()
        if (screenMode == 2) {
            windows.forEach {
                if (swapCount % 2 == 0) {
                    if (it.winId != mainWindow.winId) {
                        re.add(it)
                    }
                } else {
                    if (it.winId == mainWindow.winId) {
                        re.add(it)
                    }
                }
            }
        }
        return re
    }

    /**
     * In screenMode 2 this is exactly the complement of getSmallWindows for the same swapCount. In
     * other modes it returns the windows list itself rather than a filtered list.
     */
    private fun getBigWindows(): List<WindowLayoutHolder> {
        if (screenMode == 2) {
            val re = mutableListOf<WindowLayoutHolder>()
            windows.forEach {
                if (swapCount % 2 == 0) {
                    if (it.winId == mainWindow.winId) {
                        re.add(it)
                    }
                } else {
                    if (it.winId != mainWindow.winId) {
                        re.add(it)
                    }
                }
            }
            return re
        }
        return windows
    }

    /**
     * Is the first window whose config has stdVideoOrder, falling back to the last window. It is
     * only read inside loops over windows, so it is never evaluated on an empty list.
     */
    private val mainWindow: WindowLayoutHolder
        get() = windows.find { it.windowConfig.stdVideoOrder } ?: windows.last()

    /**
     * Is the draggable background behind the small-window strip. It is created and added as a
     * zero-sized child on first access, so the point where it joins the child list depends on
     * which method touches it first.
     */
    private val shapeView: ImageView by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.layout_exscreen_move_touch_bg)
            scaleType = ImageView.ScaleType.FIT_XY
            // Registering a listener, even an empty one, makes the view clickable.
            setOnClickListener {
            }
        }.also {
            addView(it, AbsoluteLayout.LayoutParams(0, 0, 0, 0))
        }
    }

    /**
     * Holds the holders in insertion order. getChildDrawingOrder uses a holder's position here
     * directly as a child position, while updateLayout works on a copy sorted by order.
     */
    val windows = ArrayList<WindowLayoutHolder>()

    /**
     * updateLayout sets an entry to true for every window it lays out outside picture-in-picture.
     */
    val windowFlags = HashMap<WindowLayoutHolder, Boolean>()

    /**
     * Tests the point against each window's rect, inclusive on all four edges. For a window
     * containing it, the point is reported in 0..8191 units through pointChanged and, for window
     * id DEFAULT_INDEX, kept as a 0..1 ratio in windowPoint.
     */
    override fun onPointMoved(pointX: Float, pointY: Float) {
        windows.forEach {
            val rect = getWindowRect(it)
            LogChunker.sendByLevel(
                Log.INFO,
                "$TAG",
                "onPointChanged pointX:$pointX pointY:$pointY rect:$rect"
            )
            if (pointX >= rect.left.toFloat()) {
                if (pointX <= rect.right.toFloat()) {
                    if (pointY >= rect.top.toFloat()) {
                        if (pointY <= rect.bottom.toFloat()) {
                            // the point is reported scaled to the range 0..8191
                            val tempX = (pointX - rect.left.toFloat()) / (rect.right - rect.left) * 8191f
                            val tempY = (pointY - rect.top.toFloat()) / (rect.bottom - rect.top) * 8191f
                            LogChunker.sendByLevel(
                                Log.INFO, "$TAG", "onPointChanged tempX:$tempX tempY:$tempY"
                            )
                            // The first argument is always 0, whichever window contains the point.
                            pointChanged?.invoke(0, tempX, tempY)
                            // Is the same position as a fraction of the window, 0.5 in the example
                            // above. updateLayout multiplies it back by the window's new size.
                            val radioX = (pointX - rect.left).toDouble() / (rect.right - rect.left)
                            val radioY = (pointY - rect.top).toDouble() / (rect.bottom - rect.top)
                            LogChunker.sendByLevel(
                                Log.INFO,
                                "$TAG",
                                "onPointChanged radioX:$radioX radioY:$radioY  windId:${it.winId}"
                            )
                            if (it.winId == DEFAULT_INDEX) {
                                // An existing WindowPoint is updated in place rather than
                                // replaced.
                                if (windowPoint == null) {
                                    windowPoint = WindowPoint(radioX, radioY)
                                } else {
                                    windowPoint?.pointX = radioX
                                    windowPoint?.pointY = radioY
                                }
                            }
                            // return@forEach only ends this iteration; the loop still goes on to
                            // test the remaining windows.
                            return@forEach
                        }
                    }
                }
            }
        }
    }

    /**
     * Is created lazily around a WindowRectSetter for this view. The animator is posted to and
     * removed from its own handler as a Runnable.
     */
    private val moveAnimator by lazy {
        WindowMoveAnimator(WindowRectSetter(this))
    }

    init {
        setChildrenDrawingOrderEnabled(true)
        // Starts in the grid arrangement; the last layout branch is used for any value other than
        // 1 and 3.
        screenMode = 3
        // Initial strip corner is 4 (right bottom, per moveToEdge) for right-to-left locales and 3
        // (left bottom) otherwise.
        mQua = if (TextUtilsCompat.getLayoutDirectionFromLocale(context.resources.configuration.locale) == View.LAYOUT_DIRECTION_RTL) 4 else 3
    }

    override fun updateLayout() {
        // Cancels a pending corner animation first so it cannot overwrite the positions computed
        // below.
        moveAnimator.handler.removeCallbacks(moveAnimator)
        // With no windows nothing is changed at all, shapeView included.
        if (windows.isNotEmpty()) {
            LCLogger.d(
                "$TAG",
                "onWindowLayout-----  isInPictureInPictureMode:$inPictureInPictureMode parentWidth:$parentWidth parentHeight:$parentHeight ${this.hashCode()}"
            )
            if (inPictureInPictureMode) {
                // In picture-in-picture only the stdVideoOrder window fills the view; the others
                // are hidden.
                windows.forEach {
                    if (it.windowConfig.stdVideoOrder) {
                        it.container.show()
                        // The stdVideoOrder window gets the whole parent area.
                        setWindowRect(0, 0, parentWidth, parentHeight, it)
                    } else {
                        it.container.hide()
                    }
                }
                // INVISIBLE hides the strip background while it keeps its layout slot.
                shapeView.visibility = View.INVISIBLE
                return
            }
            // The map step has side effects: it marks every window in windowFlags and shows its
            // container. sortedBy then returns a new list ordered by config order, leaving windows
            // untouched.
            val playWindows = windows.map {
                windowFlags[it] = true
                it.container.show()
                it
            }.sortedBy { it.windowConfig.order }.also {
                LCLogger.d("${TAG}", "onWindowLayout-----  screenMode:$screenMode")
                it.forEach {
                    LCLogger.d("${TAG}", "onWindowLayout-----  playWindow:${it.windowConfig}")
                }
            }
            when (screenMode) {
                // main window plus the others in a two-column grid
                3 -> {
                    shapeView.visibility = View.INVISIBLE
                    // An odd count leaves one window without a partner, and that window spans the
                    // full width.
                    val hasLast = playWindows.size % 2 != 0
                    // When the first sorted window is the stdVideoOrder one, the full-width window
                    // is at the top (index 0); otherwise it is the last window, placed below the
                    // grid.
                    val isFirstMainWindow = playWindows.first().windowConfig.stdVideoOrder
                    val lastIndex = if (isFirstMainWindow) 0 else playWindows.size - 1
                    val width = parentWidth / 2
                    // Cell height is windowRadio times half the parent width. Example: parentWidth
                    // 1000 and windowRadio 0.5625 give width 500 and height 281.
                    val height = (playWindows[0].windowConfig.windowRadio * width).toInt()
                    val secondLineY = windowSpace + height
                    // Is the height of the paired rows only. Example: 3 windows make 1 row, so 281
                    // + windowSpace; 5 windows make 2 rows.
                    val playAreaHeight = (playWindows.size / 2) * (secondLineY)
                    playWindows.forEachIndexed { index, winHolder ->
                        winHolder.setZoomEnabled(true)
                        winHolder.setTranslateEnabled(true)
                        LCLogger.d(TAG, "SCREEN_LEFT_RIGHT----- ${playWindows[index].windowConfig}")
                        // The unpaired window takes the full width and whatever height the paired
                        // rows leave.
                        if (lastIndex == index && hasLast) {
                            setWindowRect(
                                0,
                                if (lastIndex == 0) {
                                    0
                                } else {
                                    playAreaHeight
                                },
                                parentWidth,
                                parentHeight - playAreaHeight,
                                playWindows[index]
                            )
                        } else {
                            // The big window occupies index 0 here, so grid positions use index -
                            // 1 and start below it plus windowSpace. Example: index 1 goes to x 0
                            // and index 2 to x width, both on the first grid row.
                            if (isFirstMainWindow) {
                                setWindowRect(
                                    ((index - 1) % 2) * width,
                                    (parentHeight - playAreaHeight) + windowSpace + ((index - 1) / 2) * secondLineY,
                                    width,
                                    height,
                                    playWindows[index]
                                )
                            } else {
                                // Without a leading main window the grid starts at the top: index
                                // 2 and index 3 share the second row at y secondLineY.
                                setWindowRect(
                                    (index % 2) * width,
                                    secondLineY * (index / 2),
                                    width,
                                    height,
                                    playWindows[index]
                                )
                            }
                        }
                    }
                    // Is the y of the area not taken by the full-width window when that window is
                    // on top, else 0. The same offset is subtracted from the pointView position
                    // below.
                    val pointOffset = if (isFirstMainWindow) (parentHeight - playAreaHeight + windowSpace) else 0
                    updatePointViewLayout(
                        pointOffset,
                        if (isFirstMainWindow) 0 else (parentHeight - playAreaHeight + windowSpace)
                    )
                    // The window at lastIndex is reported as the single big window, even when the
                    // count is even and no window spans the full width.
                    val mainWindowId = playWindows[lastIndex].winId
                    // Listener arguments are the other ids, the main id, and false.
                    onWindowChangeds.forEach {
                        it.invoke(
                            playWindows.filter { it.winId != mainWindowId }.map { it.winId },
                            playWindows.filter { it.winId == mainWindowId }.map { it.winId },
                            false
                        )
                    }
                    // pointView is repositioned only when windowPoint exists and a window with id
                    // DEFAULT_INDEX is present; otherwise it is hidden. Both updates are posted
                    // 100 ms later.
                    pointView?.let { view ->
                        val window = playWindows.find { windowPoint != null && it.winId == DEFAULT_INDEX }
                        if (window != null) {
                            val layoutParams = window.container.layoutParams as AbsoluteLayout.LayoutParams
                            val windowPoint = windowPoint
                            LogChunker.sendByLevel(
                                Log.INFO,
                                "$TAG",
                                "windowPoint:$windowPoint  winId:${window.winId}  st.width:${layoutParams.width}  st.height:${layoutParams.height}  st.x:${layoutParams.x}  st.y:${layoutParams.y}"
                            )
                            // The stored ratio is applied to the window's new rect. Example: x 0,
                            // width 500 and ratio 0.5 give 250.
                            val pointX = (layoutParams.x + layoutParams.width * this.windowPoint!!.pointX).toFloat()
                            val pointY = (layoutParams.y + layoutParams.height * this.windowPoint!!.pointY - pointOffset).toFloat()
                            view.postDelayed({
                                view.updateViewLayout(pointX, pointY)
                            }, 100)
                        } else {
                            view.postDelayed({
                                view.visibility = View.GONE
                            }, 100)
                        }
                    }
                }

                // windows stacked vertically
                1 -> {
                    shapeView.visibility = View.INVISIBLE
                    // Splits the parent height evenly after the gaps. Example: parentHeight 1000,
                    // 3 windows and windowSpace 10 give 326, at y 0, 336 and 672.
                    val singleHeight =
                        (parentHeight - windowSpace * (playWindows.size - 1)) / playWindows.size
                    playWindows.forEachIndexed { index, winHolder ->
                        winHolder.setZoomEnabled(true)
                        winHolder.setTranslateEnabled(true)
                        setWindowRect(
                            0, windowSpace * index + singleHeight * index, parentWidth, singleHeight, playWindows[index]
                        )
                    }
                    val isFirstMainWindow = playWindows.first().windowConfig.stdVideoOrder
                    // Is one row pitch when the first window has stdVideoOrder, else 0. It is used
                    // the same way as in the grid branch.
                    val pointOffset = if (isFirstMainWindow) (windowSpace + singleHeight) else 0
                    updatePointViewLayout(
                        pointOffset,
                        if (isFirstMainWindow) 0 else (singleHeight + windowSpace)
                    )
                    // In this arrangement no window counts as small; every id is reported as big.
                    onWindowChangeds.forEach {
                        it.invoke(
                            arrayListOf(), playWindows.map { it.winId }, false
                        )
                    }
                    pointView?.let { view ->
                        val window = playWindows.find { windowPoint != null && it.winId == DEFAULT_INDEX }
                        if (window != null) {
                            val layoutParams = window.container.layoutParams as AbsoluteLayout.LayoutParams
                            val windowPoint = windowPoint
                            LogChunker.sendByLevel(
                                Log.INFO,
                                "$TAG",
                                "windowPoint:$windowPoint  winId:${window.winId}  st.width:${layoutParams.width}  st.height:${layoutParams.height}  st.x:${layoutParams.x}  st.y:${layoutParams.y}"
                            )
                            val pointX = (layoutParams.x + layoutParams.width * this.windowPoint!!.pointX).toFloat()
                            val pointY = (layoutParams.y + layoutParams.height * this.windowPoint!!.pointY - pointOffset).toFloat()
                            view.postDelayed({
                                view.updateViewLayout(pointX, pointY)
                            }, 100)
                        } else {
                            view.postDelayed({
                                view.visibility = View.GONE
                            }, 100)
                        }
                    }
                }

                // main window with the others as draggable small windows
                else -> {
                    // Shows the strip background up front; it is hidden again further down if no
                    // small container ends up visible.
                    shapeView.show()
                    val isFirstMainWindow = playWindows.first().windowConfig.stdVideoOrder
                    LogChunker.sendByLevel(
                        Log.INFO, "$TAG",
                        "SCREEN_HALF  isFirstMainWindow:$isFirstMainWindow swapCount:$swapCount "
                    )
                    // The main window is identified by position: index 0 when the first sorted
                    // window has stdVideoOrder, otherwise the last index.
                    playWindows.forEachIndexed { index, winHolder ->
                        if ((isFirstMainWindow && index == DEFAULT_INDEX) || (!isFirstMainWindow && index == (playWindows.size - 1))) {
                            // Only with an even swapCount is the main window resized. It takes the
                            // full height at its own ratio and is centred horizontally. Example:
                            // parentHeight 900, ratio 0.5625 and parentWidth 1920 give width 1600
                            // at x 160.
                            if (swapCount % 2 == 0) {
                                val winWidth: Double = parentHeight / winHolder.windowConfig.windowRadio
                                winHolder.setZoomEnabled(true)
                                winHolder.setTranslateEnabled(true)
                                setWindowRect(
                                    ((parentWidth - winWidth) / 2).toInt(),
                                    0,
                                    winWidth.toInt(),
                                    parentHeight,
                                    playWindows[index]
                                )
                            }
                        } else {
                            // Only with an odd swapCount are the other windows resized. They share
                            // the width equally in one vertically centred row. Example: 3 windows
                            // in 1920 give width 960 at x 0 and 960.
                            if (swapCount % 2 != 0) {
                                val width = parentWidth / (playWindows.size - 1)
                                val height = width * winHolder.windowConfig.windowRadio
                                val i = if (isFirstMainWindow) index - 1 else index
                                winHolder.setZoomEnabled(true)
                                winHolder.setTranslateEnabled(true)
                                setWindowRect(
                                    i * width,
                                    ((parentHeight - height) / 2).toInt(),
                                    width,
                                    height.toInt(),
                                    playWindows[index]
                                )
                            }
                        }
                    }
                    getSmallWindows().let {
                        if (it.isNotEmpty()) {
                            // shapedWidth is in fact the small window height: a window one third
                            // of the parent width at this ratio. Example: 1920 * 0.5625 / 3 = 360,
                            // and minViewWidth = 360 / 0.5625 = 640.
                            val shapedWidth = parentWidth * it.first().windowConfig.windowRadio / 3
                            val minViewWidth = shapedWidth / it.first().windowConfig.windowRadio
                            LCLogger.d(
                                "$TAG",
                                "onSmallWindowLayout mQua:$mQua "
                            )
                            var pageX = 0
                            var pageY = 0
                            // Places the strip in the corner held by mQua. Right-side corners put
                            // its right edge at parentWidth - marginRight, and bottom corners put
                            // its bottom at parentHeight - marginBottom.
                            when (mQua) {
                                // right top
                                1 -> {
                                    pageX =
                                        (parentWidth - it.size * minViewWidth - padding - margin.marginRight).toInt()
                                    pageY = margin.marginTop
                                }

                                // left top
                                2 -> {
                                    pageX = margin.marginLeft
                                    pageY = margin.marginTop
                                }

                                // left bottom
                                3 -> {
                                    pageX = margin.marginLeft
                                    pageY =
                                        (parentHeight - shapedWidth - padding * 2 - margin.marginBottom).toInt()
                                }

                                // right bottom
                                else -> {
                                    pageX =
                                        (parentWidth - it.size * minViewWidth - padding - margin.marginRight).toInt()
                                    pageY =
                                        (parentHeight - shapedWidth - padding * 2 - margin.marginBottom).toInt()
                                }
                            }
                            // The strip is the small windows side by side plus padding, with
                            // padding above and below them.
                            setShapeRect(
                                pageX,
                                pageY,
                                (it.size * minViewWidth + padding).toInt(),
                                (shapedWidth + padding * 2).toInt(),
                                shapeView
                            )
                            // Small windows lose zoom and translate and are inset by padding / 2
                            // from the left and by padding from the top inside the strip.
                            it.forEachIndexed { index, winHolder ->
                                winHolder.setZoomEnabled(false)
                                winHolder.setTranslateEnabled(false)
                                setWindowRect(
                                    (pageX + padding / 2 + index * minViewWidth).toInt(),
                                    pageY + padding,
                                    minViewWidth.toInt(),
                                    shapedWidth.toInt(),
                                    it[index]
                                )
                                LCLogger.d(
                                    "$TAG",
                                    "onSmallWindowLayout isExIntelShow:${it[index].enabled}"
                                )
                                (it[index].container).setVisible(!inPictureInPictureMode && it[index].enabled)
                            }
                            // The shape stays visible only while at least one
                            // small window container is visible.
                            if (getSmallWindows().filter { it.container.isVisible() }.also {
                                    LogChunker.sendByLevel(
                                        Log.INFO,
                                        "$TAG",
                                        "showShapeView smallWindows:${it.size}"
                                    )
                                }.isEmpty()) {
                                shapeView.visibility = View.INVISIBLE
                            } else {
                                shapeView.show()
                            }
                        }
                    }
                    // Listener arguments are the small ids, the big ids and true. Outside
                    // screenMode 2 the small list is empty and every window counts as big.
                    onWindowChangeds.forEach {
                        it.invoke(
                            getSmallWindows().map { it.winId },
                            getBigWindows().map { it.winId },
                            true
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs after a drag ends in handleTouchEvent. With forceMove the strip goes straight to the
     * current mQua corner; otherwise the corner is recomputed first.
     */
    override fun onSwapStateChanged(forceMove: Boolean) {
        LogChunker.sendByLevel(
            Log.INFO, "$TAG", """marginLayout upEvent------------------forceMove:$forceMove"""
        )
        shapeView.apply {
            LogChunker.sendByLevel(
                Log.INFO,
                "$TAG",
                """marginLayout upEvent------------------it.isVisible():${this.isVisible()} margin.marginBottom:${margin.marginBottom}"""
            )
            // This return leaves the function entirely, so moving is not reset when the strip is
            // hidden.
            if (!this.isVisible()) {
                return
            }
            if (forceMove) {
                moveToEdge(this)
            } else {
                val x =
                    (layoutParams as AbsoluteLayout.LayoutParams).x
                val y =
                    (layoutParams as AbsoluteLayout.LayoutParams).y
                val width =
                    (layoutParams as AbsoluteLayout.LayoutParams).width
                val height =
                    (layoutParams as AbsoluteLayout.LayoutParams).height
                LogChunker.sendByLevel(
                    Log.INFO,
                    "$TAG",
                    """upEvent------------------st.x:$x  st.y:$y  st.width:$width  st.height:$height  parentWidth:$parentWidth  parentHeight:$parentHeight"""
                )
                // already resting in a corner: no need to move
                val needMove =
                    !((x == 0 || x == parentWidth - width) && (y == 0 || y == parentHeight - height))

                val middleX = parentWidth / 2
                val middleY = parentHeight / 2
                val params = layoutParams as AbsoluteLayout.LayoutParams
                LCLogger.d(
                    "$TAG",
                    "updateViewQuadrant middleX:$middleX   middleY:$middleY  params.x:${params.x}  params.y:${params.y} params.width:${params.width}  params.height:${params.height} tmpHorizontal:0 tmpVerical:0"
                )
                // Compares the strip's centre with the parent's centre: 2 left top, 3 left bottom,
                // 1 right top, 4 right bottom, matching moveToEdge. Example: x 100, width 400 and
                // y 700, height 200 in 1920x1080 give 3.
                val qua = if (params.x + params.width / 2 < middleX) {
                    if (params.y + params.height / 2 < middleY) 2 else 3
                } else {
                    if (params.y + params.height / 2 < middleY) 1 else 4
                }
                LCLogger.d("$TAG", "updateViewQuadrant  mQua:$qua")
                // onQuaChanged fires only when the corner actually changes.
                if (mQua != qua) {
                    mQua = qua
                    onQuaChanged.invoke(mQua)
                }
                // The strip is animated only when it is not already sitting on a parent corner.
                if (needMove) {
                    moveToEdge(this)
                }
            }
        }
        // Clears the drag state so the next ACTION_UP is not handled as a drag.
        moving = false
    }

    /**
     * Swaps the main window's slot with one other slot and leaves every other position to the
     * default order. With an even swapCount it trades with slot 0, so the main window draws first,
     * beneath the others. With an odd swapCount it trades with childCount - 2, so it draws near
     * the top while the last child keeps its place. Example: main index 2 of 4 children at an even
     * count: slot 0 draws child 2 and slot 2 draws child 0.
     */
    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        val mainIndex = windows.indexOf(windows.find {
            it.windowConfig.stdVideoOrder
        } ?: windows.last())
        return when (swapCount % 2) {
            0 -> {
                when {
                    drawingPosition == mainIndex -> {
                        0
                    }

                    drawingPosition == 0 -> {
                        mainIndex
                    }

                    else -> {
                        super.getChildDrawingOrder(childCount, drawingPosition)
                    }
                }
            }

            else -> {
                when {
                    drawingPosition == mainIndex -> {
                        childCount - 2
                    }

                    drawingPosition == childCount - 2 -> {
                        mainIndex
                    }

                    else -> {
                        super.getChildDrawingOrder(childCount, drawingPosition)
                    }
                }
            }
        }
    }

    /**
     * Single-pointer events go to handleTouchEvent first; when it consumes one, the children never
     * see it. Multi-touch events go straight to the default dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        try {
            ev?.apply {
                if (pointerCount == 1) {
                    if (handleTouchEvent(this)) {
                        return true
                    }
                }
            }
            return super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            return true
        }
    }

    /**
     * Returns true only for drag steps and the release of a drag, so taps and small moves still
     * reach the children.
     */
    fun handleTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // ACTION_DOWN records the raw start point and clears moving but does not consume
                // the event.
                moving = false
                mOriginalRawX = event!!.rawX
                mOriginalRawY = event.rawY
                mLastTouchDownTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_MOVE -> {
                val rawX = event!!.rawX
                val rawY = event.rawY
                var touchInShape = false
                // Hit-tests the strip in screen coordinates using its measured size, matching the
                // raw event coordinates.
                if (shapeView.visibility == View.VISIBLE) {
                    val location = IntArray(2)
                    shapeView.getLocationOnScreen(location)
                    val left = location[0]
                    val top = location[1]
                    val right = left + shapeView.measuredWidth
                    val bottom = top + shapeView.measuredHeight
                    LogChunker.sendByLevel(
                        Log.INFO,
                        "BaseMultiCastLayout--------------",
                        "left:$left top:$top right:$right bottom:$bottom ${shapeView.measuredWidth}  ${shapeView.measuredHeight}"
                    )
                    touchInShape = rawX >= left && rawX <= right && rawY >= top && rawY <= bottom
                }
                // A drag starts only in screenMode 2 with the finger on the strip. Once moving is
                // set, it continues even if the finger leaves the strip.
                val playWindow = shapeView.takeIf {
                    (touchInShape || moving) && screenMode == 2
                }
                playWindow?.apply {
                    val deltaX = event.rawX - mOriginalRawX
                    val deltaY = event.rawY - mOriginalRawY
                    LCLogger.d("$TAG", "ACTION_MOVE---- deltaX:$deltaX  deltaY:$deltaY minDistance:$minDistance")
                    val distanceX = Math.abs(deltaX)
                    val distanceY = Math.abs(deltaY)
                    // Below minDistance on both axes this leaves the apply block without consuming
                    // the event or moving the origin, so small motions add up until they pass the
                    // threshold.
                    if (distanceX < minDistance && distanceY < minDistance) return@apply
                    // Adds the finger delta to the strip's current position, rounded by adding 0.5
                    // before truncating.
                    val pageX: Int = (deltaX + (layoutParams as AbsoluteLayout.LayoutParams).x + 0.5).toInt()
                    val pageY: Int = (deltaY + (layoutParams as AbsoluteLayout.LayoutParams).y + 0.5).toInt()
                    LogChunker.sendByLevel(
                        Log.INFO,
                        "$TAG",
                        """onTouchEvent deltaX:$pageX deltaY:$pageY layoutParams.width:${(layoutParams as AbsoluteLayout.LayoutParams).width} ayoutParams.height:${(layoutParams as AbsoluteLayout.LayoutParams).height}"""
                    )
                    // Clamps the strip inside the parent while keeping its size. Example: pageX
                    // -30 gives left 0 and right equal to the width; a right edge past parentWidth
                    // is pulled back to parentWidth.
                    val left =
                        if (pageX < 0) 0 else if (pageX + (layoutParams as AbsoluteLayout.LayoutParams).width > parentWidth) (parentWidth - (layoutParams as AbsoluteLayout.LayoutParams).width) else pageX
                    val top =
                        if (pageY < 0) 0 else if (pageY + (layoutParams as AbsoluteLayout.LayoutParams).height > parentHeight) (parentHeight - (layoutParams as AbsoluteLayout.LayoutParams).height) else pageY
                    val right = if (pageX < 0) (layoutParams as AbsoluteLayout.LayoutParams).width else if (pageX + (layoutParams as AbsoluteLayout.LayoutParams).width > parentWidth) parentWidth else (pageX + (layoutParams as AbsoluteLayout.LayoutParams).width)
                    val bottom = if (pageY < 0) (layoutParams as AbsoluteLayout.LayoutParams).height else if (pageY + (layoutParams as AbsoluteLayout.LayoutParams).height > parentHeight) parentHeight else ((layoutParams as AbsoluteLayout.LayoutParams).height + pageY)
                    LogChunker.sendByLevel(
                        Log.INFO,
                        "$TAG",
                        """onTouchEvent left:$left top:$top right:$right bottom:$bottom"""
                    )
                    // moving is set only when the strip's rect actually changed.
                    if (layoutSmallWindows(left, top, right, bottom)) {
                        moving = true
                    }
                    // Moves the origin to the current point so that each step's delta is relative
                    // to the previous step.
                    mOriginalRawX = event.rawX
                    mOriginalRawY = event.rawY
                    return true
                }
            }

            MotionEvent.ACTION_UP -> {
                // A release ends a drag only in screenMode 2; onSwapStateChanged then settles the
                // strip.
                if (screenMode == 2 && moving) {
                    onSwapStateChanged(false)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Sets the strip to the given bounds and splits its width, minus padding, evenly across the
     * small windows. Example: width 1300, padding 20 and 2 windows give 640 each. Returns false
     * when there are no small windows or the strip did not change.
     */
    fun layoutSmallWindows(left: Int, top: Int, right: Int, bottom: Int): Boolean {
        var re = false
        getSmallWindows().let {
            if (it.isEmpty()) {
                return re
            }
            val width: Int = right - left
            val height: Int = bottom - top
            re = setShapeRect(left, top, width, height, shapeView)

            val minViewWidth = (width - padding) / it.size
            val minViewHeight = height - padding * 2
            it.forEachIndexed { index, win ->
                setWindowRect(
                    (left + padding / 2 + index * minViewWidth),
                    top + padding,
                    minViewWidth,
                    minViewHeight,
                    it[index]
                )
            }
        }
        return re
    }

    /**
     * Computes the mQua corner position inset by the margins and hands it to moveAnimator as
     * startX/startY. Any other mQua value leaves both at 0.
     */
    fun moveToEdge(view: ImageView) {
        // Cancels a running animation first so only one animation drives the strip at a time.
        moveAnimator.handler.removeCallbacks(moveAnimator)
        var moveDistanceX = 0f
        var moveDistanceY = 0f
        view.layoutParams.let {
            it as AbsoluteLayout.LayoutParams
            when (mQua) {
                // left top
                2 -> {
                    moveDistanceX = 0f + margin.marginLeft
                    moveDistanceY = 0f + margin.marginTop
                }

                // left bottom
                3 -> {
                    moveDistanceX = 0f + margin.marginLeft
                    moveDistanceY = (parentHeight - it.height - margin.marginBottom).toFloat()
                }

                // right top
                1 -> {
                    moveDistanceX = (parentWidth - it.width - margin.marginRight).toFloat()
                    moveDistanceY = 0f + margin.marginTop
                }

                // right bottom
                4 -> {
                    moveDistanceX = (parentWidth - it.width - margin.marginRight).toFloat()
                    moveDistanceY = (parentHeight - it.height - margin.marginBottom).toFloat()
                }
            }
        }
        LogChunker.sendByLevel(
            Log.INFO,
            "$TAG",
            """moveToEdge moveDistanceX:$moveDistanceX moveDistanceY:$moveDistanceY"""
        )
        moveAnimator.apply {
            target = view
            startX = moveDistanceX
            startY = moveDistanceY
            startTime = System.currentTimeMillis()
            // Setting the fields before posting means the animator reads the new target and start
            // time on its first run.
            handler.post(this)
        }
    }
}
