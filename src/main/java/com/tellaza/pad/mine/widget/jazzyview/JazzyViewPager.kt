package com.tellaza.pad.mine.widget.jazzyview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * The photo review pager: it keeps each shown page's view by position ([viewMap], filled by the
 * adapter) and turns pages with a transition effect: Standard slides, Stack keeps the next page
 * in place under the one sliding off; with fade on, a leaving page fades out.
 */
class JazzyViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    enum class TransitionEffect { Standard, Stack }

    companion object {
        /** The page outline's colour (OutlineContainer). */
        @JvmField
        var outlineColor: Int = Color.WHITE
    }

    val viewMap = HashMap<Int, View?>()

    private var fadeEnabled = false
    private var effect = TransitionEffect.Standard

    init {
        setPageTransformer(false) { page, position -> transformPage(page, position) }
    }

    fun findViewAt(position: Int): View? = viewMap[position]

    fun setFadeEnabled(enabled: Boolean) {
        fadeEnabled = enabled
    }

    fun setTransitionEffect(effect: TransitionEffect) {
        this.effect = effect
    }

    private fun transformPage(page: View, position: Float) {
        if (effect == TransitionEffect.Stack && position > 0f && position < 1f) {
            // the next page stays where it is while the current one slides off over it
            page.translationX = -position * page.width
        } else {
            page.translationX = 0f
        }
        page.alpha = if (fadeEnabled && position < 0f && position > -1f) 1f + position else 1f
    }
}
