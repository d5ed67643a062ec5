package app.device;

import app.base.ConfigValue;

import org.xml.sax.ContentHandler;

public final class SaxConfigHandler extends ConfigValue {
    /**
     * Shared instance built with 1, passed unchanged to ConfigValue.
     */
    public static final SaxConfigHandler INSTANCE = new SaxConfigHandler(1);

    public SaxConfigHandler(int name) {
        super(name);
    }

    /** Holds values in memory only; nothing is parsed into it. */
    @Override
    public ContentHandler getContentHandler() {
        return null;
    }
}
