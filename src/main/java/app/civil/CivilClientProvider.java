/*
 * Serves as an ARouter provider route that hands out a lazily created shared InstanceHolder and
 * the shared CivilClient. It also builds new CivilClient objects that copy the shared client's
 * username and passwordMd5.
 */
package app.civil;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.download.callback.InstanceHolder;
import http.civil.CivilClient;

@Route(path = "/lchttprest/ICivilClient")
public final class CivilClientProvider implements CivilProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public InstanceHolder getClient() {
        // The outer check skips locking once the instance exists, and the inner check under the
        // class lock stops two racing threads from each creating one.
        if (InstanceHolder.instance == null) {
            synchronized (InstanceHolder.class) {
                if (InstanceHolder.instance == null) {
                    InstanceHolder.instance = new InstanceHolder();
                }
            }
        }
        return InstanceHolder.instance;
    }

    @Override
    public CivilClient getAuthInfo() {
        return CivilClient.getInstance();
    }

    @Override
    public CivilClient createAuthInfo() {
        CivilClient authInfo = new CivilClient();
        String username = CivilClient.getInstance().username;
        String userPwd = CivilClient.getInstance().passwordMd5;
        // Only a "token/" prefix triggers the rewrite, but replace drops every "token/"
        // occurrence, so "token/ab" becomes "uuid\ab".
        if (username.startsWith("token/")) {
            username = "uuid\\".concat(username.replace("token/", ""));
        }
        authInfo.setAuth(username, userPwd);
        return authInfo;
    }
}
