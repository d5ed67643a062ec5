/*
 * Parses a query-style string such as "id=3&name=x" into an object of the protocol's parameter
 * type. getParam splits it into key/value pairs, URL-decodes values through decodeStr unless the
 * route or the string opts out, renames keys through TransformMapCache and lets ValueSource
 * mergers override or add values. The resulting string map is either copied into a JSONObject or
 * converted per field by resetMap, then serialized with JsonUtil and read back as the target type.
 * One lazily created instance is shared, and it keeps no per-call state.
 */
package com.lc.lib.dispatch.parser.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lc.lib.dispatch.bean.ParamsWrapper;
import com.lc.lib.dispatch.parser.IParamParser;

import app.sort.SortableEntry;

import app.home.dispatch.DispatchConfig;
import app.home.dispatch.DispatchKeys;
import app.home.dispatch.TransformMapCache;

import app.core.JsonUtil;

import app.model2.ValueSource;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import protocol.UriInfo;

/**
 * 此解析支持url json混合的解析模式
 */

public class UrlJsonParamParse implements IParamParser {

    /**
     * Placeholder tokens that hide every "=" except the first in a pair, so the split in getParam
     * yields exactly a key and a value.
     */
    private static final String EQUAL_REPLACE = "#-#z_-_z#-#";
    private static final String FIRST_EQUAL_REPLACE = "--#-1_1-#--";

    private static volatile UrlJsonParamParse instance;

    public static UrlJsonParamParse instance() {
        if (instance == null) {
            synchronized (UrlJsonParamParse.class) {
                if (instance == null) {
                    instance = new UrlJsonParamParse();
                }
            }
        }
        return instance;
    }

    private UrlJsonParamParse() {
    }

    private String decodeStr(String params, boolean unDecode, SortableEntry sortableEntry) throws UnsupportedEncodingException {
        if (unDecode) {
            return params;
        }
        while (!(TextUtils.isEmpty(params) || params.startsWith("http://") || params.startsWith("https://"))) {
            if (params.contains("+")) {
                //+会在解析的时候抹掉,当成了空格
                params = params.replaceAll("\\+", "-;-");
            }
            try {
                final String decode = URLDecoder.decode(params, "utf-8");
                if (!params.equals(decode)) {
                    params = decode;
                    continue;
                }
                break;
            } catch (Exception e) {
                break;
            }
        }
        // Restores the "+" signs masked before decoding; this also runs when the loop never ran,
        // as for URLs.
        params = params.replaceAll("-;-", "+");
        return params;
    }

    /**
     * Searches declared fields, private ones included, from clazz up through its superclasses, so
     * a subclass field shadows a parent field with the same name; Object is skipped, and null
     * means no class in the chain declares the name.
     */
    public static Field getDeclaredField(Class<?> clazz, String fieldName) {
        Field field = null;
        while (clazz != null) {
            if (clazz.equals(Object.class)) {
                clazz = clazz.getSuperclass();
                continue;
            }
            try {
                field = clazz.getDeclaredField(fieldName);
                return field;
            } catch (Exception e) {
                try {
                    clazz = clazz.getSuperclass();
                } catch (Exception e2) {
                }
            } finally {
                try {
                    clazz.getSuperclass();
                } catch (Exception e2) {
                }
            }
        }
        return field;
    }

    /**
     * 将字符串值按目标类中声明的字段类型进行转换
     */
    @SuppressWarnings("unchecked")
    private Object resetMap(Map<String, String> map, Type type) {
        // A value whose key matches a field is parsed by JsonUtil.fromJson against that field's
        // type, e.g. value "5" for an int field becomes fromJson("5", int.class). Keys without a
        // field, and empty values, keep the raw string. A null parse result or a parse exception
        // drops the entry.
        Map resetMap = new HashMap<>();
        if (type instanceof Class) {
            Class<?> aClass = (Class<?>) type;
            for (Map.Entry<String, String> entry : map.entrySet()) {
                try {
                    final Field field = getDeclaredField(aClass, entry.getKey());
                    if (field != null && !TextUtils.isEmpty(entry.getValue())) {
                        final Object value = JsonUtil.fromJson(entry.getValue(), field.getType());
                        if (value != null) {
                            resetMap.put(entry.getKey(), value);
                        }
                    } else {
                        resetMap.put(entry.getKey(), entry.getValue());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return resetMap;
        }
        // Types that are not a Class, such as parameterized types or null, get a plain copy with
        // no conversion.
        resetMap.putAll(map);
        return resetMap;
    }

    @Override
    public <T> ParamsWrapper<T> getParam(Type type, String params, Map<String, ValueSource> paramMergers,
                                         UriInfo uriInfo, SortableEntry sortableEntry) {
        T t;
        // An empty string returns null before any merger, including _UrlParam, is consulted.
        if (TextUtils.isEmpty(params)) {
            return null;
        }

        if (type == String.class) {
            return new ParamsWrapper<>(uriInfo, null, (T) params);
        }

        // A "_UrlParam" merger replaces the whole query string; if reading it throws, the error is
        // logged and the original string is kept.
        if (paramMergers != null) {
            final ValueSource urlParam = paramMergers.get("_UrlParam");
            if (urlParam != null) {
                try {
                    params = (String) urlParam.getValue();
                } catch (Exception e) {
                    DispatchKeys.DISPATCH_KEY.debug(
                            "merger:" + urlParam.getName() + " /n merger err :"
                                    + e.getMessage() + " ");
                }
            }
        }

        // Decoding is skipped for routes registered by module/method in the config, or when
        // "_un_decode_param" appears anywhere in the raw string, in a key or in a value.
        boolean unDecode = DispatchConfig.getInstance().registeredKeys
                .contains(uriInfo.module() + "/" + uriInfo.method());

        if (params.contains("_un_decode_param")) {
            //不进行decode
            unDecode = true;
        }

        HashMap<String, String> value = new HashMap<>();
        String[] split = params.split("&");
        for (String s : split) {
            // Trace for "a=b=c": the first "=" becomes the first placeholder, the rest become
            // EQUAL_REPLACE, and the first placeholder turns back into "=". The split then gives
            // "a" and "b", placeholder, "c", which is restored to "b=c". A segment with no "=" is
            // dropped; "a=" gives an empty value.
            s = s.replaceFirst("=", FIRST_EQUAL_REPLACE)
                    .replaceAll("=", EQUAL_REPLACE)
                    .replaceAll(FIRST_EQUAL_REPLACE, "=");
            //限制为2,value里面可能就有=
            String[] keyValue = s.split("=", 2);
            if (keyValue.length >= 2) {
                String key = keyValue[0];
                String paramValue = keyValue[1].replaceAll(EQUAL_REPLACE, "=");

                try {
                    paramValue = decodeStr(paramValue, unDecode, sortableEntry);
                } catch (UnsupportedEncodingException e) {
                    DispatchKeys.DISPATCH_KEY.logThrowable(e);
                }
                //拿到对应的
                String newKey = TransformMapCache.transformMap.get(key);
                // A key is renamed only when the transform map has a non-empty entry for it, and
                // the merger lookup below uses the renamed key.
                if (!TextUtils.isEmpty(newKey)) {
                    key = newKey;
                }
                if (paramMergers != null) {
                    final ValueSource valueSource = paramMergers.get(key);
                    // A merger for the key overrides the decoded value, and its own value is not
                    // decoded; a failing read keeps the parsed value. A key repeated in the string
                    // keeps its last occurrence.
                    if (valueSource != null) {
                        try {
                            paramValue = (String) valueSource.getValue();
                        } catch (Exception e) {
                            DispatchKeys.DISPATCH_KEY.debug(
                                    "merger:" + valueSource.getName() + " /n merger err :"
                                            + e.getMessage() + " ");
                        }
                    }
                }
                value.put(key, paramValue);
            }
        }

        //如果还有map没put,就去把此处加上
        if (paramMergers != null) {
            Iterator<ValueSource> valueSourceIterator = paramMergers.values().iterator();
            while (valueSourceIterator.hasNext()) {
                final ValueSource next = valueSourceIterator.next();
                // Every merger that reports not ready is written under its own name, overriding
                // any parsed value; exceptions from getValue or the String cast here are not
                // caught and propagate to the caller.
                if (!next.isReady()) {
                    value.put(next.getName(), (String) next.getValue());
                }
            }
        }

        // buriedInfo is taken after decoding, renaming and merging, and travels in the wrapper
        // beside the parsed object.
        Object buriedInfo = value.get("buriedInfo");
        DispatchKeys.DISPATCH_KEY.debug("type:" + type);
        // A JSONObject target gets plain string values, without resetMap's field-type conversion.
        if (type == JSONObject.class) {
            JSONObject o = new JSONObject();
            o.putAll(value);
            return new ParamsWrapper<>(uriInfo, buriedInfo, (T) o);
        }

        // Other targets take a JSON round trip, so JsonUtil maps the keys onto the target type's
        // properties.
        String json = JsonUtil.toJson(resetMap(value, type));

        DispatchKeys.DISPATCH_KEY.debug(android.support.v4.media.OneLineHelpers.concat("params= ", json));

        t = (T) JsonUtil.fromJson(json, type);

        return new ParamsWrapper<>(uriInfo, buriedInfo, t);
    }

}
