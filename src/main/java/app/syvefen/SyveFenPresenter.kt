/*
 * Backs the channel sort screen. onNewIntent loads the channel list and group id from the intent.
 * moveItem reorders that list and redraws the screen. saveSort sends the current order as joined
 * product/device/channel keys. On a reply with what == 1, the screen is closed and a
 * sort_complete_action event is posted. Any other reply shows a retry toast.
 */
package app.syvefen

import android.content.Intent
import android.os.Message
import app.protocol.action.ActionEvent
import app.home.util.HomeDeviceUtils
import app.message2.BaseMessageHandler
import com.lc.lib.base.BaseView
import java.lang.ref.WeakReference
import syvefen.SyveFenContract
import com.lc.lib.entity.HomeChannelInfo
import com.lc.lib.model.SyveFenTask
import com.lc.lib.model.HomeRepository
import com.lc.lib.p_dragsort.SyveFenActivity
import org.greenrobot.eventbus.EventBus

class SyveFenPresenter<T : BaseView>(activity: SyveFenActivity<*>) : SyveFenContract {

    /** The sort screen, held weakly so a closed screen can be collected. */
    val viewRef = WeakReference(activity)

    /**
     * Its client runs the save request in saveSort.
     */
    val sortModel = HomeRepository()

    var channelList: MutableList<HomeChannelInfo> = ArrayList()
    var groupId: Long = 0


    override fun onNewIntent(intent: Intent) {
        // The extra must be present, since a null value fails this non-null cast.
        channelList =
            intent.getSerializableExtra("channel_list_param") as MutableList<HomeChannelInfo>
        // Becomes -1 when the intent carries no group_id.
        groupId = intent.getLongExtra("group_id", -1)
    }

    override fun refreshView() {
        viewRef.get()?.showChannels(channelList)
    }

    /**
     * Remove-then-insert moves the item to toPos in the final list. For example, moving 0 to 2 in
     * [A,B,C,D] gives [B,C,D] and then [B,C,A,D]. Equal positions change nothing and leave the
     * save state untouched.
     */
    override fun moveItem(fromPos: Int, toPos: Int) {
        if (fromPos != toPos) {
            val channelInfo = channelList[fromPos]
            channelList.removeAt(fromPos)
            channelList.add(toPos, channelInfo)
            viewRef.get()?.showChannels(channelList)
            viewRef.get()?.setSaveEnabled(true)
        }
    }


    override fun saveSort() {
        val channels =
            channelList.map {
                HomeDeviceUtils.joinThreeKeys(
                    it.productId,
                    it.deviceId,
                    it.channelId
                )
            }
        // msg.what == 1 is the only reply treated as success.
        val listener = object : BaseMessageHandler() {
            override fun onMessage(msg: Message) {
                if (msg.what == 1) {
                    viewRef.get()?.finish()
                    EventBus.getDefault().post(ActionEvent("sort_complete_action"))
                } else {
                    viewRef.get()?.showToastRes(com.lc.lib.R.string.device_common_operate_fail_try_again)
                }
            }
        }
        // The keys are copied into a new ArrayList, so later moves do not change the list that is
        // sent.
        val requestTask = SyveFenTask(listener, groupId, ArrayList(channels), listener)
        sortModel.getClient().execute(requestTask)
    }

    override fun release() {
        throw NullPointerException()
    }

}
