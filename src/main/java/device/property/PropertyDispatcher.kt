/*
 * Routes device property events to three kinds of listeners and keeps cached properties up to
 * date. handleProperties stores incoming values on the cached channel or device, or launches a
 * device refresh action when the event has no content. It then passes each converted property to
 * any registered DeviceCallback service and finally calls dispatch. dispatch notifies product
 * callbacks, then per-property callbacks, then the listeners registered by ref through
 * addListener. A single shared instance comes from getInstance.
 */
package device.property

import android.text.TextUtils
import app.holder2.KeyValueHolder
import app.device.cache.DeviceCache
import app.device.callback.DeviceCallback
import app.device.callback.DeviceCallbackManager
import app.home.dispatch.DispatchConfig
import app.model3.FixedIdentifier
import app.iot.IdentifiedRef
import app.iot.ThingModelRegistry
import app.service.DeviceKeys
import app.service.ServiceRegistry
import app.tasks2.IoReflectUtils
import com.lc.device.event.PropertiesEvent
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.iot.datatype.ArrayType
import com.lc.lib.iot.thing.Property
import device.properties.PropertiesEventCallback
import device.properties.PropertiesMapCallback
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

class PropertyDispatcher {
    /**
     * Keyed by the device key that DeviceKeys.KeyBuilder builds from the event.
     */
    val productListeners = ConcurrentHashMap<String, MutableSet<PropertiesMapCallback?>>()

    /**
     * Keyed by the device key followed directly by the property ref, with no separator.
     */
    val propertyListeners = ConcurrentHashMap<String, MutableSet<PropertiesEventCallback?>>()

    /**
     * Keyed only by the ref as text, so these listeners hear a ref from every device.
     */
    val refListeners = ConcurrentHashMap<String, MutableSet<PropertiesEventCallback?>>()

    fun addListener(fixedIdentifier: FixedIdentifier?, callback: PropertiesEventCallback?) {
        fixedIdentifier?.let {
            // The property is looked up by identifier alone, with empty product and device ids.
            // When nothing is found, nothing is registered.
            ThingModelRegistry.getInstance().findProperty("", "", it.identifier)?.let { property ->
                val ref: Int = property.ref
                // The lock makes get, add and put one step. notifyRefListeners iterates under the
                // same lock, so a set is not changed while it is being walked.
                synchronized(refListeners) {
                    val propertyListeners = refListeners["$ref"] ?: HashSet()
                    propertyListeners.add(callback)
                    refListeners["$ref"] = propertyListeners
                }
            }
        }
    }

    fun removeListener(fixedIdentifier: FixedIdentifier?) {
        fixedIdentifier?.let {
            ThingModelRegistry.getInstance().findProperty("", "", it.identifier)?.let { property ->
                val ref: Int = property.ref
                // Drops every listener for that ref, not just one callback.
                refListeners.remove("$ref")
            }
        }
    }

    /**
     * Synchronized, so events are dispatched one at a time.
     */
    @Synchronized
    fun dispatch(event: PropertiesEvent) {
        if (event.content == null || event.content.properties == null) {
            return
        }
        val proKey = DeviceKeys.KeyBuilder.buildDeviceKey(event)
        val productCallbacks = productListeners[proKey]
        if (productCallbacks != null) {
            for (callback in productCallbacks) {
                if (callback != null) {
                    callback.onPropertiesReceived(event, event.content.properties)
                }
            }
        }
        event.content.properties.forEach {
            try {
                // A key that is not a number throws here and is caught below, which skips only
                // that entry.
                var property = ThingModelRegistry.getInstance().findPropertyByRef(event.productId, event.deviceId, it.key.toInt())
                if (property == null) {
                    property = Property()
                    try {
                        property.ref = it.key.toInt()
                    } catch (e: Exception) {
                    }
                }
                // For ref 12, the key is the device key with "12" appended.
                val key = proKey + property.ref.toString()
                val callbacks = propertyListeners[key]
                callbacks?.forEach { callback -> callback?.onPropertyEvent(event, property, it.value) }
                notifyRefListeners(event, property, it.value)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Content with properties updates the cache and services before dispatch. Missing content only
     * asks for a refresh, and dispatch then returns early.
     */
    fun handleProperties(event: PropertiesEvent) {
        if (event.content == null || event.content.properties == null) {
            val builder = ActionHelper.ActionLauncher()
            val url = DispatchConfig.getInstance().schemeProvider.getScheme() + "device/refresh"
            if (TextUtils.isEmpty(url)) {
                throw NullPointerException("host can not null")
            }
            builder.url = url
            builder.addParam("did", event.did)
            builder.addParam("pid", event.pid)
            builder.execute(null)
        } else {
            // A channel id of 0 or more updates that channel. Otherwise the device itself is
            // updated only when apid is empty, so events with an apid change no cache.
            if (event.cid >= 0) {
                DeviceInfoHelper.putChannelProperties(event.pid, event.did, event.cid.toString() + "",
                    event.content.properties)
            } else if (TextUtils.isEmpty(event.apid)) {
                val pid = event.pid
                val deviceId = event.deviceId
                val properties = event.content.properties
                val basicDeviceInfo = DeviceCache.instance.getDevice(pid ?: "", deviceId ?: "")
                basicDeviceInfo?.deviceProperties?.putAll(ThingModelRegistry.getInstance().convertProperties(pid, deviceId, properties) as Map<String, Any>)
                basicDeviceInfo?.devicePropertiesRefs?.putAll(properties as Map<String, Any>)
            }
            // Double-checked creation of the callback manager, in case nothing has made it yet.
            if (DeviceCallbackManager.instance == null) {
                synchronized(DeviceCallbackManager::class.java) {
                    if (DeviceCallbackManager.instance == null) {
                        DeviceCallbackManager.instance = DeviceCallbackManager()
                    }
                }
            }
            val properties = event.content.properties
            // Service lookup uses the converted keys. Each key with a registered DeviceCallback
            // gets its converted value.
            val hashMap = ThingModelRegistry.getInstance().convertProperties(event.pid, event.deviceId, properties);
            (hashMap.keys).forEach {
                val callback = ServiceRegistry.getInstance().services[it] as DeviceCallback<Any?>?
                callback?.transform(event, it as String, hashMap[it])
            }
        }
        dispatch(event)
    }

    /**
     * Each listener gets the value converted through the property's dataType, or the raw value
     * when there is no dataType. An exception from one listener is printed and the rest still run.
     */
    fun notifyRefListeners(event: PropertiesEvent, property: IdentifiedRef, value: Any?) {
        val key = "${property.ref}"
        val refListenerSet = refListeners[key]
        if (refListenerSet != null) {
            synchronized(refListeners) {
                for (listener in refListenerSet) {
                    if (listener != null) {
                        try {
                            listener.onPropertyEvent(event, property, if ((property as Property).dataType != null) convertValue(property.dataType, value) else value)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: PropertyDispatcher? = null

        @JvmStatic
        fun getInstance() = instance ?: synchronized(PropertyDispatcher::class.java) {
            instance ?: PropertyDispatcher().also { instance = it }
        }

        @JvmStatic
        fun convertValue(dataType: KeyValueHolder?, value: Any?): Any? {
            return value?.let {
                // A non-null value with a null dataType throws here.
                when (dataType!!.key) {
                    "array" -> {
                        val arrayType = dataType.value as ArrayType
                        (value as List<*>).map {
                            convertValue(arrayType.item, it)
                        }.toMutableList()
                    }
                    "struct" -> {
                        // Struct fields are read by ref and renamed to their identifier. For an
                        // attribute with ref 3 and identifier "mode", map["3"] ends up under
                        // "mode" after conversion.
                        val attributes = dataType.value as List<Property>
                        val map = IoReflectUtils.objectToMap(value)
                        val hashMap = HashMap<String, Any?>()
                        attributes.forEach {
                            hashMap["${it.identifier}"] = convertValue(it.dataType, map["${it.ref}"])
                        }
                        hashMap as Any
                    }
                    "bool" -> {
                        "1" == value.toString()
                    }
                    else -> {
                        value
                    }
                }
            }
        }
    }
}
