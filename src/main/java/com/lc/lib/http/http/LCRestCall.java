/*
 * AbstractApiCall for channel 16 that sends a request through a CivilClient. getRestRequest wraps
 * the scheduled HttpRequest in a protocol-specific ILCRequest. doExecute then chooses between a
 * long-link client pointed at the request's long-link host and the regular client. It records the
 * resulting request type on both request objects and turns a missing response or body into a
 * BusinessException. An optional CodeFilter, created during construction, is passed to both client
 * calls.
 */
package com.lc.lib.http.http;

import android.text.TextUtils;

import androidx.annotation.Keep;

import http.civil.CivilClient;
import app.core.TaskSubmitter;
import com.lc.lib.http.civil.LCCivilRequest;
import com.lc.lib.http.dms.LCDmsRequest;
import com.lc.lib.http.report.RestApiCost;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.AbstractApiCall;
import com.lc.stl.http.CodeFilter;
import com.lc.stl.http.HttpRequest;
import com.lc.stl.http.HttpResponse;
import request.RequestContext;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import kotlinx.serialization.AppHelpers;

@Keep
public class LCRestCall extends AbstractApiCall {

    private int requestType = -1;

    /**
     * Static, so setFilterService replaces the set for every instance at once.
     */
    private static final Set<String> filterService = new HashSet<>();

    private static boolean paasSetServiceMqttEnable = false;

    /**
     * Stays null unless AppHelpers.codeFilterClass is set, the API asks for a code filter and instantiation succeeds.
     * Inside createCodeFilter the field still reads null, because it is not yet assigned.
     */
    private CodeFilter codeFilter = createCodeFilter();

    /**
     * Marks the call ready at construction, so it can run as soon as the scheduler picks it.
     */
    public LCRestCall(HttpRequest request) {
        super(request);
        setReady();
    }

    private CodeFilter createCodeFilter() {
        if(AppHelpers.codeFilterClass != null) {
            if(getRequest().getApi().needCodeFilter()) {
                try {
                    codeFilter = (CodeFilter) AppHelpers.codeFilterClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return codeFilter;
    }

    /**
     * Returns the "productId" param, or null when there is no request or no params.
     */
    private String getPidParams() {
        if (getRequest() == null || getRequest().getParams() == null) {
            return null;
        }
        return (String) getRequest().getParams().get("productId");
    }

    @Override
    public boolean callEnable() {
        return true;
    }

    /**
     * A null collection leaves the current set untouched; any other collection replaces it
     * entirely.
     */
    public static void setFilterService(Collection<String> services) {
        if (services == null) {
            return;
        }
        filterService.clear();
        filterService.addAll(services);
    }

    @Override
    public void doCancel() {
        // Cancellation targets the group and key held in the current thread's RequestContext entry
        // and posts them to the shared task queue with policy 2.
        RequestContext.Entry context = RequestContext.current.get();
        String group = context.group;
        String tag = context.key;
        TaskSubmitter.taskQueue.postGroupPolicy(2, group, tag);
    }

    @Override
    public int priority() {
        return 1;
    }

    @Override
    public int requestChannel() {
        return 16;
    }

    @Override
    public HttpResponse doExecute() throws BusinessException {
        long start = System.currentTimeMillis();
        // A wrapper built by LCRequest.instance(HttpRequest) reports needKeepAlive false, so
        // protocols 1, 2 and unlisted ones take the regular branch.
        ILCRequest restRequest = getRestRequest();
        HttpResponse resp;
        // Keep-alive requests without a product id or MQTT host go over the long-link host
        if (restRequest.needKeepAlive() && TextUtils.isEmpty(getPidParams()) && TextUtils.isEmpty(restRequest.getMQTTHost())) {
            // Type 0 marks the long-link path and -1 the regular path. The value is set on the
            // scheduled request before sending.
            getRequest().setRequestType(0);
            CivilClient client = (CivilClient) AppHelpers.getCivilClient(true);
            client.setHost(restRequest.getLongLinkHost());
            resp = client.requestWithTimeOut(restRequest, codeFilter, "", restRequest.timeout());

        } else {
            getRequest().setRequestType(-1);
            CivilClient client = (CivilClient) AppHelpers.getCivilClient(false);
            resp = client.requestWithTimeOut(restRequest, codeFilter, restRequest.timeout());
        }
        // Copies the type onto the wrapper, so both objects agree after the exchange.
        restRequest.setRequestType(getRequest().requestType());
        if(resp == null || resp.getBody() == null) {
            BusinessException e = new BusinessException(9);
            e.requestType = getRequest().requestType();
            // The cost carries the elapsed milliseconds: a start of 1000 and a failure at 1350
            // record 350.
            e.extParam = new RestApiCost(0, (System.currentTimeMillis() - start));
            throw e;
        }
        return resp;
    }

    public ILCRequest getRestRequest() {
        // Builds a new wrapper on each call. Protocol 3 goes to the DMS request, 4 to the civil
        // request, and 1, 2 or any other value to LCRequest.
        final int protocol = getRequest().getApi().getRequestProtocol();;
        switch (protocol) {
            case 1:
            case 2:
                return LCRequest.instance(getRequest());
            case 3: //dms
                return LCDmsRequest.instance(getRequest());
            case 4: //civil
                return LCCivilRequest.instance(getRequest());
            default:
                return LCRequest.instance(getRequest());
        }
    }
}
