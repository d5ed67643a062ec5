/*
 * Maps device property refs to identifiers using thing models cached per product id and gray flag.
 * registerModel indexes a model into the shared cache and marks its load session as loaded.
 * Lookups all go through getModelCache, which never returns null, so callers can dereference the
 * index directly. convertValue then reshapes raw values by each property's declared data type.
 */
package app.iot;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;
import android.text.TextUtils;

import app.model.LoadState;
import app.tasks2.IoReflectUtils;

import com.lc.lib.iot.datatype.ArrayType;
import com.lc.lib.iot.thing.Property;
import com.lc.lib.iot.thing.ThingModel;

import device.DeviceModelManager;

import iot.model.ThingModelIndex;
import app.holder2.KeyValueHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 事件 物模型id 转换
 */
public final class ThingModelRegistry {
    /**
     * Passed as the second argument whenever a new ThingModelIndex is built in registerModel.
     */
    public volatile ThingModel thingModel = null;
    public static volatile ThingModelRegistry instance;
    /**
     * Keys are pid concatenated with a gray flag, and values are ThingModelIndex entries;
     * "pid_pass" is the fallback entry.
     */
    public final HashMap cache = new HashMap();

    public static ThingModelRegistry getInstance() {
        if (instance == null) {
            synchronized (ThingModelRegistry.class) {
                if (instance == null) {
                    instance = new ThingModelRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * 数据类型转换
     */
    public static Object convertValue(KeyValueHolder dataType, Object value) {
        Object converted;
        if (value == null) {
            return null;
        }
        String key = dataType.key;
        switch (key) {
            case "struct":
                // For a struct, dataType.value holds the member properties, and raw fields are
                // keyed by ref. Example: ref 3, identifier "power", bool type and map {"3":"1"}
                // give {"power": true}.
                Map<String, Object> map = IoReflectUtils.objectToMap(value);
                HashMap result = new HashMap();
                for (Property property : (List<Property>) dataType.value) {
                    result.put("" + property.getIdentifier(), convertValue(property.getDataType(), map.get("" + property.getRef())));
                }
                converted = result;
                break;
            case "bool": // 布尔
                // Only a value whose toString is exactly "1" becomes true, so Integer 1 gives true
                // while "true" gives false.
                converted = "1".equals(value.toString());
                break;
            case "array":
                converted = new ArrayList();
                ArrayType arrayType = (ArrayType) dataType.value;
                // The value must be a List, and each item is converted recursively with the
                // array's item type.
                for (Object obj : (List) value) {
                    ((List) converted).add(convertValue(arrayType.getItem(), obj));
                }
                break;
            default:
                // Every other type key passes the value through unchanged.
                converted = value;
                break;
        }
        return converted;
    }

    /**
     * 注册物模型
     */
    public final void registerModel(String pid, String grayFlag, ThingModel thingModel) {
        if (thingModel != null) {
            String id_pid = pid + grayFlag;
            // The first model registered for a key is kept, and later registrations only refresh
            // the load state.
            if (cache.get(id_pid) == null) {
                // 缓存
                ThingModelIndex thingModelIndex = new ThingModelIndex(thingModel, this.thingModel);
                cache.put(id_pid, thingModelIndex);
            }
            DeviceModelManager manager = DeviceModelManager.getInstance();
            String sessionKey = TransitionInterpolator.concat(pid, grayFlag);
            // The session entry is optional; when none exists for this pid and flag, nothing is
            // marked.
            LoadState loadState = (LoadState) manager.sessionMap.get(sessionKey);
            if (loadState != null) {
                loadState.loaded = true;
            }
        }
    }

    /**
     * 查找
     */
    public final IdentifiedRef findProperty(String pid, String subId, String identifier) {
        ThingModelIndex thingModelIndex = getModelCache(pid, subId);
        // Input identifiers are searched before output identifiers, so an identifier present in
        // both resolves to the input entry.
        IdentifiedRef identifiedRef = (IdentifiedRef) thingModelIndex.inputIdentifiers.get(identifier);
        if (identifiedRef == null) {
            identifiedRef = (IdentifiedRef) thingModelIndex.outputIdentifiers.get(identifier);
        }
        // A miss is logged with a different hint depending on whether pid is empty, and null is
        // still returned to the caller.
        if (identifiedRef == null) {
            if (TextUtils.isEmpty(pid)) {
                ThingConstants.LOGGER.error("警告 ！！identifier 未找到 id=%s   ,pid=%s  请更新全量物模型", identifier, pid);
            } else {
                ThingConstants.LOGGER.error("警告 ！！identifier 未找到 id=%s   ,pid=%s  请联系该IOT设备产品", identifier, pid);
            }
        }
        return identifiedRef;
    }

    public final IdentifiedRef findPropertyByRef(String pid, String subId, Integer ref) {
        // Resolution of the ref is left to ThingModelIndex.findByRef; a null result is only
        // logged.
        IdentifiedRef findByIdentifier = getModelCache(pid, subId).findByRef(ref);
        if (findByIdentifier == null) {
            if (TextUtils.isEmpty(pid)) {
                ThingConstants.LOGGER.error("警告 ！！identifier 未找到 ref=%s   ,pid=%s  请更新全量物模型", ref, pid);
            } else {
                ThingConstants.LOGGER.error("警告 ！！identifier 未找到 ref=%s   ,pid=%s  请联系该IOT设备产品", ref, pid);
            }
        }
        return findByIdentifier;
    }

    /**
     * Falls back to the "pid_pass" model and then to an empty index.
     */
    public final ThingModelIndex getModelCache(String pid, String subId) {
        HashMap map = cache;
        // The key is pid followed by the gray flag that DeviceModelManager reports for this pid
        // and subId.
        StringBuilder keyBuilder = TransitionInterpolator.newBuilderWith(pid);
        keyBuilder.append(DeviceModelManager.getInstance().getGrayFlag(pid, subId));
        ThingModelIndex thingModelIndex = (ThingModelIndex) map.get(keyBuilder.toString());
        if (thingModelIndex == null) {
            thingModelIndex = (ThingModelIndex) map.get("pid_pass");
            if (thingModelIndex == null) {
                // The load task runs on the calling thread, but the cache is not read again, so
                // this call still returns an empty index.
                DeviceModelManager.getInstance().getModelLoadTask("pid_pass", "").run();
            }
        }
        if (thingModelIndex == null) {
            return new ThingModelIndex();
        }
        return thingModelIndex;
    }

    public final boolean hasRef(String pid, String subId, Integer ref) {
        // Only outputRefs are consulted, so a ref known only as an input reports false.
        return getModelCache(pid, subId).outputRefs.get(ref) != null;
    }

    public final HashMap convertProperties(String pid, String subId, Map properties) {
        HashMap ret = new HashMap();
        if (properties != null) {
            ThingModelIndex thingModelIndex = getModelCache(pid, subId);
            // Keys are ref numbers as strings. Example: {"5": 1} with ref 5 mapped to bool
            // "switch" gives {"switch": true}.
            for (String identifierRef : (Set<String>) properties.keySet()) {
                try {
                    IdentifiedRef identifiedRef = thingModelIndex.findByRef(Integer.parseInt(identifierRef));
                    String identifier = identifiedRef.getIdentifier();
                    Object value = properties.get(identifierRef);
                    ret.put(identifier, convertValue(((Property) identifiedRef).getDataType(), value));
                } catch (Exception e) {
                    ThingConstants.LOGGER.error(android.support.v4.media.OneLineHelpers.concat("identifier 未找到 ref=", identifierRef), e);
                }
            }
        }
        return ret;
    }

    public final String buildIdentifierList(String pid, String ids) {
        if (ids == null) {
            return "";
        }
        String[] refs = ids.split(",");
        // The empty subId means the gray flag is looked up for pid alone.
        ThingModelIndex thingModelIndex = getModelCache(pid, "");
        StringBuffer stringBuffer = new StringBuffer();
        // Example: ids "1,2" with identifiers "power" and "mode" yield "power,mode," with a
        // trailing comma. Unknown refs are skipped silently, and non-numeric parts are logged.
        for (String ref : refs) {
            try {
                IdentifiedRef findByIdentifier = thingModelIndex.findByRef(Integer.parseInt(ref));
                if (findByIdentifier != null) {
                    stringBuffer.append(findByIdentifier.getIdentifier());
                    stringBuffer.append(",");
                }
            } catch (Exception e) {
                ThingConstants.LOGGER.error(android.support.v4.media.OneLineHelpers.concat("identifier 未找到 ref=", ref), e);
            }
        }
        return stringBuffer.toString();
    }
}
