/*
 * Shared settings for URL dispatch: the scheme prefix, how a URL is opened from an Activity, the
 * loader of the parameter transform map, a whitelist and a set of registered keys. Each pluggable
 * part starts at a default and is a public field, so callers change behaviour by assigning to the
 * shared instance.
 */
package app.home.dispatch;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.parser.IParamTransformLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class DispatchConfig {

    public volatile static DispatchConfig INSTANCE;

    public SchemeProvider schemeProvider = SchemeProvider.DEFAULT;

    public Navigator navigator = Navigator.DEFAULT;

    public IParamTransformLoader paramTransformLoader = IParamTransformLoader.DEFAULT_PARAM_TRANSFORM_LOADER;

    public List<String> whitelist = new ArrayList<>();

    public final HashSet registeredKeys = new HashSet();

    /**
     * Double-checked locking. The volatile field lets the first check skip the lock once the
     * instance exists, and the second check inside the lock stops two racing threads from each
     * creating an instance.
     */
    public static DispatchConfig getInstance() {
        if (INSTANCE == null) {
            synchronized (DispatchConfig.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DispatchConfig();
                }
            }
        }
        return INSTANCE;
    }

    public interface SchemeProvider {
        String getScheme();

        SchemeProvider DEFAULT = new SchemeProvider() {
            @Override
            public String getScheme() {
                return "lchg://";
            }
        };
    }

    public interface Navigator {

        void navigate(Activity context, String url);

        Navigator DEFAULT = new Navigator() {
            @Override
            public void navigate(Activity context, String url) {
                // The default navigator opens the URL in the common web activity through ARouter.
                // It passes the URL as the "url" string extra and uses the Activity as the
                // navigation context.
                ARouter.getInstance().build("/LCBridgeModule/activity/CommonWebActivity")
                        .withString("url", url).navigation(context);
            }
        };
    }
}
