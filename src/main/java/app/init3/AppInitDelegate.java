/*
 * Groups several application start-up steps in one BaseInitializer. The constructor's variant
 * chooses what each override does, and unmatched variants fall back to the base behavior. Variant
 * 0 reports processes {0} and loads the native IoTClient library. Variant 1 installs the function
 * config parsed from a raw resource. Variant 2 loads protocols into the shared item list, and 3
 * only logs. Variant 4 is not async, loads device models and turns off the logging gates.
 */
package app.init3;

import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

import app.home.dispatch.ItemListHolder;
import app.init.BaseInitializer;
import app.protocol2.ProtocolManager;
import app.settings.FunctionConfig;
import app.settings.FunctionConfigHolder;
import app.util.Logger;

import com.tellaza.pad.pelrania.ConfigParser;
import com.tellaza.pad.pelrania.R;

import device.DeviceModelManager;

import java.io.IOException;
import java.util.ArrayList;

import app.flags.ToggleFlags;

public final class AppInitDelegate extends BaseInitializer {
    public final int variant;

    public AppInitDelegate(int key) {
        this.variant = key;
    }

    @Override
    public int[] getProcesses() {
        switch (variant) {
            case 0:
                return new int[]{0};
            default:
                return super.getProcesses();
        }
    }

    @Override
    public boolean isAsync() {
        switch (variant) {
            case 4:
                return false;
            default:
                return super.isAsync();
        }
    }

    @Override
    public boolean initLegacy(Application app) {
        switch (variant) {
            case 1:
                Log.e("PelraNiaApplication", "doInit");
                FunctionConfigHolder controller = new FunctionConfigHolder();
                // The parsed object is cast to FunctionConfig, so the FUNCTION type must yield
                // that class. The holder becomes the singleton only after its config is set.
                controller.config = (FunctionConfig) ConfigParser.loadConfig(app, ConfigParser.ConfigType.FUNCTION, R.raw.oem_config_function);
                FunctionConfigHolder.instance = controller;
                return true;
            case 2:
                // The manager is created lazily, and init below runs only while protocols is still
                // null, so later calls reuse the loaded list.
                if (ProtocolManager.instance == null) {
                    ProtocolManager.instance = new ProtocolManager();
                }
                ProtocolManager manager = ProtocolManager.instance;
                synchronized (manager) {
                    if (manager.protocols == null) {
                        try {
                            manager.init(app);
                        } catch (PackageManager.NameNotFoundException | IOException | InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (manager.protocols != null) {
                        ArrayList protocols = ItemListHolder.INSTANCE.items;
                        // Clearing before addAll replaces the shared list's contents instead of
                        // appending a second copy.
                        protocols.clear();
                        protocols.addAll(manager.protocols);
                    }
                }
                // Unlike variants 1, 3 and 4, this step returns false from initLegacy.
                return false;
            case 3:
                Log.e("LoginApplication", "doInit");
                return true;
            case 4:
                Logger.error("LCNetApplication", "doInit");
                // run() is called directly, so the model load finishes on the calling thread
                // before the logging settings change.
                DeviceModelManager.getInstance().getModelLoadTask("", "").run();
                ToggleFlags settings = logging.Logger.settings;
                // Variant 4 turns off the logging settings' four gates (debug, error, info, checked).
                settings.visible = false;
                settings.selected = false;
                settings.enabled = false;
                settings.checked = false;
                return true;
            default:
                return super.initLegacy(app);
        }
    }

    @Override
    public boolean initialize(Application app, int processId) {
        switch (variant) {
            case 0:
                try {
                    // Init is reported as done even when the library fails to load.
                    System.loadLibrary("IoTClient");
                    return true;
                } catch (UnsatisfiedLinkError e) {
                    e.printStackTrace();
                    return true;
                }
            default:
                return super.initialize(app, processId);
        }
    }
}
