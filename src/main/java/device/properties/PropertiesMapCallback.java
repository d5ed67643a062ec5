/*
 * Receives a property event with all its values keyed by name.
 */
package device.properties;

import com.lc.device.event.PropertiesEvent;

import java.util.Map;

public interface PropertiesMapCallback {
   void onPropertiesReceived(PropertiesEvent event, Map<String, Object> properties);
}
