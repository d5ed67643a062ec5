/*
 * Turns IoT device service calls and property reads and writes into HTTP requests. Most methods
 * queue the request as a task under this instance's group name, and the *Sync variants of the
 * service and property reads and writes run it on the caller's thread. Every request method first
 * gets an API definition from AppServices.buildIotApi, wraps its parameter object and attaches it
 * to the request. The queued variants pass an IotApiCallBack that runs its base onSuccess,
 * converts the response data to the caller's type by a JSON round-trip, and hands the callback an
 * LfResult with the code, message, desc and cost. Successful property writes can also launch a
 * property-changed dispatch action on the top activity.
 */
package com.lc.lib.http.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.lib.http.http.IotApiCallBack;
import com.lc.lib.http.http.LCApi;
import com.lc.btl.lf.http.LfResult;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ApiDefinition;
import com.lc.stl.http.HttpRequest;
import com.lc.stl.http.IApiCost;
import com.lc.stl.http.RequestBuilder2;
import com.lc.stl.http.ResultResponse;

import app.home.dispatch.DispatchConfig;

import task.CallableTask;
import task.TaskManager;

import task2.NetworkTaskCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ActivityStack;

import kotlinx.serialization.AppServices;

import app.core.JsonUtil;
import app.core.TaskSubmitter;
import app.core.HttpExecutor;
import logging.Logger;
import app.tasks2.IoReflectUtils;

public class IotManager {
    /**
     * Group key for every task this instance queues and the tag for its sync-request logging.
     * cancelAll posts its policy for this name, so instances given the same name share one group.
     */
    public String groupName = "IotManager";
    /**
     * Passed as the first argument of every buildIotApi call. Defaults to true unless a
     * constructor sets it.
     */
    private boolean enableCodeFilter = true;

    public IotManager() {
    }

    public IotManager(String groupName) {
        this.groupName = groupName;
    }

    public IotManager(boolean enableCodeFilter) {
        this.enableCodeFilter = enableCodeFilter;
    }

    public IotManager(String groupName, boolean enableCodeFilter) {
        this.groupName = groupName;
        this.enableCodeFilter = enableCodeFilter;
    }

    /**
     * Reports written properties to the app through a dispatch action. The URL is the scheme plus
     * "device/propertyChanged", with pid, did and cid as parameters and a content parameter
     * holding the JSON of {"properties": ...}. It is called only from success callbacks of the set
     * methods.
     */
    private void noticePropertiesChanged(final IIotSetPropParam params) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("properties", params.getProperties());
        ActionHelper.ActionLauncher launcher = new ActionHelper.ActionLauncher();
        String url = DispatchConfig.getInstance().schemeProvider.getScheme().concat("device/propertyChanged");
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("host can not null");
        }
        launcher.url = url;
        launcher.addParam("pid", params.getProductId());
        launcher.addParam("did", params.getDeviceId());
        // A null channel id is passed as a null cid; any other value is sent as its toString.
        launcher.addParam("cid", params.getChannelId() == null ? null : params.getChannelId().toString());
        launcher.addParam("content", JsonUtil.toJson(map));
        launcher.execute(ActivityStack.getTopActivity());
    }

    /**
     * Posts group policy 2 for groupName to the shared task queue, so it reaches every task queued
     * under that name, whichever instance queued it.
     */
    public void cancelAll() {
        TaskSubmitter.taskQueue.postGroupPolicy(2, groupName, null);
    }

    /**
     * Queues a service call through the non-ref API (second buildIotApi argument false), tagged
     * with param.getTag(). The timeout is cast to int before it is passed on.
     */
    public <T> CallableTask doService(final IOTServiceParam param, final NetworkTaskCallback<T> callback) {
        final LCApi lcApi = AppServices.buildIotApi(enableCodeFilter, false, param);
        final IOTServiceParamWrapper wrapper = new IOTServiceParamWrapper(param);
        return TaskSubmitter.sendRequest(groupName, param.getTag(), lcApi, wrapper, (int) param.timeout, new IotApiCallBack() {
            @Override
            public boolean onFailure(ResultResponse result) {
                return callback.onFailure(result);
            }

            @Override
            public void onSuccess(ResultResponse response) {
                // The base callback runs before any conversion, so it sees the raw response.
                super.onSuccess(response);
                // The target type is the generic argument that the callback's class declares on
                // its supertype. An anonymous new NetworkTaskCallback<DeviceInfo>(){} therefore
                // yields DeviceInfo, and the callback must be such a subclass for the type to be
                // found.
                Type ty = IoReflectUtils.getSuperTypeArgument(callback.getClass());
                // The data, for example a parsed Map, is written back to JSON and parsed again
                // into ty. The cast to T is unchecked.
                T data = (T) JsonUtil.fromJson(JsonUtil.toJson(response.data()), ty);
                LfResult<T> result = LfResult.fromResponse(response.code(), response.message(), response.desc(), data);
                result.cost = response.apiCost();
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Same as doService except buildIotApi gets true as its second argument, and the task tag
     * comes from the wrapper instead of the raw param.
     */
    public <T> CallableTask doServiceByRef(final IOTServiceParam param, final NetworkTaskCallback<T> callback) {
        final LCApi lcApi = AppServices.buildIotApi(enableCodeFilter, true, param);
        final IIotRequestParam wrapper = new IOTServiceParamWrapper(param);
        return TaskSubmitter.sendRequest(groupName, wrapper.getTag(), lcApi, wrapper, (int) param.timeout, new IotApiCallBack() {
            @Override
            public void onSuccess(ResultResponse response) {
                super.onSuccess(response);
                Type ty = IoReflectUtils.getSuperTypeArgument(callback.getClass());
                T data = (T) JsonUtil.fromJson(JsonUtil.toJson(response.data()), ty);
                LfResult<T> result = LfResult.fromResponse(response.code(), response.message(), response.desc(), data);
                result.cost = response.apiCost();
                callback.onSuccess(result);
            }

            @Override
            public boolean onFailure(ResultResponse result) {
                return callback.onFailure(result);
            }
        });
    }

    /**
     * Runs the request on the calling thread and may throw BusinessException. Because there is no
     * callback to read a type from, the target type is passed in as ty. A failed response is
     * returned unchanged; a successful one is replaced by an LfResult.
     */
    public <T> ResultResponse<T> doServiceSync(final IOTServiceParam param, final Type ty) throws BusinessException {
        final ApiDefinition lcApi = AppServices.buildIotApi(enableCodeFilter, false, param);
        final IIotRequestParam wrapper = new IOTServiceParamWrapper(param);
        RequestBuilder2 requestBuilder = lcApi.getRequestBuilder();
        requestBuilder.setParams(wrapper);
        // The sync path applies param.timeout to the request itself, unlike the queued property
        // reads.
        HttpRequest request = requestBuilder.build().setTimeout((int) param.timeout);
        // Concatenating with "" logs a null tag as the text "null" instead of failing.
        Logger.forTag(groupName).info(wrapper.getTag() + "");
        ResultResponse response = HttpExecutor.execute(request);
        if (response.isSuccess()) {
            T result = null;
            // An EmptyObject payload is not converted, so the LfResult carries null data while
            // keeping the response's code and message.
            if (!(response.data() instanceof EmptyObject)) {
                result = (T) JsonUtil.fromJson(JsonUtil.toJson(response.data()), ty);
            }
            // requestType and cost are copied across because the new LfResult replaces the
            // original response object.
            int requestType = response.requestType();
            IApiCost cost = response.apiCost();
            LfResult<T> resp = LfResult.fromResponse(response.code(), response.message(), response.desc(), result);
            resp.requestType = requestType;
            resp.cost = cost;
            response = resp;
        }
        return response;
    }

    /**
     * Builds an IOTPropGetParam from the varargs property names and queues the read. At least one
     * name is needed: props[0] names the task, so an empty call throws
     * ArrayIndexOutOfBoundsException before anything is queued.
     */
    public <T> CallableTask getProperties(
            String deviceId, String productId, String channelId, final NetworkTaskCallback<T> callback, @NonNull final String... props) {
        IOTPropGetParam.Builder builder = new IOTPropGetParam.Builder(deviceId, productId).channelId(channelId);
        for (String prop : props) {
            builder.addProperty(prop);
        }
        IOTPropGetParam param = builder.builder();

        final ApiDefinition lcApi = AppServices.buildIotApi(enableCodeFilter, false, param);
        final IOTPropGetParamWrapper wrapper = new IOTPropGetParamWrapper(param);
        IotApiCallBack cb = new IotApiCallBack() {
            @Override
            public void onSuccess(ResultResponse response) {
                super.onSuccess(response);
                Type ty = IoReflectUtils.getSuperTypeArgument(callback.getClass());
                T data = (T) JsonUtil.fromJson(JsonUtil.toJson(response.data()), ty);
                LfResult<T> result = LfResult.fromResponse(response.code(), response.message(), response.desc(), data);
                result.cost = response.apiCost();
                callback.onSuccess(result);
            }

            @Override
            public boolean onFailure(ResultResponse result) {
                return callback.onFailure(result);
            }
        };
        TaskManager taskManager = TaskSubmitter.taskQueue;
        RequestBuilder2 requestBuilder = lcApi.getRequestBuilder();
        requestBuilder.setParams(wrapper);
        // No timeout is set here, so the request keeps whatever the builder defaults to.
        HttpRequest request = requestBuilder.build();
        // The task name joins the method name and the first property, for example
        // "getProperties-battery". The lambda runs the request on the queue's worker, and cb
        // handles the outcome.
        return TaskSubmitter.submitTask("getProperties-" + props[0], groupName, () -> HttpExecutor.execute(request), cb);
    }

    /**
     * Same as getProperties but with the ref API flag set. It returns nothing, so the caller gets
     * no handle to the queued task.
     */
    public <T> void getPropertiesByRefs(
            String deviceId, String productId, String channelId, final NetworkTaskCallback<T> callback, @NonNull final String... props) {
        IOTPropGetParam.Builder builder = new IOTPropGetParam.Builder(deviceId, productId).channelId(channelId);
        for (String prop : props) {
            builder.addProperty(prop);
        }
        IOTPropGetParam param = builder.builder();

        final ApiDefinition lcApi = AppServices.buildIotApi(enableCodeFilter, true, param);
        final IOTPropGetParamWrapper wrapper = new IOTPropGetParamWrapper(param);
        IotApiCallBack cb = new IotApiCallBack() {
            @Override
            public void onSuccess(ResultResponse response) {
                super.onSuccess(response);
                Type ty = IoReflectUtils.getSuperTypeArgument(callback.getClass());
                T data = (T) JsonUtil.fromJson(JsonUtil.toJson(response.data()), ty);
                LfResult<T> result = LfResult.fromResponse(response.code(), response.message(), response.desc(), data);
                result.cost = response.apiCost();
                callback.onSuccess(result);
            }

            @Override
            public boolean onFailure(ResultResponse result) {
                return callback.onFailure(result);
            }
        };
        TaskManager taskManager = TaskSubmitter.taskQueue;
        RequestBuilder2 requestBuilder = lcApi.getRequestBuilder();
        requestBuilder.setParams(wrapper);
        HttpRequest request = requestBuilder.build();
        TaskSubmitter.submitTask("getPropertiesByRefs-" + props[0], groupName, () -> HttpExecutor.execute(request), cb);
    }

    /**
     * Synchronous property read. It follows doServiceSync step by step: on success it converts
     * non-EmptyObject data to ty and returns an LfResult with requestType and cost copied over.
     */
    public <T> ResultResponse<T> getPropertiesSync(final IOTPropGetParam param, final Type ty) throws BusinessException {
        final ApiDefinition lcApi = AppServices.buildIotApi(enableCodeFilter, false, param);
        final IIotRequestParam wrapper = new IOTPropGetParamWrapper(param);
        RequestBuilder2 requestBuilder = lcApi.getRequestBuilder();
        requestBuilder.setParams(wrapper);
        HttpRequest request = requestBuilder.build().setTimeout((int) param.timeout);
        Logger.forTag(groupName).info(wrapper.getTag() + "");
        ResultResponse<T> response = HttpExecutor.execute(request);
        if (response.isSuccess()) {
            T result = null;
            if (!(response.data() instanceof EmptyObject)) {
                result = (T) JsonUtil.fromJson(JsonUtil.toJson(response.data()), ty);
            }
            int requestType = response.requestType();
            IApiCost cost = response.apiCost();
            LfResult<T> resp = LfResult.fromResponse(response.code(), response.message(), response.desc(), result);
            resp.requestType = requestType;
            resp.cost = cost;
            response = resp;
        }
        return response;
    }

    /**
     * Reads one property. Only the first name in param's list is looked up in the response, so a
     * param with an empty property list throws IndexOutOfBoundsException inside onSuccess.
     */
    public <T> CallableTask getProperty(final IOTPropGetParam param, @NonNull final NetworkTaskCallback<T> callback) {
        final List<String> props = param.getProperties();
        final LCApi lcApi = AppServices.buildIotApi(enableCodeFilter, false, param);
        final IIotRequestParam wrapper = new IOTPropGetParamWrapper(param);
        IotApiCallBack cb = new IotApiCallBack() {
            @Override
            public boolean onFailure(ResultResponse result) {
                return callback.onFailure(result);
            }

            @Override
            public void onSuccess(ResultResponse response) {
                super.onSuccess(response);
                Type ty = IoReflectUtils.getSuperTypeArgument(callback.getClass());
                String prop = props.get(0);
                // The response data must be a Map keyed by property name, otherwise this cast
                // throws ClassCastException. A key that is absent gives null data.
                Object propValue = ((Map) response.data()).get(prop);
                T data = null;
                // Only structured values (Map or List) go through the JSON round-trip into ty.
                // Scalars are cast straight to T as the parser produced them, so a numeric value
                // keeps the parser's number class even if T is Integer, for example.
                if (propValue instanceof Map || propValue instanceof List) {
                    data = (T) JsonUtil.fromJson(JsonUtil.toJson(propValue), ty);
                } else if (propValue != null) {
                    data = (T) propValue;
                }
                LfResult<T> result = LfResult.fromResponse(response.code(), response.message(), response.desc(), data);
                result.cost = response.apiCost();
                callback.onSuccess(result);
            }
        };
        return TaskSubmitter.sendRequest(groupName, wrapper.getTag(), lcApi, wrapper, (int) param.timeout, cb);
    }

    /**
     * Writes properties through the non-ref API. On success it may dispatch the change notice
     * first and only then convert the data and call back, so listeners of the dispatch action hear
     * of the change before the caller does.
     */
    public <T> CallableTask setProperties(final IOTPropSetParam param, final NetworkTaskCallback<T> callback) {
        final LCApi lcApi = AppServices.buildIotApi(enableCodeFilter, false, param);
        final IIotSetPropParam wrapper = new IOTPropSetParamWrapper(param);

        IotApiCallBack cb = new IotApiCallBack() {
            @Override
            public boolean onFailure(ResultResponse result) {
                return callback.onFailure(result);
            }

            @Override
            public void onSuccess(ResultResponse response) {
                super.onSuccess(response);
                // The change notice is sent only when the wrapper asks for the local cache to be
                // synced.
                if (wrapper.isSyncLocalCache()) {
                    IotManager.this.noticePropertiesChanged(wrapper);
                }
                Type ty = IoReflectUtils.getSuperTypeArgument(callback.getClass());
                T data = (T) JsonUtil.fromJson(JsonUtil.toJson(response.data()), ty);
                LfResult<T> result = LfResult.fromResponse(response.code(), response.message(), response.desc(), data);
                result.cost = response.apiCost();
                callback.onSuccess(result);
            }
        };
        return TaskSubmitter.sendRequest(groupName, param.getTag(), lcApi, wrapper, (int) param.timeout, cb);
    }

    /**
     * Ref-API variant of setProperties with no returned task. Unlike the other set methods it
     * sends the change notice without checking isSyncLocalCache.
     */
    public <T> void setPropertiesByRefs(final IOTPropSetParam param, final NetworkTaskCallback<T> callback) {
        final LCApi lcApi = AppServices.buildIotApi(enableCodeFilter, true, param);
        final IIotSetPropParam wrapper = new IOTPropSetParamWrapper(param);

        IotApiCallBack cb = new IotApiCallBack() {
            @Override
            public boolean onFailure(ResultResponse result) {
                return callback.onFailure(result);
            }

            @Override
            public void onSuccess(ResultResponse response) {
                super.onSuccess(response);
                IotManager.this.noticePropertiesChanged(wrapper);
                Type ty = IoReflectUtils.getSuperTypeArgument(callback.getClass());
                T data = (T) JsonUtil.fromJson(JsonUtil.toJson(response.data()), ty);
                LfResult<T> result = LfResult.fromResponse(response.code(), response.message(), response.desc(), data);
                result.cost = response.apiCost();
                callback.onSuccess(result);
            }
        };
        // The tag joins the properties object's canonical class name and param's hash code, for
        // example "setPropertiesByRefs-java.util.HashMap12345". An anonymous or local class has no
        // canonical name, and Java then puts "null" into the tag.
        TaskSubmitter.sendRequest(groupName, "setPropertiesByRefs-" + wrapper.getProperties().getClass().getCanonicalName() + param.hashCode(), lcApi, wrapper, (int) param.timeout, cb);
    }

    /**
     * Synchronous write. Unlike the sync reads, it skips conversion only when data is null, so an
     * EmptyObject payload is still passed through the JSON round-trip into ty.
     */
    public <T> ResultResponse<T> setPropertiesSync(final IOTPropSetParam param, final Type ty) throws BusinessException {
        final ApiDefinition lcApi = AppServices.buildIotApi(enableCodeFilter, false, param);
        final IIotRequestParam wrapper = new IOTPropSetParamWrapper(param);
        RequestBuilder2 requestBuilder = lcApi.getRequestBuilder();
        requestBuilder.setParams(wrapper);
        HttpRequest request = requestBuilder.build().setTimeout((int) param.timeout);
        Logger.forTag(groupName).info(wrapper.getTag() + "");
        ResultResponse<T> response = HttpExecutor.execute(request);
        if (response.isSuccess()) {
            T result = null;
            if (response.data() != null) {
                result = (T) JsonUtil.fromJson(JsonUtil.toJson(response.data()), ty);
            }
            int requestType = response.requestType();
            IApiCost cost = response.apiCost();
            LfResult<T> resp = LfResult.fromResponse(response.code(), response.message(), response.desc(), result);
            resp.requestType = requestType;
            resp.cost = cost;
            response = resp;
        }
        return response;
    }

    /**
     * Writes properties but ignores any data in the reply: the callback always gets an LfResult
     * with null data plus the code, message, desc and cost.
     */
    public <T> CallableTask setProperty(final IOTPropSetParam param, final NetworkTaskCallback<T> callback) {
        final LCApi lcApi = AppServices.buildIotApi(enableCodeFilter, false, param);
        final IIotSetPropParam wrapper = new IOTPropSetParamWrapper(param);

        IotApiCallBack cb = new IotApiCallBack() {
            @Override
            public boolean onFailure(ResultResponse result) {
                return callback.onFailure(result);
            }

            @Override
            public void onSuccess(ResultResponse response) {
                super.onSuccess(response);
                if (wrapper.isSyncLocalCache()) {
                    IotManager.this.noticePropertiesChanged(wrapper);
                }
                // The null is declared as T so that fromResponse infers LfResult<T> for the
                // callback.
                T data = null;
                LfResult<T> result = LfResult.fromResponse(response.code(), response.message(), response.desc(), data);
                result.cost = response.apiCost();
                callback.onSuccess(result);
            }
        };
        return TaskSubmitter.sendRequest(groupName, wrapper.getTag(), lcApi, wrapper, (int) param.timeout, cb);
    }

    /**
     * Ref-API counterpart of setProperty with no returned task. It is tagged by the properties'
     * class name and param's hash code, as in setPropertiesByRefs.
     */
    public <T> void setPropertyByRef(final IOTPropSetParam param, final NetworkTaskCallback<T> callback) {
        final LCApi lcApi = AppServices.buildIotApi(enableCodeFilter, true, param);
        final IIotSetPropParam wrapper = new IOTPropSetParamWrapper(param);

        IotApiCallBack cb = new IotApiCallBack() {
            @Override
            public void onSuccess(ResultResponse response) {
                super.onSuccess(response);
                if (wrapper.isSyncLocalCache()) {
                    IotManager.this.noticePropertiesChanged(wrapper);
                }
                T data = null;
                LfResult<T> result = LfResult.fromResponse(response.code(), response.message(), response.desc(), data);
                result.cost = response.apiCost();
                callback.onSuccess(result);
            }

            @Override
            public boolean onFailure(ResultResponse result) {
                return callback.onFailure(result);
            }
        };
        TaskSubmitter.sendRequest(groupName, "setPropertyByRef-" + wrapper.getProperties().getClass().getCanonicalName() + param.hashCode(), lcApi, wrapper, (int) param.timeout, cb);
    }

    /**
     * Despite its name this call is queued through sendRequest and answers through the callback,
     * exactly like setProperty, and it returns the task.
     */
    public <T> CallableTask setPropertySync(final IOTPropSetParam param, final NetworkTaskCallback<T> callback) {
        final LCApi lcApi = AppServices.buildIotApi(enableCodeFilter, false, param);
        final IIotSetPropParam wrapper = new IOTPropSetParamWrapper(param);

        IotApiCallBack cb = new IotApiCallBack() {
            @Override
            public void onSuccess(ResultResponse response) {
                super.onSuccess(response);
                if (wrapper.isSyncLocalCache()) {
                    IotManager.this.noticePropertiesChanged(wrapper);
                }
                T data = null;
                LfResult<T> result = LfResult.fromResponse(response.code(), response.message(), response.desc(), data);
                result.cost = response.apiCost();
                callback.onSuccess(result);
            }

            @Override
            public boolean onFailure(ResultResponse result) {
                return callback.onFailure(result);
            }
        };
        // The tag holds only the properties' class name, with no hash code, so every call of this
        // method whose properties share a class gets the same tag.
        return TaskSubmitter.sendRequest(groupName, "setPropertySync-" + wrapper.getProperties().getClass().getCanonicalName(), lcApi, wrapper, (int) param.timeout, cb);
    }
}
