/*
 * Keeps, for each organisation code and device serial pair, a map of devices, and picks one device
 * from the map stored under that pair. The shared INSTANCE holds the maps in the inherited values
 * store, which is read as an AbstractMap.
 */
package app.device.cache;

import app.base.ConfigValue;

import com.lc.device.model.NvrDevice;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;

import org.xml.sax.ContentHandler;

public final class DeviceCache2 extends ConfigValue {
    public static final DeviceCache2 INSTANCE = new DeviceCache2(1);

    /**
     * A null organisation code becomes empty, so (null, "A1") gives "$A1". A null serial is
     * appended as the text "null".
     */
    public static String buildKey(String orgCodeStr, String devSn) {
        orgCodeStr = orgCodeStr == null ? "" : orgCodeStr;
        return orgCodeStr + "$" + devSn;
    }

    /**
     * Returns the first device whose getAuth() is true, in the map's iteration order. Returns null
     * when no map is stored under the key or the map is empty.
     */
    public final NvrDevice findAuthDevice(String orgCode, String devSn)
    {
        Map<String, NvrDevice> authDevMap = (Map<String, NvrDevice>) ((AbstractMap) values).get(buildKey(orgCode, devSn));
        NvrDevice device = null;
        if(authDevMap != null)
        {
            Collection<NvrDevice> collection = authDevMap.values();
            if(collection != null) {
                // falls back to the last device when none is authorised
                for (NvrDevice nvrdevice : collection) {
                    device = nvrdevice;
                    if (nvrdevice.getAuth()) {
                        break;
                    }
                }
            }
        }
        return device;
    }

    public DeviceCache2(int value) {
        super(value);
    }

    /** Holds values in memory only; nothing is parsed into it. */
    @Override
    public ContentHandler getContentHandler() {
        return null;
    }
}
