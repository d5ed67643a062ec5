/*
 * Builds the standard thing model and the platform model from bundled JSON and registers them,
 * unless the "pid_pass" session is already marked loaded. Each JSON text is read first from a raw
 * resource and, if that yields nothing, from an asset whose path comes from DeviceModelManager.
 * The standard model is assembled field by field into a ThingModel and registered under "pid_pass"
 * with an empty gray flag. The platform model is parsed whole and stored on the registry. run
 * wraps the load in the shared SpinLock and prints any failure.
 */
package app.model;

import android.text.TextUtils;

import app.AppContext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lc.lib.iot.R;
import com.lc.lib.iot.thing.Profile;
import com.lc.lib.iot.thing.Property;
import com.lc.lib.iot.thing.ThingEvent;
import com.lc.lib.iot.thing.ThingFile;
import com.lc.lib.iot.thing.ThingModel;
import com.lc.lib.iot.thing.ThingService;

import app.core.JsonUtil;
import device.DeviceModelManager;
import device.ModelLoadMonitor;
import device.ThingModelParser;
import app.iot.ThingConstants;
import app.iot.ThingModelRegistry;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class StandardModelLoader implements ModelLoadTask {
    public final SpinLock lock;

    public StandardModelLoader(SpinLock spinLock) {
        this.lock = spinLock;
    }

    public static void loadStandardModel() throws Exception {
        DeviceModelManager instance = DeviceModelManager.getInstance();

        // A LoadState already marked loaded ends the call at once; a missing entry or an unloaded
        // one both go on.
        LoadState loadState = (LoadState) instance.sessionMap.get("pid_pass");
        if (loadState != null && loadState.loaded) {
            return;
        }
        // Double-checked creation of the shared monitor: the outer check skips locking once it
        // exists, and the inner one stops two threads from both creating it.
        if (ModelLoadMonitor.instance == null) {
            synchronized (ModelLoadMonitor.class) {
                if (ModelLoadMonitor.instance == null) {
                    ModelLoadMonitor.instance = new ModelLoadMonitor();
                }
            }
        }

        System.currentTimeMillis();
        ThingModel thingModel = new ThingModel();
        String platformJson = null;
        InputStream modelStream = null;
        // A failure to open the raw resource is swallowed, leaving the stream null so the asset
        // fallback below is used.
        try {
            modelStream = AppContext.getAppContext().getResources().openRawResource(R.raw.standard_model);
        } catch (Exception ignored) {
        }
        String modelJson;
        if (modelStream != null) {
            try {
                // The buffer is sized from available() and filled by a single read call. A read
                // failure leaves modelJson null, which also triggers the fallback.
                byte[] buffer = new byte[modelStream.available()];
                modelStream.read(buffer);
                modelStream.close();
                modelJson = new String(buffer, StandardCharsets.UTF_8);
            } catch (Exception e) {
                e.printStackTrace();
                modelJson = null;
            } finally {
                modelStream.close();
            }
            ThingConstants.LOGGER.error("ThingModelParser from raw");
        } else {
            modelJson = null;
        }
        if (TextUtils.isEmpty(modelJson)) {
            InputStream assetStream = AppContext.getAppContext().getAssets().open(instance.defaultModelUrl.replaceAll("assets://", ""));
            byte[] assetBuffer = new byte[assetStream.available()];
            assetStream.read(assetBuffer);
            assetStream.close();
            modelJson = new String(assetBuffer, StandardCharsets.UTF_8);
            ThingConstants.LOGGER.error("ThingModelParser from assets");
        }
        // Each section of the JSON maps to one ThingModel field; list sections go through
        // ThingModelParser with their element class.
        JSONObject modelObject = JSON.parseObject(modelJson);
        thingModel.setSchema(modelObject.getString("schema"));
        thingModel.setProfile((Profile) JsonUtil.fromJson(modelObject.getString("profile"), Profile.class));
        thingModel.setProperties(ThingModelParser.parseThingList(modelObject.getJSONArray("properties"), Property.class));
        thingModel.setFiles(ThingModelParser.parseThingList(modelObject.getJSONArray("files"), ThingFile.class));
        thingModel.setBizProperties(ThingModelParser.parseThingList(modelObject.getJSONArray("bizProperties"), Property.class));
        thingModel.setEvents(ThingModelParser.parseThingList(modelObject.getJSONArray("events"), ThingEvent.class));
        thingModel.setServices(ThingModelParser.parseThingList(modelObject.getJSONArray("services"), ThingService.class));
        System.currentTimeMillis();
        System.currentTimeMillis();
        String platformUrl = DeviceModelManager.getInstance().defaultPlatformUrl;
        // Same raw-then-asset order as the model; the timing values only feed the log messages.
        long rawStartMillis = System.currentTimeMillis();
        InputStream platformStream = null;
        try {
            platformStream = AppContext.getAppContext().getResources().openRawResource(R.raw.standard_platform);
        } catch (Exception ignored) {
        }
        if (platformStream != null) {
            try {
                byte[] buffer = new byte[platformStream.available()];
                platformStream.read(buffer);
                platformStream.close();
                platformJson = new String(buffer, StandardCharsets.UTF_8);
                ThingConstants.LOGGER.error("ThingModelParser from raw cost=" + (System.currentTimeMillis() - rawStartMillis));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                platformStream.close();
            }
        }
        long assetStartMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(platformJson)) {
            InputStream assetStream = AppContext.getAppContext().getAssets().open(platformUrl.replaceAll("assets://", ""));
            byte[] assetBuffer = new byte[assetStream.available()];
            assetStream.read(assetBuffer);
            assetStream.close();
            platformJson = new String(assetBuffer, StandardCharsets.UTF_8);
            ThingConstants.LOGGER.error("ThingModelParser from assets cost = " + (System.currentTimeMillis() - assetStartMillis));
        }
        // The platform JSON is parsed in one call and replaces the registry's thingModel before
        // the standard model is registered.
        ThingModel platformModel = ThingModelParser.parseThingModel(platformJson);
        ThingModelRegistry registry = ThingModelRegistry.getInstance();
        registry.thingModel = platformModel;

        registry.registerModel("pid_pass", "", thingModel);
        System.currentTimeMillis();
    }

    /**
     * Exceptions from loading are printed and swallowed, and finally releases the lock even then.
     */
    @Override
    public final void run() {
        SpinLock spinLock = this.lock;
        spinLock.lock();
        try {
            loadStandardModel();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            spinLock.unlock();
        }
    }
}
