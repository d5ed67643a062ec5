/*
 * Supplies a new GDHeader per context; SmartRefreshInitializer registers it as
 * SmartRefreshLayout's default header creator.
 */
package refresh;

import android.content.Context;

import com.lc.lib.ui.smartrefresh.header.GDHeader;

import refresh3.RefreshFooterFactory;
import refresh3.RefreshHeaderListener;

public final class DefaultHeaderCreator implements RefreshFooterFactory {
    @Override
    public RefreshHeaderListener create(Context context) {
        return new GDHeader(context);
    }
}
