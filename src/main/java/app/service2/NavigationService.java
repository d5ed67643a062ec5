package app.service2;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Navigation provider; navigateDelayed takes the message time before the channel key.
 */
public interface NavigationService extends IProvider {
   void refresh();

   void navigateTo(String channelUuid, String messageInfo);

   void navigateDelayed(long time, String channelUuid);
}
