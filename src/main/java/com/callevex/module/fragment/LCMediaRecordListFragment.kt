/*
 * Shows one channel's recordings for a single day in two tabs: cloud recordings and local (SD
 * card) recordings. The selected tab button decides which tab is active. bindView finds the views,
 * sets the listeners, links the presenter and registers with EventBus. It then calls loadChannel,
 * which resets the state, picks the first tab from the channel's cloudStorage value and calls
 * requestRecords. Results come back through the RecordView callbacks, showRecords and
 * showRecordError. The four-argument showRecords groups records under hour headers in headerItems,
 * and StockAdapter shows them in a four-column grid. seenKeys, headerCount and countingHeaders
 * build up across the callbacks of one query, and requestRecords resets them.
 */
package com.callevex.module.fragment

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.base.ChannelContext
import app.base.ChannelFactory

import calrerio.RecordPresenter
import calrerio.RecordView

import com.common.view.view.common_view.dialog.DatePickerDialog
import com.tellaza.pad.base.BasePresenter
import com.tellaza.pad.entity.RecordInfo
import com.tellaza.pad.play.BasePlayFragment
import com.callevex.module.R
import com.callevex.module.ScrollControlGridLayoutManager
import com.callevex.module.fragment.playback.adapter.StockAdapter
import com.callevex.module.utils.ItemDecoration

import playback2.DatePickerListener
import playback2.TabFocusListener

import app.resume.RecordResponse

import playback.RecordEntry
import playback.RecordItem

import app.util.DateUtil
import app.util.Logger

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import app.protocol.key.ProtocolKey

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * LCMediaRecordListFragment
 *
 * 云端回放和本地回放两个界面
 */
class LCMediaRecordListFragment : BasePlayFragment<RecordView, BasePresenter<RecordView>>(), RecordView, View.OnClickListener {
    /**
     * View references stay null until bindView assigns them. Every use goes through a safe call,
     * so a call made before binding changes nothing on screen.
     */
    var recordListBg: LinearLayout? = null
    var cloudBtn: LinearLayout? = null
    var localBtn: LinearLayout? = null
    var cloudIcon: ImageView? = null
    var localIcon: ImageView? = null
    var cloudText: TextView? = null
    var localText: TextView? = null
    var backBtn: LinearLayout? = null
    var backText: TextView? = null
    var recordList: RecyclerView? = null
    var errorIcon: ImageView? = null
    var errorText: TextView? = null
    var errorTip: RelativeLayout? = null
    /**
     * Created by showRecords the first time a non-empty day is drawn. After that, requestRecords
     * clears its data before each new query.
     */
    var cloudIconBtnAdapter: StockAdapter? = null
    var loadingBar: FrameLayout? = null
    /**
     * Millisecond timestamp of the chosen day. loadChannel resets it to now. It is sent to the
     * presenter and the date picker, and formatted as "yyyyMMdd" to give the key for the response
     * maps.
     */
    var selectedTime: Long = System.currentTimeMillis()
    /**
     * Looked up through ChannelFactory.find in loadChannel. While it is null, requestRecords only
     * hides the loading bar.
     */
    var channelInfo: ChannelContext? = null

    /**
     * Responses keyed by the eight-digit day string. The showRecords callback clears both maps
     * before it stores the new response.
     */
    val cloudResponses = HashMap<String, RecordResponse>()
    val localResponses = HashMap<String, RecordResponse>()
    /**
     * Every RecordInfo that the list builder adds. loadChannel and requestRecords clear it.
     */
    val records = ArrayList<RecordInfo>()
    /**
     * Becomes false only when a callback arrives with isAutoPlay set while this is still true.
     */
    var firstLoad = true
    /**
     * The adapter's data list. StockAdapter receives this same list and has it assigned as mData,
     * so clearing mData in requestRecords clears this list. It always ends with one footer entry,
     * which the next build removes before appending.
     */
    val headerItems = ArrayList<RecordItem<RecordEntry>>()

    /**
     * "HH" gives the two-digit hour from 00 to 23 in the default time zone. Header labels are
     * built from it.
     */
    val timeFormatter by lazy {
        SimpleDateFormat("HH", Locale.getDefault())
    }
    /**
     * Set only when the single CHANNEL_UUID argument is present. The array form leaves it
     * unchanged.
     */
    var channelUuid: String = ""
    var dateText: TextView? = null
    var dateBtn: LinearLayout? = null
    /**
     * Counts rows up to the start of the second hour section, capped at 4. Only the first list
     * build after requestRecords adds to it.
     */
    var headerCount = 0
    var countingHeaders = true
    /**
     * Holds record keys (cloud URLs or file names) and hour labels such as "14:00" in one map.
     * Duplicates are therefore dropped across every callback of a query until requestRecords
     * clears it.
     */
    val seenKeys = HashMap<String, String>()

    /**
     * The other methods cast presenter to RecordPresenter. That cast only works because this
     * method creates a RecordPresenter.
     */
    override fun createPresenter(): BasePresenter<RecordView> {
        return RecordPresenter()
    }

    override fun getRootLayoutId(): Int {
        return R.layout.activity_media_record_list
    }

    /**
     * Gives the cloud tab its selected-but-unfocused look, but only when the cloud tab is selected
     * and the local tab lacks focus. In every other case the current styling stays.
     */
    fun refreshCloudTabStyle() {
        if (cloudBtn?.isSelected == true && localBtn?.hasFocus() == false) {
            cloudBtn?.setBackgroundResource(com.tellaza.pad.base.R.drawable.play_module_record_item_unfocus_bg)
            cloudText?.setTextColor(resources.getColor(R.color.c10))
            cloudIcon?.setImageResource(R.drawable.video_icon_cloud_h)
            cloudBtn?.alpha = 1f
        }
    }

    /**
     * The same styling as refreshCloudTabStyle, applied to the local tab and its icon.
     */
    fun refreshLocalTabStyle() {
        if (localBtn?.isSelected == true && cloudBtn?.hasFocus() == false) {
            localBtn?.setBackgroundResource(com.tellaza.pad.base.R.drawable.play_module_record_item_unfocus_bg)
            localText?.setTextColor(resources.getColor(R.color.c10))
            localIcon?.setImageResource(R.drawable.video_icon_local_h)
            localBtn?.alpha = 1f
        }
    }

    override fun afterViewBind(rootView: View, savedInstanceState: Bundle?) {}

    /**
     * The presenter's view link and the EventBus registration are set up before any data is
     * loaded. The isRegistered guard is needed because EventBus throws when an already registered
     * subscriber registers again.
     */
    override fun bindView(rootView: View) {
        (presenter as RecordPresenter).view = WeakReference(this)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        recordListBg = rootView.findViewById(R.id.ll_record_list_bg)
        cloudBtn = rootView.findViewById(R.id.ll_cloud_btn)
        localBtn = rootView.findViewById(R.id.ll_local_btn)
        cloudIcon = rootView.findViewById(R.id.iv_cloud_btn)
        localIcon = rootView.findViewById(R.id.iv_local_btn)
        cloudText = rootView.findViewById(R.id.tv_cloud_btn)
        localText = rootView.findViewById(R.id.tv_local_btn)
        backBtn = rootView.findViewById(R.id.ll_back_btn)
        backText = rootView.findViewById(R.id.tv_back)
        recordList = rootView.findViewById(R.id.record_list)
        errorIcon = rootView.findViewById(R.id.iv_record_error)
        errorText = rootView.findViewById(R.id.tv_record_error)
        errorTip = rootView.findViewById(R.id.rl_error_tip)
        loadingBar = rootView.findViewById(R.id.record_loading_bar)
        dateBtn = rootView.findViewById(R.id.llDate)
        dateText = rootView.findViewById(R.id.tvDate)
        localText?.typeface = Typeface
            .createFromAsset(context?.assets, "fonts/MiSans-Medium.ttf")
        cloudText?.typeface = Typeface
            .createFromAsset(context?.assets, "fonts/MiSans-Medium.ttf")
        backText?.typeface = Typeface
            .createFromAsset(context?.assets, "fonts/MiSans-Medium.ttf")
        cloudBtn?.setOnClickListener(this)
        localBtn?.setOnClickListener(this)
        backBtn?.setOnClickListener(this)
        recordList?.setOnClickListener(this)
        dateBtn?.setOnClickListener(this)
        // Every tab and the date button get a TabFocusListener, with the arguments passed exactly
        // as shown.
        cloudBtn?.onFocusChangeListener = TabFocusListener(this, 0)
        localBtn?.onFocusChangeListener = TabFocusListener(this, 0, true)
        backBtn?.onFocusChangeListener = TabFocusListener(this, 1)
        dateBtn?.onFocusChangeListener = TabFocusListener(this, 1, true)
        val bgColor = context?.resources?.getColor(R.color.c60)
        bgColor?.let { recordListBg?.setBackgroundColor(it) }
        // A single CHANNEL_UUID takes priority over the array. When only the array is given, just
        // its first uuid is loaded.
        arguments?.let { args ->
            args.getString("CHANNEL_UUID")?.let {
                channelUuid = it
                loadChannel(channelUuid)
            } ?: args.getStringArrayList("CHANNEL_UUID_ARRAY")?.get(0)?.let {
                loadChannel(it)
            }
        }
    }

    /**
     * Unregisters from EventBus, mirroring bindView, then drops the presenter's reference to this
     * fragment and cancels its jobs.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        (presenter as RecordPresenter).view = null
        (presenter as RecordPresenter).cancelJobs()
    }

    override fun showLoading() {
        loadingBar?.visibility = View.VISIBLE
    }

    /**
     * Resets the date to today, shown as dd/MM/yyyy, and empties every cache. It then selects the
     * cloud tab when cloudStorage is 1 and the local tab otherwise. If the channel is not found,
     * the tab selection is left as it was.
     */
    fun loadChannel(channelUuid: String) {
        selectedTime = java.util.Date().time
        dateText?.text = DateUtil.formatTime(selectedTime, "dd/MM/yyyy")
        cloudResponses.clear()
        localResponses.clear()
        records.clear()
        channelInfo = ChannelFactory.find(channelUuid)
        val channel = channelInfo
        if (channel != null) {
            if (channel.cloudStorage == 1) {
                cloudBtn?.isSelected = true
                localBtn?.isSelected = false
                cloudBtn?.requestFocus()
            } else {
                cloudBtn?.isSelected = false
                localBtn?.isSelected = true
                localBtn?.requestFocus()
            }
        }
        requestRecords()
    }

    /**
     * Entry point for presenter results. It caches the response under the day key, works out the
     * empty-state flags, and passes the cached response to the renderer when the matching tab is
     * still selected.
     */
    override fun showRecords(
        recordResponse: RecordResponse, isInit: Boolean,
        isAutoPlay: Boolean, isAppend: Boolean
    ) {

        loadingBar?.visibility = View.GONE
        localResponses.clear()
        cloudResponses.clear()
        val isCloud = recordResponse.isCloud
        // For a local response with storageState 2 this shows the no-card state at once.
        // Processing then continues, so the renderer may replace that state with a list.
        if (!isCloud && channelInfo?.storageState == 2) {
            showEmptyState(
                noRecords = false,
                noSdCard = true,
                cloudUnsubscribed = false,
                deviceOffline = false,
                sdCardException = false)
        }
        Logger.debug(
            "357112",
            "queryDeviceRecordInfos , recordResponse == $recordResponse , isAutoPlay == false, isInit == false"
        )
        val recordInfos: ArrayList<RecordInfo> = recordResponse.recordInfos
        val day: String = DateUtil.formatTime(selectedTime, "yyyyMMdd")
        // Counts only for cloud responses. The channel needs non-empty rules and the
        // CloudStorageSupport option, and cloudStorage must be 0 or 3. For example, cloudStorage 3
        // with that support gives true, and cloudStorage 1 gives false.
        val isCloudStorageNotSubscribed = if (isCloud) {
            channelInfo?.let {
                if (!it.rulesConfig.rules.isEmpty() &&
                    it.getChannelRefsModel().containsOption("CloudStorageSupport")
                ) {
                    it.cloudStorage == 0 || it.cloudStorage == 3
                } else {
                    false
                }
            } ?: false
        } else {
            false
        }
        // Counts only for local responses. It needs non-empty rules, storageState 0, the
        // CloudStorageSupport option and cloudStorage 0, all at once.
        val isSDCardNotInserted = if (isCloud) {
            false
        } else {
            channelInfo?.let {
                if (!it.rulesConfig.rules.isEmpty() &&
                    it.storageState == 0 &&
                    it.getChannelRefsModel().containsOption("CloudStorageSupport") &&
                    it.cloudStorage == 0
                ) {
                    true
                } else {
                    false
                }
            } ?: false
        }
        // A cloud response replaces the day's entry, and so does a local init response. Any other
        // local response merges into an existing entry. For example, existing infos [A,B] plus new
        // [C] give [A,B,C] when appending and [C,A,B] otherwise. The clips follow the same order.
        if (isCloud) {
            cloudResponses[day] = recordResponse
        } else {
            if (isInit) {
                localResponses[day] = recordResponse
            } else {
                if (localResponses[day] == null) {
                    localResponses[day] = recordResponse
                } else {
                    val newClips = recordResponse.clipRects
                    val existingClips = localResponses[day]!!.clipRects
                    val oldRecordInfos = localResponses[day]!!.recordInfos
                    if (isAppend) {
                        oldRecordInfos.addAll(recordInfos)
                        existingClips.addAll(newClips)
                    } else {
                        oldRecordInfos.addAll(0, recordInfos)
                        existingClips.addAll(0, newClips)
                    }
                }
            }
        }
        // Moves selectedTime back to midnight of that day in the default time zone. The renderer
        // receives that moment as the Date.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = selectedTime
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val date = calendar.timeInMillis
        val count = recordInfos.size
        if (!firstLoad) {
            Logger.debug("357112", "queryDeviceRecordInfos , init == false , count == $count")
            if (count > 0) {
                if (isCloud) {
                    val list = cloudResponses[day]?.recordInfos
                    if (list != null && list.size > 0)
                        list[0]
                    else
                        recordInfos[0]
                } else {
                    val list = localResponses[day]?.recordInfos
                    if (list != null && list.size > 0)
                        list[0]
                    else
                        recordInfos[0]
                }
            }
        } else {
            if (isAutoPlay) {
                firstLoad = false
            }
            Logger.debug("357112", "queryDeviceRecordInfos , init == true , count == $count")
            if (count > 0) {
                recordInfos[0]
            } else {
                null
            }
        }
        // A response is drawn only when its tab is still selected, so a late reply for the other
        // tab is not shown. If cloudBtn is null, nothing is drawn.
        if (isCloud && cloudResponses[day] != null) {
            if (cloudBtn?.isSelected == true) {
                showRecords(
                    cloudResponses[day]!!,
                    Date(date),
                    isCloudStorageNotSubscribed,
                    isSDCardNotInserted)
            }
        } else if (localResponses[day] != null) {
            if (cloudBtn?.isSelected == false) {
                showRecords(
                    localResponses[day]!!,
                    Date(date),
                    isCloudStorageNotSubscribed,
                    isSDCardNotInserted)
            }
        }
    }

    /**
     * Ignores errorCode and always shows the no-recordings state.
     */
    override fun showRecordError(errorCode: Int) {
        loadingBar?.visibility = View.GONE
        showEmptyState(
            noRecords = true,
            noSdCard = false,
            cloudUnsubscribed = false,
            deviceOffline = false,
            sdCardException = false)
    }

    /**
     * A tab click updates the selection before requestRecords, because requestRecords branches on
     * cloudBtn.isSelected. The date picker opens on the current selectedTime.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id
        when (viewId) {
            R.id.ll_local_btn -> {
                cloudBtn?.isSelected = false
                localBtn?.isSelected = true
                requestRecords()
            }

            R.id.ll_back_btn -> {
                activity?.onBackPressed()
            }

            R.id.ll_cloud_btn -> {
                cloudBtn?.isSelected = true
                localBtn?.isSelected = false
                requestRecords()
            }

            R.id.llDate -> {
                DatePickerDialog().apply {
                    selectedDate = selectedTime
                    pickerListener = DatePickerListener(this@LCMediaRecordListFragment)
                }.show(childFragmentManager, "")
            }

            else -> {}
        }
    }

    /**
     * Empty responses show an empty state with this priority: cloud not subscribed, then no SD
     * card, then no recordings. Otherwise the list is rebuilt by appending to headerItems.
     */
    fun showRecords(
        response: RecordResponse, date: Date, cloudStorageNotSubscribed: Boolean,
        noSdCard: Boolean
    ) {
        loadingBar?.visibility = View.GONE
        val recordInfos = response.recordInfos
        if (recordInfos.isEmpty()) {
            if (cloudStorageNotSubscribed) {
                showEmptyState(
                    false,
                    false,
                    true,
                    false,
                    false
                )
            } else if (noSdCard) {
                showEmptyState(
                    noRecords = false,
                    noSdCard = true,
                    cloudUnsubscribed = false,
                    deviceOffline = false,
                    sdCardException = false
                )
            } else {
                showEmptyState(
                    true,
                    false,
                    false,
                    false,
                    false
                )
            }
            return
        } else {
            recordList?.visibility = View.VISIBLE
            errorTip?.visibility = View.GONE
        }
        val recordEntries = ArrayList<RecordEntry>()
        val seenKeys = HashMap<String, String>()
        // After an earlier build, the last item is the footer added below. Removing it lets new
        // entries continue the list so that only one footer ends it. Both branches remove the
        // final element.
        if (headerItems.size != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                headerItems.removeLast()
            } else {
                headerItems.removeAt(headerItems.size - 1)
            }
        }
        var isFirstDataRow = false
        var isCounting = true
        for (item in recordInfos) {
            // A record starting at 14:37 gets the header "14:00".
            var header = timeFormatter.format(Date(item.startTime))
            header += ":00"
            // Skips records whose cloud URL or file name was already listed
            val hasTimeFlag = if (cloudBtn?.isSelected == true) {
                // A null cloudUrl, or an empty fileName in the local branch, skips the record. The
                // map stores the key the first time it is seen. The field seenKeys is used here,
                // not the local map declared above.
                val cloudUrl = item.cloudUrl
                cloudUrl != null && !this.seenKeys.containsKey(cloudUrl).also { contained ->
                    if (!contained) this.seenKeys[cloudUrl] = cloudUrl
                }
            } else {
                val fileName = item.fileName
                fileName != "" && !this.seenKeys.containsKey(
                    fileName
                ).also { contained ->
                    if (!contained) this.seenKeys[fileName] = fileName
                }
            }
            if (hasTimeFlag) {
                val headerPresent = this.seenKeys[header] != null
                // Trace: the first record adds nothing, and a second record in the same hour adds
                // 1. A third record in a new hour adds 1 and then stops counting, giving 2.
                if (isFirstDataRow && isCounting && countingHeaders) headerCount += 1
                if (!headerPresent) {
                    // Entry types as used here: 2 is an hour header, 1 is a record row and 3 is
                    // the footer.
                    val sectionHeader = RecordEntry(2, header)
                    recordEntries.add(sectionHeader)
                    this.seenKeys[header] = header
                    if (isFirstDataRow) isCounting = false
                }
                val recordEntry = RecordEntry(1)
                recordEntry.info = item
                records.add(item)
                recordEntries.add(recordEntry)
                isFirstDataRow = true
            }
        }
        // Capped at 4, the span count of the grid layout. Counting ends after the first build of a
        // query.
        if (headerCount > 4) headerCount = 4
        countingHeaders = false
        val footer = RecordEntry(3, "")
        recordEntries.add(footer)
        for (entry in recordEntries) {
            headerItems.add(RecordItem(entry, entry.type))
        }
        // The adapter, layout manager and decoration are created only once. Later builds just
        // notify the adapter. Without a context this returns early, and the entries stay in
        // headerItems.
        if (recordList?.adapter == null) {
            if (context == null) return
            cloudIconBtnAdapter = context?.let { StockAdapter(it, headerItems, channelInfo) }
            cloudIconBtnAdapter?.apply { mData = headerItems; notifyDataSetChanged() }
            cloudIconBtnAdapter?.listener = DatePickerListener(this@LCMediaRecordListFragment)
            recordList?.layoutManager = ScrollControlGridLayoutManager(context, 4)
            recordList?.apply {
                // 20dp converted to pixels for the item spacing. On a density of 2.0 that gives
                // 40px.
                addItemDecoration(
                    ItemDecoration(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            20f,
                            requireContext().resources.displayMetrics,
                        ).toInt()
                    )
                )
            }
            recordList?.adapter = cloudIconBtnAdapter
        } else {
            recordList?.adapter?.notifyDataSetChanged() ?: return
        }
    }

    /**
     * Clears the adapter data, the records, the counters and seenKeys, so the next callbacks build
     * a fresh list. It then queries the presenter for the selected tab and day.
     */
    fun requestRecords() {
        loadingBar?.visibility = View.VISIBLE
        cloudIconBtnAdapter?.mData?.clear()
        cloudIconBtnAdapter?.notifyDataSetChanged()
        records.clear()
        countingHeaders = true
        headerCount = 0
        seenKeys.clear()
        if (cloudBtn?.isSelected == true) {
            if (channelInfo != null) {
                (presenter as RecordPresenter).queryDayRecords(
                    channelInfo!!,
                    selectedTime
                )
            } else {
                loadingBar?.visibility = View.GONE
            }
        } else {
            if (channelInfo == null) {
                loadingBar?.visibility = View.GONE
                return
            } else if ((!channelInfo!!.isChannelOffline && channelInfo!!.storageState == 1) || (channelInfo!!.multiChannel && !channelInfo!!.isOffline)) { // storageState: 0=无SD卡, 1=有SD卡, 2=SD卡异常
                if (channelInfo!!.isStandby || channelInfo!!.isConnecting) {
                    loadingBar?.visibility = View.GONE
                    showEmptyState(
                        true,
                        false,
                        false,
                        false,
                        false
                    )
                } else {
                    (presenter as RecordPresenter).queryRecords(
                        channelInfo!!,
                        selectedTime
                    )
                }
                return
            } else {
                // Chosen state for a channel that cannot be queried: offline wins first. Then
                // storageState 2 shows the SD card exception, any other non-zero state shows
                // offline, and 0 shows no card.
                loadingBar?.visibility = View.GONE
                if (channelInfo!!.isChannelOffline) {
                    showEmptyState(
                        noRecords = false,
                        noSdCard = false,
                        cloudUnsubscribed = false,
                        deviceOffline = true,
                        sdCardException = false)
                } else if (channelInfo!!.storageState == 2) {
                    showEmptyState(
                        noRecords = false,
                        noSdCard = false,
                        cloudUnsubscribed = false,
                        deviceOffline = false,
                        sdCardException = true)
                } else if (channelInfo!!.storageState != 0) {
                    showEmptyState(
                        noRecords = false,
                        noSdCard = false,
                        cloudUnsubscribed = false,
                        deviceOffline = true,
                        sdCardException = false)
                } else {
                    showEmptyState(
                        noRecords = false,
                        noSdCard = true,
                        cloudUnsubscribed = false,
                        deviceOffline = false,
                        sdCardException = false)
                }

            }
        }
    }

    /**
     * Hides the list and shows the error tip. The first true flag wins, in this order:
     * cloudUnsubscribed, noSdCard, noRecords, deviceOffline, sdCardException. For example,
     * noRecords and deviceOffline together show the no-recordings message. If every flag is false,
     * the previous icon and text stay.
     */
    fun showEmptyState(
        noRecords: Boolean,
        noSdCard: Boolean,
        cloudUnsubscribed: Boolean,
        deviceOffline: Boolean,
        sdCardException: Boolean
    ) {
        recordList?.visibility = View.GONE
        errorTip?.visibility = View.VISIBLE
        if (cloudUnsubscribed) {
            errorIcon?.setImageDrawable(context?.getDrawable(R.drawable.null_img_cloud_guoqi))
            errorText?.text = context?.getString(R.string.play_cloud_no_subscribe)
        } else if (noSdCard) {
            errorIcon?.setImageDrawable(context?.getDrawable(R.drawable.null_img_nocard))
            errorText?.text = context?.getString(R.string.play_sd_no_sdcard)
        } else if (noRecords) {
            errorIcon?.setImageDrawable(context?.getDrawable(R.drawable.null_img_novideo))
            errorText?.text = context?.getString(R.string.tv_playback_no_recordings_yet)
        } else if (deviceOffline) {
            errorIcon?.setImageDrawable(context?.getDrawable(R.drawable.null_img_nopermission))
            errorText?.text = context?.getString(R.string.mobile_common_bec_device_offline)
        } else if (sdCardException) {
            errorIcon?.setImageDrawable(context?.getDrawable(R.drawable.null_img_nocard))
            errorText?.text = context?.getString(R.string.device_sd_card_exception_title)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ProtocolKey?) {
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

}
