/*
 * Parses JSON replies for IoT control APIs into an LfResult. The data is rewritten from numeric
 * thing-model refs into named identifiers. parseResult accepts body code 10000 as success and
 * hands the "data" object to transformResponse. transformResponse picks which sub-object to
 * convert based on the API name. transform, transformService and transformDatatype then walk the
 * values recursively against ThingModelRegistry definitions for the request's productId and
 * deviceId. Debuggable builds also log the request and result for APIs with param type 4.
 */
package com.lc.lib.http.parser;

import com.alibaba.fastjson.JSONObject;
import com.lc.btl.lf.http.LfResult;
import com.lc.lib.http.bean.EmptyObject;
import com.lc.lib.http.bean.NoResultObject;
import com.lc.lib.iot.datatype.ArrayType;
import com.lc.lib.iot.thing.Property;
import com.lc.lib.iot.thing.ThingService;
import com.lc.stl.http.ApiCall;
import com.lc.stl.http.HttpRequest;
import com.lc.stl.http.HttpResponse;
import com.lc.stl.http.ResultParser;
import com.lc.stl.http.ResultResponse;

import app.core.JsonUtil;
import app.cloud.pwd.CommonUtils;
import app.holder2.KeyValueHolder;
import app.tasks2.IoReflectUtils;
import app.iot.IdentifiedRef;
import app.iot.ThingModelRegistry;
import app.network2.LogChunker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.AppServices;

public class IOTResponseParser implements ResultParser {
    /**
     * Maps a JSON object keyed by numeric ref strings to one keyed by thing-model identifiers. A
     * key is dropped if it has no registry match, or if its match is neither a Property nor a
     * ThingService; a key that is not an integer string makes Integer.valueOf throw. Example:
     * {"3": 1}, where ref 3 is a bool property "power", becomes {"power": true}.
     */
    private Object transform(String productId, String deviceId, JSONObject values) {
        // A missing object yields a plain new Object(), not an empty map.
        if (values == null) {
            return new Object();
        }
        HashMap result = new HashMap();
        for (String key : values.keySet()) {
            IdentifiedRef ref = ThingModelRegistry.getInstance().findPropertyByRef(productId, deviceId, Integer.valueOf(key));
            if (ref != null) {
                if (ref instanceof Property) {
                    result.put(ref.getIdentifier(), transformProperty(ref, values.get(key)));
                } else if (ref instanceof ThingService) {
                    result.put(ref.getIdentifier(), transformService(ref, values.get(key)));
                }
            }
        }
        return result;
    }

    /**
     * The data type is a key/value pair: the key names the kind and the value holds its detail,
     * which is a Property list for struct and an ArrayType for array.
     */
    private Object transformDatatype(KeyValueHolder dataType, Object rawValue) {
        // A null raw value stays null at every nesting level, so absent fields come out as null
        // entries.
        if (rawValue == null) {
            return null;
        }
        String type = dataType.key;
        switch (type) {
            case "struct": {
                // Struct members are read from the raw value by ref and stored by identifier, and
                // each member is converted with its own type.
                List<Property> list = (List<Property>) dataType.value;
                Map values = IoReflectUtils.objectToMap(rawValue);
                HashMap result = new HashMap();
                for (Property property : list) {
                    result.put("" + property.getIdentifier(), transformDatatype(property.getDataType(), values.get("" + property.getRef())));
                }
                return result;
            }
            case "bool":
                // Only a value whose text is "1" becomes true, so numeric 1 and the string "1"
                // both map to true and everything else maps to false.
                return "1".equals(rawValue.toString()) ? Boolean.TRUE : Boolean.FALSE;
            case "array": {
                ArrayType arrayType = (ArrayType) dataType.value;
                ArrayList arrayList = new ArrayList();
                // rawValue must be a List here. Each item is converted with the array's item type.
                for (Object item : (List) rawValue) {
                    arrayList.add(transformDatatype(arrayType.getItem(), item));
                }
                return arrayList;
            }
            // Any other kind, such as numbers or text, passes through unchanged.
            default:
                return rawValue;
        }
    }

    private Object transformProperty(IdentifiedRef identifiedRef, Object rawValue) {
        return transformDatatype(((Property) identifiedRef).getDataType(), rawValue);
    }

    /**
     * Reads productId and deviceId from the request params, so getParams must be non-null here.
     */
    private Object transformResponse(HttpResponse httpResponse, JSONObject data, HttpRequest httpRequest) {
        String productId = (String) httpRequest.getParams().get("productId");
        String deviceId = (String) httpRequest.getParams().get("deviceId");
        String apiName = httpRequest.getApi().getApiName();
        // Get-property names convert the "properties" object and set-property names convert
        // "data". Set-service names try the service's "outputData" first. Any other name goes to
        // the API's own result parser, whose ResultResponse becomes the data.
        switch (apiName) {
            case "iot.control.GetIotProperties":
            case "iot.control.GetProperties":
            case "iot.smart.GetProperties":
                return transform(productId, deviceId, data.getJSONObject("properties"));
            case "iot.smart.SetProperties":
            case "iot.control.SetIotProperties":
            case "iot.control.SetProperties":
                break;
            case "iot.control.SetService":
            case "iot.control.SetIotService":
            case "iot.smart.SetService": {
                String service = (String) httpRequest.getParams().get("service");
                if (service != null) {
                    // The service param is parsed as an int and looked up in the same registry
                    // used for properties.
                    IdentifiedRef ref = ThingModelRegistry.getInstance().findPropertyByRef(productId, deviceId, Integer.parseInt(service));
                    if (ref instanceof ThingService) {
                        return transformService(ref, data.getJSONObject("outputData"));
                    }
                }
                // Without a service param, or when it is not a ThingService, set-service responses also map "data".
                break;
            }
            default:
                return httpRequest.getApi().getResultParser().parseResult(httpResponse, httpRequest);
        }
        return transform(productId, deviceId, data.getJSONObject("data"));
    }

    /**
     * NoResultObject marks a service with no declared outputs, and EmptyObject marks declared
     * outputs with no raw value. Otherwise every declared output is present, set to null when the
     * raw map lacks its ref.
     */
    private Object transformService(IdentifiedRef identifiedRef, Object rawValue) {
        HashMap result = new HashMap();
        List<Property> outputData = ((ThingService) identifiedRef).getOutputData();
        if (outputData == null || outputData.isEmpty()) {
            return new NoResultObject();
        }
        Map values = IoReflectUtils.objectToMap(rawValue);
        if (rawValue == null) {
            return new EmptyObject();
        }
        for (Property property : outputData) {
            result.put(property.getIdentifier(), transformDatatype(property.getDataType(), values.get("" + property.getRef())));
        }
        return result;
    }

    public ResultResponse onException(ApiCall apiCall, Exception exc) {
        return LfResult.failureFromException(exc);
    }

    @Override
    public ResultResponse parseResult(HttpResponse httpResponse, HttpRequest httpRequest) throws RuntimeException {
        Object transformed;
        // An empty or unparsable body yields failure code 9 with no further processing.
        JSONObject json = (JSONObject) JsonUtil.fromJson(httpResponse.getBody(), JSONObject.class);
        if (json == null) {
            return LfResult.failureWithCode(9);
        }
        int code = json.getIntValue("code");
        String desc = json.getString("desc");
        LfResult lfResult = null;
        String errorDesc = json.getString("errorDesc");
        if (errorDesc == null) {
            errorDesc = "";
        }
        // Only body code 10000 counts as success and is reported as 200 with the transformed data;
        // a missing "data" object gives null data. Other codes pass through unchanged with null
        // data.
        if (code == 10000) {
            JSONObject data = json.getJSONObject("data");
            if (data != null) {
                transformed = transformResponse(httpResponse, data, httpRequest);
            } else {
                transformed = null;
            }
            lfResult = LfResult.fromResponse(200, desc, errorDesc, transformed);
        } else {
            lfResult = LfResult.fromResponse(code, desc, errorDesc, null);
        }
        lfResult.requestType = httpRequest.requestType();
        // Debug-only log for APIs with param type 4. It shows the request API and params, plus the
        // result's code, desc and data as JSON, and is sent through LogChunker in pieces.
        if (CommonUtils.isDebuggable() && httpRequest.getApi().getParamType() == 4) {
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis() + 10L;
            if (CommonUtils.isDebuggable()) {
                StringBuilder log = new StringBuilder();
                log.append("Request   Url=" + httpRequest.getApi() + "\n\t\t\tParams= " + JsonUtil.toJson(httpRequest.getParams()) + "\n");
                StringBuilder response = new StringBuilder();
                String resultType;
                String resultJson = null;
                HashMap map = new HashMap();
                map.put("code", lfResult.code);
                map.put("desc", lfResult.desc);
                Object data = lfResult.data;
                // Without data, resultJson stays null and the appended log text reads "null".
                if (data != null) {
                    map.put("data", data);
                    resultJson = JsonUtil.toJson(map);
                }
                try {
                    resultType = "\t\t\tResultType(class " + LfResult.class.getCanonicalName() + ")";
                } catch (Exception e) {
                    e.printStackTrace();
                    resultType = "\t\t\tResultType(class %s)";
                }
                response.append("\t\t\tResponse--->ByTransform");
                response.append(resultType);
                response.append("\n\t\t\t");
                response.append(resultJson);
                response.append("\n\t\t\t");
                log.append(response.toString());
                long cost = endTime - startTime;
                String timing;
                try {
                    timing = "UserTime=" + cost + "  sslCost=0   tCost=" + cost + " ";
                } catch (Exception e) {
                    e.printStackTrace();
                    timing = "UserTime=%s  sslCost=%s   tCost=%s ";
                }
                log.append(timing);
                LogChunker.logChunked(log.toString());
            }
        }
        // The cost comes from the response, not from the debug timing above.
        lfResult.cost = httpResponse.apiCost();
        return lfResult;
    }
}
