/*
 * ARouter provider contract that reports an integer priority and offers start.
 */
package provider2;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ServiceProvider extends IProvider {

    int getPriority();

    void start();
}
