/*
 * Turns an action URL into a call on a registered ActionProtocol. onEvent sends http and https
 * URLs to the configured navigator. Other URLs are normalized by transformUrl, split after the
 * scheme prefix into module, method and query, and looked up in a registry that getActionScheduler
 * builds once from ItemListHolder. The query is parsed by UrlJsonParamParse into the protocol's
 * generic parameter type. The protocol instance is created once and cached in ConfigHolder, and
 * the result listener wraps the caller's callback. ActionLauncher builds such a URL from a base
 * and encoded parameters.
 */
package com.lc.lib.dispatch.util;

import app.progress.UiActionRunnable;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.airbnb.lottie.BuriedInfoTracker;
import com.alibaba.fastjson.JSON;
import com.lc.lib.dispatch.bean.ParamsWrapper;
import com.lc.lib.dispatch.bean.UriBean;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.parser.impl.UrlJsonParamParse;

import app.home.dispatch.ConfigHolder;
import app.home.dispatch.DispatchConfig;
import app.home.dispatch.DispatchKeys;
import app.home.dispatch.ItemListHolder;

import app.task3.CleanupTask;
import app.task3.RequestParams;

import app.callback.MultiCallback;

import app.common.MainHandler;

import app.sort.SortableEntry;

import app.model2.ValueSource;

import dispatch.ActionResultListener;

import protocol.ActionProtocol;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Keep
public abstract class ActionHelper {

    /**
     * Registry of protocol entries keyed by group plus title, together with the parser and the
     * instance holder; it is built on the first dispatch and reused after that.
     */
    private static RequestParams actionScheduler;

    public static boolean doAction(Activity context, String action) {
        return onEvent(context, action, null);
    }

    public static <T> boolean doAction(Activity context, String action, Callback<T> callback) {
        return onEvent(context, action, callback);
    }

    public static boolean doAction(Activity context, String action, ValueSource... valueSources) {
        return onEvent(context, action, null, valueSources);
    }

    public static <T> boolean doAction(Activity context, String action, Callback<T> callback, ValueSource... valueSources) {
        return onEvent(context, action, callback, valueSources);
    }

    /**
     * Returns true when the URL went to the navigator or a protocol ran; null, unrouted or
     * unregistered URLs return false.
     */
    private static <T> boolean onEvent(Activity context, String actionUrl, Callback<T> callback, ValueSource... valueSources) {
        if (actionUrl == null) {
            return false;
        }
        DispatchKeys.DISPATCH_KEY.info("doAction url =" + actionUrl);
        if (!TextUtils.isEmpty(actionUrl) && (actionUrl.startsWith("http://") || actionUrl.startsWith("https://"))) {
            DispatchConfig.getInstance().navigator.navigate(context, actionUrl);
            // For navigated URLs no protocol runs; the callback is wrapped in a UiActionRunnable
            // and posted to MainHandler.mainHandler.
            if (callback != null) {
                MainHandler.mainHandler.post(new UiActionRunnable(15, callback));
            }
            return true;
        }
        boolean result = false;
        UriBean requestInfo;
        actionUrl = transformUrl(actionUrl);

        if (actionUrl.startsWith(getUrlPre())) {
            String module = null;
            // Only the first "?" splits path from query, and only the first "/" splits module from
            // method. With prefix P, "Puser/profile/edit?id=3" gives module "user", method
            // "profile/edit" and params "id=3"; with no "/" the module stays null.
            int questionMark = actionUrl.indexOf("?");
            String params = null;
            String moduleMethod;
            if (questionMark != -1) {
                moduleMethod = actionUrl.substring(getUrlPre().length(), questionMark);
                //questionMark + 1 问号
                params = actionUrl.substring(questionMark + 1);
            } else {
                moduleMethod = actionUrl.substring(getUrlPre().length());
            }
            String[] moduleMethodSplits = moduleMethod.split("/", 2);
            String method;
            if (moduleMethodSplits.length >= 2) {
                module = moduleMethodSplits[0];
                method = moduleMethodSplits[1];
            } else {
                method = moduleMethodSplits[0];
            }
            // An empty method, as for a URL equal to the prefix, cannot be routed and is logged.
            if (!TextUtils.isEmpty(method)) {
                requestInfo = UriBean.newUriBean(module, method, params);
            } else {
                requestInfo = null;
                DispatchKeys.DISPATCH_KEY.error("this action is not support (url= %s )", actionUrl);
            }
        } else {
            requestInfo = null;
        }
        if (requestInfo != null) {
            requestInfo.addParamMergers(valueSources);
            requestInfo.setUrl(actionUrl);

            RequestParams actionScheduler = getActionScheduler();
            DispatchKeys.DISPATCH_KEY.error("doExecute：uriBean-->" + JSON.toJSONString(requestInfo));
            String module = requestInfo.getModule();
            String method = requestInfo.getMethod();
            String paramString = requestInfo.getParams();
            // The lookup key is module and method joined with no separator, matching how
            // getActionScheduler joins group and title; "user" and "profile/edit" give
            // "userprofile/edit".
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(module)) {
                stringBuilder.append(module);
            }
            stringBuilder.append(method);
            SortableEntry sortableEntry = (SortableEntry) actionScheduler.params.get(stringBuilder.toString());
            if (sortableEntry != null) {
                DispatchKeys.DISPATCH_KEY.info("params parser start");
                ParamsWrapper params = null;
                if (actionScheduler.parser != null) {
                    // The parameter type is the first type argument of the protocol class's direct
                    // generic superclass; it stays null when that superclass is not parameterized.
                    Type superClass = sortableEntry.type.getGenericSuperclass();
                    Type type = null;
                    if (superClass instanceof ParameterizedType) {
                        Type[] parameterizedType = ((ParameterizedType) superClass).getActualTypeArguments();
                        if (parameterizedType.length > 0) {
                            type = parameterizedType[0];
                        }
                    }
                    params = actionScheduler.parser.getParam(type, paramString, requestInfo.getMergers(), requestInfo, sortableEntry);
                }
                DispatchKeys.DISPATCH_KEY.info("params parser end");

                // 取缓存的协议实例,没有则创建并缓存
                ConfigHolder configHolder = actionScheduler.listener;
                Class protocolClass = sortableEntry.type;
                // Protocols are built with their no-argument constructor and cached per class in
                // ConfigHolder, so later dispatches reuse the same object. A class that is not an
                // ActionProtocol, or that fails to construct, is not cached and leaves result
                // false.
                ActionProtocol actionProtocol = (ActionProtocol) configHolder.cache.get(protocolClass);
                if (actionProtocol == null) {
                    synchronized (configHolder) {
                        try {
                            Object instance = protocolClass.newInstance();
                            if (instance instanceof ActionProtocol) {
                                actionProtocol = (ActionProtocol) instance;
                            } else {
                                actionProtocol = null;
                            }
                            if (actionProtocol != null) {
                                configHolder.cache.put(protocolClass, actionProtocol);
                            }
                        } catch (Throwable e) {
                            DispatchKeys.DISPATCH_KEY.error("get protocol instance error", e);
                        }
                    }
                }

                ActionResultListener resultListener;
                // Without a callback the shared NOOP_LISTENER is used; otherwise a MultiCallback
                // targets the caller's callback.
                if (callback == null) {
                    resultListener = ActionResultListener.NOOP_LISTENER;
                } else {
                    MultiCallback multiCallback = new MultiCallback(7, (byte) 0);
                    resultListener = multiCallback;
                    multiCallback.setTarget(callback);
                }
                if (actionProtocol != null) {
                    // The protocol receives the parsed object, or null when the parser returned
                    // nothing. Once execute returns, the wrapper, which may be null, is posted to
                    // the main handler in a BuriedInfoTracker.
                    actionProtocol.execute(context, resultListener, params != null ? params.getParams() : null);
                    MainHandler.mainHandler.post(new BuriedInfoTracker(context, params));
                    result = true;
                }
            }
            // No protocol is registered under the key, or its instance could not be created, so the
            // failure is logged and a cleanup task is posted.
            if (!result) {
                DispatchKeys.DISPATCH_KEY.error("do ActionScheduler execute fail module: %s method: %s params: %s", module,
                        method, paramString);
                DispatchKeys.DISPATCH_KEY.error("do ActionScheduler execute fail ", stringBuilder.toString());
                MainHandler.mainHandler.post(new CleanupTask());
            }
        } else {
            // URLs that did not become a request fail without posting the cleanup task.
            result = false;
        }
        return result;
    }

    /**
     * URLs already starting with the prefix pass through unchanged, as do all URLs when the config
     * has no whitelist. Otherwise the first whitelist entry the URL starts with is replaced by the
     * prefix, and replaceAll reads that entry as a regular expression and replaces every match. A
     * URL with no "://" instead returns TransitionInterpolator.concat of the prefix and the
     * original URL, so a whitelist replacement is returned only for URLs that contain "://".
     */
    private static String transformUrl(String actionUrl) {

        if (actionUrl.startsWith(getUrlPre())) {
            return actionUrl;
        }
        List<String> whitelist = DispatchConfig.getInstance().whitelist;
        if (whitelist == null) {
            return actionUrl;
        }
        String transformed = actionUrl;
        for (String s : whitelist) {
            if (actionUrl.startsWith(s)) {
                transformed = actionUrl.replaceAll(s, getUrlPre());
                break;
            }
        }

        if (!actionUrl.startsWith(getUrlPre())) {
            //不包含scheme
            if (!actionUrl.contains("://")) {
                return TransitionInterpolator.concat(getUrlPre(), actionUrl, new StringBuilder());
            }
        }
        return transformed;
    }

    private static Collection<SortableEntry> findProtocolInfo() {
        return ItemListHolder.INSTANCE.items;
    }

    /**
     * Registers each ItemListHolder entry under its group, when non-empty, followed by its title;
     * a later entry with the same key replaces an earlier one. A null collection leaves the
     * registry empty. The result is kept in the static field, so later calls skip the build.
     */
    private static RequestParams getActionScheduler() {
        if (actionScheduler == null) {
            Collection<SortableEntry> protocols = ActionHelper.findProtocolInfo();
            RequestParams requestParams = new RequestParams();
            requestParams.params = new HashMap<>();
            requestParams.listener = ConfigHolder.INSTANCE;
            DispatchKeys.DISPATCH_KEY.error("do ActionScheduler  protocols" + protocols + "xxx");
            if (protocols != null) {
                for (SortableEntry protocol : protocols) {
                    StringBuilder key = new StringBuilder();
                    if (!TextUtils.isEmpty(protocol.group)) {
                        key.append(protocol.group);
                        DispatchKeys.DISPATCH_KEY.error("do ActionScheduler loadExecutes ", protocol.group);
                    }
                    key.append(protocol.title);
                    requestParams.params.put(key.toString(), protocol);
                }
            }
            actionScheduler = requestParams;
            requestParams.parser = UrlJsonParamParse.instance();
        }
        return actionScheduler;
    }

    /**
     * The prefix is read from the configured scheme provider on every call rather than cached.
     */
    private static String getUrlPre() {
        return DispatchConfig.getInstance().schemeProvider.getScheme();
    }

    /**
     * Reports success with a null result; callback must not be null.
     */
    public static void notifySuccess(Callback callback) {
        invokeSuccess(callback);
    }

    private static void invokeSuccess(Callback callback) {
        callback.onSuccess(null);
    }


    /**
     * Mutable builder for an action URL: set url, add parameters, then call execute, which
     * dispatches without a callback; url must be set before execute.
     */
    public final static class ActionLauncher {

        public String url;
        public final HashMap<String, String> params = new HashMap<>();

        public void addParam(String key, String value) {
            params.put(key, value);
        }

        public void execute(Activity context) {
            String actionUrl = url;
            StringBuilder stringBuilder;
            Map.Entry<String, String> entry;
            Iterator<Map.Entry<String, String>> iterator;
            // Each pair becomes key=value, with only the value URL-encoded as UTF-8 and a null
            // value sent as empty. Pairs follow HashMap iteration order, and the trailing "&" is
            // trimmed. For {q: "a b"} the query is "q=a+b", and it is joined after "&" when url is
            // "x?a=1", since that url already has a "?".
            if (params != null) {
                stringBuilder = new StringBuilder("");
                for (iterator = params.entrySet().iterator(); iterator.hasNext(); ) {
                    entry = iterator.next();
                    try {
                        stringBuilder.append(entry.getKey());
                        stringBuilder.append("=");
                        String value = entry.getValue() == null ? "" : entry.getValue();
                        stringBuilder.append(URLEncoder.encode(value, "utf-8"));
                        stringBuilder.append("&");
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
                if (stringBuilder.length() > 0 && stringBuilder.lastIndexOf("&") == stringBuilder.length() - 1) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                if (actionUrl.contains("?")) {
                    actionUrl = TransitionInterpolator.newBuilder(actionUrl, "&").append(stringBuilder.toString()).toString();
                } else {
                    actionUrl = TransitionInterpolator.newBuilder(actionUrl, "?").append(stringBuilder.toString()).toString();
                }
            }
            doAction(context, actionUrl, (Callback<Object>) null);
        }
    }

}
