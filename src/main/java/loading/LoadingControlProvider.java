/*
 * Registers an ARouter provider at the /globalBase/LCFullLoadingControl path; its init does
 * nothing.
 */
package loading;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;

@Route(path = "/globalBase/LCFullLoadingControl")
public final class LoadingControlProvider implements IProvider {

    @Override
    public void init(Context context) {
    }

}
