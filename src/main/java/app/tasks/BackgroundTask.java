/*
 * Runs one of three background jobs, fixed at construction: each constructor stores its own mode
 * along with loosely typed target, text and data fields, and run() casts these back for that mode.
 * Mode 0 hands a service, text and file to UpdateDownService.download. Mode 1 enumerates a dex or
 * zip file, adds class names under a configs package to the set passed in, then counts down a
 * latch. Mode 2 turns one BasicDeviceInfo into a JSON list of login parameters and passes it to
 * the media play activity.
 */
package app.tasks;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tellaza.pad.mine.update.UpdateDownService;
import com.tellaza.pad.utils.DeviceCategories;
import com.lc.lib.base.DeviceLoginParams;
import com.lc.device.model.BasicDeviceInfo;
import com.lc.device.model.ExtP2pInfo;

import dalvik.system.DexFile;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.AppContext;
import app.core.MmkvCache;

import kotlinx.serialization.AppServices;

/**
 * Runs one job chosen by {@code mode}: 0 downloads into a file, 1 scans a dex file for
 * config classes, 2 builds device login parameters and hands them on as JSON.
 */
public final class BackgroundTask implements Runnable {

    public final Object target;

    public final int mode;

    public final String text;

    public final Serializable data;

    @Override // java.lang.Runnable
    public final void run() {
        // The mode comes only from the chosen constructor, so the casts in each branch match the
        // argument types that constructor accepted.
        switch (this.mode) {
            case 0:
                UpdateDownService.download((UpdateDownService) this.target, this.text, (File) this.data);
                return;
            case 1: {
                CountDownLatch countDownLatch = (CountDownLatch) this.target;
                String path = this.text;
                DexFile dexFile = null;
                try {
                    // A path ending in .zip is loaded through loadDex, which takes an output path,
                    // here the same path with .tmp appended; other paths are opened directly as a
                    // dex file.
                    dexFile = path.endsWith(".zip") ? DexFile.loadDex(path, path.concat(".tmp"), 0) : new DexFile(path);
                    Enumeration<String> entries = dexFile.entries();
                    while (entries.hasMoreElements()) {
                        String className = entries.nextElement();
                        // Only entries whose name starts with the configs package prefix are kept,
                        // and they go into the set passed to the constructor, so results land in
                        // the caller's own object.
                        if (className.startsWith("com.lc.lf.configs")) {
                            ((HashSet) this.data).add(className);
                        }
                    }
                } catch (Throwable th) {
                    // Any failure is logged and swallowed, so the set may hold only the names read
                    // before the error.
                    Log.e("InitManager", "Scan map file in dex files made error.", th);
                } finally {
                    if (dexFile != null) {
                        try {
                            dexFile.close();
                        } catch (Throwable ignored) {
                        }
                    }
                    // Counting down in finally releases whoever waits on the latch even when
                    // opening or reading the dex fails.
                    countDownLatch.countDown();
                }
                return;
            }
            default: {
                // The list stays empty when the device is excluded below, so an empty JSON array
                // is still sent.
                List arrayList = new ArrayList();
                BasicDeviceInfo basicDeviceInfo = (BasicDeviceInfo) this.data;
                String category = basicDeviceInfo.getCategory();
                String subCategory = basicDeviceInfo.getSubCategory();
                // Devices matched here get no login parameters added.
                collect:
                {
                    if (!TextUtils.isEmpty(category)) {
                        String[] strArr = DeviceCategories.CATEGORIES;
                        // Only the first eight entries of the category table are compared.
                        for (int i = 0; i < 8; i++) {
                            if (TextUtils.equals(category, strArr[i])) {
                                break collect;
                            }
                        }
                        // The category and subcategory pairs listed here, and an ARC device with a
                        // product id, skip straight to serialization with the empty list.
                        if (category == "DB" && (subCategory == "BellHub" || subCategory == "Bell")
                                || category == "ARC" && subCategory == "VersatileControl"
                                || category == "TS" && subCategory == "EthernetSwitch"
                                || category == "SmartLock" && subCategory == "DoorLock"
                                || !TextUtils.isEmpty(basicDeviceInfo.getProductId()) && category == "ARC") {
                            break collect;
                        }
                    } else if (basicDeviceInfo.getChannelNum() == 0 && !TextUtils.isEmpty(basicDeviceInfo.getProductId()) && "IOT" == category) {
                        break collect;
                    }
                    // Stays null when the device has no P2P config, and that null is still added,
                    // giving a one-element list whose entry is null.
                    DeviceLoginParams deviceLoginParams = null;
                    if (basicDeviceInfo.getP2pConfig() != null) {
                        AppContext.getAppContext();
                        // A cached flag in the dh_data store replaces the configured port with a
                        // fixed one; the configured port is unboxed only when the flag is off.
                        boolean forceRtsp = MmkvCache.getInstance("dh_data").getBoolean("isForceRTSP", false);
                        int type = basicDeviceInfo.getP2pConfig().getType();
                        int port = forceRtsp ? 37777 : basicDeviceInfo.getP2pConfig().getPort().intValue();
                        // The target and text given to the mode 2 constructor become the last two
                        // arguments of the login parameters.
                        deviceLoginParams = new DeviceLoginParams(basicDeviceInfo.getProductId(), basicDeviceInfo.getDeviceId(), type, port, (String) this.target, this.text);
                        List<ExtP2pInfo> extP2pInfos = basicDeviceInfo.getP2pConfig().getExtP2pInfos();
                        // Extra P2P entries are attached only when that list is non-null and
                        // non-empty.
                        if (extP2pInfos != null && extP2pInfos.size() > 0) {
                            deviceLoginParams.setExtP2PInfo(extP2pInfos);
                        }
                        deviceLoginParams.setDevP2PAk(basicDeviceInfo.getP2pConfig().getAk());
                        deviceLoginParams.setDevP2PSk(basicDeviceInfo.getP2pConfig().getP2pToken());
                    }
                    arrayList.add(deviceLoginParams);
                }
                // Gson serializes whatever list was built above, and addDevices receives it as one
                // JSON string.
                String json = new Gson().toJson(arrayList);
                AppServices.requireMediaPlayActivity().addDevices(json);
                return;
            }
        }
    }

    /**
     * In this mode the target is a String that feeds the login parameters, not a latch or a
     * service.
     */
    public BackgroundTask(BasicDeviceInfo data, String text, String target) {
        this.mode = 2;
        this.data = data;
        this.text = text;
        this.target = target;
    }

    public BackgroundTask(String text, HashSet data, CountDownLatch target) {
        this.mode = 1;
        this.text = text;
        this.data = data;
        this.target = target;
    }

    public BackgroundTask(UpdateDownService target, String text, File data) {
        this.mode = 0;
        this.target = target;
        this.text = text;
        this.data = data;
    }
}
