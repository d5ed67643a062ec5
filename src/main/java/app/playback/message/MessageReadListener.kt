/*
 * Handles a click on a row in the playback message list. It marks the message as read and moves
 * the adapter's selection to the clicked row, redrawing both the old and new rows. It then hands
 * the message to the adapter's onPlay callback, if there is one.
 */
package app.playback.message

import com.tellaza.pad.playback.bean.UniAlarmMessageInfo
import com.tellaza.pad.playback.bean.UniMessageInfo
import com.callevex.module.fragment.playback.plugin.sub_plugin.sub_adapter.PlayMessageListAdapter

class MessageReadListener(
    private val message: UniAlarmMessageInfo,
    private val adapter: PlayMessageListAdapter,
    private val position: Int
) : Function1<Any?, Any?> {
    override fun invoke(view: Any?): Any {
        message.readType = UniMessageInfo.ReadType.Readed
        val messages = adapter.messages
        val id = messages[position].id
        // Clicking the row that is already selected skips the redraw but still starts playback.
        if (adapter.selectedId != id) {
            // Find the previously selected row so it can be redrawn as unselected
            val iterator = messages.iterator()
            var idx = 0
            var prev = -1

            while (iterator.hasNext()) {
                if (iterator.next().id == adapter.selectedId) {
                    prev = idx
                    break
                }

                idx++
            }

            adapter.selectedId = id
            // prev stays -1 when no current message matches the old selectedId.
            if (prev >= 0) {
                adapter.notifyItemChanged(prev)
            }

            adapter.notifyItemChanged(position)
        }
        adapter.onPlay?.invoke(message)

        return Unit
    }
}
