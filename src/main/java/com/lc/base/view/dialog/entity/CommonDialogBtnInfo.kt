/*
 * Describes one dialog button: its label, whether it is enabled, its typeface, its background
 * drawable, its text color as a color int or a color resource, and up to three optional callbacks.
 * Each secondary constructor calls the empty primary one first, so the field defaults apply and
 * are then overwritten by the arguments. Any field a constructor does not take keeps its default.
 */
package com.lc.base.view.dialog.entity

import android.graphics.Typeface
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.lc.base.BaseDialogFragment
import com.lc.base.R
import com.lc.btl.lf.bean.DataInfo

class CommonDialogBtnInfo() : DataInfo() {

    var title: String = ""
    var isEnable: Boolean = true
    /**
     * Only the constructors that take a Typeface replace this default.
     */
    var typeFace: Typeface? = Typeface.DEFAULT
    @DrawableRes
    var btnBg: Int = 0
    @ColorInt
    var textColor: Int = 0
    /**
     * The three callbacks receive the dialog, plus either a Map, an Int or nothing extra; all are
     * null unless passed in.
     */
    var mapAction: Function2<BaseDialogFragment, Map<*, *>, Unit>? = null
    var indexAction: Function2<BaseDialogFragment, Int, Unit>? = null
    var action: Function1<BaseDialogFragment, Unit>? = null
    @ColorRes
    var textColorRes: Int = 0

    /**
     * When textColorRes is omitted, Kotlin's overload resolution picks the candidate with fewer
     * unused default parameters, so such calls reach this constructor rather than the next one;
     * either way textColorRes stays 0.
     */
    constructor(
        title: String,
        @ColorInt
        textColor: Int,
        @DrawableRes
        btnBg: Int,
        isEnable: Boolean = true,
        action: Function1<BaseDialogFragment, Unit>? = null,
        indexAction: Function2<BaseDialogFragment, Int, Unit>? = null,
        mapAction: Function2<BaseDialogFragment, Map<*, *>, Unit>? = null
    ) : this() {
        this.btnBg = btnBg
        this.title = title
        this.textColor = textColor
        this.isEnable = isEnable
        this.mapAction = mapAction
        this.indexAction = indexAction
        this.action = action
    }

    constructor(
        title: String,
        @ColorInt
        textColor: Int,
        @DrawableRes
        btnBg: Int,
        isEnable: Boolean = true,
        action: Function1<BaseDialogFragment, Unit>? = null,
        indexAction: Function2<BaseDialogFragment, Int, Unit>? = null,
        mapAction: Function2<BaseDialogFragment, Map<*, *>, Unit>? = null,
        @ColorRes textColorRes: Int = 0
    ) : this() {
        this.btnBg = btnBg
        this.title = title
        this.textColor = textColor
        this.isEnable = isEnable
        this.mapAction = mapAction
        this.indexAction = indexAction
        this.action = action
        this.textColorRes = textColorRes
    }

    /**
     * The non-default typeFace in fourth position separates these overloads from the first two.
     * For example, ("OK", color, bg, Typeface.DEFAULT_BOLD) sets a bold typeface and leaves
     * isEnable true and all callbacks null.
     */
    constructor(
        title: String,
        @ColorInt
        textColor: Int,
        @DrawableRes
        btnBg: Int,
        typeFace: Typeface,
        isEnable: Boolean = true,
        action: Function1<BaseDialogFragment, Unit>? = null,
        indexAction: Function2<BaseDialogFragment, Int, Unit>? = null,
        mapAction: Function2<BaseDialogFragment, Map<*, *>, Unit>? = null
    ) : this() {
        this.btnBg = btnBg
        this.title = title
        this.textColor = textColor
        this.typeFace = typeFace
        this.isEnable = isEnable
        this.mapAction = mapAction
        this.indexAction = indexAction
        this.action = action
    }

    constructor(
        title: String,
        @ColorInt
        textColor: Int,
        @DrawableRes
        btnBg: Int,
        typeFace: Typeface,
        isEnable: Boolean = true,
        action: Function1<BaseDialogFragment, Unit>? = null,
        indexAction: Function2<BaseDialogFragment, Int, Unit>? = null,
        mapAction: Function2<BaseDialogFragment, Map<*, *>, Unit>? = null,
        @ColorRes textColorRes: Int = 0
    ) : this() {
        this.btnBg = btnBg
        this.title = title
        this.textColor = textColor
        this.typeFace = typeFace
        this.isEnable = isEnable
        this.mapAction = mapAction
        this.indexAction = indexAction
        this.action = action
        this.textColorRes = textColorRes
    }


    companion object {
        /**
         * Background drawable ids for positive, negative, warning and error buttons. The warning
         * background reuses the negative one.
         */
        private val DEFAULT_POSITIVE_BG: Int = R.drawable.bottom_dialog_pos_btn_bg
        private val DEFAULT_NEGATIVE_BG: Int = R.drawable.bottom_dialog_nega_btn_bg
        private val DEFAULT_WARNING_BG: Int = DEFAULT_NEGATIVE_BG
        private val DEFAULT_ERROR_BG: Int = R.drawable.bottom_dialog_error_btn_bg
    }
}
