/*
 * Static helpers and a small class that implements JSON parsing, a callback and a parameter
 * builder share this file. Most helpers stand alone. They fall into a few groups: server and login
 * setup through providers looked up by route string, error messages for kotlinx.serialization and
 * JSON, reflection-based serializer lookup, file paths for snapshots, and colour and geometry
 * maths. updateServerConfig reads the MMKV store "dh_data", builds the server list and then drives
 * the media-play provider in a fixed order. The JSON exception builders all use ellipsize to
 * shorten the input they quote. interpolateColor depends on srgbToLinear and linearToSrgb being
 * exact inverses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package kotlinx.serialization

import android.content.res.Resources
import android.mobilecommon.jjevent.bean.TransitionInterpolator
import android.support.v4.media.OneLineHelpers
import android.text.TextUtils
import android.util.Log
import api.MineProviderApi
import request.AccountRequestBuilder
import app.AppContext
import app.client.TelberenClientDefaults
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.lc.lib.dispatch.callback.Callback
import com.lc.lib.http.bean.IIotGetPropParam
import com.lc.lib.http.bean.IIotRequestParam
import com.lc.lib.http.bean.IIotServiceParam
import com.lc.lib.http.bean.IIotSetPropParam
import com.lc.lib.http.http.LCApi
import com.lc.login.component.data.ServerInfo
import com.lc.stl.http.ParamBuilder
import com.tencent.mmkv.MMKV
import app.threads.ThreadNames
import okio.Source
import app.util.AesCipher
import codec.HashEncoder
import app.config2.AppConfigHolder
import app.core.MmkvCache
import config.MmkvConfig
import app.parser.JsonParser
import app.util.DateUtil
import app.util.StoragePaths
import serial.codec.Decoder
import service.download.DownloadService
import app.task4.ItemOwner
import app.task4.TaskLogger
import app.task4.TimedItem
import app.provider.MediaActionsProvider
import app.log2.LogCategories
import java.io.ByteArrayInputStream
import java.io.File
import java.io.ObjectInputStream
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.math.hypot
import kotlin.math.pow
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerialDescriptorForNullable
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.internal.JsonDecodingException
import kotlinx.serialization.json.internal.JsonEncodingException
import kotlinx.serialization.modules.SerializersModule

/**
 * Instances turn objects to and from JSON with fastjson, logging any Throwable and returning null,
 * wrap call arguments into a map, and ignore callback results.
 */
open class AppServices : JsonParser, Callback<Any?>, ParamBuilder {

    companion object {
        /**
         * Holds the wrapper created by getKvStorage; it stays null until the first call and is
         * reused after that.
         */
        @JvmField
        var kvStorage: MmkvConfig? = null

        /**
         * Volatile, so a write made on one thread is seen by reads on other threads; starts as
         * "phone".
         */
        @Volatile
        @JvmField
        var loginType: String = "phone"

        /**
         * Creates the wrapper on the first call only, so every later caller gets the same
         * MmkvConfig and the same "dh_data" store.
         */
        @JvmStatic
        fun getKvStorage(): MmkvConfig {
            if (kvStorage == null) {
                AppContext.getAppContext()
                val config = MmkvConfig().apply {
                    // TextUtils.isEmpty(null) is true, so the one-argument mmkvWithID branch is
                    // the one taken.
                    store = if (TextUtils.isEmpty(null)) MMKV.mmkvWithID("dh_data") else MMKV.mmkvWithID("dh_data", 1)
                }
                kvStorage = config
            }
            return kvStorage!!
        }

        /**
         * 根据登录信息更新服务器配置
         */
        @JvmStatic
        fun updateServerConfig() {
            // The login key gives both the device token prefix and the client id, and the user key
            // gives the password. Servers come from the cached "ServerConfig" list, or from
            // built-in defaults when that list is empty or can't be read, before the P2P layer is
            // started with them.
            val provider: AccountRequestBuilder = getAccountProvider()!!
            val appConfigHolder = AppConfigHolder.instance

            var tokenId: String = provider.getLoginKey() ?: ""
            // replace strips every "token/" in the string, not just the prefix; "token/abc"
            // becomes "ExampleCam\<clientName>\pad\<clientVersion>\abc".
            if (tokenId.startsWith("token/")) {
                val tokenPart = tokenId.replace("token/", "")
                tokenId = "ExampleCam\\" + appConfigHolder.config.clientName + "\\pad\\" + appConfigHolder.config.clientVersion + "\\" + tokenPart
            }
            val username = provider.getLoginKey()
            getMediaPlayActivity()!!.setClientId(username ?: "")
            val password = provider.getUserKey()
            AppContext.getAppContext()!!
            val cache = MmkvCache.getInstance("dh_data")
            var storedServers: List<*>? = ArrayList<ServerInfo?>()
            // The stored value is a string that HashEncoder.decode turns into bytes holding a
            // Java-serialized List; a decode or deserialization failure is printed and the empty
            // list is kept.
            val serverConfigStr = cache.getStore().getString("ServerConfig", "")
            if (!TextUtils.isEmpty(serverConfigStr)) {
                try {
                    val data = HashEncoder.decode(serverConfigStr)
                    val bis = ByteArrayInputStream(data)
                    storedServers = ObjectInputStream(bis).readObject() as List<*>?
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Unchecked cast: entries are only checked for null and type later, so a list of
            // another element type fails when info.type is read.
            @Suppress("UNCHECKED_CAST")
            var serverArray = storedServers as List<ServerInfo?>
            // The defaults are used for this call only; nothing here writes them back to the
            // cache, so the next call rebuilds them.
            if (serverArray.isEmpty()) {
                val defaultServers = ArrayList<ServerInfo?>()
                serverArray = defaultServers
                val p2pServer = ServerInfo().apply {
                    ip = AppConfigHolder.instance.config.p2pHost
                    port = AppConfigHolder.instance.config.p2pPort
                    type = "p2p"
                }
                defaultServers.add(p2pServer)
                val pssServer = ServerInfo().apply {
                    ip = ""
                    port = 0
                    type = "pss"
                }
                defaultServers.add(pssServer)
                // The alarm entries sit in their own try, so an exception while reading their
                // config still keeps the p2p and pss entries already added.
                try {
                    val iosAlarm = ServerInfo().apply {
                        ip = AppConfigHolder.instance.config.alarmServerIp
                        port = AppConfigHolder.instance.config.iosAlarmPort
                        type = "p2p-ios-alarm"
                    }
                    defaultServers.add(iosAlarm)
                    val androidAlarm = ServerInfo().apply {
                        ip = AppConfigHolder.instance.config.alarmServerIp
                        port = AppConfigHolder.instance.config.androidAlarmPort
                        type = "p2p-android-alarm"
                    }
                    defaultServers.add(androidAlarm)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                getAccountProvider()!!
            }
            var ip = ""
            var port = 0
            var pssIp = ""
            var pssPort = 0
            // Each matching entry overwrites the previous one, so with duplicate types the last
            // "p2p" and the last "pss" entry win; the alarm types are ignored here.
            for (info in serverArray) {
                if (info == null) continue
                if (info.type == "p2p") {
                    ip = "${info.ip}"
                    port = info.port
                } else if (info.type == "pss") {
                    pssIp = "${info.ip}"
                    pssPort = info.port
                }
            }
            val isP2pRelay = MmkvCache.getInstance("dh_data").getBoolean("isP2pRelay", false)
            // The device list is cleared before the P2P server is initialised with the new address
            // and credentials.
            getMediaPlayActivity()!!.removeAllDevices()
            // The device token is the possibly rewritten tokenId, a backslash, then the stored
            // "DEVICE_TTID", which is empty when absent.
            val deviceToken = tokenId + "\\" + MmkvCache.getInstance("dh_data").getStore().getString("DEVICE_TTID", "")
            getMediaPlayActivity()!!.initP2PServer(ip, port, pssIp, pssPort, deviceToken, password ?: "", isP2pRelay)

            getMediaPlayActivity()!!.setDefaultMaxDeviceNum()
        }

        /**
         * 使用指定用户名和密码进行登录处理
         */
        @JvmStatic
        fun loginWithCredentials(userName: String?, password: String) {
            val initMD5Arr = TelberenClientDefaults.defaultValue
            // The password is masked in the log; the user name is logged as given.
            com.blankj.utilcode.util.LogUtils.d("initMd5", "userName:$userName,password:******")
            val host = getAccountProvider()!!.getHost()
            // With no host from the account provider nothing is initialised and no error is
            // raised.
            if (host != null) {
                getMediaPlayActivity()!!.initRestApi(host, userName, password)
            }
        }

        @JvmStatic
        fun isAuthErrorCode(code: Int): Boolean {
            // True only for these six codes; any other value, including 0, gives false.
            return code == 1009 || code == 3021 || code == 4009 || code == 19007 || code == 4011 || code == 4012
        }

        @JvmStatic
        fun isConnectErrorCode(code: Int): Boolean {
            // True only for these four codes.
            return code == 1005 || code == 3008 || code == 11003 || code == 19006
        }

        @JvmStatic
        fun logLongString(message: String) {
            // Splits in halves until each piece is at most 2000 characters; a 5000-character
            // message becomes two 2500 halves and then four 1250 pieces, logged in order.
            if (message.length > 2000) {
                // 递归：前半部分调用，多余部分同样处理
                logLongString(message.substring(0, message.length / 2))
                logLongString(message.substring(message.length / 2))
            } else {
                LogCategories.frameworkLog.debug(message)
            }
        }

        @JvmStatic
        fun ellipsize(text: CharSequence, index: Int): CharSequence {
            // Shows 30 characters each side of index; for a 300-character text and index 100 it
            // returns "....." + chars 70..130 + ".....", and for index 10 the start clamps to 0
            // and the leading dots are dropped. Texts under 200 characters come back unchanged.
            val max = 200
            // 仅在文本长度>=max 且索引存在时进行局部省略
            if (text.length >= max && index != -1) {
                val delta = 30
                val start = index - delta
                val end = index + delta
                val prefix = if (start <= 0) "" else "....."
                val suffix = if (end >= text.length) "" else "....."
                val safe0 = if (start < 0) 0 else start
                val safe1 = if (end > text.length) text.length else end
                return "$prefix${text.subSequence(safe0, safe1)}$suffix"
            }
            // 索引为 -1 且文本较长时，仅保留最后 60 个字符
            if (index == -1 && text.length >= max) {
                // A 300-character text with index -1 gives "....." plus its last 60 characters.
                val part1 = text.length - 60
                if (part1 > 0) {
                    return "....." + text.subSequence(part1, text.length).toString()
                }
            }
            return text
        }

        @JvmStatic
        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        fun findSerializerOrThrow(module: SerializersModule, type: KType): KSerializer<*> {
            // Throws SerializationException naming the type's class when the module has no
            // serializer for it; the classifier must be a KClass for the message to be built.
            val serializer = module.serializerOrNull(type)
            if (serializer == null) {
                val serialClass = type.classifier as KClass<*>
                throw SerializationException(
                    "Serializer for class '${serialClass.simpleName}' is not found.\n" +
                            "Mark the class as @Serializable or provide the serializer explicitly."
                )
            }
            return serializer
        }

        @JvmStatic
        fun buildImageFileName(deviceSn: String?, channelId: String?): String {
            val now = Date()
            val df = DateUtil.createFormat("yyyyMMddHHmmssSSS")
            val sdfDate = SimpleDateFormat("MMddHHmmss")
            // Date.year counts from 1900, so a Date.year of 120 gives 120 - 114 = 6, formatted
            // "06".
            val year = String.format("%02d", now.year - 114)
            val snapshotDir = StoragePaths.getSnapshotDir(getAccountProvider()!!.getUserId())
            // Layout: snapshot dir, 17-digit timestamp, "_sn_channel_", then channel again,
            // two-digit year value and MMddHHmmss, ending ".jpg".
            return snapshotDir + df.format(now) + "_" + deviceSn + "_" + channelId + "_" + channelId + year + sdfDate.format(now) + ".jpg"
        }

        @JvmStatic
        fun throwSpecialFloatError(lexer: kotlinx.serialization.json.internal.AbstractJsonLexer, number: Number?) {
            val msg = "Unexpected special floating-point value $number. By default, non-finite floating point values are prohibited because they do not conform JSON specification"
            lexer.fail(msg)
            throw NullPointerException()
        }

        @JvmStatic
        fun throwMissingFields(presentMask: Int, requiredMask: Int, descriptor: PluginGeneratedSerialDescriptor): Nothing {
            // Bits that are required but not present; present 0b101 with required 0b111 gives
            // 0b010, so element 1's name is reported.
            var missingFieldIdx = (presentMask xor 0xFFFFFFFF.toInt()) and requiredMask
            val result = ArrayList<String>()
            run {
                var shift = 0
                // Checks all 32 bits; ushr shifts zeros in from the left, so a set sign bit is
                // read once and the loop never sees a negative repeat.
                while (shift < 32) {
                    if ((missingFieldIdx and 1) != 0) {
                        result.add(descriptor.getElementName(shift))
                    }
                    missingFieldIdx = missingFieldIdx ushr 1
                    ++shift
                }
            }

            throw MissingFieldException(result, descriptor.serialName)
        }

        @JvmStatic
        fun hasProductId(param: com.lc.lib.http.bean.IIotDeviceParam): Boolean {
            // TextUtils.isEmpty treats null as empty, so a missing product id gives false.
            return !TextUtils.isEmpty(param.getProductId())
        }

        @JvmStatic
        fun logDeprecatedAttr(oldAttr: String?, newAttr: String?) {
            Log.w("PullToRefresh", "You're using the deprecated $oldAttr attr, please switch over to $newAttr")
        }

        @JvmStatic
        fun srgbToLinear(value: Float): Float {
            // sRGB decoding curve: values up to 0.04045 are scaled linearly, others use the 2.4
            // power; 0.5 maps to about 0.214.
            return if (value <= 0.04045f) value / 12.92f else ((value + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble()).toFloat()
        }

        @JvmStatic
        fun createSpecialFloatException(number: Number?, key: String, output: String): SerializationException {
            // Offset -1 leaves the message without a position prefix, and the output is cut to its
            // last 60 characters once it reaches 200.
            val msg = "Unexpected special floating-point value $number with key $key. By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: ${ellipsize(output, -1)}"
            return createJsonDecodingException(-1, msg)
        }

        @JvmStatic
        fun createInvalidMapKeyException(descriptor: SerialDescriptor): SerializationException {
            val msg = "Value of type '${descriptor.serialName}' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '${descriptor.kind}'.\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
            return JsonEncodingException(msg)
        }

        @JvmStatic
        fun createJsonDecodingException(offset: Int, message: String): SerializationException {
            // A non-negative offset prepends the position; -1 returns the message as given.
            return JsonDecodingException(if (offset >= 0) "Unexpected JSON token at offset $offset: $message" else message)
        }

        @JvmStatic
        fun createJsonDecodingException(message: String, input: CharSequence, offset: Int): SerializationException {
            // The quoted input is shortened around offset by ellipsize, so long inputs show only
            // 30 characters each side.
            return createJsonDecodingException(offset, "$message\nJSON input: ${ellipsize(input, offset)}")
        }

        @JvmStatic
        fun linearToSrgb(value: Float): Float {
            // sRGB encoding curve, the inverse of srgbToLinear; 0.41666666 is 1/2.4, so 0.214
            // returns to about 0.5.
            return if (value <= 0.0031308f) value * 12.92f
            else (value.toDouble().pow(0.41666666f.toDouble()) * 1.055f.toDouble() - 0.055f.toDouble()).toFloat()
        }

        @JvmStatic
        fun logRecord(task: TimedItem, queue: ItemOwner, message: String?) {
            // "%-22s" left-aligns the message in 22 columns so task names line up; a null message
            // prints as "null".
            val logMessage = "${queue.label} ${String.format("%-22s", message)}: ${task.name}"
            TaskLogger.logger.fine(logMessage)
        }

        @JvmStatic
        fun asJsonDecoder(decoder: Decoder): JsonDecoder {
            // Fails with IllegalStateException naming the actual decoder class when it isn't a
            // JsonDecoder.
            return decoder as? JsonDecoder
                ?: throw IllegalStateException("This serializer can be used only with Json format." +
                        "Expected Decoder to be JsonDecoder, got ${decoder.javaClass.kotlin}")
        }

        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val sb = StringBuilder(bytes.size)
            bytes.forEach { b ->
                val hex = Integer.toHexString(b.toInt() and 0xFF)
                // Each byte is masked to 0..255 and single-digit values get a leading 0, so 0x0A
                // gives "0A" and -1 gives "FF".
                if (hex.length < 2) {
                    sb.append(0)
                }
                sb.append(hex.uppercase())
            }
            return sb.toString()
        }

        /** The enum's own serializer; E only satisfies EnumSerializer's bound (the array keeps its class). */
        @Suppress("UNCHECKED_CAST")
        private fun <E : Enum<E>> enumSerializerOf(name: String, values: Array<out Enum<*>>): KSerializer<*> =
            EnumSerializer(name, values as Array<E>)

        /**
         * Tried in order: enums with neither annotation, interfaces, a Companion serializer taking
         * args, an object INSTANCE with a no-arg serializer(), a nested $serializer INSTANCE, then
         * the polymorphic annotations; null when none applies.
         */
        @JvmStatic
        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        fun findKClassSerializer(kClass: KClass<*>, vararg args: KSerializer<*>): KSerializer<*>? {
            val javaClass = kClass.java

            // 枚举类型的情况
            if (javaClass.isEnum) {
                // Annotated enums skip this branch and go through the companion and nested lookups
                // below.
                if (javaClass.getAnnotation(Serializable::class.java) == null &&
                    javaClass.getAnnotation(Polymorphic::class.java) == null) {
                    val enumConstants = javaClass.enumConstants
                    val className = javaClass.canonicalName
                    if (enumConstants == null) {
                        throw NullPointerException("null cannot be cast to non-null type kotlin.Array<out kotlin.Enum<*>>")
                    }
                    @Suppress("UNCHECKED_CAST")
                    val constants = enumConstants as Array<Enum<*>>
                    return enumSerializerOf<DeprecationLevel>(className, constants)
                }
            }

            // 接口类型的处理
            if (javaClass.isInterface) {
                val annotation = javaClass.getAnnotation(Serializable::class.java)
                // An interface with @Serializable(with = another class) gets null here rather than
                // a polymorphic serializer.
                if (annotation == null || annotation.with == PolymorphicSerializer::class) {
                    return PolymorphicSerializer(javaClass.kotlin)
                }
                return null
            }

            // 通过伴生对象(Companion)获取序列化器
            var companionInstance: Any? = null
            // Any failure to read Companion, such as the field not existing, leaves
            // companionInstance null and moves on.
            try {
                val field = javaClass.getDeclaredField("Companion")
                field.isAccessible = true
                companionInstance = field.get(null)
            } catch (e: Throwable) {
            }
            var serializer: KSerializer<*>? = null
            if (companionInstance != null) {
                try {
                    // 通过反射调用 Companion 的 serializer(...) 方法
                    // The lookup wants exactly args.size parameters, all typed KSerializer. A
                    // companion with a different arity is skipped through NoSuchMethodException.
                    val method = companionInstance.javaClass.getDeclaredMethod("serializer", *Array(args.size) { KSerializer::class.java })
                    serializer = method.invoke(companionInstance, *args) as? KSerializer<*>
                } catch (e: NoSuchMethodException) {
                } catch (ex: InvocationTargetException) {
                    // The wrapped exception is rethrown with the cause's message, or the wrapper's
                    // when the cause has none.
                    val cause = ex.cause
                    if (cause != null) {
                        val message = cause.message ?: ex.message
                        throw InvocationTargetException(cause, message)
                    } else {
                        throw ex
                    }
                }
            }
            if (serializer != null) {
                return serializer
            }

            // 若无 Companion 序列化器，尝试从 INSTANCE 字段获取
            val instanceField: Field? = javaClass.declaredFields.singleOrNull { field ->
                field.name == "INSTANCE" && field.type == javaClass && Modifier.isStatic(field.modifiers)
            }
            // singleOrNull gives null when there is no match or more than one, so such classes
            // skip this step.
            if (instanceField != null) {
                val instanceValue = instanceField.get(null)
                // 检查有无无参 serializer() 方法
                val serializerMethod: Method? = javaClass.methods.singleOrNull { method ->
                    method.name == "serializer" && method.parameterTypes.isEmpty() && method.returnType == KSerializer::class.java
                }
                // The method must return exactly KSerializer::class.java; a more specific declared
                // return type isn't matched.
                if (serializerMethod != null) {
                    serializer = serializerMethod.invoke(instanceValue) as? KSerializer<*>
                }
            }
            if (serializer != null) {
                return serializer
            }

            // 尝试嵌套类中获取 $serializer 的 INSTANCE
            try {
                // A missing INSTANCE field is swallowed; a missing nested class makes the chain
                // yield null without throwing.
                val nestedSerializer = javaClass.declaredClasses.singleOrNull {
                    it.simpleName == "\$serializer"
                }
                val fieldValue = nestedSerializer?.getField("INSTANCE")?.get(null)
                serializer = fieldValue as? KSerializer<*>
            } catch (e: NoSuchFieldException) {
            }
            if (serializer != null) {
                return serializer
            }

            // 若类上有 @Polymorphic 注解
            if (javaClass.getAnnotation(Polymorphic::class.java) != null) {
                // Reached only when no generated or companion serializer was found above.
                return PolymorphicSerializer(javaClass.kotlin)
            }
            // 检查 @Serializable 的 with 是否为 PolymorphicSerializer
            val annotation = javaClass.getAnnotation(Serializable::class.java)
            if (annotation != null && annotation.with == PolymorphicSerializer::class) {
                return PolymorphicSerializer(javaClass.kotlin)
            }
            return null
        }

        /**
         * 按路径逐级创建目录，最后一段不含“/”的部分不会被创建
         */
        @JvmStatic
        fun ensureDirectories(baseDir: File?, path: String) {
            // Only segments followed by "/" are created: "a/b/c.txt" with a null base creates "a",
            // then "a/b", then stops at "c.txt". A leading "/" is dropped, so "/a/b" is resolved
            // like "a/b".
            val slashIndex = path.indexOf("/")
            if (slashIndex == -1) return
            var startIndex = 0
            // 如果第一个字符为“/”，跳过根目录分隔符
            if (slashIndex == 0) {
                startIndex = 1
            }
            val trimmedPath = path.substring(startIndex)
            val nextSlash = trimmedPath.indexOf("/")
            // 去掉开头的“/”后不再包含分隔符时，没有目录需要创建
            if (nextSlash == -1) return
            val currentDirName = trimmedPath.substring(0, nextSlash)
            // With a null base the first directory is relative to the process working directory.
            val currentDir = if (baseDir == null) File(currentDirName) else File(baseDir.path + "/" + currentDirName)
            // 如果目录不存在则创建
            if (currentDir.exists() || currentDir.mkdir()) {
                // 若还有更多层级，则递归
                if (nextSlash < trimmedPath.length - 1) {
                    // A trailing slash ends the recursion: "a/" creates "a" and stops. When mkdir
                    // fails the deeper levels are not tried.
                    val subPath = trimmedPath.substring(nextSlash + 1)
                    ensureDirectories(currentDir, subPath)
                }
            }
        }

        @JvmStatic
        fun encryptRtspAuth(auth: String?, credential: String?, deviceId: String?): String {
            // A null auth returns "" before deviceId is read; after that, a null deviceId throws
            // from !!.
            if (auth == null) return ""
            // 1. deviceId 转大写后拼接固定字符串，取摘要并转小写作为密钥
            val key = HashEncoder.md5(deviceId!!.uppercase(Locale.getDefault()) + "SALT_PLACEHOLDER").lowercase(Locale.getDefault())
            // 2. 将字符串 auth 转换为字节数组
            val authData = auth.toByteArray()
            // 3. 将 credential 附带换行符转换为字节数组
            val credentialBytes = HashEncoder.decode("$credential\n")
            // The key is the lowercase MD5 text of the uppercased device id plus a fixed suffix;
            // an encryption failure is printed and "" is returned.
            var encrypted = ""
            try {
                encrypted = AesCipher.encrypt(key, credentialBytes, authData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Only whether a result exists is logged, never its value.
            LogCategories.utilLog.debug("RTSPAUTH", if (encrypted.isEmpty()) "" else "***")
            return encrypted
        }

        @JvmStatic
        fun maxCornerDistance(x: Float, y: Float, width: Float, height: Float): Float {
            // 点 (x,y) 到四个角 (0,0), (width,0), (width,height), (0,height) 的最大距离
            val d1 = hypot((0.0f - x).toDouble(), (0.0f - y).toDouble())
            val d2 = hypot((width - x).toDouble(), (0.0f - y).toDouble())
            val d3 = hypot((width - x).toDouble(), (height - y).toDouble())
            val d4 = hypot((0.0f - x).toDouble(), (height - y).toDouble())
            val dd2 = d2.toFloat()
            val dd3 = d3.toFloat()
            val dd4 = d4.toFloat()
            val dd1 = d1.toFloat()
            // Returns the largest of the four distances; for x=1, y=1, width=4, height=3 the
            // distances are √2, √10, √13 and √5, so about 3.606 is returned. Ties fall through to
            // a later equal value.
            if (dd1 > dd2 && dd1 > dd3 && dd1 > dd4) {
                return dd1
            }
            if (dd2 > dd3 && dd2 > dd4) {
                return dd2
            }
            return if (dd3 > dd4) dd3 else dd4
        }

        @JvmStatic
        fun dpToPx(dpValue: Float): Int {
            val density = Resources.getSystem().displayMetrics.density
            // Adding 0.5 before truncation rounds positive results; density 2.0 and 10.3 dp give
            // 20.6 + 0.5 = 21.1, so 21.
            return (dpValue * density + 0.5f).toInt()
        }

        @JvmStatic
        fun interpolateColor(fraction: Float, startColor: Int, endColor: Int): Int {
            // Equal colours return at once, skipping the conversion round trip and its rounding.
            if (startColor == endColor) {
                return startColor
            }
            // Alpha is kept as a plain 0..1 fraction while the colour channels are moved into
            // linear space, so only RGB is blended linearly.
            val startA = (startColor shr 24 and 0xFF) / 255.0f
            val startR = srgbToLinear((startColor shr 16 and 0xFF) / 255.0f)
            val startG = srgbToLinear((startColor shr 8 and 0xFF) / 255.0f)
            val startB = srgbToLinear((startColor and 0xFF) / 255.0f)
            val endR = srgbToLinear((endColor shr 16 and 0xFF) / 255.0f)
            val endG = srgbToLinear((endColor shr 8 and 0xFF) / 255.0f)
            val endB = srgbToLinear((endColor and 0xFF) / 255.0f)

            // Each channel is passed end, start, fraction and start to
            // TransitionInterpolator.lerp.
            val a = TransitionInterpolator.lerp((endColor shr 24 and 0xFF) / 255.0f, startA, fraction, startA)
            val mr = TransitionInterpolator.lerp(endR, startR, fraction, startR)
            val mg = TransitionInterpolator.lerp(endG, startG, fraction, startG)
            val mb = TransitionInterpolator.lerp(endB, startB, fraction, startB)

            // The blended values go back through the sRGB curve and are scaled to 0..255 before
            // rounding.
            val red = linearToSrgb(mr) * 255.0f
            val green = linearToSrgb(mg) * 255.0f
            val blue = linearToSrgb(mb) * 255.0f

            // Repacked as ARGB: alpha in bits 24-31, red 16-23, green 8-15, blue 0-7.
            val alphaBits = Math.round(a * 255.0f) shl 24
            val rgbBits = (Math.round(red) shl 16) or alphaBits or (Math.round(green) shl 8)
            return Math.round(blue) or rgbBits
        }

        @JvmStatic
        fun formatDuration(millis: Long): String {
            // Values are divided by 1000 for µs, so the input is counted in nanoseconds. Each
            // branch adds half a unit before dividing, so 999_499 gives "999 µs", 999_500 gives "1
            // ms" and 1_500_000 gives "2 ms".
            val total = when {
                // Negative branches subtract half a unit, so rounding goes away from zero just
                // like the positive side.
                millis <= -999500000L -> "${(millis - 500000000) / 1000000000} s "
                millis <= -999500L -> "${(millis - 500000) / 1000000} ms"
                millis <= 0L -> "${(millis - 500) / 1000} µs"
                millis < 999500L -> "${(millis + 500) / 1000} µs"
                millis < 999500000L -> "${(millis + 500000) / 1000000} ms"
                else -> "${(millis + 500000000) / 1000000000} s "
            }
            // Right-aligned in at least six columns; "2 ms" becomes "  2 ms", and the trailing
            // space after "s" gives seconds the same two-character unit width as "ms".
            return String.format("%6s", total)
        }

        /** The account provider ("/UserModule/provider/AccountProvider"). */
        @JvmStatic
        fun requireAccountProvider(): AccountRequestBuilder = getAccountProvider()!!

        /** The home-list provider ("/HomeListModule/provider/HomeListProvider"). */
        @JvmStatic
        fun requireHomeListProvider(): DownloadService = getHomeListProvider()!!

        /** The media-play provider ("/media/activity/LCMediaPlayActivity"). */
        @JvmStatic
        fun requireMediaPlayActivity(): MediaActionsProvider = getMediaPlayActivity()!!

        /** The mine provider ("/mine/provider/MineProvider"). */
        @JvmStatic
        fun requireMineProvider(): MineProviderApi = getMineProvider()!!

        /** The channel's cover picture file (the path the home list shows it from, without file://). */
        @JvmStatic
        fun coverImagePath(deviceId: String?, channelId: String?): String =
            com.lc.lib.base.ImageFileUtils.createImageFile(deviceId, channelId).removePrefix("file://")

        @JvmStatic
        fun getAccountProvider(): AccountRequestBuilder? {
            // Returns the route lookup cast to the interface; the require variants above add !!
            // and throw when the lookup is null.
            return OneLineHelpers.navigation("/UserModule/provider/AccountProvider") as AccountRequestBuilder?
        }

        @JvmStatic
        fun buildIotApi(
            codeFilterEnabled: Boolean,
            isHttps: Boolean,
            param: IIotRequestParam
        ): com.lc.lib.http.http.LCApi {
            // Group control applies only when the flag is exactly "1"; a null flag counts as off.
            val isGroupControl = "1" == param.getGroupControlFlg()
            // Group control picks the "iot.smart" name, else a non-empty product id picks the Iot
            // variant; a param of none of the three types leaves the api name null.
            val lcApiType = if (param is IIotServiceParam) {
                if (isGroupControl) "iot.smart.SetService" else if (hasProductId(param)) "iot.control.SetIotService" else "iot.control.SetService"
            } else if (param is IIotGetPropParam) {
                if (isGroupControl) "iot.smart.GetProperties" else if (hasProductId(param)) "iot.control.GetIotProperties" else "iot.control.GetProperties"
            } else if (param is IIotSetPropParam) {
                if (isGroupControl) "iot.smart.SetProperties" else if (hasProductId(param)) "iot.control.SetIotProperties" else "iot.control.SetProperties"
            } else {
                null
            }
            // The second argument depends only on isHttps; the response type is JSONObject.
            val api = com.lc.lib.http.http.LCApi(
                2,
                if (isHttps) 1 else 4,
                JSONObject::class.java
            )
            api.setSupportChannels(16, 48, 64)
            api.setRequestMethod(2)
            api.setContentType("application/json; charset=utf-8")
            api.setCodeFilterEnable(codeFilterEnabled)
            api.setApi(lcApiType)
            return api
        }

        @JvmStatic
        fun getSerialClass(descriptor: SerialDescriptor): KClass<*>? {
            // 上下文描述符直接返回其关联的 KClass
            if (descriptor is kotlinx.serialization.descriptors.ContextDescriptor) {
                // A nullable contextual descriptor is unwrapped first below, so it also resolves
                // to the contextual class.
                return descriptor.kClass
            }
            // 可空包装描述符则递归获取底层描述符
            if (descriptor is SerialDescriptorForNullable) {
                // Any other descriptor kind, including a nullable wrapper of one, ends at null.
                return getSerialClass(descriptor.original)
            }
            // 其它类型，返回 null
            return null
        }

        @JvmStatic
        fun buildSnapshotPath(deviceSn: String, channelId: String): String {
            val userId = getAccountProvider()!!.getUserId().toString()
            val baseSnapshotPath = AppContext.getAppContext().filesDir.toString() +
                    File.separator + userId + File.separator
            val snapshotFolder = File(baseSnapshotPath)
            // The per-user folder under filesDir is created on demand, so callers can write to the
            // returned path directly.
            if (!snapshotFolder.exists()) {
                snapshotFolder.mkdirs()
            }
            // The same device and channel always give the same path, so a new snapshot replaces
            // the old file.
            return baseSnapshotPath + deviceSn + "_" + channelId + ".jpg"
        }

        @JvmStatic
        fun getHomeListProvider(): DownloadService? {
            return OneLineHelpers.navigation("/HomeListModule/provider/HomeListProvider") as DownloadService?
        }

        @JvmStatic
        fun getMediaPlayActivity(): MediaActionsProvider? {
            return OneLineHelpers.navigation("/media/activity/LCMediaPlayActivity") as MediaActionsProvider?
        }

        @JvmStatic
        fun getMineProvider(): MineProviderApi? {
            return OneLineHelpers.navigation("/mine/provider/MineProvider") as MineProviderApi?
        }
    }

    override fun toJson(value: Any?): String? {
        return try {
            // A null value returns null without calling fastjson.
            value?.let { JSON.toJSONString(it) }
        } catch (t: Throwable) {
            ThreadNames.parse.logThrowable(t)
            null
        }
    }

    /**
     * 反序列化 JSON 字符串（Type 为目标类型）
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> fromJson(json: String?, type: Type?): T? {
        return try {
            // The cast to T is unchecked, so a mismatch with the caller's type surfaces where the
            // result is used, not here.
            json?.let { JSON.parseObject<Any>(json, type) as T }
        } catch (t: Throwable) {
            ThreadNames.parse.error("parse json error ,json string=%s \n%s", json, t)
            null
        }
    }

    override fun buildParams(vararg obj: Any?): Map<String, Any?>? {
        // 如果传入的参数数组非空，则取第一个参数构造 map（否则返回 null）
        if (obj.isNotEmpty()) {
            var params: HashMap<String, Any?>? = null
            try {
                val first = obj[0]
                params = HashMap()
                // Only the first argument is kept, under "object_any_params"; a single null
                // argument gives a map holding a null value.
                params["object_any_params"] = first
            } catch (e: Exception) {
                LogCategories.networkLog.logThrowable(e)
            }
            // 若传入参数大于一个，则记录警告信息
            if (obj.size > 1) {
                LogCategories.networkLog.error("there is some param lost")
            }
            return params
        }
        return null
    }

    /**
     * Failure and success callbacks are accepted and dropped; progress is left to the interface's
     * default.
     */
    override fun onFail(code: String?, message: String?) {
        return
    }

    override fun onSuccess(data: Any?) {
        return
    }

    override fun progress(value: Int) {
        super.progress(value)
    }

    fun handleFailure(source: Source, error: Throwable) {
        throw NullPointerException()
    }

    fun handleSource(source: Source) {
        throw NullPointerException()
    }
}
