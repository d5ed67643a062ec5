/*
 * Turns a SmartRefreshLayout into one that installs its own LCClassicHeader and LCClassicFooter,
 * set up from the LCDefaultRefreshLayout XML attributes. The header and footer are created as
 * fields. The init block then reads each attribute and passes it to the matching header or footer
 * setter. It attaches both views and recycles the attribute array. The public setters later
 * forward one value each to those same two instances, so code can change texts, icons, toggles and
 * tip style after inflation.
 */
package com.lc.lib.ui.smartrefresh.refreshlayout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.lc.lib.ui.pullrefresh.R
import com.lc.lib.ui.smartrefresh.footer.LCClassicFooter
import com.lc.lib.ui.smartrefresh.header.LCClassicHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.loading.ViewUtils

/**
 * attrs is kept as a public property. The one-argument constructor passes null, and then every
 * attribute read in init falls back to the default given there.
 */
class LCDefaultRefreshLayout constructor(
  context: Context,
  val attrs: AttributeSet?
): SmartRefreshLayout(context, attrs) {

  /**
   * These initializers must stay above the init block. Kotlin runs property initializers and init
   * blocks in declaration order, so moving them below would leave header and footer unset when
   * init uses them.
   */
  private val header: LCClassicHeader = LCClassicHeader(context)
  private val footer: LCClassicFooter = LCClassicFooter(context)

  init {
    // Every read from typedArr must happen before the recycle() call at the end of this block. The
    // array must not be used after that call.
    val typedArr = context.obtainStyledAttributes(attrs, R.styleable.LCDefaultRefreshLayout)
    // header
    typedArr.getString(R.styleable.LCDefaultRefreshLayout_lc_header_pull_refresh_text)?.let {
      header.setPullRefreshText(it)
    }
    typedArr.getString(R.styleable.LCDefaultRefreshLayout_lc_header_release_refresh_text)?.let {
      header.setReleaseRefreshText(it)
    }
    typedArr.getString(R.styleable.LCDefaultRefreshLayout_lc_header_refreshing_text)?.let {
      header.setRefreshingText(it)
    }
    typedArr.getString(R.styleable.LCDefaultRefreshLayout_lc_header_refresh_success_text)?.let {
      header.setRefreshSuccessText(it)
    }
    typedArr.getString(R.styleable.LCDefaultRefreshLayout_lc_header_refresh_fail_text)?.let {
      header.setRefreshFailText(it)
    }
    // When no resource is given, both the progress slot and the arrow slot default to the same
    // loading_gray_icon drawable.
    header.setProgressIcon(typedArr.getResourceId(R.styleable.LCDefaultRefreshLayout_lc_header_refresh_icon, R.drawable.loading_gray_icon))
    header.setArrowIcon(typedArr.getResourceId(R.styleable.LCDefaultRefreshLayout_lc_header_arrow_icon, R.drawable.loading_gray_icon))
    header.setEnableProgress(typedArr.getBoolean(R.styleable.LCDefaultRefreshLayout_lc_header_enable_progress, true))
    header.setEnableTips(typedArr.getBoolean(R.styleable.LCDefaultRefreshLayout_lc_header_enable_tips, true))
    header.setTipsTextColor(typedArr.getColor(R.styleable.LCDefaultRefreshLayout_lc_header_tips_text_color, 0xFF8F8F8F.toInt()))
    // The default size is 11 times ViewUtils.density, rounded to a whole pixel by adding 0.5 and
    // truncating. With a density of 2.75 that is 30.25 + 0.5 = 30.75, which gives 30f.
    header.setTipsTextSize(typedArr.getDimension(R.styleable.LCDefaultRefreshLayout_lc_header_tips_text_size, (11 * ViewUtils.density+0.5f).toInt().toFloat()))
    // The header is attached only after all its attributes are applied. MATCH_PARENT width and
    // WRAP_CONTENT height make it span the layout and size to its own content.
    setRefreshHeader(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // footer
    typedArr.getString(R.styleable.LCDefaultRefreshLayout_lc_footer_pull_load_text)?.let {
      footer.setPullLoadText(it)
    }
    typedArr.getString(R.styleable.LCDefaultRefreshLayout_lc_footer_release_load_text)?.let {
      footer.setReleaseLoadText(it)
    }
    typedArr.getString(R.styleable.LCDefaultRefreshLayout_lc_footer_loading_text)?.let {
      footer.setLoadingText(it)
    }
    typedArr.getString(R.styleable.LCDefaultRefreshLayout_lc_footer_load_success_text)?.let {
      footer.setLoadSuccessText(it)
    }
    typedArr.getString(R.styleable.LCDefaultRefreshLayout_lc_footer_load_fail_text)?.let {
      footer.setLoadFailText(it)
    }
    typedArr.getString(R.styleable.LCDefaultRefreshLayout_lc_footer_no_more_data_text)?.let {
      footer.setNoMoreDataText(it)
    }
    // The footer defaults mirror the header: the same icon, both toggles on, and the same tip
    // color and size.
    footer.setProgressIcon(typedArr.getResourceId(R.styleable.LCDefaultRefreshLayout_lc_footer_loading_icon, R.drawable.loading_gray_icon))
    footer.setArrowIcon(typedArr.getResourceId(R.styleable.LCDefaultRefreshLayout_lc_footer_arrow_icon, R.drawable.loading_gray_icon))
    footer.setEnableProgress(typedArr.getBoolean(R.styleable.LCDefaultRefreshLayout_lc_footer_enable_progress, true))
    footer.setEnableTips(typedArr.getBoolean(R.styleable.LCDefaultRefreshLayout_lc_footer_enable_tips, true))
    footer.setTipsTextColor(typedArr.getColor(R.styleable.LCDefaultRefreshLayout_lc_footer_tips_text_color, 0xFF8F8F8F.toInt()))
    footer.setTipsTextSize(typedArr.getDimension(R.styleable.LCDefaultRefreshLayout_lc_footer_tips_text_size, (11 * ViewUtils.density+0.5f).toInt().toFloat()))
    setRefreshFooter(footer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // This runs only after both header and footer have read everything they need.
    typedArr.recycle()
  }

  constructor(context: Context): this(context, null)

  /**
   * Each setter below passes one value straight to the header or footer instance, replacing
   * whatever the XML attributes set during init.
   */
  fun setHeaderPullRefreshText(txt: String) {
    header.setPullRefreshText(txt)
  }

  fun setHeaderReleaseRefreshText(txt: String) {
    header.setReleaseRefreshText(txt)
  }

  fun setHeaderRefreshingText(txt: String) {
    header.setRefreshingText(txt)
  }

  fun setHeaderRefreshSuccessText(txt: String) {
    header.setRefreshSuccessText(txt)
  }

  fun setHeaderRefreshFailText(txt: String) {
    header.setRefreshFailText(txt)
  }

  fun setHeaderRefreshIcon(@DrawableRes icon: Int) {
    header.setProgressIcon(icon)
  }

  fun setHeaderArrowIcon(@DrawableRes icon: Int) {
    header.setArrowIcon(icon)
  }

  fun setHeaderEnableProgress(enable: Boolean) {
    header.setEnableProgress(enable)
  }

  fun setHeaderEnableTips(enable: Boolean) {
    header.setEnableTips(enable)
  }

  fun setHeaderTipsTextColor(@ColorInt color: Int) {
    header.setTipsTextColor(color)
  }

  fun setHeaderTipsTextSize(textSize: Float) {
    header.setTipsTextSize(textSize)
  }

  fun setFooterPullLoadText(txt: String) {
    footer.setPullLoadText(txt)
  }

  fun setFooterReleaseLoadText(txt: String) {
    footer.setReleaseLoadText(txt)
  }

  fun setFooterLoadingText(txt: String) {
    footer.setLoadingText(txt)
  }

  fun setFooterLoadSuccessText(txt: String) {
    footer.setLoadSuccessText(txt)
  }

  fun setFooterLoadFailText(txt: String) {
    footer.setLoadFailText(txt)
  }

  fun setFooterNoMoreDataText(txt: String) {
    footer.setNoMoreDataText(txt)
  }

  fun setFooterLoadingIcon(@DrawableRes icon: Int) {
    footer.setProgressIcon(icon)
  }

  fun setFooterArrowIcon(@DrawableRes icon: Int) {
    footer.setArrowIcon(icon)
  }

  fun setFooterEnableProgress(enable: Boolean) {
    footer.setEnableProgress(enable)
  }

  fun setFooterEnableTips(enable: Boolean) {
    footer.setEnableTips(enable)
  }

  fun setFooterTipsTextColor(@ColorInt color: Int) {
    footer.setTipsTextColor(color)
  }

  fun setFooterTipsTextSize(textSize: Float) {
    footer.setTipsTextSize(textSize)
  }

}
