/*
 * Binds one cloud recording cell in a selectable list: start time, length, selection mark,
 * downloaded badge and a cover image loaded through Universal Image Loader. onNewDataBound draws
 * everything from the bound ClouldRecordNewInfo and primes isItemChecked. onItemClicked flips that
 * flag and the matching visuals, then reports the change through onItemSelected to the listener,
 * cast to CalreRioLayout. Public cloud covers send a key from ChannelFactory with the image
 * request; other records send the device serial code.
 */
package com.tellaza.pad.playback.ui.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.mobilecommon.jjevent.bean.TransitionInterpolator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.view.view.common_view.widget.roll.BaseViewHolder;
import com.tellaza.pad.base.R;
import com.tellaza.pad.entity.RecordInfo;
import com.tellaza.pad.playback.bean.ClouldRecordNewInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.callevex.module.fragment.playback.ui.CalreRioLayout;

import app.base.ChannelFactory;

import app.callback.MultiCallback;

import app.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClouldRecordEditContentHolder extends BaseViewHolder {
    public static final int defaultIndex = 0;
    public TextView startTimeView;
    public TextView durationView;
    public ImageView coverView;
    public ImageView checkedIcon;
    public ImageView downloadedIcon;
    /**
     * Holds the opposite of the shown selection: true means the cell is drawn unselected, so the
     * next click selects it.
     */
    public boolean isItemChecked;

    public ClouldRecordEditContentHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public final boolean isEditTitleHolder() {
        return true;
    }

    @Override
    public final void initViews(View itemView) {
        this.startTimeView = (TextView) itemView.findViewById(R.id.txt_video_start_time);
        this.coverView = (ImageView) itemView.findViewById(R.id.img_pic);
        this.coverView.setLayerType(2, null);
        this.checkedIcon = (ImageView) itemView.findViewById(R.id.photo_checked);
        this.downloadedIcon = (ImageView) itemView.findViewById(R.id.downloaded_icon);
        this.durationView = (TextView) itemView.findViewById(R.id.txt_video_duration);
    }

    @Override
    public final void onNewDataBound() {
        if (this.data != null) {
            TextView textView = this.startTimeView;
            long time = ((ClouldRecordNewInfo) this.data).getStartTime();
            Date startDate = new Date(time);
            Locale locale = Locale.getDefault();
            // The start time is shown in the default time zone as 24-hour hours, minutes and
            // seconds.
            textView.setText((new SimpleDateFormat("HH:mm:ss", locale)).format(startDate));
            textView = this.durationView;
            ClouldRecordNewInfo info = (ClouldRecordNewInfo) this.data;
            String duration;
            if (info == null) {
                duration = "";
            } else {
                time = info.getEndTime();
                long seconds = info.getStartTime();
                // The length comes from the millisecond span. A record from 0 to 125000 ms gives
                // 125 s, which is 2 minutes and 5 seconds, shown as 2'05"; under a minute, the
                // minutes show as 0.
                seconds = (time - seconds) / 1000L;
                long minutes = seconds / 60L;
                seconds %= 60;
                if (minutes > 0L) {
                    // Locale.US keeps the digit format the same whatever the device locale.
                    duration = String.format(Locale.US, "%01d\'%02d\"", minutes, seconds);
                } else {
                    duration = String.format(Locale.US, "%01d\'%02d\"", 0, seconds);
                }
            }

            textView.setText(duration);
            // A chosen record is drawn checked, with its cover dimmed to 0.66 alpha, and
            // isItemChecked is set false so the next click deselects it.
            if (((ClouldRecordNewInfo) this.data).isChoosed()) {
                this.isItemChecked = false;
                this.checkedIcon.setVisibility(View.VISIBLE);
                this.coverView.setAlpha(0.66F);
            } else {
                this.isItemChecked = true;
                this.checkedIcon.setVisibility(View.INVISIBLE);
                this.coverView.setAlpha(1.0F);
            }

            // GONE rather than INVISIBLE, so the badge takes no space when the record is not
            // downloaded.
            this.downloadedIcon.setVisibility(((ClouldRecordNewInfo) this.data).ismIsPublicRecordDownLoaded() ? View.VISIBLE : View.GONE);
            String imgUrl = ((ClouldRecordNewInfo) this.data).getImgUrl();
            String message = TransitionInterpolator.newBuilderWithThree("updateUI,imgUrl == ", imgUrl, " ,Sncode == ").append(((ClouldRecordNewInfo) this.data).getDeviceSnCode()).append(" ,recordType == ").append(((ClouldRecordNewInfo) this.data).getRecordType()).append(" ,mData.isChoosed() == ").append(((ClouldRecordNewInfo) this.data).isChoosed()).toString();
            Logger.info("LC_ui_MessagePlaymodule_ClouldRecordEditContentHolder", message);
            // With an empty URL no image request is made, and the cover shows the placeholder
            // for its record type.
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageLoader imageLoader;
                ImageView coverView;
                DisplayImageOptions options;
                String deviceSnCode;
                // Public cloud covers use the locked-cover drawable while loading, for an empty
                // URI and on failure; the other branch uses the default video picture.
                if (((ClouldRecordNewInfo) this.data).getRecordType().equals(RecordInfo.RecordType.PublicCloud)) {
                    imageLoader = ImageLoader.getInstance();
                    coverView = this.coverView;
                    options = (new DisplayImageOptions.Builder()).bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.drawable.play_module_common_cover_locked_square).showImageForEmptyUri(R.drawable.play_module_common_cover_locked_square).showImageOnFail(R.drawable.play_module_common_cover_locked_square).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
                    deviceSnCode = ((ClouldRecordNewInfo) this.data).getDeviceSnCode();
                    String channelId = String.valueOf(((ClouldRecordNewInfo) this.data).getRecordInfo().getCid());
                    String productId = ((ClouldRecordNewInfo) this.data).getRecordInfo().getPid();
                    // The key for the cover is the password from ChannelFactory when it returns a
                    // non-empty one, and the device serial code otherwise.
                    String password = ChannelFactory.getPassword(((ClouldRecordNewInfo) this.data).getRecordInfo().getEncryptSecret(), deviceSnCode, channelId, productId);
                    if (!TextUtils.isEmpty(password)) {
                        deviceSnCode = password;
                    }

                    // The password is masked in the log.
                    message = "getPasswordFromCache,password == ******";
                    Logger.info("LC_ui_MessagePlaymodule_ClouldRecordEditContentHolder", message);
                    String snCode = ((ClouldRecordNewInfo) this.data).getDeviceSnCode();
                    MultiCallback listener = new MultiCallback(deviceSnCode, snCode, null);
                    // The cover's decoder (encrypted covers) rides with the options.
                    imageLoader.displayImage(imgUrl, coverView, new DisplayImageOptions.Builder().cloneFrom(options).extraForDownloader(listener).build());
                } else {
                    imageLoader = ImageLoader.getInstance();
                    coverView = this.coverView;
                    options = (new DisplayImageOptions.Builder()).bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.drawable.play_module_common_video_defaultpic_video).showImageForEmptyUri(R.drawable.play_module_common_video_defaultpic_video).showImageOnFail(R.drawable.play_module_common_video_defaultpic_video).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
                    deviceSnCode = ((ClouldRecordNewInfo) this.data).getDeviceSnCode();
                    // Non-public records pass only the serial code to the callback.
                    MultiCallback listener = new MultiCallback(deviceSnCode);
                    imageLoader.displayImage(imgUrl, coverView, new DisplayImageOptions.Builder().cloneFrom(options).extraForDownloader(listener).build());
                }
            } else {
                // Cancelling the image task tied to this view stops a load started for the record
                // this recycled cell showed before from replacing the placeholder.
                ImageLoader.getInstance().cancelDisplayTask(this.coverView);
                this.coverView.setImageResource(RecordInfo.RecordType.PublicCloud.equals(((ClouldRecordNewInfo) this.data).getRecordType()) ? R.drawable.play_module_common_cover_locked_square : R.drawable.play_module_common_video_defaultpic_video);
            }
        }

    }

    @Override
    public final void onItemClicked() {
        // The log line runs only when a listener is attached; the toggle below runs either way.
        if (this.listener != null) {
            Logger.info("LC_ui_MessagePlaymodule_CalreRioLayout", "onItemClick!!!");
        }

        Logger.info("LC_ui_MessagePlaymodule_ClouldRecordEditContentHolder", "clickForCheck ,isItemChecked == " + this.isItemChecked);
        // Clicking an unselected cell selects it, dims the cover and reports true. Clicking a
        // selected one undoes both and reports false.
        if (this.isItemChecked) {
            this.isItemChecked = false;
            this.checkedIcon.setVisibility(View.VISIBLE);
            this.coverView.setAlpha(0.66F);
            if (this.listener != null) {
                ((CalreRioLayout) this.listener).onItemSelected(this, true);
            }
        } else {
            this.isItemChecked = true;
            this.checkedIcon.setVisibility(View.INVISIBLE);
            this.coverView.setAlpha(1.0F);
            if (this.listener != null) {
                ((CalreRioLayout) this.listener).onItemSelected(this, false);
            }
        }

    }

    @Override
    public final void onViewCreated(View itemView) {
    }

    @Override
    public final void bindData(Object item) {
    }

    @Override
    public final void isSameData(Object oldItem, Object item) {
    }
}
