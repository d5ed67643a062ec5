package com.tellaza.pad.pelrania

import android.content.Context
import android.util.Xml
import app.config2.AppConfigParser
import app.settings.FunctionConfigParser
import org.xml.sax.ContentHandler
import org.xml.sax.helpers.AttributesImpl
import org.xmlpull.v1.XmlPullParser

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

    /** Walks the XML with the platform's pull parser and hands each element and text to the SAX handler. */
    private fun parse(context: Context, rawId: Int, handler: ContentHandler) {
        context.resources.openRawResource(rawId).use { input ->
            val parser = Xml.newPullParser()
            parser.setInput(input, "UTF-8")
            handler.startDocument()
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> {
                        val attributes = AttributesImpl()
                        for (i in 0 until parser.attributeCount) {
                            val name = parser.getAttributeName(i)
                            attributes.addAttribute("", name, name, "CDATA", parser.getAttributeValue(i))
                        }
                        handler.startElement("", parser.name, parser.name, attributes)
                    }
                    XmlPullParser.TEXT -> parser.text.toCharArray().let { handler.characters(it, 0, it.size) }
                    XmlPullParser.END_TAG -> handler.endElement("", parser.name, parser.name)
                }
                event = parser.next()
            }
            handler.endDocument()
        }
    }
}
