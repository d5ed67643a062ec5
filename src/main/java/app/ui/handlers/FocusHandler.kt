/*
 * Switches list items between focused and unfocused styling. kind picks which holder and target
 * types are expected. holder owns the views being restyled, and target supplies the context, the
 * adapter or, for kind 3, the version text. Kinds 0 to 2 swap a background drawable and a text
 * color between c40 and c43, and kind 1 also tints an icon. Kind 3 enlarges the login card and
 * loads the QR code. Any other kind styles a stock list item. Each unfocused half undoes what its
 * focused half set, except the login hint text and the adapter's selectedPosition.
 */
package app.ui.handlers

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.tellaza.pad.ui.DefinitionDialog
import com.tellaza.pad.ui.MulSelectItemFragmentDialog
import com.lc.login.component.fragment.LoginFragment
import com.callevex.module.fragment.playback.adapter.StockAdapter
import com.callevex.module.fragment.playback.utils.RecyclerViewHolder
import com.tellaza.pad.base.R as PadBaseR
import com.lc.login.component.R as LoginR
import com.callevex.module.R as PlayR

// Focus highlighting for items of several lists, chosen by kind.
class FocusHandler(@JvmField val kind: Int, @JvmField val holder: Any, @JvmField val target: Any) : View.OnFocusChangeListener {
    /**
     * holder and target are cast inside each branch, so a mismatched pair fails only when focus
     * actually changes.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) { when (kind) {
        // This bare cast smart-casts holder for the rest of the branch.
        0 -> { holder as DefinitionDialog.DefinitionHolder
            if (hasFocus) {
            // On focus the background gets the edit-shape drawable. On blur, setImageResource(0)
            // removes it again.
            holder.backgroundView?.setImageResource(PadBaseR.drawable.play_module_edit_shape_bg)
            // The color is looked up through the dialog's hostContext each time focus changes.
            // Nothing is cached.
            holder.nameView?.setTextColor((target as DefinitionDialog<*>).hostContext.getResources().getColor(PadBaseR.color.c40))
        } else {
            holder.backgroundView?.setImageResource(0)
            // c43 is the unfocused text color, paired with c40 for focus in kinds 0 to 2.
            holder.nameView?.setTextColor((target as DefinitionDialog<*>).hostContext.getResources().getColor(PadBaseR.color.c43))
        } }
        // This is the same as kind 0, but the PTZ holder also has an icon that follows the text
        // color.
        1 -> { holder as DefinitionDialog.PtzHolder
            if (hasFocus) {
            holder.backgroundView?.setImageResource(PadBaseR.drawable.play_module_edit_shape_bg)
            holder.nameView?.setTextColor((target as DefinitionDialog<*>).hostContext.getResources().getColor(PadBaseR.color.c40))
            // The icon is tinted with the focused color. On blur, clearColorFilter removes the
            // tint instead of applying c43.
            holder.iconView?.setColorFilter((target as DefinitionDialog<*>).hostContext.getResources().getColor(PadBaseR.color.c40))
        } else {
            holder.backgroundView?.setImageResource(0)
            holder.nameView?.setTextColor((target as DefinitionDialog<*>).hostContext.getResources().getColor(PadBaseR.color.c43))
            holder.iconView?.clearColorFilter()
        } }
        // This matches kind 0, but the colors come from the multi-select dialog's hostContext.
        2 -> { holder as MulSelectItemFragmentDialog.DefinitionHolder
            if (hasFocus) {
            holder.backgroundView?.setImageResource(PadBaseR.drawable.play_module_edit_shape_bg)
            holder.nameView?.setTextColor((target as MulSelectItemFragmentDialog).hostContext.getResources().getColor(PadBaseR.color.c40))
        } else {
            holder.backgroundView?.setImageResource(0)
            holder.nameView?.setTextColor((target as MulSelectItemFragmentDialog).hostContext.getResources().getColor(PadBaseR.color.c43))
        } }
        // holder is the login fragment, target the app version shown in the hint
        3 -> { val isHover = hasFocus; holder as LoginFragment
            // The focused view grows to 1.1 on both axes, and blur sets both back to 1.0.
            if (isHover) {
            view.scaleX = 1.1F
            view.scaleY = 1.1F
            holder.loginCard?.setCardBackgroundColor(holder.resources.getColor(LoginR.color.c10))
            holder.loginImage?.setImageResource(LoginR.drawable.login_scan_code_h)
            // target must be a String, because it fills the version placeholder in the hint
            // format. Any other type throws here.
            holder.loginDescView?.text = String.format(holder.getString(LoginR.string.user_login_with_app_version_scan_qrcode), target as String)
            holder.loginDescView?.setTextColor(holder.resources.getColor(LoginR.color.c40))
            holder.loginCardIcon?.visibility = View.VISIBLE
            // loadQrcode runs on every focus gain, after the hint text has been set.
            holder.loadQrcode()
        } else {
            view.scaleX = 1.0F
            view.scaleY = 1.0F
            // Blur restores the card background, the image, the text color and the icon
            // visibility. The formatted hint text stays as set.
            holder.loginCard?.setCardBackgroundColor(holder.resources.getColor(LoginR.color.tv_module_bg_8))
            holder.loginImage?.setImageResource(LoginR.drawable.login_scan_code_n)
            holder.loginDescView?.setTextColor(holder.resources.getColor(LoginR.color.tv_module_bg_1))
            holder.loginCardIcon?.visibility = View.GONE
        } }
        else -> { holder as RecyclerViewHolder
                // Both views are looked up on every focus change. If the item layout lacks
                // rl_thumb or tv_time, the calls below throw.
                val thumbView = holder.itemView.findViewById<RelativeLayout>(PlayR.id.rl_thumb)
                val tvTime = holder.itemView.findViewById<TextView>(PlayR.id.tv_time)
                val adapter = target as StockAdapter
            if (hasFocus) {
                // background is optional. When it is null, only the thumb and the time text are
                // restyled.
                adapter.background?.applyFocus(view)
                thumbView.setBackgroundResource(PlayR.drawable.play_module_icon_item_bg_shape_d)
                tvTime.setTextColor(adapter.context.resources.getColor(PlayR.color.c61))
                // The adapter position is recorded only when focus is gained. Losing focus leaves
                // selectedPosition unchanged.
                adapter.selectedPosition = holder.getAdapterPosition()
            } else {
                // This mirrors applyFocus on the optional background, then resets the thumb to
                // transparent and the time to c111.
                adapter.background?.clearFocus(view)
                thumbView.setBackgroundResource(PlayR.drawable.bg_transparent)
                tvTime.setTextColor(adapter.context.resources.getColor(PlayR.color.c111))
            }
        }
    } }
}
