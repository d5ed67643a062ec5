/*
 * Registers a provider under its route path; init does nothing, so a lookup returns an instance
 * with no behaviour.
 */
package app.homelist;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;

@Route(path = "/Basic/ScreenProvider")
public final class ScreenProvider implements IProvider {
    @Override
    public void init(Context context) {

    }
}
