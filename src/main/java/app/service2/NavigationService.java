package app.service2;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Navigation provider; navigateDelayed takes the delay before the protocol argument.
 */
public interface NavigationService extends IProvider {
   void refresh();

   void navigateTo(String protocol, String data);

   void navigateDelayed(long delay, String protocol);
}
