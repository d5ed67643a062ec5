/*
 * Shows a pull-up-to-load footer for the SmartRefresh layout: a title label plus arrow and
 * progress images, inflated from a layout and configured from XML attributes. The refresh layout
 * drives it through onStateChanged, onFinish and setNoMoreData, and each of these rewrites the
 * same title view from stored prompt strings. A no-more-data flag set through setNoMoreData
 * freezes the title, so state changes and finish results leave it alone until the flag is cleared.
 * The text setters only replace stored strings, which show up the next time a matching state is
 * reached.
 */
package com.lc.lib.ui.smartrefresh.footer

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.lc.lib.ui.pullrefresh.R
import com.scwang.smart.refresh.classics.ClassicsAbstract
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.loading.ViewUtils

/**
 * The base class declares mTitleText, mArrowView and mProgressView, and this class fills them from
 * its own layout, so base-class behavior acts on these views.
 */
class LCClassicFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ClassicsAbstract<LCClassicFooter>(context, attrs, 0), RefreshFooter {

    private var pullLoadText: String
    private var releaseLoadText: String
    private var loadingText: String
    private var loadSuccessText: String
    private var loadFailText: String
    private var noMoreDataText: String
    private val textLayout: LinearLayout
    private val imageContainer: FrameLayout
    private val arrowView: ImageView
    private val titleText: TextView
    /**
     * True while the layout reports that there is no more data; it starts false, so a first
     * setNoMoreData(false) changes nothing.
     */
    private var noMoreDataState: Boolean = false

    init {
        val view = inflate(context, R.layout.lc_classic_footer_layout, this)
        mProgressView = view.findViewById(R.id.iv_progress)
        arrowView = view.findViewById(R.id.iv_arrow)
        // The local property and the base class field refer to the same ImageView, so a change
        // through either one affects the same arrow.
        mArrowView = arrowView
        textLayout = view.findViewById(R.id.ll_text)
        titleText = view.findViewById(R.id.tv_title)
        mTitleText = titleText
        imageContainer = view.findViewById(R.id.fl_image_container)

        // With null attrs every lookup below returns its default, so each prompt falls back to its
        // built-in string and each flag falls back to true.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LCClassicFooter)
        pullLoadText = ta.getString(R.styleable.LCClassicFooter_lc_pull_load_text) ?: "下拉加载更多"
        releaseLoadText = ta.getString(R.styleable.LCClassicFooter_lc_release_load_text) ?: "松开立即加载"
        loadingText = ta.getString(R.styleable.LCClassicFooter_lc_loading_text) ?: "正在加载数据中..."
        loadSuccessText = ta.getString(R.styleable.LCClassicFooter_lc_load_success_text) ?: "加载成功"
        loadFailText = ta.getString(R.styleable.LCClassicFooter_lc_load_fail_text) ?: "加载失败"
        noMoreDataText = ta.getString(R.styleable.LCClassicFooter_lc_no_more_data_text) ?: "没有更多数据了"
        val titleColor = ta.getColor(R.styleable.LCClassicFooter_lc_tips_text_color, 0xFF8F8F8F.toInt())
        titleText.setTextColor(titleColor)
        // 11dp converted to px, rounded
        val defaultTitleSize = (11f * ViewUtils.density + 0.5f).toInt()
        // getDimension yields pixels, which is why the size is applied as COMPLEX_UNIT_PX; at
        // density 3 the default is (33 + 0.5).toInt() = 33 px.
        val titleSize = ta.getDimension(R.styleable.LCClassicFooter_lc_tips_text_size, defaultTitleSize.toFloat())
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
        val progressResId = ta.getResourceId(R.styleable.LCClassicFooter_lc_loading_icon, R.drawable.loading_gray_icon)
        // Without the attribute, the arrow uses the same drawable as the progress image.
        val arrowResId = ta.getResourceId(R.styleable.LCClassicFooter_lc_arrow_icon, R.drawable.loading_gray_icon)
        val enableProgress = ta.getBoolean(R.styleable.LCClassicFooter_lc_enable_progress, true)
        val enableTips = ta.getBoolean(R.styleable.LCClassicFooter_lc_enable_tips, true)
        // The TypedArray must not be read after recycle, so every attribute is pulled out before
        // this call.
        ta.recycle()

        mProgressView.setImageResource(progressResId)
        arrowView.setImageResource(arrowResId)
        imageContainer.visibility = if (enableProgress) View.VISIBLE else View.GONE
        textLayout.visibility = if (enableTips) View.VISIBLE else View.GONE
        // This sets a null interpolator on the progress view's property animator, which Android
        // animators treat as linear timing.
        mProgressView.animate().apply {
            interpolator = null
        }
        // Both images start hidden, and the arrow first appears on PullUpToLoad.
        mProgressView.visibility = View.GONE
        arrowView.visibility = View.GONE
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // While the flag is set, every state change is ignored, so the no-more-data text stays on
        // screen.
        if (!noMoreDataState) {
            when (newState) {
                RefreshState.PullUpToLoad -> {
                    titleText.text = pullLoadText
                    arrowView.visibility = View.VISIBLE
                    // animate() rotates from the current angle: the arrow turns to 180 on pull and
                    // back to 0 on ReleaseToLoad, so crossing the threshold repeatedly flips it
                    // back and forth.
                    arrowView.animate().rotation(180f)
                }

                RefreshState.Loading, RefreshState.LoadReleased -> {
                    titleText.text = loadingText
                    // The arrow stays hidden after loading and appears again only when
                    // PullUpToLoad is reached.
                    arrowView.visibility = View.GONE
                }

                RefreshState.ReleaseToLoad -> {
                    titleText.text = releaseLoadText
                    arrowView.animate().rotation(0f)
                }

                else -> { /* No-op */
                }
            }
        }
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // The views are updated only when the flag actually changes, and the method always returns
        // true.
        if (noMoreDataState != noMoreData) {
            noMoreDataState = noMoreData
            if (noMoreData) {
                mTitleText.text = noMoreDataText
                mArrowView.visibility = View.GONE
            } else {
                mTitleText.text = pullLoadText
                // Clearing the flag at once restores the pull prompt and shows the arrow, even if
                // no pull is in progress.
                mArrowView.visibility = View.VISIBLE
            }
        }
        return true
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Unless no more data is flagged, the result text is set before delegating to the base class.
        if (!noMoreDataState) {
            mTitleText.text = if (success) loadSuccessText else loadFailText
        }
        return super.onFinish(refreshLayout, success)
    }

    /**
     * Unlike the text setters, this changes the visible image at once.
     */
    fun setArrowIcon(@DrawableRes resId: Int) {
        mArrowView.setImageResource(resId)
    }

    fun setEnableProgress(enable: Boolean) {
        imageContainer.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun setEnableTips(enable: Boolean) {
        textLayout.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * The text setters only store the string; the label keeps its current text until
     * onStateChanged, onFinish or setNoMoreData next reads the stored value.
     */
    fun setLoadFailText(text: String) {
        loadFailText = text
    }

    fun setLoadSuccessText(text: String) {
        loadSuccessText = text
    }

    fun setLoadingText(text: String) {
        loadingText = text
    }

    fun setNoMoreDataText(text: String) {
        noMoreDataText = text
    }

    fun setProgressIcon(@DrawableRes resId: Int) {
        mProgressView.setImageResource(resId)
    }

    fun setPullLoadText(text: String) {
        pullLoadText = text
    }

    fun setReleaseLoadText(text: String) {
        releaseLoadText = text
    }

    fun setTipsTextColor(@ColorInt color: Int) {
        mTitleText.setTextColor(color)
    }

    /**
     * The size is taken in pixels, not sp.
     */
    fun setTipsTextSize(size: Float) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
