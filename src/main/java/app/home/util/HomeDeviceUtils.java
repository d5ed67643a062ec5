/*
 * Helpers for home-screen device items: "$"-joined composite keys, a display summary of a device,
 * default image-loader options, and the pop-ups shown when a channel is opened.
 * checkDeviceNotifications shows at most one dialog, either set-password or firmware-update.
 * Stored timestamps in MMKV and SharedPreferences rate-limit those dialogs. When no dialog is
 * shown, it falls through to saveChannelCache. saveChannelCache resolves the channel and hands the
 * preview keys to the media provider.
 */
package app.home.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import app.AppContext;
import app.core.MmkvCache;
import app.provider.MediaActionsProvider;

import com.lc.lib.R;
import com.lc.lib.base.DateStore;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.entity.HomeApInfo;
import com.lc.lib.entity.HomeChannelInfo;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.lib.entity.ShowedHomeDeviceInfo;
import com.lc.lib.views.NotifyUpdateDialog;
import com.lc.lib.views.SetPasswordInputDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import reflect2.MiscHelpers;

import kotlinx.serialization.AppServices;

public final class HomeDeviceUtils {

    public static String joinTwoKeys(String item1, String item2) {
        // Example: ("p","d") gives "p$d"; a null item appears as the text "null".
        return item1 + "$" + item2;
    }

    public static String joinThreeKeys(String item1, String item2, String item3) {
        return item1 + "$" + item2 + "$" + item3;
    }


    /**
     * 构建一个可以显示的设备详情
     **/
    public static ShowedHomeDeviceInfo buildShowedDeviceInfo(long groupId, HomeDeviceInfo device) {
        String productId = device.getProductId();
        String deviceId = device.getDeviceId();
        List<HomeApInfo> apInfoList = device.getApList();
        // Ids are copied in list order. A null list gives an empty list, and null entries are
        // skipped, but a null id inside a non-null entry is kept.
        List<String> apList = new ArrayList<>();
        if (apInfoList != null) {
            for (HomeApInfo apInfo : apInfoList) {
                if (apInfo != null) {
                    apList.add(apInfo.getApId());
                }
            }
        }
        List<String> channelList = new ArrayList<>();
        List<HomeChannelInfo> homeChannelInfoList = device.getChannelList();
        if (homeChannelInfoList != null) {
            for (HomeChannelInfo channelInfo : homeChannelInfoList) {
                if (channelInfo != null) {
                    String channelId = channelInfo.getChannelId();
                    channelList.add(channelId);
                }
            }
        }
        return new ShowedHomeDeviceInfo(productId, deviceId, groupId, apList, channelList, true);
    }

    /**
     * 创建一个通用的图片下载配置项
     */
    public static DisplayImageOptions.Builder createImageOptions() {
        // Images are cached in memory and on disk and kept at original scale with EXIF orientation
        // applied. The same default home background is shown for both failed loads and empty URIs.
        return new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.common_bg_default_home)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.NONE)
                .showImageForEmptyUri(R.drawable.common_bg_default_home);
    }

    /**
     * 以日期为基准显示弹框 固件更新弹框 存储key前缀
     */
    public static String notifyDialogDateKey(String dId, String cId) {
        // Example: dId "d1" and cId "0" give "notify_dialog_date_did_d1_cid_0", the preferences
        // key holding the date the update dialog was last shown.
        return "notify_dialog_date_did_" + dId + "_cid_" + cId;
    }

    /**
     * 处理多个弹框的显示
     * 按照顺序 修改密码->更新->加载全部
     */
    public static void checkDeviceNotifications(FragmentActivity act, HomeDeviceInfo deviceInfo, HomeChannelInfo channelInfo) {
        // With either argument null, no dialog is shown and no preview starts.
        if (deviceInfo == null || channelInfo == null) {
            return;
        }
        // The set-password reminder is throttled per user and device; the key is userId&deviceId
        // and the value is the last show time in milliseconds.
        String flagKey = AppServices.requireAccountProvider().getUserId() + "&" + deviceInfo.getDeviceId();
        AppContext.getAppContext();
        long lastTime = MmkvCache.getInstance("dh_data").getStore().getLong(flagKey, 0L);
        long currentTime = System.currentTimeMillis();
        // 24 hours in milliseconds (86,400,000); because lastTime defaults to 0, the first check
        // for a key passes.
        long gapTime = 1000 * 60 * 60 * 24L;
        boolean showPwd = (currentTime - lastTime) >= gapTime;
        //修改密码
        if ((!"offline".equals(deviceInfo.getStatus()))
                && ("setPassword".equals(deviceInfo.getAction()))
                && showPwd) {
            SetPasswordInputDialog setPasswordInputDialog = new SetPasswordInputDialog();
            setPasswordInputDialog.textWatcher = new SetPasswordInputDialog.PasswordTextWatcher(setPasswordInputDialog);
            setPasswordInputDialog.titleResId = R.string.device_home_set_password_title;
            setPasswordInputDialog.subtitleResId = R.string.device_home_set_password_content;
            setPasswordInputDialog.deviceInfo = deviceInfo;
            setPasswordInputDialog.channelInfo = channelInfo;
            // Not cancelable, so the user must respond inside the dialog.
            setPasswordInputDialog.setCancelable(false);
            setPasswordInputDialog.show(act.getSupportFragmentManager(), SetPasswordInputDialog.class.getName());
            AppContext.getAppContext();
            // Storing the time after showing starts the next 24-hour window.
            MmkvCache.getInstance("dh_data").putLong(System.currentTimeMillis(), flagKey);
            return;
        }

        //更新
        if (deviceInfo.getCanBeUpgrade()) {
            String interval = deviceInfo.getUpgradePopInfo().getUpgradePopInterval();
            boolean isContinue = "offline".equals(channelInfo.getStatus())
                    || MiscHelpers.isNotOwner(channelInfo) || (interval == null);
            if (!isContinue) {
                // The interval is a count of hours held as text; a non-numeric value throws
                // NumberFormatException here.
                int hours = Integer.parseInt(interval);
                // The DateStore singleton is configured through static fields before use, and its
                // preferences are opened lazily the first time they are needed.
                DateStore.prefsName = "notify_dialog";
                DateStore.appContext = act.getApplicationContext();
                DateStore dateStore = DateStore.SingletonHolder.INSTANCE;
                String key = notifyDialogDateKey(channelInfo.getDeviceId(), channelInfo.getChannelId());
                if (dateStore.prefs == null) {
                    dateStore.prefs = DateStore.appContext.getSharedPreferences(DateStore.prefsName, Context.MODE_PRIVATE);
                }
                // 读取上次弹框的日期(Base64 编码的序列化对象)
                String encodedDate = dateStore.prefs.getString(key, "");
                // The stored date is a Java-serialized Date encoded in Base64. An empty entry or
                // any read failure leaves cached as null, which counts as never shown.
                Object cached;
                if (!TextUtils.isEmpty(encodedDate)) {
                    byte[] bytes = Base64.decode(encodedDate, Base64.DEFAULT);
                    ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                    try {
                        cached = new ObjectInputStream(stream).readObject();
                    } catch (StreamCorruptedException e) {
                        e.printStackTrace();
                        cached = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        cached = null;
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        cached = null;
                    }
                } else {
                    cached = null;
                }
                Date cacheDate = (Date) cached;
                Date currentDate = new Date();
                // First check for this channel: the current date is recorded, and the dialog is
                // shown below.
                if (cacheDate == null) {
                    DateStore.prefsName = "notify_dialog";
                    DateStore.appContext = act.getApplicationContext();
                    dateStore = DateStore.SingletonHolder.INSTANCE;
                    key = notifyDialogDateKey(channelInfo.getDeviceId(), channelInfo.getChannelId());
                    dateStore.saveDate(currentDate, key);
                } else {
                    // Example: last shown at 10:00 with interval 24, the dialog appears again only
                    // after 10:00 the next day. Inside that window the preview starts instead, and
                    // the stored date is left unchanged.
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(cacheDate);
                    cal.add(Calendar.HOUR, hours);
                    Date compareDate = cal.getTime();
                    if (compareDate.getTime() < currentDate.getTime()) {
                        DateStore.prefsName = "notify_dialog";
                        DateStore.appContext = act.getApplicationContext();
                        dateStore = DateStore.SingletonHolder.INSTANCE;
                        key = notifyDialogDateKey(channelInfo.getDeviceId(), channelInfo.getChannelId());
                        dateStore.saveDate(currentDate, key);
                    } else {
                        saveChannelCache(deviceInfo, channelInfo.getChannelId());
                        return;
                    }
                }
                // Title and content come from the device's upgrade pop info; showing this dialog
                // ends the chain without starting a preview.
                String title = deviceInfo.getUpgradePopInfo().getPopTitle();
                String content = deviceInfo.getUpgradePopInfo().getPopContent();
                NotifyUpdateDialog notifyUpdateDialog = new NotifyUpdateDialog();
                channelInfo.getDeviceId();
                channelInfo.getChannelId();
                notifyUpdateDialog.title = title;
                notifyUpdateDialog.content = content;
                notifyUpdateDialog.show(act.getSupportFragmentManager(), NotifyUpdateDialog.class.getName());
                return;
            }

        }
        // Reached only when no dialog was shown: the preview starts for this channel.
        saveChannelCache(deviceInfo, channelInfo.getChannelId());

    }


    /**
     * deviceInfo needs a non-null channel list; a null one (what the update dialog's "not now"
     * passes) changes nothing. "-1" selects the first channel; any other id is matched
     * case-insensitively; no match changes nothing.
     */
    public static void saveChannelCache(HomeDeviceInfo deviceInfo, String channelId) {
        if (deviceInfo == null) {
            return;
        }
        List<HomeChannelInfo> channelList = deviceInfo.getChannelList();
        HomeChannelInfo channel = null;
        // With "-1" and an empty list, the loop below finds nothing and the method returns.
        if (String.valueOf(-1).equals(channelId) && channelList.size() > 0) {
            channel = channelList.get(0);
        } else {
            for (HomeChannelInfo info : channelList) {
                String chaId = info.getChannelId();
                if (chaId != null && chaId.equalsIgnoreCase(channelId)) {
                    channel = info;
                    break;
                }
            }
        }
        if (channel == null) {
            return;
        }
        MediaActionsProvider provider = AppServices.requireMediaPlayActivity();
        String key;
        // With "-1" on a multi-channel device, every channel key goes to playPreviews; otherwise only
        // the chosen channel is reported under the default group.
        if (channelList.size() != 1 && String.valueOf(-1).equals(channelId)) {
            // Each key is productId$deviceId$channelId, in channel-list order.
            ArrayList<String> keys = new ArrayList<>();
            for (HomeChannelInfo homeChannelInfo : channelList) {
                keys.add(joinThreeKeys(deviceInfo.getProductId(), deviceInfo.getDeviceId(), homeChannelInfo.getChannelId()));
            }
            provider.playPreviews(keys);
        } else {
            key = joinThreeKeys(deviceInfo.getProductId(), deviceInfo.getDeviceId(), channel.getChannelId());
            // The single-key path always uses the default group id from the cache manager.
            long groupId = HomeDeviceCacheManager.getDefaultGroupId();
            provider.playPreview(groupId, key);
        }
    }

}
