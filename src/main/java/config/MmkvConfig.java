package config;

import com.tencent.mmkv.MMKV;

/**
 * Holds the MMKV store that one cache reads and writes ("dh_data", "iot_things").
 */
public final class MmkvConfig {
    public MMKV store;
}
