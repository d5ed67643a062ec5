/*
 * ARouter provider registered under a route path. When the router initializes it with the
 * application context, it constructs a RecordManager and keeps no reference, so only the
 * constructor's side effects remain.
 */
package media.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;

import device.password.RecordManager;

@Route(path = "/MediaBizModule/provider/RecordManagerProvider")
public final class RecordManagerProvider implements IProvider{
    @Override
    public void init(Context applicationContext) {
        new RecordManager();
    }
}
