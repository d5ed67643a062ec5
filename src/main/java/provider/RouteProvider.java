/*
 * Registers an ARouter provider under the path "/main/activity/MainProvider"; its init hook
 * receives a Context and does nothing with it.
 */
package provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 主模块通过arouter注册的服务提供者
 */
@Route(path = "/main/activity/MainProvider")
public final class RouteProvider implements IProvider {

    @Override
    public void init(Context context) {}
}
