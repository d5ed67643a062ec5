/*
 * Router service interface whose single method hands out an HttpScheduler.
 */
package com.lc.btl.lf.http;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lc.stl.http.HttpScheduler;

/**
 * 网络请求实例提供者
 *
 */
public interface HttpProvider extends IProvider {
    HttpScheduler getHttpScheduler();
}
