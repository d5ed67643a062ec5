/*
 * Shows a pull-down-to-refresh header for the SmartRefresh layout: a title label plus arrow and
 * progress images, inflated from a layout and configured from XML attributes. The refresh layout
 * calls onStateChanged as the drag passes through states and onFinish when the refresh ends, and
 * both rewrite the same title view from stored prompt strings. The text setters only replace the
 * stored strings, which appear the next time a matching state is reached.
 */
package com.lc.lib.ui.smartrefresh.header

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
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.loading.ViewUtils

/**
 * ClassicsAbstract owns mTitleText, mArrowView and mProgressView, and this class assigns them from
 * its inflated layout so base-class behavior acts on these views.
 */
class LCClassicHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ClassicsAbstract<LCClassicHeader>(context, attrs, 0), RefreshHeader {

    private var pullRefreshText: String
    private var releaseRefreshText: String
    private var refreshingText: String
    private var refreshSuccessText: String
    private var refreshFailText: String
    private val textLayout: LinearLayout
    private val imageContainer: FrameLayout
    private val arrowView: ImageView
    private val titleText: TextView

    init {
        val view = inflate(context, R.layout.lc_classic_header_layout, this)
        mProgressView = view.findViewById(R.id.iv_progress)
        arrowView = view.findViewById(R.id.iv_arrow)
        // The local property and the base class field refer to the same ImageView, so a change
        // through either one affects the same arrow.
        mArrowView = arrowView
        textLayout = view.findViewById(R.id.ll_text)
        titleText = view.findViewById(R.id.tv_title)
        mTitleText = titleText
        imageContainer = view.findViewById(R.id.fl_image_container)

        // With null attrs every lookup returns its default, so each prompt uses its built-in
        // string and each enable flag is true.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LCClassicHeader)
        pullRefreshText = ta.getString(R.styleable.LCClassicHeader_lc_pull_refresh_text) ?: "下拉可以刷新"
        releaseRefreshText = ta.getString(R.styleable.LCClassicHeader_lc_release_refresh_text) ?: "松开立即刷新"
        refreshingText = ta.getString(R.styleable.LCClassicHeader_lc_refreshing_text) ?: "正在刷新数据中..."
        refreshSuccessText = ta.getString(R.styleable.LCClassicHeader_lc_refresh_success_text) ?: "刷新成功"
        refreshFailText = ta.getString(R.styleable.LCClassicHeader_lc_refresh_fail_text) ?: "刷新失败"
        val titleColor = ta.getColor(R.styleable.LCClassicHeader_lc_tips_text_color, 0xFF8F8F8F.toInt())
        titleText.setTextColor(titleColor)
        // 11dp converted to px, rounded
        val defaultTitleSize = (11f * ViewUtils.density + 0.5f).toInt()
        // getDimension returns pixels, hence COMPLEX_UNIT_PX; at density 2 the default is (22 +
        // 0.5).toInt() = 22 px.
        val textSize = ta.getDimension(R.styleable.LCClassicHeader_lc_tips_text_size, defaultTitleSize.toFloat())
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        val progressResId = ta.getResourceId(R.styleable.LCClassicHeader_lc_refresh_icon, R.drawable.loading_gray_icon)
        // Without the attribute, the arrow shares the progress image's drawable.
        val arrowResId = ta.getResourceId(R.styleable.LCClassicHeader_lc_arrow_icon, R.drawable.loading_gray_icon)
        val enableProgress = ta.getBoolean(R.styleable.LCClassicHeader_lc_enable_progress, true)
        val enableTips = ta.getBoolean(R.styleable.LCClassicHeader_lc_enable_tips, true)
        // All attributes are read before recycle, because the TypedArray must not be used
        // afterwards.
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
        mProgressView.visibility = View.GONE
        // Both images start hidden, and the arrow first appears on PullDownToRefresh.
        arrowView.visibility = View.GONE
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                titleText.text = pullRefreshText
                arrowView.visibility = View.VISIBLE
                // The rotation runs opposite to the footer's: 0 while pulling and 180 once release
                // would refresh, animated from the current angle.
                arrowView.animate().rotation(0f)
            }

            RefreshState.Refreshing, RefreshState.RefreshReleased -> {
                titleText.text = refreshingText
                // The arrow stays hidden until PullDownToRefresh is entered again.
                arrowView.visibility = View.GONE
            }

            RefreshState.ReleaseToRefresh -> {
                titleText.text = releaseRefreshText
                arrowView.animate().rotation(180f)
            }

            else -> { /* No-op */
            }
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // There is no no-more-data gate here, so every finish overwrites the title before
        // delegating; the base class result is returned unchanged.
        mTitleText.text = if (success) refreshSuccessText else refreshFailText
        return super.onFinish(refreshLayout, success)
    }

    /**
     * This swaps the visible arrow image at once, while the text setters below only store strings.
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

    fun setProgressIcon(@DrawableRes resId: Int) {
        mProgressView.setImageResource(resId)
    }

    /**
     * The stored prompt is shown on the next PullDownToRefresh; the label keeps its current text
     * until then.
     */
    fun setPullRefreshText(text: String) {
        pullRefreshText = text
    }

    fun setRefreshFailText(text: String) {
        refreshFailText = text
    }

    fun setRefreshSuccessText(text: String) {
        refreshSuccessText = text
    }

    fun setRefreshingText(text: String) {
        refreshingText = text
    }

    fun setReleaseRefreshText(text: String) {
        releaseRefreshText = text
    }

    fun setTipsTextColor(@ColorInt color: Int) {
        mTitleText.setTextColor(color)
    }

    /**
     * The size is in pixels, matching how the XML size is applied.
     */
    fun setTipsTextSize(size: Float) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
