package app.core;

import android.support.v4.media.OneLineHelpers;

import com.lc.btl.lf.http.HttpProvider;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ApiCall;
import com.lc.stl.http.HttpRequest;
import com.lc.stl.http.HttpScheduler;
import com.lc.stl.http.ResultResponse;

import request.RequestContext;

/**
 * HTTP 执行入口：请求交给 {@link HttpScheduler} 执行，{@link #execute} 返回 {@link ResultResponse}，
 * {@link #executeForString} 返回结果字符串。
 * 调度器按路径 ({@code /Btl/provider/IHttpSchedulerProvider}) 懒加载。
 */
public final class HttpExecutor {

    /**
     * 执行请求并返回 {@link ResultResponse}；调用上下文取自 {@link RequestContext#current}。
     */
    public static <T> ResultResponse<T> execute(HttpRequest request) throws BusinessException {
        // Returns null while no provider is found, so newCall would fail here.
        ApiCall call = getScheduler().newCall(request);
        // Off a task's thread (no RequestContext) the call is named as in executeForString.
        RequestContext.Entry ctx = RequestContext.current.get();
        if (ctx == null) {
            ctx = new RequestContext.Entry("dg", request.getApi().getApiName() + request.hashCode());
        }
        return (ResultResponse<T>) getScheduler().execute(call, ctx.group, ctx.key);
    }

    /**
     * 执行请求并返回结果字符串；上下文缺失时以 "dg" 和接口名加请求哈希补全。
     */
    public static String executeForString(HttpRequest request) throws BusinessException {
        ApiCall call = getScheduler().newCall(request);
        RequestContext.Entry ctx = RequestContext.current.get();
        if (ctx == null) {
            // Fallback key: group "dg", with the api name and request hash joined. For example,
            // "getUser" and hash 12345 give "getUser12345".
            ctx = new RequestContext.Entry("dg", request.getApi().getApiName() + request.hashCode());
        }

        return getScheduler().getResult(call, ctx.group, ctx.key);
    }

    // ========== 基础设施 ==========

    public static HttpScheduler scheduler;

    /**
     * 懒加载调度器；按路径取 {@link HttpProvider}。
     */
    public static HttpScheduler getScheduler() {
        // The lookup is not synchronized. If no provider is found, null is returned and the lookup
        // repeats on the next call.
        if (scheduler == null) {
            HttpProvider provider = (HttpProvider) OneLineHelpers.navigation("/Btl/provider/IHttpSchedulerProvider");
            if (provider != null) {
                scheduler = provider.getHttpScheduler();
            }
        }
        return scheduler;
    }

}
