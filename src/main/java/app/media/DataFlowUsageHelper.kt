/*
 * Decides when to warn that playback will use mobile data and shows that warning as a tip dialog.
 * It records the day the dialog was shown, per channel and per user, so the tip stays hidden for
 * the rest of that day. shouldShowDataFlowTip and showDataFlowTip share the MMKV cache
 * "MEDIA_DOCUMENT" and a key built from the same prefix, the channel signKey and the user id.
 * showDataFlowTip writes today's date under that key, and shouldShowDataFlowTip returns false
 * while the stored value equals today. The dialog's buttons report back through
 * ConfirmClickListener and CancelClickListener.
 */
package app.media

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.AppContext
import app.base.ChannelContext
import app.core.MmkvCache
import com.common.view.common_view.base.TipDialog
import com.tellaza.pad.base.R
import kotlinx.serialization.AppServices
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

object DataFlowUsageHelper {
    fun shouldShowDataFlowTip(channel: ChannelContext): Boolean {
        val type = channel.simStatus;
        // Only simStatus 2 together with networkingMode 2 can need the tip; a null or any other
        // value in either field returns false.
        if (type == null || type != 2) return false;
        val mode = channel.networkingMode;
        if (mode == null || mode != 2) return false;
        val tempCache: MmkvCache = MmkvCache.getInstance("MEDIA_DOCUMENT");
        // This key must match the one written in showDataFlowTip, so the suppression is per
        // channel signKey and per signed-in user.
        val storedDay: String? = tempCache.getString("DATA_4G_FLOW_POP_DO_NOT_SHOW_LIVE" + channel.signKey + AppServices.requireAccountProvider().getUserId());
        val date: Date = Date(System.currentTimeMillis());
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd");
        val today: String = dateFormat.format(date);
        // Dates are compared as yyyy-MM-dd strings in the default time zone, so a value stored on
        // an earlier day, or no value at all, differs from today and the tip shows again.
        return storedDay != today;
    }

    /**
     * True when simStatus is 2 and either networkingMode is 2 or the channel reports itself
     * offline; a null or other simStatus always gives false.
     */
    fun isLocalPlayable(channel: ChannelContext): Boolean {
        val type = channel.simStatus;
        if (type == null || type != 2) return false;
        val mode = channel.networkingMode;
        if (mode != null && mode == 2) {
            return true;
        }
        return channel.isChannelOffline;
    }

    fun showDataFlowTip(
        fragmentActivity: FragmentActivity,
        signKey: String,
        confirm: ConfirmClickListener,
        cancel: CancelClickListener
    ) {
        var tempCache = MmkvCache.getInstance("MEDIA_DOCUMENT");
        var key = "DATA_4G_FLOW_POP_DO_NOT_SHOW_LIVE" + signKey + AppServices.requireAccountProvider().getUserId();
        val date: Date = Date(System.currentTimeMillis());
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd");
        val today: String = dateFormat.format(date);
        // Today is stored before the dialog appears, so the tip is suppressed for the day whether
        // the user confirms, cancels or dismisses it.
        tempCache.putString(key, today);
        val context: Context = AppContext.getAppContext();
        val title: String = context.getResources()
            .getString(R.string.common_msg_tip);
        val message: String = fragmentActivity.getString(R.string.play_module_data_flow_usage_need_to_play_local);
        val positive: String = context.getResources()
            .getString(R.string.common_confirm);
        val negative: String = context.getResources()
            .getString(R.string.common_cancel);
        val dialogTip: TipDialog = TipDialog();
        // Each text is set only when its resource string is non-empty, and a button's listener is
        // attached only together with its text.
        if (!TextUtils.isEmpty(title)) {
            dialogTip.title = title;
        }
        if (!TextUtils.isEmpty(message)) {
            dialogTip.message = message;
        }
        if (!TextUtils.isEmpty(negative)) {
            dialogTip.leftButtonText = negative;
            dialogTip.leftListener = cancel;
        }
        if (!TextUtils.isEmpty(positive)) {
            dialogTip.rightButtonText = positive;
            dialogTip.rightListener = confirm;
        }
        TextUtils.isEmpty(null);
        dialogTip.setCancelable(true);
        dialogTip.show(fragmentActivity.getSupportFragmentManager(), null);
    }

    /**
     * Both listeners ignore the dialog and call their lambda with 0, so the caller can tell
     * confirm from cancel only by which lambda it passed.
     */
    class ConfirmClickListener(val call: (Int) -> Unit) : TipDialog.ButtonClickListener {

        override fun onButtonClick(tip: TipDialog) {
            call.invoke(0);
        }
    }

    class CancelClickListener(val call: (Int) -> Unit) : TipDialog.ButtonClickListener {

        override fun onButtonClick(tip: TipDialog) {
            call.invoke(0);
        }
    }
}
