/*
 * Wraps MMKV stores with typed get and put helpers, keeping one wrapper per cache name in a static
 * map. The MMKV store is opened on the first read or write, so getInstance alone opens no file.
 * putObject writes each object twice: once Java-serialized and encoded into a string, and once as
 * JSON. getObject reads back only the serialized form.
 */
package app.core;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.ConcurrentHashMap;

import codec.HashEncoder;

/**
 * MMKV 封装：按缓存名复用实例；支持字符串、布尔、long 以及对象的读写。
 */
public final class MmkvCache {

    /**
     * 按缓存名缓存的实例容器；{@link #getInstance} 通过 double-check 首次创建。
     */
    public final static ConcurrentHashMap<String, MmkvCache> instances = new ConcurrentHashMap<>();
    /** MMKV 打开模式（单进程模式）。 */
    public static final int processMode;

    static{
        processMode = MMKV.SINGLE_PROCESS_MODE;
    }

    /**
     * Opened by getStore; null until the first read or write.
     */
    public MMKV store;
    public String cacheName;

    /**
     * 获取指定名字的缓存实例；同一个名字始终返回同一实例，名字为空时使用 "dh_data" 文件。
     */
    public static MmkvCache getInstance(String name) {
        // The check, lock, check sequence creates at most one wrapper per name. ConcurrentHashMap
        // rejects null keys, so the name must not be null. An empty name gets its own entry that
        // uses the dh_data file.
        if (instances.get(name) == null) {
            synchronized(MmkvCache.class) {
                if (instances.get(name) == null) {
                    MmkvCache instance = new MmkvCache();
                    instance.store = null;
                    instance.cacheName = "dh_data";
                    if(!TextUtils.isEmpty(name)) {
                        instance.cacheName = name;
                    }
                    instances.put(name, instance);
                }
            }
        }

        return instances.get(name);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return getStore().decodeBool(key, defaultValue);
    }


    public final MMKV getStore() {
        if(store == null) {
            // isEmpty(null) is always true, so the store is opened with mmkvWithID(cacheName) in
            // its default mode.
            if(TextUtils.isEmpty(null))
                store = MMKV.mmkvWithID(cacheName);
            else
                store = MMKV.mmkvWithID(cacheName, processMode);
        }

        return store;
    }

    /**
     * 读取 {@link #putObject} 写入的 Java 序列化对象；没有值或读取失败时返回 defaultVal。
     */
    @Deprecated
    public final Object getObject(Object defaultVal,  String key) {
        // A missing key decodes to "", which the isEmpty check turns into defaultVal.
        String encoded = getStore().decodeString(key, "");
        if(!TextUtils.isEmpty(encoded)) {
            try{
                //  将字符串转换为输入流
                byte[] bytes = HashEncoder.decode(encoded);
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);

                //  包装成 ObjectInputStream 并 readObject
                ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
                // The caller must cast the result. Errors while decoding or deserializing are
                // printed and fall through to defaultVal.
                return objectInputStream.readObject();
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    public final String getString(String key) {
        // A missing key yields "" rather than null.
        return getStore().decodeString(key, "");
    }

    /**
     * The value comes first and the key second here, the reverse of putString and putBoolean.
     */
    public final void putLong(long num, String configTag) {
        getStore().encode(configTag, num);
    }

    public final void putString(String configTag, String value) {
        getStore().encode(configTag, value);
    }

    public final void putBoolean(String configTag, boolean value) {
        getStore().encode(configTag, value);
    }

    /**
     * 把任意对象存两份：
     * <ul>
     *   <li>{@code key}：Java 序列化后编码成的字符串，供 {@link #getObject} 还原；</li>
     *   <li>{@code key + "_json"}：{@link JsonUtil#toJson} 生成的 JSON 串。</li>
     * </ul>
     */
    public final void putObject(Object configVal, String configKey) {
        MMKV mmkv = getStore();
        //  将 Object 对象序列化为字节流
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // If configVal is not serializable, writeObject throws before either encode, so
            // neither key is written. If toJson fails after the first encode, the serialized copy
            // stays stored without its _json twin.
            objectOutputStream.writeObject(configVal);
            mmkv.encode(configKey, new String(HashEncoder.encode(byteArrayOutputStream.toByteArray())));
            mmkv.encode(configKey.concat("_json"), JsonUtil.toJson(configVal));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
