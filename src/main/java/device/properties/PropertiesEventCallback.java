/*
 * Receives one property update: its event, reference and value.
 */
package device.properties;

import app.iot.IdentifiedRef;
import com.lc.device.event.PropertiesEvent;

public interface PropertiesEventCallback {
   void onPropertyEvent(PropertiesEvent event, IdentifiedRef ref, Object value);
}
