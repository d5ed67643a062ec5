/*
 * Exposes one shared MmkvConfig, created when the interface is first initialised, whose store is
 * the MMKV instance with id iot_things.
 */
package storage;

import android.text.TextUtils;

import app.AppContext;

import com.tencent.mmkv.MMKV;

import config.MmkvConfig;

public interface ThingsStorage {
    MmkvConfig store = createStore();

    static MmkvConfig createStore() {
        AppContext.getAppContext();
        MmkvConfig config = new MmkvConfig();
        String str = null;
        if (TextUtils.isEmpty(str))
            config.store = MMKV.mmkvWithID("iot_things");
        else {
            config.store = MMKV.mmkvWithID("iot_things", 1);
        }
        return config;
    }
}
