/*
 * Declares an ARouter provider offering a prepare call and a readiness query.
 */
package app.route;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * @title: 路由接口
 */
public interface RouteProvider extends IProvider {

    void prepare();

    boolean isReady();
}
