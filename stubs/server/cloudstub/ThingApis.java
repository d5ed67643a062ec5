/*
 * Registers thing-model handlers on the CloudServer that take ref-keyed requests, work on
 * identifier-keyed device data and answer by ref again. Each handler finds the caller's device
 * through CloudApis.ownDevice and its model in the data's "thingModels" by productId, where a
 * string entry points to another product's model. It also uses the device's "props" object, which
 * is created when missing. Get returns only the asked refs whose property is present in props, and
 * set stores each value under its identifier. Service finds its entry by ref, then by identifier,
 * and converts input refs recursively through struct and array data types before run. The output
 * is mapped back to refs, with booleans given as "1" or "0". run changes the device object itself,
 * so deleted records and the privacy flag stay in the shared data, and stream services refuse a
 * device whose status is not "online".
 */
package cloudstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import cloudstub.CloudServer.ApiError;
import cloudstub.CloudServer.Caller;

/**
 * The IoT ("thing model") APIs of the camera cloud's stand-in. Each product's model is in the
 * data file under "thingModels" (properties and services, each with an identifier and a numeric
 * ref, in the form the app's ThingModelParser reads); on the wire properties, services and their
 * fields go by ref, as the app's IOTResponseParser maps them back.
 *  - iot.manager.QueryModelInfo {productId}: {modelJson, md5} of the model.
 *  - iot.control.GetProperties / GetIotProperties / iot.smart.GetProperties {deviceId, properties:
 *    [refs]}: {properties: {ref: value}} from the device's "props" (by identifier).
 *  - ...SetProperties {deviceId, properties: {ref: value}}: stores them; {data: {ref: value}}.
 *  - ...SetService / SetIotService {deviceId, service: ref, inputData: {ref: value}}: runs the
 *    service (below) on identifier-keyed input; {outputData: {ref: value}}.
 * Services: QueryCloudRecords and GetLocalRecords (the device's cloud / SD records between the
 * begin and end times), DeleteCloudRecords (removes the named cloud records), VerifyPassword (the device password), EnableStart / EnableStop (the
 * privacy mode, property "privacy"), cm_getRealTransferStreamUrl and
 * cm_getPlaybackTransferStreamUrlByTime / ByFile (the live, timed and recorded stream addresses
 * on the media server, as the things.media HTTP APIs give them).
 */
final class ThingApis {

    private ThingApis() {
    }

    static void register(CloudServer s) {
        s.register("iot.manager.QueryModelInfo", (c, d) -> {
            JsonObject model = model(s, CloudApis.text(d, "productId"));
            String json = model.toString();
            JsonObject r = new JsonObject();
            r.addProperty("modelJson", json);
            r.addProperty("md5", CloudServer.md5(json));
            return r;
        });
        CloudServer.Api get = (c, d) -> {
            JsonObject dev = CloudApis.ownDevice(s, c, CloudApis.text(d, "deviceId"));
            JsonObject model = model(s, CloudServer.str(dev, "productId"));
            JsonObject props = props(dev);
            JsonObject out = new JsonObject();
            for (JsonElement ref : CloudServer.array(d, "properties")) {
                JsonObject p = byRef(model.getAsJsonArray("properties"), ref.getAsString());
                if (p != null && props.has(CloudServer.str(p, "identifier"))) {
                    out.add(ref.getAsString(), props.get(CloudServer.str(p, "identifier")));
                }
            }
            JsonObject r = new JsonObject();
            r.add("properties", out);
            return r;
        };
        CloudServer.Api set = (c, d) -> {
            JsonObject dev = CloudApis.ownDevice(s, c, CloudApis.text(d, "deviceId"));
            JsonObject model = model(s, CloudServer.str(dev, "productId"));
            JsonObject props = props(dev);
            JsonObject values = d.has("properties") && d.get("properties").isJsonObject()
                    ? d.getAsJsonObject("properties") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : values.entrySet()) {
                JsonObject p = byRef(model.getAsJsonArray("properties"), e.getKey());
                if (p == null) {
                    throw new ApiError(CloudServer.BAD_PARAM, "no property " + e.getKey());
                }
                props.add(CloudServer.str(p, "identifier"), e.getValue());
            }
            JsonObject r = new JsonObject();
            r.add("data", values.deepCopy());
            return r;
        };
        CloudServer.Api service = (c, d) -> {
            JsonObject dev = CloudApis.ownDevice(s, c, CloudApis.text(d, "deviceId"));
            JsonObject model = model(s, CloudServer.str(dev, "productId"));
            JsonObject sv = byRef(model.getAsJsonArray("services"), CloudApis.text(d, "service"));
            if (sv == null) {
                sv = byIdentifier(model.getAsJsonArray("services"), CloudApis.text(d, "service"));
            }
            if (sv == null) {
                throw new ApiError(CloudServer.BAD_PARAM, "no service " + CloudApis.text(d, "service"));
            }
            JsonObject input = d.has("inputData") && d.get("inputData").isJsonObject()
                    ? toIdentifiers(d.getAsJsonObject("inputData"), CloudServer.array(sv, "inputData"))
                    : new JsonObject();
            JsonObject output = run(s, dev, CloudServer.str(sv, "identifier"), input, CloudApis.text(d, "channelId"));
            JsonObject r = new JsonObject();
            r.add("outputData", toRefs(output, CloudServer.array(sv, "outputData")));
            return r;
        };
        for (String prefix : new String[]{"iot.control.", "iot.smart."}) {
            s.register(prefix + "GetProperties", get);
            s.register(prefix + "SetProperties", set);
            s.register(prefix + "SetService", service);
        }
        s.register("iot.control.GetIotProperties", get);
        s.register("iot.control.SetIotProperties", set);
        s.register("iot.control.SetIotService", service);
    }

    /** Runs service identifier on dev with identifier-keyed input; the output is identifier-keyed. */
    private static JsonObject run(CloudServer s, JsonObject dev, String identifier, JsonObject in, String channelId)
            throws ApiError {
        JsonObject out = new JsonObject();
        switch (identifier) {
            case "cm_getRealTransferStreamUrl":
                return stream(s, dev, "live/" + CloudServer.str(dev, "deviceId") + "/" + channelId
                        + "?stream=" + CloudApis.text(in, "streamId"));
            case "cm_getPlaybackTransferStreamUrlByTime":
                return stream(s, dev, "playback/" + CloudServer.str(dev, "deviceId") + "/" + channelId
                        + "?start=" + CloudApis.text(in, "startTime").replace(' ', 'T')
                        + "&end=" + CloudApis.text(in, "endTime").replace(' ', 'T'));
            case "cm_getPlaybackTransferStreamUrlByFile": {
                String recordId = CloudApis.text(in, "recordId");
                for (JsonElement e : CloudServer.array(dev, "records")) {
                    if (recordId.equals(CloudServer.str(e.getAsJsonObject(), "recordId"))) {
                        return stream(s, dev, "record/" + CloudServer.str(dev, "deviceId") + "/" + recordId);
                    }
                }
                throw new ApiError(CloudServer.BAD_PARAM, "no record " + recordId);
            }
            case "QueryCloudRecords":
            case "GetLocalRecords": {
                boolean cloud = "QueryCloudRecords".equals(identifier);
                String begin = normal(cloud ? CloudApis.text(in, "LocalBeginTime") : CloudApis.text(in, "BeginTime"));
                String end = normal(cloud ? CloudApis.text(in, "LocalEndTime") : CloudApis.text(in, "EndTime"));
                int limit = in.has(cloud ? "count" : "Limit") ? in.get(cloud ? "count" : "Limit").getAsInt() : 30;
                JsonArray records = new JsonArray();
                for (JsonElement e : CloudServer.array(dev, "records")) {
                    JsonObject r = e.getAsJsonObject();
                    String b = CloudServer.str(r, "BeginTime");
                    if ((cloud != "cloud".equals(CloudServer.str(r, "type"))) || (!begin.isEmpty() && b.compareTo(begin) < 0)
                            || (!end.isEmpty() && b.compareTo(end) > 0) || records.size() >= limit) {
                        continue;
                    }
                    JsonObject o = new JsonObject();
                    if (cloud) {
                        o.addProperty("RecordId", CloudServer.str(r, "recordId"));
                        o.addProperty("LocalBeginTime", compact(b));
                        o.addProperty("LocalEndTime", compact(CloudServer.str(r, "EndTime")));
                        o.addProperty("FilePath", CloudServer.str(r, "Filename"));
                        o.add("FileLength", r.get("FileLength"));
                        o.addProperty("VideoType", 0);
                        o.addProperty("Region", "local");
                        o.addProperty("ThumbUrl", "http://" + s.getHost() + "/media/thumb/" + CloudServer.str(r, "recordId"));
                        o.addProperty("strategyType", "event");
                        o.addProperty("EncryptModel", 0);
                    } else {
                        o.addProperty("FileName", CloudServer.str(r, "Filename"));
                        o.addProperty("BeginTime", compact(b));
                        o.addProperty("EndTime", compact(CloudServer.str(r, "EndTime")));
                        o.addProperty("LocalBeginTime", compact(b));
                        o.addProperty("LocalEndTime", compact(CloudServer.str(r, "EndTime")));
                        o.add("FileLength", r.get("FileLength"));
                        o.addProperty("Type", 2);
                        o.addProperty("StreamType", 2);
                    }
                    records.add(o);
                }
                out.add("Records", records);
                if (!cloud) {
                    out.addProperty("ReverseOrder", "false");
                    out.addProperty("SessionId", s.randomId(16));
                }
                return out;
            }
            case "DeleteCloudRecords": {
                // each named record must be one of the device's cloud records; all of them go
                JsonArray records = CloudServer.array(dev, "records");
                java.util.List<JsonElement> gone = new java.util.ArrayList<>();
                for (JsonElement named : CloudServer.array(in, "records")) {
                    String recordId = CloudServer.str(named.getAsJsonObject(), "recordId");
                    JsonElement found = null;
                    for (JsonElement e : records) {
                        JsonObject r = e.getAsJsonObject();
                        if (recordId.equals(CloudServer.str(r, "recordId")) && "cloud".equals(CloudServer.str(r, "type"))) {
                            found = e;
                        }
                    }
                    if (found == null) {
                        throw new ApiError(CloudServer.BAD_PARAM, "no cloud record " + recordId);
                    }
                    gone.add(found);
                }
                gone.forEach(records::remove);
                return out;
            }
            case "VerifyPassword":
                // the password comes encrypted with the app's authKey; a wrong one is refused with the
                // device's wrong-password code (the app reads 9050 as 3036)
                if (!CloudApis.devicePassword(CloudServer.str(dev, "deviceId"), CloudApis.text(in, "password"))
                        .equals(CloudServer.str(dev, "devicePassword"))) {
                    throw new ApiError(9050, "wrong device password");
                }
                out.addProperty("result", true);
                return out;
            case "EnableStart":
            case "EnableStop":
                props(dev).addProperty("privacy", "EnableStart".equals(identifier));
                return out;
            default:
                throw new ApiError(CloudServer.NO_API, "service " + identifier + " is not supported");
        }
    }

    /**
     * The transfer-stream addresses (service output) of a media path on the stand-in's media
     * server, for an online device: plain only (no TLS, IPv6 or QUIC address is offered).
     */
    private static JsonObject stream(CloudServer s, JsonObject dev, String path) throws ApiError {
        if (!"online".equals(CloudServer.str(dev, "status"))) {
            throw new ApiError(CloudServer.DEVICE_OFFLINE, "device " + CloudServer.str(dev, "deviceId") + " is offline");
        }
        JsonObject out = new JsonObject();
        out.addProperty("resource", "http://" + s.getHost() + "/media/" + path);
        for (String none : new String[]{"tlsResource", "ipv6Resource", "ipv6TlsResource", "quicResource", "ipv6QuicResource"}) {
            out.addProperty(none, "");
        }
        return out;
    }

    /** "20261215T080000" (the app's compact form) or "2026-12-15 08:00:00" as the latter. */
    private static String normal(String t) {
        if (t.matches("\\d{8}T\\d{6}")) {
            return t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6, 8) + " "
                    + t.substring(9, 11) + ":" + t.substring(11, 13) + ":" + t.substring(13, 15);
        }
        return t;
    }

    /** "2026-12-15 08:00:00" in the app's compact form "20261215T080000". */
    private static String compact(String t) {
        String digits = t.replaceAll("[^0-9]", "");
        return digits.length() == 14 ? digits.substring(0, 8) + "T" + digits.substring(8) : t;
    }

    private static JsonObject model(CloudServer s, String productId) throws ApiError {
        JsonObject models = s.db().has("thingModels") ? s.db().getAsJsonObject("thingModels") : new JsonObject();
        JsonElement model = models.get(productId);
        if (model != null && model.isJsonPrimitive()) {
            // another product with the same model
            model = models.get(model.getAsString());
        }
        if (model == null || !model.isJsonObject()) {
            throw new ApiError(CloudServer.BAD_PARAM, "no thing model for " + productId);
        }
        return model.getAsJsonObject();
    }

    private static JsonObject props(JsonObject dev) {
        if (!dev.has("props") || !dev.get("props").isJsonObject()) {
            dev.add("props", new JsonObject());
        }
        return dev.getAsJsonObject("props");
    }

    private static JsonObject byRef(JsonArray list, String ref) {
        for (JsonElement e : list == null ? new JsonArray() : list) {
            if (ref.equals(CloudServer.str(e.getAsJsonObject(), "ref"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject byIdentifier(JsonArray list, String identifier) {
        for (JsonElement e : list == null ? new JsonArray() : list) {
            if (identifier.equals(CloudServer.str(e.getAsJsonObject(), "identifier"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** {ref: value} of fields to {identifier: value} (nested structs and arrays too). */
    private static JsonObject toIdentifiers(JsonObject values, JsonArray fields) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            JsonObject f = byRef(fields, e.getKey());
            if (f == null) {
                f = byIdentifier(fields, e.getKey());
            }
            if (f != null) {
                out.add(CloudServer.str(f, "identifier"), convert(e.getValue(), f.getAsJsonObject("dataType"), false));
            }
        }
        return out;
    }

    /** {identifier: value} to {ref: value} of fields (nested structs and arrays too). */
    private static JsonObject toRefs(JsonObject values, JsonArray fields) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            JsonObject f = byIdentifier(fields, e.getKey());
            if (f != null) {
                out.add(CloudServer.str(f, "ref"), convert(e.getValue(), f.getAsJsonObject("dataType"), true));
            }
        }
        return out;
    }

    private static JsonElement convert(JsonElement value, JsonObject dataType, boolean toRefs) {
        String type = dataType == null ? "" : CloudServer.str(dataType, "type");
        if ("struct".equals(type) && value.isJsonObject()) {
            JsonArray specs = dataType.getAsJsonArray("specs");
            return toRefs ? toRefs(value.getAsJsonObject(), specs) : toIdentifiers(value.getAsJsonObject(), specs);
        }
        if ("array".equals(type) && value.isJsonArray()) {
            JsonObject item = dataType.getAsJsonObject("specs").getAsJsonObject("item");
            JsonArray out = new JsonArray();
            for (JsonElement e : value.getAsJsonArray()) {
                out.add(convert(e, item, toRefs));
            }
            return out;
        }
        if ("bool".equals(type) && value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean() && toRefs) {
            // the app reads a bool as "1" / "0"
            return new JsonPrimitive(value.getAsBoolean() ? "1" : "0");
        }
        return value;
    }
}
