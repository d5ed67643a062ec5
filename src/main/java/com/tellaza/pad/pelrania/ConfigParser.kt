package com.tellaza.pad.pelrania

import android.content.Context
import android.util.Xml
import app.config2.AppConfigParser
import app.settings.FunctionConfigParser
import org.xml.sax.ContentHandler

/**
 * Reads one of the app's raw XML configs with its parser and returns what the parser filled
 * (an AppConfig for SERVER, a FunctionConfig for FUNCTION).
 */
object ConfigParser {

    enum class ConfigType {
        SERVER, FUNCTION
    }

    @JvmStatic
    fun loadConfig(context: Context, type: ConfigType, rawId: Int): Any? = when (type) {
        ConfigType.SERVER -> AppConfigParser(2).let { parse(context, rawId, it.contentHandler); it.values }
        ConfigType.FUNCTION -> FunctionConfigParser(2).let { parse(context, rawId, it.contentHandler); it.values }
    }

    private fun parse(context: Context, rawId: Int, handler: ContentHandler) {
        context.resources.openRawResource(rawId).use { Xml.parse(it, Xml.Encoding.UTF_8, handler) }
    }
}
