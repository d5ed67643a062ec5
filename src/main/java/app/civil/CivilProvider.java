/*
 * Contract for the ARouter provider that supplies the shared client holder and CivilClient
 * authentication objects.
 */
package app.civil;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.download.callback.InstanceHolder;
import http.civil.CivilClient;

public interface CivilProvider extends IProvider {
    CivilClient createAuthInfo();

    CivilClient getAuthInfo();

    InstanceHolder getClient();
}
