/*
 * Renders one camera channel as a large card in a home list: a cover image, an offline banner with
 * the last offline time, a lens-cover toggle, a shortcut icon, the display name and a share badge.
 * An adapter calls bindItem, which stores the item context and calls refreshView. refreshView
 * reads channel and device info from HomeDeviceCacheManager into fields that loadCoverImage,
 * setCloseCamera and the click handlers then use. While attached to a window the view is
 * registered on EventBus, so matching ActionEvents can reload the cover or redraw the card.
 * Tapping the toggle sends a closeCamera property through HomeRepository and shows a spinner until
 * a CloseCameraCallback takes over.
 */
package com.lc.lib.template.view

import reflect2.MiscHelpers.Companion.isNotOwner

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.channel.CloseCameraCallback
import app.protocol.action.ActionEvent
import app.home.HomeItemListener
import app.home.SpanEntity
import app.home.util.CacheKeyGlideUrl
import app.home.util.HomeDeviceUtils
import app.protocol.key.ProtocolKey
import app.util.DateUtil
import app.util.Logger
import app.util.ViewUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.device.model.BasicChannelInfo
import com.lc.lib.R
import com.lc.lib.adpater.HomeListItemAdapter
import com.lc.lib.base.ImageFileUtils
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.entity.HomeChannelInfo
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.entity.ShortCut
import com.lc.lib.http.bean.IOTPropSetParam
import com.lc.lib.model.HomeRepository
import com.lc.lib.template.entity.ChannelLargeItemEntity
import com.lc.lib.template.ext.ChildItemEntity
import com.nostra13.universalimageloader.core.ImageLoader
import device.property.DeviceInfoHelper
import reflect2.MiscHelpers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description ChannelLargeItemEntity，单通道单个的通道Item大图界面
 */
class ChannelItemView : LinearLayout, View.OnClickListener, HomeItemListener {
    /**
     * Keeps the context passed to initView; onClick needs it to be non-null to send the toggle
     * request, and casts it to FragmentActivity for content taps.
     */
    var mActivity: Context? = null
    private var contentView: ViewGroup? = null
    private var coverImage: ImageView? = null
    private var coverBg: View? = null
    private var shelterBg: View? = null
    private var iconShelter: View? = null
    private var cameraStateLayout: View? = null
    var cameraStateText: TextView? = null
    var cameraStateProgress: ProgressBar? = null
    private var offlineLayout: View? = null
    private var offlineTimeText: TextView? = null
    private var lockStateIcon: ImageView? = null
    private var statusContent: View? = null
    private var deviceNameText: TextView? = null
    private var shareStateIcon: ImageView? = null
    /**
     * Both are filled by refreshView and left as they were when mEntity is not a
     * ChannelLargeItemEntity; loadCoverImage and onClick read whatever refreshView last stored.
     */
    private var channelInfo: HomeChannelInfo? = null
    private var deviceInfo: HomeDeviceInfo? = null
    override var mAdapter: HomeListItemAdapter? = null
    override var mHolder: BaseViewHolder? = null
    override var mEntity: SpanEntity? = null
    override var mColumnIndex = 0
    override var mItemPosition = 0
    /**
     * Stays -1 until bindItem runs; refreshView passes it to findShowedDevice to find the device
     * shown in this group.
     */
    override var mGroupId: Long = -1
    private var shortCut: ShortCut? = null

    /**
     * All three constructors inflate and wire the same layout through initView, so the view works
     * the same whether built in code or from XML.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    override fun bindItem(
        groupId: Long,
        adapter: HomeListItemAdapter?,
        holder: BaseViewHolder?,
        entity: SpanEntity,
        columnIndex: Int,
        itemPosition: Int,
    ) {
        // Every field must be set before refreshView runs, because it reads mEntity and mGroupId
        // to look up the cached channel and device.
        mGroupId = groupId
        mAdapter = adapter
        mHolder = holder
        mEntity = entity
        mColumnIndex = columnIndex
        mItemPosition = itemPosition
        refreshView()
    }

    fun initView(context: Context?) {
        mActivity = context
        // Inflating with this as the root attaches the layout's views as children of this
        // LinearLayout, so the findViewById calls below search that inflated tree.
        LayoutInflater.from(context).inflate(R.layout.widget_channel_item, this)
        contentView = findViewById(R.id.content)
        coverImage = findViewById(R.id.cover_img)
        coverBg = findViewById(R.id.cover_bg)
        shelterBg = findViewById(R.id.shelter_bg)
        iconShelter = findViewById(R.id.icon_shelter)
        cameraStateLayout = findViewById(R.id.layout_camera_state)
        cameraStateText = findViewById(R.id.tv_camera_state)
        cameraStateProgress = findViewById(R.id.camera_state_progress)
        offlineLayout = findViewById(R.id.layout_offline)
        offlineTimeText = findViewById(R.id.tv_offline_time)
        lockStateIcon = findViewById(R.id.tv_lock_state)
        statusContent = findViewById(R.id.status_content)
        deviceNameText = findViewById(R.id.device_name)
        shareStateIcon = findViewById(R.id.share_state)

        // This view is the listener for all three targets; onClick tells them apart by view id.
        cameraStateLayout?.setOnClickListener(this)
        lockStateIcon?.setOnClickListener(this)
        contentView?.setOnClickListener(this)

    }

    /**
     * Shows the channel cover through Universal Image Loader; with no channelInfo it returns early
     * and the default drawable set by refreshView stays in place.
     */
    fun loadCoverImage() {
        coverImage?.isClickable = false
        channelInfo ?: return
        var picUrl = channelInfo!!.picUrl
        // When picType is "auto", case-insensitive, the cover is read from the local file path
        // that ImageFileUtils builds from the device and channel ids, not from picUrl.
        if ("auto".equals(channelInfo!!.picType, ignoreCase = true)) {
            val deviceId = channelInfo!!.deviceId
            val channelId = channelInfo!!.channelId

            picUrl = ImageFileUtils.createImageFile(deviceId, channelId)
        }
        ImageLoader.getInstance().displayImage(
            picUrl,
            coverImage,
            HomeDeviceUtils.createImageOptions().build()
        )
    }

    /**
     * 界面更新
     */
    fun refreshView() {
        // Only a ChannelLargeItemEntity refreshes the cached channel, device and shortcut; for any
        // other entity the rest of this method redraws from the values already held.
        if (mEntity is ChannelLargeItemEntity) {
            val largeItemEntity =
                mEntity as ChannelLargeItemEntity
            channelInfo = HomeDeviceCacheManager.getChannelInfo(
                largeItemEntity.productId,
                largeItemEntity.deviceId,
                largeItemEntity.childId
            )
            // Device info comes from the devices shown in mGroupId, while channel info is looked
            // up by product, device and child id, so either one can be null on its own.
            deviceInfo = HomeDeviceCacheManager.toHomeDeviceInfo(
                HomeDeviceCacheManager.showedDeviceCache.findShowedDevice(
                    mGroupId,
                    largeItemEntity.productId,
                    largeItemEntity.deviceId
                )
            )

            // 设备内快捷，取不到时用通道内的快捷替代
            shortCut = deviceInfo?.shortcuts?.firstOrNull { "inner" == it.showModel }
                ?: channelInfo?.let { channel ->
                    channel.shortcuts?.firstOrNull { "inner" == it.showModel }
                }

        }

        // Worked example at 1080 px wide and density 3: 1080 - 33 (11dp) = 1047, minus 450 (150dp)
        // = 597; 597 / 3 = 199 px wide and 199 * 9 / 16 = 111 px high, with integer division.
        val localeWidth = resources.displayMetrics.widthPixels
        var width = localeWidth - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 11F,
            context.resources.displayMetrics
        ).toInt()
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, (75f + 75f),
            context.resources.displayMetrics
        ).toInt()
        width = width - padding
        // 每列宽度三等分，高度按16:9计算
        val measuredWidth = width / 3
        val measuredHeight = measuredWidth * 9 / 16

        val contentLayoutParams = contentView!!.layoutParams
        // The cast needs contentView's params to be LinearLayout.LayoutParams, or it throws
        // ClassCastException; layoutParams is set again only when the size changed, which avoids a
        // needless relayout.
        val layoutParams = contentLayoutParams as LayoutParams
        if (layoutParams.width != measuredWidth || layoutParams.height != measuredHeight) {
            layoutParams.width = measuredWidth
            layoutParams.height = measuredHeight
            layoutParams.gravity = Gravity.CENTER
            contentView!!.layoutParams = layoutParams
        }
        // Every overlay is reset to hidden before the state checks below, so a recycled view never
        // keeps the overlays of the item it showed before.
        coverImage?.visibility = VISIBLE
        coverImage?.setImageResource(R.drawable.common_bg_default_home)

        coverBg?.visibility = GONE
        shelterBg?.visibility = GONE
        iconShelter?.visibility = GONE
        cameraStateLayout?.visibility = GONE
        offlineLayout?.visibility = GONE
        lockStateIcon?.visibility = GONE
        shareStateIcon?.visibility = GONE

        loadCoverImage()

        coverBg?.visibility = GONE
        offlineLayout?.visibility = GONE

        // A missing channel is drawn as offline, with the dim cover and the offline banner.
        if (channelInfo == null || "offline" == channelInfo!!.status) {
            coverBg?.visibility = VISIBLE
            shelterBg?.visibility = GONE
            iconShelter?.visibility = GONE

            offlineLayout?.visibility = VISIBLE
            cameraStateLayout?.visibility = GONE

            // The device's offline time is the default; for a device with more than one channel
            // the channel's own time is used instead, and if it is null it becomes "", which hides
            // the time text.
            var lastOffLineTime = deviceInfo?.lastOffLineTime
            channelInfo?.apply {
                val homeDeviceModel = HomeDeviceCacheManager.getHomeDeviceInfo(productId, deviceId)
                if (homeDeviceModel != null && homeDeviceModel.channelNum > 1) {
                    lastOffLineTime = channelInfo?.lastOffLineTime ?: ""
                }
            }
            // Example: lastOffLineTime null or "" hides the text; any other value is formatted by
            // DateUtil.formatCompactDateTime.
            if (!TextUtils.isEmpty(lastOffLineTime)) {
                offlineTimeText?.visibility = VISIBLE
                offlineTimeText?.text =
                    DateUtil.formatCompactDateTime(
                        lastOffLineTime!!
                    )
            } else {
                offlineTimeText?.visibility = GONE
            }
        }
        cameraStateLayout?.visibility = GONE
        // The lens-cover toggle is only considered for a channel that is not offline; offline
        // channels keep the shelter overlays hidden.
        channelInfo?.let {
            if ("offline" == it.status) {
                shelterBg?.visibility = GONE
                iconShelter?.visibility = GONE
            } else {
                val productId = channelInfo!!.productId
                val deviceId = channelInfo!!.deviceId
                val channelId = channelInfo!!.channelId
                val basicChannelInfo: BasicChannelInfo? =
                    DeviceInfoHelper.findChannel(productId, deviceId, channelId)
                // A channel missing from DeviceInfoHelper gives "", which contains no
                // "closeCamera", so the toggle stays hidden.
                val channelRefs: String = basicChannelInfo?.channelRefs ?: ""

                // The match is case-insensitive, so a channelRefs value such as "CloseCamera,..."
                // also turns on the toggle.
                if (channelRefs.contains("closeCamera", true)) {

                    // A channel the user does not own skips the toggle when channel.isNotOwner() is true
                    // and its rules lack the configure function.
                    if (channelInfo != null && channelInfo?.role != "owner") {
                        val channel = channelInfo
                        if (channel == null ||
                            (channel.isNotOwner() &&
                                    channel.rules?.contains(HomeDeviceInfo.Function.configure.name) != true)
                        ) {
                            return@let
                        }
                    }

                    lockStateIcon?.visibility = GONE
                    cameraStateLayout?.visibility = VISIBLE
                    cameraStateProgress?.visibility = GONE
                    cameraStateText?.visibility = VISIBLE

                    // The toggle text is enabled when isNotOwner is false or the rules include
                    // configure.
                    val enabled = channelInfo != null &&
                            (!channelInfo!!.isNotOwner() ||
                                    channelInfo!!.rules
                                        ?.contains(
                                            HomeDeviceInfo.Function.configure.name
                                        ) == true)

                    cameraStateText?.isEnabled = enabled
                    // Only a property value of exactly true counts as closed; null or any other
                    // value draws the lens as open.
                    val closeCameraEnable = DeviceInfoHelper.getChannelRefProperty(
                        channelInfo?.productId, channelInfo!!.deviceId,
                        channelInfo!!.channelId, "closeCamera"
                    ) == true

                    Logger.debug("123456", "closeCameraEnable--1:$closeCameraEnable")
                    setCloseCamera(closeCameraEnable)
                }
            }
        }

        // The shortcut icon is shown for any channel that is not offline, including a null
        // channelInfo, and only when refreshView found a shortcut.
        lockStateIcon?.visibility = GONE
        if (!(channelInfo != null && "offline" == channelInfo!!.status)) {
            shortCut?.let { sc ->
                lockStateIcon?.visibility = VISIBLE
                // A shortcut with an icon URL is loaded with Glide, using the default lock
                // drawable as placeholder and on error; with no URL that default drawable is used
                // directly.
                if (!TextUtils.isEmpty(sc.icon)) {
                    lockStateIcon?.let { iv ->
                        Glide.with(context)
                            .load(CacheKeyGlideUrl(sc.icon))
                            .error(R.drawable.home_icon_lock)
                            .placeholder(R.drawable.home_icon_lock)
                            .into(iv)
                    }
                } else {
                    lockStateIcon?.setImageResource(R.drawable.home_icon_lock)
                }
            }
        }

        // The channel name is used for NVR, DVR, HCVR and TS catalogs and for multi-channel
        // devices; the channel count is taken from channelList when it holds more than one entry,
        // otherwise from channelNum.
        deviceNameText?.let { deviceNameText ->
            val showsChannelName = deviceInfo?.let {
                (
                        "NVR" == it.catalog
                                || "DVR" == it.catalog
                                || "HCVR" == it.catalog
                                || (if ((it.channelList?.size ?: 0) > 1) true else it.channelNum > 1)
                                || "TS" == it.catalog
                        )
            } ?: false
            // With no channelName the label falls back to device name and channel id, so device
            // "Cam" with channel "2" shows "Cam-2".
            val name = if (showsChannelName) {
                channelInfo?.channelName ?: "${deviceInfo?.name}-${channelInfo?.channelId}" ?: ""
            } else deviceInfo?.name ?: ""
            deviceNameText.text = name
        }
        // The name is dimmed to half opacity when the device, not the channel, reports offline.
        deviceNameText?.alpha = if ("offline" == deviceInfo?.status) 0.5f else 1f

        shareStateIcon?.let { shareIcon ->
            shareIcon.visibility = GONE

            // No badge appears for a missing channel or for an owner whose shareToOthers is
            // "none".
            if (channelInfo == null ||
                (channelInfo?.role == "owner"
                        && channelInfo?.shareToOthers == "none")
            ) return@let

            shareIcon.visibility = VISIBLE

            // A channel whose role is not "owner" gets the shared-with-me icon; an owner who
            // shares gets the sharing icon.
            if (channelInfo != null
                && channelInfo?.role != "owner"
            ) {
                shareIcon.setImageResource (R.drawable.home_icon_beshare)
            } else {

                shareIcon.setImageResource(R.drawable.home_icon_share)
            }

        }
    }

    /**
     * Shows the shelter overlays and marks the toggle text selected when the lens is closed;
     * onClick reads that selected state to decide the next value.
     */
    private fun setCloseCamera(closeCameraEnable: Boolean) {
        if (closeCameraEnable) {
            coverBg?.visibility = VISIBLE
            iconShelter?.visibility = VISIBLE
            shelterBg?.visibility = VISIBLE
            cameraStateText?.isSelected = true
        } else {
            coverBg?.visibility = GONE
            shelterBg?.visibility = GONE
            iconShelter?.visibility = GONE
            cameraStateText?.isSelected = false
        }

        // The top drawable needs bounds set before setCompoundDrawables, which unlike the
        // intrinsic-bounds variant does not size drawables itself; its minimum size is used.
        val cameraState =
            resources.getDrawable(
                if (closeCameraEnable)
                    R.drawable.home_btn_switch_lenscover_on
                else
                    R.drawable.home_btn_switch_lenscover_off
            )
        cameraState.setBounds(
            0,
            0,
            cameraState.minimumWidth,
            cameraState.minimumHeight
        )
        cameraStateText?.setCompoundDrawables(null, cameraState, null, null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The isRegistered check matters because EventBus throws when the same subscriber is
        // registered twice, and a view can be attached again after being detached.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering on detach stops events from reaching views that are no longer shown.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the handler can change views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: ProtocolKey?) {
        super<HomeItemListener>.onMessageEvent(event)
        // Both entity branches do the same thing: act only on ActionEvents whose product_id and
        // device_id match this item's entity.
        if (mEntity is ChildItemEntity) {
            val iEntity = mEntity as ChildItemEntity
            if (event is ActionEvent) {
                val action = event.action
                val bundle = event.bundle
                // With no bundle both ids are null, so such an event matches only an entity whose
                // ids are null as well.
                val productId = if (bundle == null) null else bundle.getString("product_id", "")
                val deviceId = if (bundle == null) null else bundle.getString("device_id", "")
                if (iEntity.productId == productId && iEntity.deviceId == deviceId) {
                    Logger.error(
                        "28140",
                        "onMessageEvent: $event"
                    )
                    // A cover refresh reloads only the image; a single-device cache refresh
                    // redraws the whole card.
                    if ("channel_cover_view_refresh_action" == action) {
                        loadCoverImage()
                    } else if ("refresh_single_device_by_id_cache_action" == action) {
                        Logger.debug("123456", "closeCameraEnable--3")
                        refreshView()
                    }
                }
            }
        } else {
            // Same matching and actions as the ChildItemEntity branch, for large channel items.
            if (mEntity is ChannelLargeItemEntity) {
                val iEntity = mEntity as ChannelLargeItemEntity
                if (event is ActionEvent) {
                    val action = event.action
                    val bundle = event.bundle
                    val productId = if (bundle == null) null else bundle.getString("product_id", "")
                    val deviceId = if (bundle == null) null else bundle.getString("device_id", "")
                    if (iEntity.productId == productId && iEntity.deviceId == deviceId) {
                        Logger.error(
                            "28140",
                            "onMessageEvent: $event"
                        )
                        if ("channel_cover_view_refresh_action" == action) {
                            loadCoverImage()
                        } else if ("refresh_single_device_by_id_cache_action" == action) {
                            Logger.debug("123456", "closeCameraEnable--3")
                            refreshView()
                        }
                    }
                }
            }
        }
    }

    /**
     * Fast repeat taps are dropped by ViewUtil.isFastClick before any branch runs; taps on the
     * lock icon do nothing.
     */
    override fun onClick(v: View) {
        if (ViewUtil.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.tv_lock_state -> {}
            R.id.layout_camera_state -> {

                // The requested value is the opposite of the shown state: a selected (closed)
                // toggle sends false and an unselected one sends true; with no text view it sends
                // false.
                var checked = cameraStateText != null && !cameraStateText!!.isSelected
                cameraStateText?.visibility = GONE
                cameraStateProgress?.visibility = VISIBLE
                mActivity?.let {
                    // 设备和通道信息都存在时才下发属性
                    if (arrayOf<Any?>(deviceInfo, channelInfo).all { ent -> ent != null }) {
                        val productId = deviceInfo!!.productId
                        val deviceId = deviceInfo!!.deviceId
                        val channelId = channelInfo!!.channelId

                        // setSyncLocalCache(true) asks for the local property cache to be updated
                        // with the new value; the callback gets this view and the requested value.
                        val repository = HomeRepository()
                        val callback = CloseCameraCallback(this@ChannelItemView, checked)
                        repository.iotManager.setProperties(
                            IOTPropSetParam.Builder(deviceId, productId)
                                .channelId(channelId)
                                .addProperty(
                                    HomeDeviceInfo.HomeDeviceProperty.closeCamera.name,
                                    checked
                                )
                                .setSyncLocalCache(true)
                                .builder(),
                            callback
                        )
                    } else {
                        // Without both device and channel info no request is sent, so the toggle
                        // text comes back and the spinner is hidden.
                        cameraStateText?.visibility = VISIBLE
                        cameraStateProgress?.visibility = GONE
                    }
                }
            }
            // The cast throws ClassCastException unless the context given at construction is a
            // FragmentActivity.
            R.id.content -> {
                HomeDeviceUtils.checkDeviceNotifications(
                    mActivity as FragmentActivity,
                    deviceInfo,
                    channelInfo,
                )
            }
        }
    }

    /**
     * Lets code outside the class, given a ChannelItemView, apply a lens-cover state through the
     * private setCloseCamera.
     */
    companion object {
        @JvmStatic
        fun applyCloseCameraState(view: ChannelItemView, closeCameraEnable: Boolean) {
            view.setCloseCamera(closeCameraEnable)
        }
    }

}
