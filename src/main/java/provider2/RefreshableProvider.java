/*
 * ARouter provider contract with one refresh operation that takes no arguments.
 */
package provider2;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface RefreshableProvider extends IProvider
{
    void refresh();
}
