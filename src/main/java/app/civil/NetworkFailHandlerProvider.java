/*
 * ARouter provider contract for one global handler that inspects a ResultResponse and returns a
 * boolean.
 */
package app.civil;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lc.stl.http.ResultResponse;

/**
 * 网络错误统一错误码拦截
 */
public interface NetworkFailHandlerProvider extends IProvider {
    boolean doGlobalFailHandler(final ResultResponse<?> responseResult);
}
