/*
 * Carries one API reply. Its status and API result getters come from SaasApiResponse and are
 * exposed under the names of three response interfaces, while parseData turns the reply into a
 * typed result through the request's own API result parser. request must be set before parseData
 * runs.
 */
package civil;

import com.lc.lib.http.http.IRestResponse;
import com.lc.stl.http.HttpRequest;
import com.lc.stl.http.HttpResponse;
import com.lc.stl.http.IApiCost;
import com.lc.stl.http.ResponseInfo;
import com.lc.stl.http.ResultResponse;
import com.telberen.client.BaseLogger;
import com.telberen.client.SaasApiResponse;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * The reply to a civil API request (com.lc.lib.http.civil.LCCivilRequest): the JSON of
 * SaasApiResponse, whose data is parsed by the request's API result parser into result.
 */
public class CivilResponse extends SaasApiResponse implements HttpResponse, IRestResponse, ResponseInfo {
    public BaseLogger logger;
    public HttpRequest request;
    public ResultResponse<?> result;
    /**
     * Stays -1 until the caller sets it; requestType() returns it unchanged.
     */
    public int requestType = -1;

    @Override
    public void parseData(JSONObject data) {
        // The data argument is not used, because the parser reads this response itself. Any
        // exception, a null request included, leaves result as it was and is only printed and
        // logged.
        try {
            result = request.getApi().getResultParser().parseResult(this, request);
        } catch (Exception e) {
            e.printStackTrace();
            if (logger != null) {
                logger.e("CivilResponse parse fail.");
            }
        }
    }

    @Override
    public int code() {
        return getCode();
    }

    @Override
    public int apiCode() {
        return getApiRetCode();
    }

    @Override
    public String desc() {
        return getApiRetDesc();
    }

    @Override
    public String errorReminder() {
        return getApiErrorReminder();
    }

    @Override
    public int statusCode() {
        return getCode();
    }

    @Override
    public int requestType() {
        return requestType;
    }

    @Override
    public IApiCost apiCost() {
        return IApiCost.DEFAULT;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return null;
    }
}
