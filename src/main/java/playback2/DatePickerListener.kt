package playback2

import android.view.View
import app.util.DateUtil
import com.callevex.module.fragment.LCMediaRecordListFragment
import com.callevex.module.fragment.playback.utils.RecyclerViewAdapter
import com.google.gson.Gson
import kotlinx.serialization.AppServices

/**
 * The record list's choices: a day picked in the date dialog lists that day's records, and a
 * record clicked in the list plays on the play screen, with the day's records and the list's
 * last end time.
 */
class DatePickerListener(val fragment: LCMediaRecordListFragment) : RecyclerViewAdapter.OnItemClickListener {

    /** [time] is a moment of the picked day. */
    fun onDatePicked(time: Long) {
        fragment.selectedTime = time
        fragment.dateText?.text = DateUtil.formatTime(time, "dd/MM/yyyy")
        fragment.requestRecords()
    }

    override fun onItemClick(view: View, position: Int) {
        val entry = fragment.headerItems.getOrNull(position)?.entry ?: return
        // Only record rows (type 1) play; hour headers and the footer do nothing.
        val record = entry.info ?: return
        if (entry.type != 1) {
            return
        }
        val gson = Gson()
        AppServices.requireMediaPlayActivity().startPlayback(
            fragment,
            fragment.channelUuid,
            gson.toJson(record),
            gson.toJson(fragment.records),
            fragment.cloudIconBtnAdapter?.getLastEndTime() ?: 0L
        )
    }
}
