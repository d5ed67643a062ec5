package app.home;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.lib.adpater.HomeListItemAdapter;

import app.protocol.key.ProtocolKey;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public interface HomeItemListener {


    /**
     * 绑定ITEM事件
     */
    void bindItem(long groupId, HomeListItemAdapter adapter, BaseViewHolder holder, SpanEntity data, int position, int type);

    void setMGroupId(long mGroupId);

    void setMAdapter(HomeListItemAdapter mAdapter);

    void setMHolder(BaseViewHolder mHolder);

    void setMEntity(SpanEntity mEntity);

    void setMItemPosition(int mItemPosition);

    void setMColumnIndex(int mColumnIndex);

    @Subscribe(threadMode = ThreadMode.MAIN)
    void onMessageEvent(ProtocolKey msg);

    /**
     * 事件观察者
     */
    final class EventBusSubscriber {

        /**
         * 事件观察者
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public static void onMessageEvent(HomeItemListener eventClass, ProtocolKey msg) {

        }

    }
}
