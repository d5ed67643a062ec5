/*
 * When initLegacy runs, installs DefaultHeaderCreator and DefaultFooterCreator as
 * SmartRefreshLayout's global defaults and returns true to report the setup done.
 */
package refresh;

import android.app.Application;

import app.init.BaseInitializer;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SmartRefreshInitializer extends BaseInitializer {
  @Override
  public boolean initLegacy(Application app) {
    SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultHeaderCreator());
    SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultFooterCreator());
    return true;
  }
}
