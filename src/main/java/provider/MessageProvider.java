package provider;

import provider2.ServiceProvider;

/**
 * Route "/message/provider/MessageProvider": the alarm message module. start() readies its
 * message caches; alarmTypeIcon gives the list icon of an alarm type.
 */
public interface MessageProvider extends ServiceProvider {

    int alarmTypeIcon(String alarmMessageType, String remark);
}
