/*
 * ARouter-routed provider that picks the AbstractApiCall implementation that runs each
 * HttpRequest. A static registry, filled once in the static block, maps channel numbers to call
 * classes. newCall reads the API's supported channels, and createCall has instances construct
 * every registered class for each channel. It keeps one candidate per channel and returns the best
 * overall, or an AsyncApiCall when none qualifies. doExecute simply runs the chosen call. The
 * registry is static, so every scheduler handed out by getHttpScheduler shares it.
 */
package com.lc.lib.http.http;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lc.btl.lf.http.HttpProvider;
import com.lc.lib.http.mqtt.LCMqttCall;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.AbstractApiCall;
import com.lc.stl.http.ApiCall;
import com.lc.stl.http.ApiDefinition;
import com.lc.stl.http.HttpRequest;
import com.lc.stl.http.HttpResponse;
import com.lc.stl.http.HttpScheduler;
import app.http.impl.AsyncApiCall;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/Btl/provider/IHttpSchedulerProvider")
public class LCNetScheduler extends HttpScheduler implements HttpProvider {

    /**
     * Channel number to candidate call classes. Channel 16 holds LCRestCall, when it can be
     * loaded, and AsyncApiCall; channel 48 holds LCMqttCall.
     */
    private static final Map<Integer, List<Class<? extends AbstractApiCall>>> callClzMap = new HashMap<>();

    static {
        registerCallClz(16, "com.lc.lib.http.http.LCRestCall");
        registerCallClz(16, AsyncApiCall.class);
        registerCallClz(48, LCMqttCall.class);
    }

    /**
     * Loads the class by name. If loading fails, the exception is swallowed, but the channel's
     * list is still created and may stay empty; instances treats an empty list like an
     * unregistered channel.
     */
    private static void registerCallClz(int channel, String className) {
        List<Class<? extends AbstractApiCall>> list = callClzMap.get(channel);
        if(list == null) {
            callClzMap.put(channel, list = new ArrayList<>());
        }
        try {
            list.add((Class<? extends AbstractApiCall>)Class.forName(className));
        } catch (Exception ignore) {}
    }

    private static void registerCallClz(int channel, Class<? extends AbstractApiCall> clazz) {
        List<Class<? extends AbstractApiCall>> list = callClzMap.get(channel);
        if(list == null) {
            callClzMap.put(channel, list = new ArrayList<>());
        }
        list.add(clazz);
    }

    // Orders calls by descending priority.
    public static int compareCallPriority(AbstractApiCall first, AbstractApiCall second) {
        // For priorities 1 and 3, Integer.compare(3, 1) is positive, so the priority-1 call sorts
        // after the priority-3 one.
        return Integer.compare(second.priority(), first.priority());
    }

    /**
     * Channels are walked in the order the API lists them, and each contributes at most its first
     * usable instance. Every candidate is constructed, including those that are then dropped.
     */
    private AbstractApiCall createCall(int[] channels, HttpRequest request) {
        List<AbstractApiCall> calls = new ArrayList<AbstractApiCall>();
        for(int i = 0; i < channels.length; i ++) {
            List<AbstractApiCall> allCalls = instances(callClzMap.get(channels[i]), request);
            if(allCalls == null || allCalls.isEmpty()) {
                continue;
            }

            int channel = channels[i];
            // Only channel 16 is re-sorted by priority. The sort is stable, so calls with equal
            // priority keep the natural order that instances produced.
            if(channel == 16)
                Collections.sort(allCalls, new CallPriorityComparator());
            calls.add(allCalls.get(0));
        }

        // Picks among the per-channel winners using the reverse of AbstractApiCall's own natural
        // ordering, not the priority comparator.
        Collections.sort(calls, Collections.<AbstractApiCall>reverseOrder());

        if(!calls.isEmpty()) {
            return calls.get(0);
        }
        // Fallback when the API lists no channel with a usable call, or when its channels list is
        // empty.
        return new AsyncApiCall(request);
    }

    /**
     * Returns null for an unregistered or empty class list; otherwise returns the enabled
     * instances in natural order, possibly empty.
     */
    private List<AbstractApiCall> instances(List<Class<? extends AbstractApiCall>> clzs, HttpRequest request) {
        if(clzs == null || clzs.isEmpty()) {
            return null;
        }

        List<AbstractApiCall> insts = new ArrayList<AbstractApiCall>();
        for(Class<? extends AbstractApiCall> clz : clzs) {

            if(clz == null) continue;
            try {
                // Each registered class needs a public constructor taking an HttpRequest. Any
                // failure is printed and that class is skipped.
                Constructor<?> constructor = clz.getConstructor(HttpRequest.class);
                final AbstractApiCall inst = (AbstractApiCall)constructor.newInstance(request);
                // Calls whose callEnable returns false are discarded here and can never be chosen.
                if(inst.callEnable())
                    insts.add(inst);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Collections.sort(insts);
        return insts;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public HttpScheduler getHttpScheduler() {
        // Returns a fresh scheduler each time. All of them route through the same static registry.
        return new LCNetScheduler();
    }

    @Override
    public ApiCall newCall(HttpRequest request) {
        final ApiDefinition api = request.getApi();
        return createCall(api.getSupportChannels(), request);
    }

    @Override
    public HttpResponse doExecute(ApiCall apiCall) throws BusinessException {
        return apiCall.execute();
    }


}
