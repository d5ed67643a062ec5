/*
 * Fetches a product's thing model over HTTP, keeps a local cached copy, and registers the result.
 * The cache is a JSON-serialized ThingCache in shared preferences, keyed by product id and gray
 * flag. When the cached copy has an md5 it is sent with the request, and the cache is kept unless
 * the response brings a different md5 with model JSON. run holds the shared SpinLock for the whole
 * check, fetch and register, and skips the fetch when the session's LoadState is already loaded.
 */
package app.model;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lc.lib.iot.bean.ThingCache;
import com.lc.lib.iot.thing.ThingModel;
import com.lc.stl.http.HttpRequest;
import com.lc.stl.http.RequestBuilder2;
import com.lc.stl.http.ResultResponse;

import config.MmkvConfig;
import app.core.HttpExecutor;
import app.core.JsonUtil;
import device.DeviceModelManager;
import device.ThingModelParser;
import app.iot.ThingModelRegistry;
import storage.ThingsStorage;
import tracing.TraceLog;

import java.util.HashMap;

public final class ThingModelTask implements ModelLoadTask {
    public final String grayFlag;

    public final String productId;

    public final SpinLock lock;

    public ThingModelTask(String productId, String grayFlag, SpinLock lock) {
        this.productId = productId;
        this.lock = lock;
        this.grayFlag = grayFlag;
    }

    public static ThingModel fetchThingModel(String productId, String grayFlag) throws Exception {
        HashMap params = new HashMap();
        params.put("productId", productId);
        params.put("grayFlag", grayFlag);

        MmkvConfig store = ThingsStorage.store;

        // The same key is built again when storing, so reads and writes use one entry per product
        // and gray flag pair.
        String key = android.mobilecommon.jjevent.bean.ConcatHelpers.concat(productId, grayFlag);
        SharedPreferences prefs = store.store;
        String entry = prefs.getString(key, null);


        ThingCache thingCache = null;
        if (!TextUtils.isEmpty(entry)) {
            thingCache = (ThingCache) JsonUtil.fromJson(entry, ThingCache.class);
        }
        // The md5 is sent only for a usable cache entry that has both model JSON and an md5.
        if (thingCache != null && thingCache.modelJson != null && thingCache.md5 != null) {
            params.put("md5", thingCache.md5);
        }
        DeviceModelManager deviceModelManager = DeviceModelManager.getInstance();

        RequestBuilder2 requestBuilder = deviceModelManager.httpClient.getRequestBuilder();
        requestBuilder.setParams(params);
        HttpRequest httpRequest = requestBuilder.build();

        TraceLog.log("default", productId + ":getRemoteThingModel()");

        ResultResponse response = HttpExecutor.execute(httpRequest);
        // The cache is replaced only when the response has a non-empty md5 and non-empty model
        // JSON and there is no cache or the md5 differs. "^ true" negates the equality.
        if (response != null && response.data() != null) {
            ThingCache remoteCache = (ThingCache) response.data();
            if (remoteCache != null && !TextUtils.isEmpty(remoteCache.md5)) {
                if (thingCache == null || (TextUtils.equals(thingCache.md5, remoteCache.md5) ^ true)) {
                    if (!TextUtils.isEmpty(remoteCache.modelJson)) {
                        String cacheKey = android.mobilecommon.jjevent.bean.ConcatHelpers.concat(productId, grayFlag);
                        SharedPreferences.Editor editor = store.store;
                        editor.putString(cacheKey, JsonUtil.toJson(remoteCache));
                        editor.apply();
                        thingCache = remoteCache;
                    }
                }
            }
        }
        // Returns the parsed newest model, or the cached one when the server sent nothing newer,
        // or null when neither has model JSON.
        if (thingCache != null) {
            String modelJson = thingCache.modelJson;
            if (modelJson != null) {
                return ThingModelParser.parseThingModel("" + modelJson);
            }
        }
        return null;
    }

    @Override
    public final void run() {
        SpinLock spinLock = this.lock;
        spinLock.lock();

        String productId = this.productId;
        String grayFlag = this.grayFlag;
        DeviceModelManager deviceModelManager = DeviceModelManager.getInstance();

        // The key is the plain concatenation, e.g. "p1" and "g" give "p1g"; only two empty strings
        // fall back to "pid_pass".
        String key = productId + grayFlag;

        if (TextUtils.isEmpty(key)) {

            key = "pid_pass";
        }
        LoadState loadState = (LoadState) deviceModelManager.sessionMap.get(key);

        // The lock is released on both branches, and registerModel receives null when
        // fetchThingModel found no model.
        if (loadState == null || !loadState.loaded) {
            try {
                ThingModel thingModel = fetchThingModel(productId, grayFlag);
                ThingModelRegistry registry = ThingModelRegistry.getInstance();
                registry.registerModel(productId, grayFlag, thingModel);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                spinLock.unlock();
            }
        } else {
            spinLock.unlock();
        }
    }
}
