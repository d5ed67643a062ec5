/*
 * Turns thing-model JSON into ThingModel objects with fastjson. parseThingModel reads the schema
 * and profile and passes each list section to parseThingList. For each entry, parseThingList
 * strips dataType, inputData and outputData, maps the remaining fields to the target class through
 * JsonUtil, then writes the separately parsed parts back by reflection. parseDataType turns a
 * dataType object into a KeyValueHolder of type name and spec, recursing into parseThingList for
 * structs and into itself for array items.
 */
package device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lc.lib.iot.datatype.ArrayType;
import com.lc.lib.iot.datatype.BooleanType;
import com.lc.lib.iot.datatype.EnumType;
import com.lc.lib.iot.datatype.IntType;
import com.lc.lib.iot.thing.Profile;
import com.lc.lib.iot.thing.Property;
import com.lc.lib.iot.thing.ThingEvent;
import com.lc.lib.iot.thing.ThingFile;
import com.lc.lib.iot.thing.ThingModel;
import com.lc.lib.iot.thing.ThingService;

import app.core.JsonUtil;
import app.holder2.KeyValueHolder;
import app.holder2.TextSpec;
import devicelog.DeviceLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

public final class ThingModelParser {

    /**
     * A missing list section such as "events" yields an empty list rather than null, because
     * getJSONArray returns null and parseThingList maps null to an empty list.
     */
    public static ThingModel parseThingModel(String data) throws Exception {
        ThingModel thingModelReal = new ThingModel();
        JSONObject thingModel = JSON.parseObject(data);
        thingModelReal.setSchema(thingModel.getString("schema"));
        thingModelReal.setProfile((Profile) JsonUtil.fromJson(thingModel.getString("profile"), Profile.class));
        thingModelReal.setProperties(parseThingList(thingModel.getJSONArray("properties"), Property.class));
        thingModelReal.setFiles(parseThingList(thingModel.getJSONArray("files"), ThingFile.class));
        thingModelReal.setBizProperties(parseThingList(thingModel.getJSONArray("bizProperties"), Property.class));
        thingModelReal.setEvents(parseThingList(thingModel.getJSONArray("events"), ThingEvent.class));
        thingModelReal.setServices(parseThingList(thingModel.getJSONArray("services"), ThingService.class));
        return thingModelReal;
    }

    /**
     * Returns null for null input or a missing "type", and logs the latter. An unrecognised type
     * returns a holder with only the key assigned. Example:
     * {"type":"array","specs":{"size":3,"item":{"type":"bool"}}} gives key "array" and an
     * ArrayType of size 3 whose item is a holder keyed "bool" holding a BooleanType.
     */
    public static KeyValueHolder parseDataType(JSONObject datatype) {
        if (datatype == null) {
            return null;
        }

        KeyValueHolder dataType = new KeyValueHolder();
        String type = datatype.getString("type");
        dataType.key = type;
        if (type == null) {
            DeviceLog.LOGGER.error("parseDataType-->error:" + datatype.toJSONString());
            return null;
        }

        switch (type) {
            case "bool":
                dataType.value = new BooleanType();
                break;
            case "enum":
                // Enum specs are parsed from their string form, while int and text specs are bound
                // directly with getObject.
                dataType.value = JSON.parseObject(datatype.getString("specs"), EnumType.class);
                break;
            case "int":
                dataType.value = datatype.getObject("specs", IntType.class);
                break;
            case "text":
                dataType.value = datatype.getObject("specs", TextSpec.class);
                break;
            case "date":
                // Date carries no spec, so a plain Object stands as its value.
                dataType.value = new Object();
                break;
            case "struct":
                // Struct specs are a list of member properties, so they reuse parseThingList with
                // Property as the target, and members may carry nested dataType entries.
                dataType.value = parseThingList(datatype.getJSONArray("specs"), Property.class);
                break;
            case "array":
                ArrayType array = new ArrayType();
                dataType.value = array;
                // Specs must be a JSON object here. A missing size reads as 0, and a missing item
                // gives a null item because parseDataType(null) returns null.
                JSONObject specs = (JSONObject) datatype.get("specs");
                array.setSize(specs.getIntValue("size"));
                array.setItem(parseDataType((JSONObject) specs.get("item")));
        }
        return dataType;
    }

    /**
     * A null array gives an empty list. Each element must be a JSON object, and it is changed in
     * place because the special keys are removed from the caller's entries.
     */
    public static ArrayList parseThingList(JSONArray jsonArray, Class target) {
        if (jsonArray == null) {
            return new ArrayList();
        }
        ArrayList thingList = new ArrayList();
        Iterator it = jsonArray.iterator();

        while (it.hasNext()) {
            JSONObject obj = (JSONObject) it.next();
            KeyValueHolder dataType = null;
            ArrayList inOpt = null;
            ArrayList outOpt = null;
            if (obj.containsKey("dataType")) {
                JSONObject dataTypeJson = (JSONObject) obj.get("dataType");
                // Removing the key leaves only plain fields for JsonUtil to bind, and the parsed
                // holder is injected afterwards.
                obj.remove("dataType");
                dataType = parseDataType(dataTypeJson);
            }
            if (obj.containsKey("inputData")) {
                JSONArray inputArray = obj.getJSONArray("inputData");
                // An entry whose identifier is "get" has its inputs dropped without parsing, so
                // inOpt stays null and inputData is not set.
                if (!"get".equals(obj.getString("identifier"))) {
                    inOpt = parseThingList(inputArray, Property.class);
                }
                obj.remove("inputData");
            }
            if (obj.containsKey("outputData")) {
                JSONArray outputArray = obj.getJSONArray("outputData");
                outOpt = parseThingList(outputArray, Property.class);
                obj.remove("outputData");
            }

            // The remaining fields are round-tripped through a JSON string to build the target
            // instance.
            Object thing = JsonUtil.fromJson(JsonUtil.toJson(obj), target);

            // Fields removed above are set by reflection; a failure on one field does not skip the others.
            try {
                if (dataType != null) {
                    try {
                        // getDeclaredField looks only at the target class itself, not its
                        // superclasses. If the field is absent, the exception is printed and the
                        // thing is still added without that value.
                        Field field = target.getDeclaredField("dataType");
                        field.setAccessible(true);
                        field.set(thing, dataType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (inOpt != null) {
                    try {
                        Field field = target.getDeclaredField("inputData");
                        field.setAccessible(true);
                        field.set(thing, inOpt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (outOpt != null) {
                    try {
                        Field field = target.getDeclaredField("outputData");
                        field.setAccessible(true);
                        field.set(thing, outOpt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            thingList.add(thing);
        }
        return thingList;
    }
}
