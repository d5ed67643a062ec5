/*
 * RecyclerView adapter that shows alarm messages as swipeable rows, plus an end-tip row when the
 * final message has id 0. Callers fill messages and set selectedId, then notify the adapter, and
 * onBindViewHolder reads both to set the title, time, cover, alarm-type icon and selected look.
 * Covers load through the shared ImageLoader with MessageViewHolder.displayOptions as the base.
 * Each row's SwipeLayout is registered with itemManager once, and later binds only update the
 * stored position.
 */
package com.callevex.module.fragment.playback.plugin.sub_plugin.sub_adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.playback.actions.FactoryLambda
import app.base.ChannelFactory
import app.callback.MultiCallback
import app.dialogs.DialogClickListener2
import app.factory.ObjectFactory
import app.ui.handlers.ClickHandler
import ui.swipe.state.SwipeState
import app.playback.message.MessageReadListener
import app.util.DateUtil

import com.tellaza.pad.base.R as BaseR
import com.tellaza.pad.playback.bean.UniAlarmMessageInfo
import com.tellaza.pad.playback.bean.UniMessageInfo
import com.tellaza.pad.playback.ui.swipe.SwipeLayout
import com.tellaza.pad.playback.ui.swipe.adapters.RecyclerSwipeAdapter
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.callevex.module.R


class PlayMessageListAdapter : RecyclerSwipeAdapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list: its size is the item count and its order is the row order, so any change needs
     * a matching notify call before the list is redrawn.
     */
    val messages: MutableList<UniAlarmMessageInfo> = ArrayList()
    /**
     * Id of the highlighted message; the default -1 matches no row unless a message carries that
     * id.
     */
    var selectedId: Long = -1

    /** Plays a clicked message's clip; deletes a message from its delete button. */
    var onPlay: ((UniAlarmMessageInfo) -> Unit)? = null
    var onDelete: ((UniAlarmMessageInfo) -> Unit)? = null

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 (end tip) applies only past the first row, at the last position, when that
        // message's id is 0. With 5 messages whose last id is 0, position 4 is type 1. A single
        // message with id 0 stays type 0.
        return if (position > 0 && position == messages.size - 1 && messages[messages.size - 1].id == 0L) {
            1
        } else {
            0
        }
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // End-tip rows (type 1) have no data and are left as inflated.
        if (getItemViewType(position) == 0) {
            val messageInfo = messages[position]
            val holder = viewHolder as MessageViewHolder
            // Margins are set on every bind, not only on the first row, because a recycled view
            // keeps the margin from its previous position.
            if (position == 0) {
                val view = holder.itemView
                val context = holder.itemView.context
                // 15dp converted to pixels for the screen density, for example 45px at density
                // 3.0.
                val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, context.resources.displayMetrics).toInt()
                if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                    (view.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, height, 0, 0)
                    view.requestLayout()
                }
            } else {
                val view = holder.itemView
                if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                    (view.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
                    view.requestLayout()
                }
            }
            // When an end-tip row exists it holds the last position, so in that case no message
            // row hides its divider lines.
            val lastItem = position == messages.size - 1
            holder.messageLine.visibility = if (lastItem) View.INVISIBLE else View.VISIBLE
            holder.bottomLine.visibility = if (lastItem) View.INVISIBLE else View.VISIBLE
            val swipeLayout = holder.swipeLayout
            ObjectFactory(24)
            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown)
            // Rebinding a recycled row must not add a second MessageSwipeListener, so one is added
            // only when none is present.
            if (swipeLayout.swipeListeners.none { it is MessageSwipeListener }) {
                swipeLayout.swipeListeners.add(MessageSwipeListener())
            }
            // A null or empty title falls back to the localized unknown-type string.
            if (TextUtils.isEmpty(messageInfo.title)) {
                holder.titleView.text = holder.titleView.resources.getString(R.string.alarm_type_unknown)
            } else {
                holder.titleView.text = messageInfo.title
            }
            val time = DateUtil.formatTime(messageInfo.time, "HH:mm:ss")
            holder.timeView.text = time
            val secret: String? = ChannelFactory.getPassword(messageInfo.encryptSecret, messageInfo.getDeviceId(), messageInfo.getChildId(), messageInfo.productId)
            val coverUrl = messageInfo.thumbUrl
            // Only an empty, non-null thumbnail URL sets the locked placeholder directly. A null
            // URL still goes to ImageLoader, whose options show the same drawable for an empty
            // URI.
            if (coverUrl != null && coverUrl.isEmpty()) {
                holder.coverView.setImageResource(BaseR.drawable.play_module_common_cover_locked_small)
            } else {
                // The cover's decoder (encrypted covers) rides with the options.
                ImageLoader.getInstance().displayImage(coverUrl, holder.coverView,
                    DisplayImageOptions.Builder().cloneFrom(MessageViewHolder.displayOptions)
                        .extraForDownloader(MultiCallback(secret, messageInfo.deviceId, null)).build(),
                    CoverLoadListener())
            }
            // The read dot appears only for Unread; any other state removes it from layout with
            // GONE.
            holder.readSpotView.visibility = if (messageInfo.readType === UniMessageInfo.ReadType.Unread) View.VISIBLE else View.GONE
            val labelType = messageInfo.labelType
            // The first matching keyword wins, case-insensitively, so the order of checks settles
            // ties. A labelType of "humanAlarm|faceAlarm" gives "faceAlarm", because faceAlarm is
            // tested before humanAlarm. A null labelType matches nothing and gives "other".
            val alarmType: String?
            alarmType = if (labelType?.contains("abSoundAlarm", true) == true) {
                "abSoundAlarm"
            } else if (labelType?.contains("faceAlarm", true) == true) {
                "faceAlarm"
            } else if (labelType?.contains("humanAlarm", true) == true) {
                "humanAlarm"
            } else if (labelType?.contains("carAlarm", true) == true) {
                "carAlarm"
            } else if (labelType?.contains("petAlarm", true) == true) {
                "petAlarm"
            } else if (labelType?.contains("motionAlarm", true) == true) {
                "motionAlarm"
            } else if (labelType?.contains("cryingAlarm", true) == true) {
                "cryingAlarm"
            } else if (labelType?.contains("callAlarm", true) == true) {
                "callAlarm"
            } else if (labelType?.contains("packageAlarm", true) == true) {
                "packageAlarm"
            } else {
                "other"
            }
            val iconRes: Int
            // Any value without its own icon, "other" included, gets the default list icon.
            iconRes = when (alarmType) {
                "motionAlarm" -> BaseR.drawable.message_icon_type_move_list
                "humanAlarm" -> BaseR.drawable.message_icon_type_person_list
                "carAlarm" -> BaseR.drawable.message_icon_type_vehicle_list
                "petAlarm" -> BaseR.drawable.message_icon_type_pet_list
                "faceAlarm" -> BaseR.drawable.message_icon_type_face_list
                "abSoundAlarm" -> BaseR.drawable.message_icon_type_voice_list
                "cryingAlarm" -> BaseR.drawable.message_icon_type_cry_list
                "callAlarm" -> BaseR.drawable.message_icon_type_call_list
                "packageAlarm" -> BaseR.drawable.message_icon_type_package_list
                else -> BaseR.drawable.message_icon_type_default_list
            }
            holder.typeIconView.setImageResource(iconRes)
            // Set on each bind so a recycled layout cannot keep a different setting.
            swipeLayout.setRightSwipeEnabled(false)
            val selected = messageInfo.id == selectedId
            // Either group is enough: a recordView or callView action, or a skipUrl containing one
            // of the two alarm paths. The !! is reached only after isEmpty has ruled out null.
            val isShowShade = "recordView" == messageInfo.viewAction
                    || "callView" == messageInfo.viewAction
                    || !TextUtils.isEmpty(messageInfo.skipUrl) && messageInfo.skipUrl!!.contains("alarm/videoRecord")
                    || !TextUtils.isEmpty(messageInfo.skipUrl) && messageInfo.skipUrl!!.contains("alarm/call")
            // The shade shows only on the selected row and only when isShowShade holds; unselected
            // rows always hide it.
            if (selected) {
                holder.typeIconView.isSelected = true
                holder.titleView.isSelected = true
                holder.coverShadeView.visibility = if (isShowShade) View.VISIBLE else View.GONE
            } else {
                holder.typeIconView.isSelected = false
                holder.titleView.isSelected = false
                holder.coverShadeView.visibility = View.GONE
            }
            // position is passed in at this bind, so if rows shift without a rebind, these
            // handlers keep the older index.
            holder.messageLayout.setOnClickListener(ClickHandler(10, MessageReadListener(messageInfo, this, position)))
            // The swipe layout's first child gets its own click listener, separate from the
            // message row's.
            holder.swipeLayout.getChildAt(0).setOnClickListener(DialogClickListener2(11, FactoryLambda(this, position)))

            // Attach position-tracking listeners once per swipe layout; recycled views only get the new position
            val itemView = viewHolder.itemView
            val swipeManager = itemManager
            val swipeLayoutId = R.id.swipe_layout
            // A row without swipe_layout in its view tree throws here, because swipe tracking
            // needs that view.
            val boundLayout = itemView.findViewById<SwipeLayout>(swipeLayoutId)
                ?: throw IllegalStateException("can not find SwipeLayout in target view")
            // The tag keyed by the swipe_layout id marks a layout that is already registered. The
            // first bind creates both listeners, attaches them, stores them in a SwipeHolder under
            // that tag and adds the layout to itemManager's swipeLayouts, so each layout is
            // registered once.
            if (boundLayout.getTag(swipeLayoutId) == null) {
                val layoutListener = swipeManager.LayoutListener(position)
                val swipeListener = swipeManager.ItemSwipeCallback(position)
                boundLayout.swipeListeners.add(swipeListener)
                // onLayoutListeners can be null on a fresh layout, so the list is created before
                // the add.
                if (boundLayout.onLayoutListeners == null) {
                    boundLayout.onLayoutListeners = ArrayList()
                }
                boundLayout.onLayoutListeners.add(layoutListener)
                val listenerHolder = swipeManager.SwipeHolder()
                listenerHolder.callback = swipeListener
                listenerHolder.listener = layoutListener
                boundLayout.setTag(swipeLayoutId, listenerHolder)
                swipeManager.swipeLayouts.add(boundLayout)
                // Nothing more is needed on first registration, since the new listeners were built
                // with this position.
                return
            }
            // Later binds reuse the stored listeners and only move them to the new position, which
            // avoids stacking duplicates on recycled views.
            val listenerHolder = boundLayout.getTag(swipeLayoutId) as SwipeState.SwipeHolder
            listenerHolder.callback.position = position
            listenerHolder.listener.position = position
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 from getItemViewType gets the end-of-list layout, which is never bound to data.
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.iot_layout_message_list_end_item, parent, false)
            return EndTipViewHolder(view)
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.iot_layout_message_list_item, parent, false)
        val options: DisplayImageOptions = MessageViewHolder.displayOptions
        return MessageViewHolder(view)
    }

    class EndTipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Looks up each child view once per inflated row, so binds skip repeated findViewById calls.
     */
    class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView
        val timeView: TextView
        val coverView: ImageView
        val typeIconView: ImageView
        val readSpotView: ImageView
        val swipeLayout: SwipeLayout
        val coverShadeView: ImageView
        val messageLine: View
        val bottomLine: View
        val messageLayout: View

        init {
            titleView = itemView.findViewById(R.id.tv_message_title)
            timeView = itemView.findViewById(R.id.tv_message_time)
            coverView = itemView.findViewById(R.id.iv_cover)
            typeIconView = itemView.findViewById(R.id.iv_message_type_icon)
            readSpotView = itemView.findViewById(R.id.iv_message_read_spot)
            swipeLayout = itemView.findViewById(R.id.swipe_layout)
            coverShadeView = itemView.findViewById(R.id.iv_cover_shade)
            messageLine = itemView.findViewById(R.id.message_line)
            bottomLine = itemView.findViewById(R.id.message_bottom_line)
            messageLayout = itemView.findViewById(R.id.message_layout)
        }

        companion object {
            /**
             * Shared base options for every cover: the locked-cover drawable stands in while
             * loading, for an empty URI and on failure, and results are cached in memory and on
             * disk, with EXIF orientation applied. onBindViewHolder clones these for each row
             * instead of changing them, adding a per-message extra for the downloader.
             */
            val displayOptions: DisplayImageOptions = DisplayImageOptions.Builder()
                .showImageOnLoading(BaseR.drawable.play_module_common_cover_locked_small)
                .showImageForEmptyUri(BaseR.drawable.play_module_common_cover_locked_small)
                .showImageOnFail(BaseR.drawable.play_module_common_cover_locked_small)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build()
        }
    }
}
