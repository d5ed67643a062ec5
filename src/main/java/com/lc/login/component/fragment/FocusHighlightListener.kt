/*
 * Restyles views when they gain or lose focus, with kind choosing how target is cast and which
 * views change: 0 for a LoginFragment download card, 1 for a StockAdapter top card, 2 for a drag
 * view holder and its first cover holder, and any other value for a cover view holder's replay
 * button. Every branch casts target without a check, so a kind that does not match the target's
 * type throws ClassCastException on the first focus change.
 */
package com.lc.login.component.fragment

import android.view.View
import com.lc.login.component.R
import com.selradex.play.module.adapter.ItemDragAdapter
import com.callevex.module.fragment.playback.adapter.StockAdapter
import app.localplayback.CoverAdapter
import app.util.ChannelUtils
import com.tellaza.pad.base.R as PadR
import com.callevex.module.R as PlayR

// Kind selects the type of target whose views follow the focus state.
class FocusHighlightListener(val kind:Int,val target: Any) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val loginFragment = target as LoginFragment
                // Focus enlarges the view by 10 percent and turns the card into a highlighted
                // download prompt. Clearing loginCode here pairs with QrLoginCallback, which shows
                // its scanned loading only while loginCode is not empty.
                if (hasFocus) {
                    v?.scaleX = 1.1f
                    v?.scaleY = 1.1f
                    loginFragment.downloadCard?.setCardBackgroundColor(loginFragment.resources.getColor(R.color.c10))
                    loginFragment.downloadImage?.setImageResource(R.drawable.login_download_h)
                    loginFragment.descView?.text = loginFragment.getString(R.string.user_download_app_scan_qrcode)
                    loginFragment.downloadDescView?.setTextColor(loginFragment.resources.getColor(R.color.c40))
                    loginFragment.downloadCardIcon?.visibility = View.VISIBLE
                    loginFragment.loginCode = null
                    val iconRes = if (ChannelUtils.isGoogleChannel(loginFragment.context)) {
                        R.drawable.imoulife_download_icon
                    } else {
                        R.drawable.lecheng_download_icon
                    }
                    loginFragment.qrcodeImage?.setImageResource(iconRes)
                    loginFragment.qrcodeImage?.alpha = 1.0f
                } else {
                    // Losing focus resets scale and colors but leaves descView text, qrcodeImage
                    // and loginCode as focus set them; v must be non-null here, since !! throws
                    // otherwise.
                    v!!.scaleX = 1.0f
                    v.scaleY = 1.0f
                    loginFragment.downloadCard?.setCardBackgroundColor(loginFragment.resources.getColor(R.color.tv_module_bg_8))
                    loginFragment.downloadImage?.setImageResource(R.drawable.login_download_n)
                    loginFragment.downloadDescView?.setTextColor(loginFragment.resources.getColor(R.color.tv_module_bg_1))
                    loginFragment.downloadCardIcon?.visibility = View.GONE
                }
            }
            1 -> {
                val stockAdapter = target as StockAdapter
                if (hasFocus) {
                    stockAdapter.topCard?.setCardBackgroundColor(stockAdapter.context.resources.getColor(PlayR.color.c61))
                } else {
                    stockAdapter.topCard?.setCardBackgroundColor(stockAdapter.context.resources.getColor(PlayR.color.c104))
                }
            }
            2 -> {
                val dragHolder = target as ItemDragAdapter.DragViewHolder;
                // Only the holder at index 0 of the presenter's cover adapter is restyled, and
                // only when it is non-null.
                val holder = dragHolder.presenter.getCoverViewAdapter().holders.get(0);
                if (holder != null) {
                    holder.isTv = hasFocus
                    holder.selectedView.visibility = if (hasFocus) View.VISIBLE else View.GONE
                    if (holder.cameraCloseLayout.visibility == View.VISIBLE) {
                        val imageView = holder.cameraCloseIcon
                        // When the camera-closed layout is visible, only its icon is swapped
                        // between the normal and focused private mode images. The tag is compared
                        // with both ids of the pair because setImageResource does not change it.
                        if (imageView.tag != null && imageView.tag is Int) {
                            val tag = imageView.getTag() as Int
                            if (tag == PadR.mipmap.video_btn_bigmode_shelfer || tag == PadR.mipmap.tv_live_privatemode_h) {
                                imageView.setImageResource(if (holder.isTv) PadR.mipmap.tv_live_privatemode_h else PadR.mipmap.video_btn_bigmode_shelfer)
                            }
                        }
                    } else {
                        // Otherwise the replay icon is swapped within one of three pairs picked by
                        // its tag. For example, a tag of video_btn_bigmode_play becomes tv_play_h
                        // on focus and goes back to video_btn_bigmode_play on blur; a tag outside
                        // the pairs leaves the icon unchanged.
                        val replayIcon = holder.replayIcon
                        if (replayIcon.tag != null && replayIcon.tag is Int) {
                            val tag = replayIcon.getTag() as Int
                            if (tag == PadR.mipmap.video_btn_bigmode_jiami || tag == PadR.mipmap.tv_live_locked_h) {
                                replayIcon.setImageResource(if (holder.isTv) PadR.mipmap.tv_live_locked_h else PadR.mipmap.video_btn_bigmode_jiami)
                            } else if (tag == PadR.mipmap.video_btn_bigmode_play || tag == PadR.mipmap.tv_play_h) {
                                replayIcon.setImageResource(if (holder.isTv) PadR.mipmap.tv_play_h else PadR.mipmap.video_btn_bigmode_play)
                            } else if (tag == PadR.mipmap.video_btn_bigmode_refresh || tag == PadR.mipmap.tv_live_refresh_h) {
                                replayIcon.setImageResource(if (holder.isTv) PadR.mipmap.tv_live_refresh_h else PadR.mipmap.video_btn_bigmode_refresh)
                            }
                        }
                    }
                }
                // Selected state is the inverse of focus: gaining focus sets false, losing it sets
                // true.
                if (hasFocus) {
                    dragHolder.setSelectedState(false)
                } else {
                    dragHolder.setSelectedState(true)
                }
            }
            else -> {
                // Reached for any kind other than 0, 1 or 2, including negative values.
                val holder = target as CoverAdapter.CoverViewHolder;
                if (hasFocus) {
                    holder.replayButton.setImageResource(PadR.mipmap.live_icon_refresh_h)
                } else {
                    holder.replayButton.setImageResource(PadR.mipmap.live_icon_refresh_n)
                }
            }
        }
    }
}
