/*
 * Serves the home device list through a routed provider. queryTasks turns cached home channels
 * into converted entries. requestDownload refreshes one device on a background task and reports
 * back through the caller's Callback: onFailure forwards the response code and message, and
 * onSuccess forwards the response data. After the refresh call returns, postActionMessage posts a
 * single-device cache refresh action on the default EventBus, carrying the device and product ids.
 */
package app.homelist;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lc.btl.lf.http.LfResult;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.entity.HomeChannelInfo;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.stl.http.ResultResponse;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import app.channel.ChannelConverter;
import app.core.TaskSubmitter;
import app.http.GlobalFailureTask;
import app.protocol.action.ActionEvent;
import service.download.DownloadService;

/**
 * Registered under this route path so it can be looked up by path; init is empty, so the provider
 * keeps no state between calls.
 */
@Route(path = "/HomeListModule/provider/HomeListProvider")
public final class HomeListProvider implements DownloadService {
    @Override
    public void init(Context context) {
    }

    @NonNull
    @Override
    public ArrayList queryTasks(long userId) {
        // The channel cache is read first, and all channels are collected afresh only when it
        // holds no entries, so a non-empty cache is used as it stands.
        ArrayList<HomeChannelInfo> homeChannelCache = HomeDeviceCacheManager.getHomeChannelCache();
        if (homeChannelCache.isEmpty()) {
            homeChannelCache = HomeDeviceCacheManager.collectAllChannels();
        }
        ArrayList arrayList = new ArrayList();

        kotlinx.serialization.AppServices.requireMediaPlayActivity();
        // Null entries are skipped, and each other channel is converted from its product, device
        // and channel ids in cache order; if the cache has only null entries, an empty list is
        // returned.
        for (HomeChannelInfo channelInfo : homeChannelCache) {
            if (channelInfo != null) {
                arrayList.add(ChannelConverter.INSTANCE.convert(channelInfo.getProductId(), channelInfo.getDeviceId(), channelInfo.getChannelId()));
            }
        }
        return arrayList;
    }

    @Override
    public void requestDownload(String productId, String deviceId, final Callback<Object> callback) {
        // Built inline so its background step and result handlers can reach productId, deviceId
        // and callback.
        GlobalFailureTask task = new GlobalFailureTask() {
            @Override
            public Object onBackground() throws Exception {
                // An exception from the refresh is printed and thrown on, so the task fails and the
                // caller's onFail is told; the refresh action is posted only when refreshDeviceById did not throw.
                HomeDeviceInfo homeDeviceInfo = null;
                try {
                    // -1: devices of the current user
                    homeDeviceInfo = HomeDeviceCacheManager.refreshDeviceById(-1L, productId, deviceId, true);
                    postActionMessage(deviceId, productId);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }
                return LfResult.successWithData(homeDeviceInfo);
            }

            @Override
            public boolean onFailure(ResultResponse resultResponse) {
                // The numeric code is turned into text by concatenating an empty string, e.g. code
                // 500 is passed as "500".
                callback.onFail(resultResponse.code() + "", resultResponse.message());
                return true;
            }

            @Override
            public void onSuccess(ResultResponse resultResponse) {
                callback.onSuccess(resultResponse.data());
            }
        };
        // Clearing showToast on this task's toastFailure leaves callback.onFail as the way the
        // failure is reported.
        task.toastFailure.showToast = false;
        TaskSubmitter.submitTask("getHomeDeviceByIdAsync", "dg", task, task);
    }

    private void postActionMessage(String deviceId, String productId) {
        // Listeners of this action read the ids from the bundle under the keys device_id and
        // product_id.
        final ActionEvent event = new ActionEvent("refresh_single_device_by_id_cache_action");
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putString("product_id", productId);
        event.bundle = bundle;
        EventBus.getDefault().post(event);

    }
}
