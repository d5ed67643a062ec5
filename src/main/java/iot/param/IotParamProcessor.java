/*
 * Rewrites IoT request beans in place before they are sent, replacing each property or service
 * identifier with its ref from ThingModelRegistry and converting each value to the shape its data
 * type expects. buildParams picks a branch by bean type and first runs the device-model load task
 * so that registry lookups can resolve this device's names. It then calls convertPropertyMap,
 * which calls convertValue recursively for each declared data type. Service input can also be
 * serialized with fastjson, AES encrypted and Base64 encoded by encryptPayload. The rewritten bean
 * is finally flattened into a map by IoReflectUtils.objectToMap.
 */
package iot.param;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.lc.lib.http.bean.IIotGetPropParam;
import com.lc.lib.http.bean.IIotServiceParam;
import com.lc.lib.http.bean.IIotSetPropParam;
import com.lc.lib.iot.datatype.ArrayType;
import com.lc.lib.iot.thing.Property;
import com.lc.lib.iot.thing.ThingService;
import com.lc.stl.http.ParamBuilder;

import app.iot.IdentifiedRef;
import app.iot.ThingConstants;
import app.iot.ThingModelRegistry;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.tasks2.IoReflectUtils;

import kotlinx.serialization.AppServices;

import crypto.AesCipher;

import app.holder2.KeyValueHolder;

import device.DeviceModelManager;

import app.log2.LogCategories;

public final class IotParamProcessor implements ParamBuilder {

    /**
     * Converts one value recursively according to a type holder: the key names the type and the
     * value carries its schema, a Property list for struct or an ArrayType for array. Null input
     * returns null, and unrecognised type keys return the input unchanged.
     */
    public static Object convertValue(KeyValueHolder com, Object input) {
        if (input == null) {
            return null;
        }

        String type = com.key;
        switch (type) {
            case "bool":
                // Booleans become ints by string comparison, so Boolean.TRUE or the string "true"
                // gives 1, while "True", "1" or any other value gives 0.
                return "true".equals(input.toString()) ? 1 : 0;
            case "struct":
                // Each declared member is read from the input's field map by identifier and stored
                // under its ref as a string. Undeclared input fields are dropped, and declared
                // fields missing from the input become null. Example: a member with identifier
                // "power" and ref 3 turns {power:true} into {"3":1}.
                List<Property> list = (List<Property>) com.value;
                Map<String, Object> map = IoReflectUtils.objectToMap(input);
                HashMap<String, Object> hashMap = new HashMap<>();
                for (Property p : list) {
                    hashMap.put(p.getRef() + "", convertValue(p.getDataType(), map.get(p.getIdentifier())));
                }
                return hashMap;
            case "array":
                // The input must be a List or the cast throws ClassCastException; each element is
                // converted with the item type and the order is kept.
                ArrayType as = (ArrayType) com.value;
                List<Object> data = (List<Object>) input;

                ArrayList<Object> array = new ArrayList<>();
                for (Object object : data) {
                    array.add(convertValue(as.getItem(), object));
                }

                return array;
            default:
                return input;
        }
    }

    /**
     * Re-keys a map from identifiers to ref strings, skipping any entry the registry cannot
     * resolve for this device. Property values are converted by data type, while service values
     * are broken into their declared input members, each keyed by ref. A null map gives an empty
     * result.
     */
    public static HashMap convertPropertyMap(String iotId, String deviceName, Map map) {

        HashMap params = new HashMap();
        if (map != null) {
            for (Map.Entry entry : ((Set<Map.Entry>) map.entrySet())) {

                IdentifiedRef identi = ThingModelRegistry.getInstance().findProperty(iotId, deviceName, (String) entry.getKey());

                if (identi == null) {
                    continue;
                }
                if (identi instanceof Property) {
                    String key = identi.getRef().toString();
                    Object value = entry.getValue();

                    params.put(key, convertValue(((Property) identi).getDataType(), value));

                } else if (identi instanceof ThingService) {

                    String key = identi.getRef().toString();
                    Object value = entry.getValue();
                    List<Property> inputData = ((ThingService) identi).getInputData();
                    // The ref key is still written but maps to null when the service declares no
                    // input list or the supplied value is null.
                    HashMap data = null;

                    if (inputData != null) {
                        Map vm = IoReflectUtils.objectToMap(value);
                        data = new HashMap();
                        if (value != null) {
                            for (Property p : inputData) {
                                data.put(p.getRef().toString(), convertValue(p.getDataType(), vm.get(p.getIdentifier())));
                            }
                        } else {
                            data = null;
                        }
                    }
                    params.put(key, data);
                }
            }
        }
        return params;
    }

    // AES payload: iv is the first 16 bytes of SHA-256(productId), key is SHA-256(deviceId)
    public static String encryptPayload(String productId, String deviceId, Object data) {
        // MapSortField sorts map entries by key during serialization, so equal data always
        // produces the same plaintext before encryption.
        String content = JSON.toJSONString(data, SerializerFeature.MapSortField);
        ThingConstants.LOGGER.info("content length==>" + content.length());

        // getBytes uses the platform default charset, so the derived IV and key for non-ASCII ids
        // depend on that charset.
        byte[] ivSource = productId.getBytes();
        byte[] ivDigest;
        if (ivSource != null) {
            try {
                MessageDigest ivDigester = MessageDigest.getInstance("SHA-256");
                ivDigester.update(ivSource);
                ivDigest = ivDigester.digest();
            } catch (Exception e) {
                e.printStackTrace();
                ivDigest = null;
            }
        } else {
            ivDigest = null;
        }
        byte[] realKey = Arrays.copyOf(ivDigest, 16);
        ThingConstants.LOGGER.error("iv==>" + AppServices.bytesToHex(realKey).toLowerCase());

        byte[] key = null;
        byte[] keySource = deviceId.getBytes();
        if (keySource != null) {
            try {
                MessageDigest keyDigester = MessageDigest.getInstance("SHA-256");
                keyDigester.update(keySource);
                key = keyDigester.digest();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        byte[] bytes = content.getBytes();
        byte[] encrypted = AesCipher.encryptP7(key, bytes, realKey);
        // NO_WRAP keeps the Base64 text on one line, so it can be stored directly as the service's
        // input value.
        String encode = Base64.encodeToString(encrypted, Base64.NO_WRAP);
        ThingConstants.LOGGER.error(android.support.v4.media.OneLineHelpers.concat("result==>", encode));
        return encode;
    }

    /**
     * Only args[0] is used, and any further arguments are just logged as lost. The method returns
     * null when there are no args or when any step throws; otherwise it returns the rewritten
     * bean's fields as a map. A bean of any other type is flattened unchanged.
     */
    @Override
    public final Map<String, Object> buildParams(Object... args) {

        Map<String, Object> params = null;
        if (args.length > 0) {

            try {
                Object obj = args[0];

                params = new HashMap<>();


                if (obj instanceof IIotServiceParam) {

                    String productId = ((IIotServiceParam) obj).getProductId();
                    String deviceName = ((IIotServiceParam) obj).getDeviceId();
                    // The model load task runs directly on the calling thread before any lookup,
                    // so the registry knows this device's thing model.
                    DeviceModelManager.getInstance().getModelLoadTask(productId, deviceName).run();


                    String originServiceName = ((IIotServiceParam) obj).getService();

                    HashMap m = new HashMap();
                    // The service name is resolved through findProperty. If it cannot be resolved,
                    // identifiedRef is null, the next line throws, and the catch makes buildParams
                    // return null.
                    IdentifiedRef identifiedRef = ThingModelRegistry.getInstance().findProperty(productId, deviceName, originServiceName);
                    ((IIotServiceParam) obj).setService(identifiedRef.getRef() + "");


                    // The original name is used as the key because convertPropertyMap resolves by
                    // identifier; the converted input is read back under the ref.
                    m.put(originServiceName, ((IIotServiceParam) obj).getInputData());
                    HashMap properties = convertPropertyMap(productId, deviceName, m);


                    Object inputData = properties.get(identifiedRef.getRef().toString());
                    // A missing or null converted input becomes an empty map, so the bean always
                    // carries an input, encrypted or plain.
                    if (inputData == null) {
                        inputData = new HashMap<>();
                    }
                    boolean encrypt = ((IIotServiceParam) obj).isEncrypt();
                    if (encrypt) {
                        ((IIotServiceParam) obj).setInputData(encryptPayload(productId, deviceName, inputData));
                    } else {
                        ((IIotServiceParam) obj).setInputData(inputData);
                    }

                } else if (obj instanceof IIotGetPropParam) {

                    String productId = ((IIotGetPropParam) obj).getProductId();
                    String deviceName = ((IIotGetPropParam) obj).getDeviceId();
                    DeviceModelManager.getInstance().getModelLoadTask(productId, deviceName).run();

                    ArrayList<String> ids = new ArrayList<>();
                    // Names the registry cannot resolve are dropped, so the list can shrink; for
                    // example ["power","bogus"] might become just the ref of "power".
                    for (String p : ((IIotGetPropParam) obj).getProperties()) {
                        IdentifiedRef identi = ThingModelRegistry.getInstance().findProperty(productId, deviceName, p);
                        if (identi == null) {
                            continue;
                        }
                        ids.add(identi.getRef() + "");
                    }

                    ((IIotGetPropParam) obj).setProperties(ids);

                } else if (obj instanceof IIotSetPropParam) {

                    String productId = ((IIotSetPropParam) obj).getProductId();
                    String deviceName = ((IIotSetPropParam) obj).getDeviceId();

                    DeviceModelManager.getInstance().getModelLoadTask(productId, deviceName).run();

                    // The properties object is first flattened to a map keyed by field name, then
                    // re-keyed by ref with converted values.
                    Map m = IoReflectUtils.objectToMap(((IIotSetPropParam) obj).getProperties());
                    ((IIotSetPropParam) obj).setProperties(convertPropertyMap(productId, deviceName, m));


                }
                // Flattening happens after the rewrites, so the returned map reflects the new
                // service ref, property list or values.
                params = IoReflectUtils.objectToMap(obj);
            } catch (Exception e) {
                LogCategories.networkLog.logThrowable(e);
                params = null;
            }

            if (args.length > 1) {
                LogCategories.networkLog.error("there is some param lost");
            }

        }
        return params;
    }

}
