/*
 * Gathers unrelated static helpers in the companion: serializer lookup and polymorphic JSON
 * decoding (kept in this package, with the suppressions, to reach internal kotlinx.serialization
 * API), host canonicalisation with its own IPv6 parser, AES encryption of strings keyed by device
 * id, time parsing, storage paths, and ROM checks over system properties. An instance is also a
 * Callback that ignores results and a ParamBuilder. The companion holds shared mutable state:
 * clientService is filled lazily by getCivilClient, and converter is set only by the no-argument
 * constructor. One such instance must therefore exist before convertVideo is called.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package kotlinx.serialization

import android.content.res.Resources
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import app.AppContext
import okio.Buffer
import app.core.MmkvCache
import app.civil.CivilProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.lc.biz.tip.api.R
import com.lc.lib.dispatch.callback.Callback
import com.lc.lib.http.http.ICivilClient
import com.lc.stl.http.ParamBuilder
import com.lorreno.lcsdk.LCSDK_Convert
import app.log2.LogCategories
import codec.HashEncoder
import app.cloud.pwd.CommonUtils
import app.util.DateUtil
import app.download.callback.LiveDownloadCallback
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.MapEntrySerializer
import kotlinx.serialization.internal.NullableSerializer
import kotlinx.serialization.internal.PairSerializer
import kotlinx.serialization.internal.ReferenceArraySerializer
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.internal.HashMapSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.HashSetSerializer
import kotlinx.serialization.internal.LinkedHashSetSerializer
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.internal.JsonTreeDecoder
import kotlinx.serialization.modules.SerializersModule
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttSecurityException
import service.codes.LabelProvider
import okhttp3.internal.parseHexDigit
import java.io.File
import java.net.IDN
import java.net.InetAddress
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * The no-argument constructor passes 17 as type and replaces the shared converter, so every such
 * construction swaps the converter for all callers.
 */
class AppHelpers(@JvmField val type: Int) : Callback<Any?>, ParamBuilder {

    constructor() : this(17) {
        converter = LCSDK_Convert()
    }

    /**
     * These logging hooks have empty bodies; nothing is recorded.
     */
    private fun logValue(value: Any?) {}

    private fun logObject(obj: Any?) {}

    private fun logStrings(left: String?, right: String?) {}

    private fun logPair(key: String?, value: String?) {}

    /**
     * Puts only the first argument into the map, under "key_stream". Any further arguments are
     * dropped and only an error line is logged. No arguments gives null, not an empty map.
     */
    override fun buildParams(vararg params: Any?): Map<String, Any?>? {
        if (params.size > 0) {
            var map: HashMap<String, Any?>? = null
            try {
                val stream = params[0]
                map = HashMap()
                map["key_stream"] = stream
            } catch (e: Exception) {
                LogCategories.networkLog.logThrowable(e)
            }
            if (params.size > 1) {
                LogCategories.networkLog.error("there is some param lost")
            }
            return map
        }
        return null
    }

    /**
     * Failure and success are both ignored, so using this as a Callback discards the outcome.
     */
    override fun onFail(code: String?, message: String?) {}

    override fun onSuccess(result: Any?) {}

    /**
     * Defers to the interface's default progress handling.
     */
    override fun progress(value: Int) {
        super.progress(value)
    }

    companion object {
        @JvmField
        var clientService: CivilProvider? = null

        @JvmField
        var converter: LCSDK_Convert? = null

        @JvmField
        var codeFilterClass: Class<*>? = null

        @JvmField
        var testMode: Boolean = false

        @JvmField
        var verboseFlag: Boolean = false

        @JvmField
        var logEnabled: Boolean = false

        @JvmField
        var clockOffsetEnabled: Boolean = false

        @JvmField
        var gzipEnabled: Boolean = true

        /**
         * The comparison is case-sensitive: only exact "GET" and "HEAD" give false, so "get"
         * counts as having a body.
         */
        @JvmStatic
        fun requiresBody(method: String): Boolean =
            method != "GET" && method != "HEAD"

        /**
         * Clamps instead of overflowing: 3.0E9 gives Int.MAX_VALUE and -3.0E9 gives Int.MIN_VALUE.
         * Inside the range Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2. NaN
         * throws.
         */
        @JvmStatic
        fun roundToInt(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            if (value > 2.147483647E9) {
                return Int.MAX_VALUE
            }
            if (value < -2.147483648E9) {
                return Int.MIN_VALUE
            }
            return Math.round(value).toInt()
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        @OptIn(InternalSerializationApi::class)
        fun createSerializer(
            module: SerializersModule,
            type: KType,
            failOnMissingTypeArgSerializer: Boolean
        ): KSerializer<Any?>? {
            // A type whose classifier is a type parameter rather than a class fails this cast.
            val kClass = type.classifier as KClass<Any>
            val isNullable = type.isMarkedNullable
            val arguments = type.arguments
            val typeArguments = ArrayList<KType>(arguments.size)
            val iterator = arguments.iterator()
            // Every type argument must be concrete; a star projection such as List<*> throws.
            while (iterator.hasNext()) {
                val argumentType = iterator.next().type
                    ?: throw IllegalArgumentException("Star projections in type arguments are not allowed, but had $type")
                typeArguments.add(argumentType)
            }

            // For a type without arguments, the lookup goes in this order: AppServices' own
            // lookup, then the generated serializer, then a contextual one registered in the
            // module; null if none matches.
            val result: KSerializer<Any?>? =
                if (typeArguments.isEmpty()) {
                    (AppServices.findKClassSerializer(kClass)
                        ?: kClass.serializerOrNull()
                        ?: module.getContextual(kClass, emptyList())) as KSerializer<Any?>?
                } else {
                    val serializers = ArrayList<KSerializer<Any?>>(typeArguments.size)
                    // Lenient mode returns null for the whole type as soon as one argument has no
                    // serializer; strict mode lets findSerializerOrThrow throw instead.
                    if (!failOnMissingTypeArgSerializer) {
                        for (argument in typeArguments) {
                            val serializer = createSerializer(module, argument, false)
                                ?: return null
                            serializers.add(serializer)
                        }
                    } else {
                        for (argument in typeArguments) {
                            serializers.add(AppServices.findSerializerOrThrow(module, argument) as KSerializer<Any?>)
                        }
                    }
                    // The collection interfaces map to concrete serializers: List and Collection
                    // decode as ArrayList, Set as LinkedHashSet, and Map as LinkedHashMap. For
                    // example, Map<String, Int> gives LinkedHashMapSerializer(String, Int). The
                    // plain HashSet and HashMap types keep hash order.
                    when (kClass) {
                        Collection::class, List::class, MutableList::class, ArrayList::class ->
                            ArrayListSerializer(serializers[0]) as KSerializer<Any?>
                        HashSet::class ->
                            HashSetSerializer(serializers[0]) as KSerializer<Any?>
                        Set::class, MutableSet::class, LinkedHashSet::class ->
                            LinkedHashSetSerializer(serializers[0]) as KSerializer<Any?>
                        HashMap::class ->
                            HashMapSerializer(serializers[0], serializers[1]) as KSerializer<Any?>
                        Map::class, MutableMap::class, LinkedHashMap::class ->
                            LinkedHashMapSerializer(serializers[0], serializers[1]) as KSerializer<Any?>
                        Map.Entry::class ->
                            MapEntrySerializer(serializers[0], serializers[1]) as KSerializer<Any?>
                        Pair::class ->
                            PairSerializer(serializers[0], serializers[1]) as KSerializer<Any?>
                        Triple::class ->
                            TripleSerializer(serializers[0], serializers[1], serializers[2]) as KSerializer<Any?>
                        else ->
                            if (getJavaClass(kClass).isArray) {
                                ReferenceArraySerializer(
                                    typeArguments[0].classifier as KClass<Any>,
                                    serializers[0]
                                ) as KSerializer<Any?>
                            } else {
                                // For other generic classes, AppServices is tried with the
                                // argument serializers, then without them, then the generated
                                // serializer, then a contextual one built from the arguments.
                                val serializerArray = serializers.toTypedArray()
                                (AppServices.findKClassSerializer(kClass, *serializerArray)
                                    ?: AppServices.findKClassSerializer(kClass)
                                    ?: kClass.serializerOrNull()
                                    ?: module.getContextual(kClass, serializers)) as KSerializer<Any?>?
                            }
                    }
                }
            if (result != null) {
                // A nullable type such as String? is wrapped in NullableSerializer unless the
                // found serializer already accepts null.
                if (isNullable && !result.descriptor.isNullable) {
                    return NullableSerializer(result as KSerializer<Any>) as KSerializer<Any?>
                }
                return result
            }
            return null
        }

        @JvmStatic
        fun canonicalizeHost(host: String): String? {
            var index = 0
            // A colon means an IP literal; brackets around it are stripped before parsing, and a
            // literal that fails to parse gives null.
            val containsColon = host.contains(":")
            var compressStart = -1
            if (containsColon) {
                val address: InetAddress? =
                    if (host.startsWith("[") && host.endsWith("]"))
                        parseIpv6(1, host.length - 1, host)
                    else
                        parseIpv6(0, host.length, host)

                if (address != null) {
                    val bytes = address.address
                    if (bytes.size == 16) {
                        // Longest run of at least two zero groups is written as "::".
                        var compressLength = 0
                        var groupStart = 0
                        while (groupStart < bytes.size) {
                            var groupEnd = groupStart
                            // Walks 2-byte groups and measures each run of zero groups. groupEnd
                            // stays even and below 16, so groupEnd + 1 never passes index 15.
                            while (groupEnd < 16 && bytes[groupEnd].toInt() == 0 && bytes[groupEnd + 1].toInt() == 0) {
                                groupEnd += 2
                            }
                            val runLength = groupEnd - groupStart
                            // Only a run of at least two groups (4 bytes) is compressed, and the
                            // first longest run wins; a single zero group is written as "0".
                            if (runLength > compressLength && runLength >= 4) {
                                compressStart = groupStart
                                compressLength = runLength
                            }
                            groupStart = groupEnd + 2
                        }
                        val buffer = Buffer()
                        while (index < bytes.size) {
                            // Byte 58 is ':'. For 2001:db8:0:0:0:0:0:1 the run starts at byte 4
                            // with length 10: "2001:db8" is written, this ':' follows, the index
                            // jumps to 14, and the next group adds ":1", giving "2001:db8::1". A
                            // run that reaches byte 16 gets a second ':' so that it ends in "::".
                            if (index == compressStart) {
                                buffer.writeByte(58)
                                index += compressLength
                                if (index == 16) {
                                    buffer.writeByte(58)
                                }
                                continue
                            }
                            if (index > 0) {
                                buffer.writeByte(58)
                            }
                            // Each group is written as one unsigned 16-bit hex number without
                            // leading zeros, so bytes 0x0d 0xb8 give db8.
                            buffer.writeHexadecimalUnsignedLong((((bytes[index].toInt() and 0xff) shl 8) or (bytes[index + 1].toInt() and 0xff)).toLong())
                            index += 2
                        }
                        return buffer.readUtf8()
                    }
                    if (bytes.size != 4) {
                        throw AssertionError("Invalid IPv6 address: '$host'")
                    }
                    return address.hostAddress
                }
            } else {
                try {
                    // A name is converted to its ASCII (punycode) form and lower-cased with
                    // Locale.US. Control characters, non-ASCII characters and any of " #%/:?@[\]"
                    // reject it. A name that IDN cannot convert, or one that becomes empty, gives
                    // null.
                    val ascii = IDN.toASCII(host)
                    val lowerCase = ascii.lowercase(Locale.US)
                    if (lowerCase.length != 0) {
                        val length = lowerCase.length
                        for (i in 0 until length) {
                            val charAt = lowerCase[i]
                            if (charAt <= '\u001f' || charAt >= '\u007f'
                                || " #%/:?@[\\]".indexOf(charAt) != -1
                            ) {
                                return null
                            }
                        }
                        return lowerCase
                    }
                } catch (unused: IllegalArgumentException) {
                }
            }
            return null
        }

        @JvmStatic
        fun convertVideo(
            callback: LiveDownloadCallback?,
            sourcePath: String?,
            destDir: String?,
            fileName: String?
        ) {
            // converter is null until the no-argument constructor has run, and the !! then throws.
            // The destination is built from destDir, the separator, fileName and ".mp4".
            converter!!.setListener(callback)
            converter!!.startConvert(
                sourcePath,
                android.mobilecommon.jjevent.bean.ConcatHelpers.appendThree(
                    android.mobilecommon.jjevent.bean.ConcatHelpers.builderOf(destDir), File.separator, fileName, ".mp4"
                ), 1
            )
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun resolveDescriptor(
            original: SerialDescriptor,
            module: SerializersModule
        ): SerialDescriptor {
            var descriptor = original
            // A contextual descriptor is swapped for the descriptor of the serializer the module
            // registers for its class, and that one is resolved again in turn. An inline
            // descriptor is swapped for its single element's descriptor. A contextual class with
            // nothing registered keeps its original descriptor.
            if (descriptor.kind == SerialKind.CONTEXTUAL) {
                val kClass = AppServices.getSerialClass(descriptor)
                var contextualDescriptor: SerialDescriptor? = null
                if (kClass != null) {
                    val serializer = module.getContextual(kClass as KClass<Any>, emptyList())
                    if (serializer != null) {
                        contextualDescriptor = serializer.descriptor
                    }
                }
                if (contextualDescriptor != null) {
                    return resolveDescriptor(contextualDescriptor, module)
                }
            } else if (descriptor.isInline) {
                descriptor = resolveDescriptor(descriptor.getElementDescriptor(0), module)
            }
            return descriptor
        }

        @JvmStatic
        fun lookupJsonCharType(value: Char): Byte {
            // Only characters below '~' are looked up in the table; '~' and every character above
            // it map to 0.
            if (value < '~') {
                return kotlinx.serialization.json.internal.CharMappings.CHAR_TO_TOKEN[value.code]
            }
            return 0
        }

        @JvmStatic
        fun createMqttException(reasonCode: Int): MqttException {
            // Only reason codes 4 and 5 produce MqttSecurityException; every other code produces a
            // plain MqttException.
            if (reasonCode != 4 && reasonCode != 5) {
                return MqttException(reasonCode)
            }
            return MqttSecurityException(reasonCode)
        }

        @JvmStatic
        fun parseIpv6(
            pos: Int,
            limit: Int,
            keyword: String
        ): InetAddress? {
            // addressIndex counts the bytes written so far, compressOffset is where "::" was seen
            // (-1 if not yet), and groupOffset marks where the text of the current group starts.
            val address = ByteArray(16)
            var index = pos
            var addressIndex = 0
            var compressOffset = -1
            var groupOffset = -1
            while (index < limit) {
                // A ninth group is rejected.
                if (addressIndex == 16) {
                    return null
                }
                val afterCompress = index + 2
                // A second "::" is rejected. The first reserves one zero group (addressIndex +=
                // 2), so "::" always expands to at least one group.
                if (afterCompress <= limit && keyword.startsWith("::", index)) {
                    if (compressOffset != -1) {
                        return null
                    }
                    addressIndex += 2
                    compressOffset = addressIndex
                    if (afterCompress == limit) {
                        break
                    }
                    groupOffset = afterCompress
                } else {
                    // After the first group, each group must follow a ':'. A '.' instead starts an
                    // IPv4 tail, and any other character rejects the input. A leading single ':'
                    // reaches the hex parse with no digits and is rejected there.
                    if (addressIndex != 0) {
                        if (!keyword.startsWith(":", index)) {
                            if (keyword.startsWith(".", index)) {
                                // Dotted IPv4 tail: re-read the last group as four decimal octets.
                                val ipv4Start = addressIndex - 2
                                var ipv4Index = ipv4Start
                                var octetStart = groupOffset
                                while (octetStart < limit) {
                                    if (ipv4Index == 16) {
                                        return null
                                    }
                                    if (ipv4Index != ipv4Start) {
                                        if (keyword[octetStart] != '.') {
                                            return null
                                        }
                                        octetStart++
                                    }
                                    var octet = 0
                                    var octetEnd = octetStart
                                    while (octetEnd < limit) {
                                        val charAt = keyword[octetEnd]
                                        if (charAt < '0' || charAt > '9') {
                                            break
                                        }
                                        // Leading zeros are refused: "01" is rejected, while a
                                        // lone "0" is accepted.
                                        if (octet == 0 && octetStart != octetEnd) {
                                            return null
                                        }
                                        octet = octet * 10 + (charAt - '0')
                                        // Each octet is at most 255, so "256" is rejected.
                                        if (octet > 255) {
                                            return null
                                        }
                                        octetEnd++
                                    }
                                    // An empty octet, as in "1..2", is rejected.
                                    if (octetEnd - octetStart == 0) {
                                        return null
                                    }
                                    address[ipv4Index] = octet.toByte()
                                    ipv4Index++
                                    octetStart = octetEnd
                                }
                                // The tail must fill exactly four bytes, i.e. four octets; three
                                // or five reject the address.
                                if (ipv4Index == addressIndex + 2) {
                                    addressIndex += 2
                                    break
                                }
                            }
                            return null
                        }
                        index++
                    }
                    groupOffset = index
                }
                var value = 0
                index = groupOffset
                while (index < limit) {
                    val hex = keyword[index].parseHexDigit()
                    if (hex == -1) {
                        break
                    }
                    value = (value shl 4) + hex
                    index++
                }
                val length = index - groupOffset
                // Each hex group has one to four digits, so "12345" is rejected.
                if (length == 0 || length > 4) {
                    return null
                }
                // Stored big-endian: "db8" gives bytes 0x0d, 0xb8.
                address[addressIndex] = ((value ushr 8) and 0xff).toByte()
                address[addressIndex + 1] = (value and 0xff).toByte()
                addressIndex += 2
            }
            // Without "::", fewer than 16 bytes are rejected. With it, the bytes written after the
            // marker move to the end and the gap is zeroed. For "::1": addressIndex is 4 and
            // compressOffset 2, so bytes 2–3 move to 14–15 and bytes 2–13 are cleared.
            if (addressIndex != 16) {
                if (compressOffset == -1) {
                    return null
                }
                val shift = addressIndex - compressOffset
                System.arraycopy(address, compressOffset, address, 16 - shift, shift)
                Arrays.fill(address, compressOffset, 16 - addressIndex + compressOffset, 0.toByte())
            }
            // With a byte array, getByAddress performs no name lookup.
            return InetAddress.getByAddress(address)
        }

        @JvmStatic
        fun decryptAes(
            iv: String?,
            encrypted: String?,
            deviceId: String?
        ): String {
            val logger = LogCategories.lcJsonLog
            logger.debug(
                "StringUtils,decryptAes"
            )
            var result = ""
            // A null iv gives an empty result before any key work. A null deviceId throws outside
            // the try, since the !! precedes it.
            if (iv == null) {
                return ""
            }
            // The key is the lower-cased text of HashEncoder.md5 over the upper-cased device id
            // plus a fixed suffix, taken as bytes. encryptAes derives the same key, so the two
            // round-trip for the same iv and device id.
            val keyBytes = HashEncoder.md5(deviceId!!.uppercase(Locale.getDefault()) + "KEY_SUFFIX_PLACEHOLDER")
                .lowercase(Locale.getDefault()).toByteArray()
            val ivBytes = iv.toByteArray()
            var decrypted: ByteArray? = null
            try {
                val secretKeySpec = SecretKeySpec(keyBytes, "AES")
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                // The iv string's bytes must form a valid AES iv (16 bytes), or init throws and
                // the result stays empty.
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, IvParameterSpec(ivBytes))
                // Any failure, such as a wrong key, bad padding or bad Base64, is only logged, and
                // the method returns an empty string.
                decrypted = cipher.doFinal(Base64.decode(encrypted + "\n", Base64.DEFAULT))
            } catch (e: Exception) {
                LogCategories.lcJsonLog.debug("StringUtils,Exception:" + e.message)
            }
            if (decrypted != null) {
                // Decodes the plaintext bytes with the platform's default charset.
                result = String(decrypted)
            }
            return result
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun decodeFromJsonElement(
            decoder: JsonDecoder,
            deserializer: DeserializationStrategy<*>
        ): Any? {
            // Only polymorphic serializers take this path; every other deserializer decodes
            // directly at the end.
            if (deserializer is AbstractPolymorphicSerializer<*>) {
                val fromJsonElement = decoder.decodeJsonElement()
                val descriptor = deserializer.descriptor
                if (fromJsonElement !is JsonObject) {
                    throw AppServices.createJsonDecodingException(
                        -1,
                        "Expected " + JsonObject::class + " as the serialized body of " + descriptor.serialName +
                            ", but had " + fromJsonElement::class
                    )
                }
                val jsonObject = fromJsonElement
                val json = decoder.json
                var discriminator: String? = null
                // A @JsonClassDiscriminator on the base descriptor overrides the Json instance's
                // configured discriminator key.
                for (annotation in descriptor.annotations) {
                    if (annotation is JsonClassDiscriminator) {
                        discriminator = annotation.discriminator
                        break
                    }
                }
                val classDiscriminator = discriminator ?: json.configuration.classDiscriminator

                val jsonElement = jsonObject[classDiscriminator]
                var className: String? = null
                // A missing discriminator leaves className null, and the module's default
                // polymorphic serializer (if any) is asked for. A discriminator that is not a
                // primitive throws.
                if (jsonElement != null) {
                    val jsonPrimitive = jsonElement as? JsonPrimitive
                        ?: throw IllegalArgumentException(
                            "Element " + jsonElement::class + " is not a JsonPrimitive"
                        )
                    className = jsonPrimitive.content
                }

                val actualSerializer = decoder.serializersModule.getPolymorphic(
                    deserializer.baseClass as KClass<Any>,
                    className
                ) ?: throw AppServices.createJsonDecodingException(
                    android.support.v4.media.OneLineHelpers.concat(
                        "Polymorphic serializer was not found for ",
                        if (className == null) "missing class discriminator ('null')" else "class discriminator '$className'"
                    ),
                    jsonObject.toString(),
                    -1
                )
                // The object is decoded again through a tree decoder that is told the
                // discriminator key, so a nested polymorphic value repeats this lookup.
                return decodeFromJsonElement(
                    JsonTreeDecoder(decoder.json, jsonObject, classDiscriminator, actualSerializer.descriptor),
                    actualSerializer
                )
            }
            return deserializer.deserialize(decoder)
        }

        @JvmStatic
        fun dpToPx(value: Float): Int {
            // Uses the system display density, not the app's resources. The + 0.5f rounds: 10dp at
            // density 2.75 gives 27.5 + 0.5 = 28px.
            val density = Resources.getSystem().displayMetrics.density
            return (value * density + 0.5f).toInt()
        }

        @JvmStatic
        fun getCivilClient(create: Boolean): ICivilClient? {
            // The provider is cached after the first lookup. If navigation yields null, the lookup
            // is retried on the next call.
            if (clientService == null) {
                clientService = android.support.v4.media.OneLineHelpers.navigation("/lchttprest/ICivilClient") as CivilProvider?
            }
            val civilProvider = clientService
            if (civilProvider != null) {
                // create asks the provider for createAuthInfo; otherwise the existing auth info is
                // returned.
                return if (create) civilProvider.createAuthInfo() else civilProvider.getAuthInfo()
            }
            return null
        }

        @JvmStatic
        fun getErrorTip(errorCode: Int): Int =
            try {
                val labels =
                    (ARouter.getInstance().build("/talveTixApi/BizErrorTip")
                        .navigation() as LabelProvider).labelMap

                // A code missing from the table throws in debuggable builds, but that exception is
                // caught below, so the generic tip is still returned after the stack trace prints.
                // A value that isn't an Int is handled the same way.
                val labelTip = labels[errorCode] as Int?
                if (labelTip == null && CommonUtils.isDebuggable()) {
                    throw NullPointerException("errorCode 未定义提示信息！！！")
                }
                labelTip ?: R.string.mobile_common_bec_common_tip
            } catch (e: Exception) {
                e.printStackTrace()
                R.string.mobile_common_bec_common_tip
            }

        @JvmStatic
        fun getStoredString(
            key: String?,
            default: String?
        ): String? {
            // Values are stored per account host: the key combines the host, "$" and key, in the
            // "dh_data" MMKV store. A missing or empty value returns default.
            val storeKey = android.support.v4.media.OneLineHelpers.concat(AppServices.requireAccountProvider().getHost(), "\$", key)
            val value = MmkvCache.getInstance("dh_data").getString(storeKey)
            return if (TextUtils.isEmpty(value)) {
                default
            } else value
        }

        @JvmStatic
        fun getJavaClass(kClass: KClass<*>): Class<*> {
            return kClass.java
        }

        @JvmStatic
        fun getWrapperClass(kClass: KClass<*>): Class<*> {
            val javaClass = kClass.java
            if (javaClass.isPrimitive) {
                // Primitive classes are swapped for their boxed classes (int becomes Integer);
                // every other class is returned as is.
                when (javaClass.getName()) {
                    "double" -> return java.lang.Double::class.java
                    "int" -> return java.lang.Integer::class.java
                    "byte" -> return java.lang.Byte::class.java
                    "char" -> return java.lang.Character::class.java
                    "long" -> return java.lang.Long::class.java
                    "void" -> return java.lang.Void::class.java
                    "boolean" -> return java.lang.Boolean::class.java
                    "float" -> return java.lang.Float::class.java
                    "short" -> return java.lang.Short::class.java
                }
            }
            return javaClass
        }

        /**
         * The records' download cache (their temporary files beside the video folder), which the
         * settings count in the cache size and delete with it.
         */
        @JvmStatic
        fun getMediaCacheDir(): String = app.util.StoragePaths.getDownloadTmpDir(AppServices.requireAccountProvider().getUserId())

        @JvmStatic
        fun getDownloadTempDir(): String {
            // A fixed folder under external storage, created when it doesn't exist.
            val externalStorageDirectory = Environment.getExternalStorageDirectory()
            val path =
                "${externalStorageDirectory.path}/AppDownloadTmp/temp"

            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
            return path
        }

        @JvmStatic
        fun formatTimestamp(timestamp: Long): String {
            val date = Date(timestamp)
            // Both formats use the device's default time zone, giving "yyyyMMdd'T'HHmmss".
            // parseDateToMillis reads this form back by dropping the T.
            val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
            val simpleDateFormat2 = SimpleDateFormat("HHmmss", Locale.US)
            return "${simpleDateFormat.format(date)}T${simpleDateFormat2.format(date)}"
        }

        @JvmStatic
        fun encryptAes(
            iv: String,
            content: String?,
            deviceId: String
        ): String {
            val keyBytes = HashEncoder.md5(deviceId.uppercase(Locale.getDefault()) + "KEY_SUFFIX_PLACEHOLDER")
                .lowercase(Locale.getDefault()).toByteArray()
            val ivBytes = iv.toByteArray()
            var resultBytes: ByteArray? = null
            try {
                val secretKeySpec = SecretKeySpec(keyBytes, "AES")
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, IvParameterSpec(ivBytes))
                resultBytes = cipher.doFinal(content!!.toByteArray())
            } catch (unused: Exception) {
            }
            val encoded = if (resultBytes == null) "" else Base64.encodeToString(resultBytes, Base64.DEFAULT)
            return if (encoded.endsWith("\n")) encoded.replace("\n", "") else encoded
        }

        @JvmStatic
        fun parseDateToMillis(dateStr: String?): Long {
            if (dateStr != null) {
                // Every "T" is removed before parsing "yyyyMMddHHmmss" in the default time zone.
                val dateString = if (dateStr.contains("T")) dateStr.replace("T", "") else dateStr
                val format: DateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
                val date: Date? = try {
                    format.parse(dateString)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    // Unparseable text yields the current time rather than 0; only a null string
                    // gives 0.
                    Date()
                }
                if (date != null) {
                    return date.time
                }
            }
            return 0
        }

        @JvmStatic
        fun parseTimeRange(
            startTime: String?,
            endTime: String?
        ): Long {
            // Each bound is parsed by its form: text with "T" uses DateUtil's compact parser, text
            // with "-" is read as "yyyy-MM-dd HH:mm:ss", and anything else is read as a number. A
            // failure or empty input gives 0.
            var time1: Long = if (startTime != null && startTime.length > 0) {
                if (startTime.contains("T")) {
                    DateUtil.parseCompactTimeMillis(startTime)
                } else if (startTime.contains("-")) {
                    val dateFormat: DateFormat =
                        DateUtil.createFormat("yyyy-MM-dd HH:mm:ss")
                    val date1: Date? = try {
                        dateFormat.parse(startTime)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        null
                    }
                    if (date1 != null) date1.time else 0L
                } else {
                    try {
                        startTime.toLong()
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        0L
                    }
                }
            } else {
                0L
            }
            val time2: Long = if (endTime != null && endTime.length > 0) {
                if (endTime.contains("T")) {
                    DateUtil.parseCompactTimeMillis(endTime)
                } else if (endTime.contains("-")) {
                    val dateFormat: DateFormat =
                        DateUtil.createFormat("yyyy-MM-dd HH:mm:ss")
                    val date2: Date? = try {
                        dateFormat.parse(endTime)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        null
                    }
                    if (date2 != null) date2.time else 0L
                } else {
                    try {
                        endTime.toLong()
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        0L
                    }
                }
            } else {
                0L
            }
            // Only one instant is returned, the start; the end is used only when the start is 0.
            if (time1 == 0L) {
                time1 = time2
            }
            // Values up to this bound are taken as seconds and scaled to milliseconds.
            return if (time1 > 2640443618L) {
                time1
            } else {
                // 1700000000 is below the bound and becomes 1700000000000 ms, while a value
                // already in milliseconds passes unchanged.
                time1 * 1000
            }
        }

        @JvmStatic
        fun getDataDir(): String {
            // The folder is filesDir/<userId>/, ends with a separator, and is created when
            // missing.
            val userId = AppServices.requireAccountProvider().getUserId().toString()
            val builder = StringBuilder().append(AppContext.getAppContext().filesDir)
            val separator = File.separator
            val path = android.mobilecommon.jjevent.bean.ConcatHelpers.appendThree(builder, separator, userId, separator)
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
            return path
        }

        @JvmStatic
        fun getSystemProperty(key: String?): String? =
            try {
                // Calls the hidden SystemProperties.get(key, "") by reflection; any reflection
                // failure is printed and yields "".
                val environmentClass = Class.forName("android.os.SystemProperties")
                environmentClass.getMethod(
                    "get",
                    String::class.java,
                    String::class.java
                ).invoke(environmentClass, key, "") as String?
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

        @JvmStatic
        fun isEmui(): Boolean {
            val rom: String = if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) {
                getSystemProperty("ro.build.version.emui")!!
            } else {
                ""
            }
            // Only a value equal to "EmotionUI 3" or containing "EmotionUI_3.1" gives true.
            if ("EmotionUI 3" == rom || rom.contains("EmotionUI_3.1")) {
                return true
            }
            return false
        }

        @JvmStatic
        fun isFlyme(): Boolean {
            val rom: String =
                if (getSystemProperty("ro.build.display.id")!!.lowercase(Locale.getDefault()).contains("flyme")) {
                    getSystemProperty("ro.build.display.id")!!
                } else {
                    ""
                }
            if (rom.isEmpty()) {
                return false
            }
            try {
                // A single digit is read at a fixed place: index 9 when the id contains "os",
                // index 6 otherwise. A 6 at index 6 gives true, and a 3 gives false. A non-digit
                // there gives false.
                val s = if (rom.lowercase(Locale.getDefault()).contains("os")) {
                    rom.substring(9, 10).toInt()
                } else {
                    rom.substring(6, 7).toInt()
                }

                if (s >= 4) {
                    return true
                }
                return false
            } catch (e: NumberFormatException) {
                return false
            }
        }

        @JvmStatic
        fun isMiui(): Boolean {
            val rom: String = if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
                getSystemProperty("ro.miui.ui.version.name")!!
            } else {
                ""
            }
            if (rom.isEmpty()) {
                return false
            }
            try {
                // Everything after the first character is read as a number: "V12" gives 12, which
                // is true, and "V5" gives false. A value such as "V12.5" fails to parse and gives
                // false.
                val s = rom.substring(1).toInt()
                if (s >= 6) {
                    return true
                }
                return false
            } catch (e: NumberFormatException) {
                return false
            }
        }
    }
}
