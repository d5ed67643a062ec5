/*
 * Sets up shared device-model configuration. Loading the class sets the model-info client and
 * fills three parser slots, and two static methods point the manager's default platform and model
 * sources at bundled asset paths.
 */
package app.boot;

import android.text.TextUtils;

import app.cloud.pwd.CommonUtils;

import com.lc.lib.http.parser.IOTResponseParser;
import com.lc.lib.http.parser.LCDResponseParser;
import com.lc.lib.http.parser.XmlResponseParser;

import device.DeviceModelManager;

import service.iot.IotApi;
import service.iot.ParserRegistry;

public final class BootConfig  {

    /**
     * Shifting zero right by sixteen bits still gives 0.
     */
    public static final int DEFAULT_VALUE = 0x00 >> 0x10;

    static {
        CommonUtils.isDebuggable();
        DeviceModelManager.getInstance().httpClient = IotApi.queryModelInfo;
        // Writes into the shared array in place; it needs at least eight slots or class
        // initialization fails.
        Class<?>[] classes = ParserRegistry.parserClasses;
        classes[4] = IOTResponseParser.class;
        classes[3] = XmlResponseParser.class;
        classes[7] = LCDResponseParser.class;
    }

    public static void useStandardPlatform() {
        DeviceModelManager manager = DeviceModelManager.getInstance();
        if (TextUtils.isEmpty("assets://standard_platform.json")) {
            return;
        }
        manager.defaultPlatformUrl = "assets://standard_platform.json";
    }

    public static void useStandardModel() {
        DeviceModelManager manager = DeviceModelManager.getInstance();
        if (TextUtils.isEmpty("assets://standard_model.json")) {
            return;
        }
        manager.defaultModelUrl = "assets://standard_model.json";
    }
}
