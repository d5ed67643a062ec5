/*
 * Supplies the rows of a channel list. Each row shows a display name and a catalog icon for one
 * HomeChannelInfo. Rows are recycled through a ViewHolder kept in the view tag, and each holder
 * caches its child views by id in a SparseArray. The display name depends on how many channels the
 * cached home device reports.
 */
package app.syvefen

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lc.lib.R
import com.lc.lib.base.ViewHolder
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.entity.HomeChannelInfo
import com.lc.lib.p_dragsort.SyveFenActivity

class DeviceChannelAdapter : BaseAdapter() {

    /**
     * Must be set before the first getView, because it is the context for both inflation and
     * Glide.
     */
    lateinit var activity: SyveFenActivity<*>
    var channels: ArrayList<HomeChannelInfo> = ArrayList()
    /**
     * Starts at 0 and must be set to a real layout that contains a device_name TextView and a
     * device_image ImageView.
     */
    var itemLayoutId: Int = 0

    override fun getCount(): Int = channels.size

    override fun getItem(position: Int): HomeChannelInfo = channels[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val context = activity
        // A new row gets a fresh holder stored in its tag. A recycled row reuses the holder found
        // in its tag.
        val viewHolder = if (convertView == null) {
            val holder = ViewHolder()
            val view = LayoutInflater.from(context).inflate(itemLayoutId, parent, false)
            view.tag = holder
            holder.itemView = view
            holder.views = SparseArray()
            holder
        } else {
            convertView.tag as ViewHolder
        }

        val channelInfo = getItem(position)
        val deviceNameId = R.id.device_name
        // The findViewById result is cached per holder, so a recycled row skips the lookup after
        // its first use.
        var nameView = viewHolder.views.get(deviceNameId)
        if (nameView == null) {
            nameView = viewHolder.itemView.findViewById<View>(deviceNameId)
            viewHolder.views.put(deviceNameId, nameView)
        }
        val nameTextView = nameView as TextView
        // Elvis binds tighter than >, so this compares (channelNum ?: 0) > 1. A device with 4
        // channels shows the channel name. A 1-channel device shows the device name. When no
        // device is cached, the value is 0, and the channel name is used through the fallback.
        nameTextView.text = if (HomeDeviceCacheManager.getHomeDeviceInfo(channelInfo.productId, channelInfo.deviceId)?.channelNum ?: 0 > 1) {
            channelInfo.channelName
        } else {
            HomeDeviceCacheManager.getHomeDeviceInfo(channelInfo.productId, channelInfo.deviceId)?.name ?: channelInfo.channelName
        }

        val deviceImageId = R.id.device_image
        var imageSourceView = viewHolder.views.get(deviceImageId)
        if (imageSourceView == null) {
            imageSourceView = viewHolder.itemView.findViewById<View>(deviceImageId)
            viewHolder.views.put(deviceImageId, imageSourceView)
        }
        val imageView = imageSourceView as ImageView
        // device_icon_ipc is shown while loading and again if catalogIcon fails to load.
        Glide.with(context)
            .load(channelInfo.catalogIcon)
            .placeholder(R.drawable.device_icon_ipc)
            .error(R.drawable.device_icon_ipc)
            .into(imageView)


        return viewHolder.itemView
    }

}
