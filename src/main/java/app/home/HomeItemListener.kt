package app.home

import com.chad.library.adapter.base.BaseViewHolder
import com.lc.lib.adpater.HomeListItemAdapter

import app.protocol.key.ProtocolKey

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

interface HomeItemListener {

    var mGroupId: Long

    var mAdapter: HomeListItemAdapter?

    var mHolder: BaseViewHolder?

    var mEntity: SpanEntity?

    var mItemPosition: Int

    var mColumnIndex: Int

    /**
     * 绑定ITEM事件
     */
    fun bindItem(groupId: Long, adapter: HomeListItemAdapter?, holder: BaseViewHolder?, entity: SpanEntity, columnIndex: Int, itemPosition: Int)

    /**
     * 事件观察者
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: ProtocolKey?) {
    }
}
