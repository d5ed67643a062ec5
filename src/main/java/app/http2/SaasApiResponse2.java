/*
 * HTTP response adapter for the DMS client. parse() hands the response and its request to the
 * result parser of the request's API and keeps what comes back in result. The status code comes
 * from the DMS base class, and apiCost and getInputStream both return null. request, requestType
 * and logger are plain fields that the caller sets before use.
 */
package app.http2;

import com.telberen.client.BaseLogger;
import com.telberen.client.DmsApiResponse;
import com.lc.lib.http.dms.LCDmsRequest;
import com.lc.lib.http.http.IRestResponse;
import com.lc.stl.http.HttpRequest;
import com.lc.stl.http.HttpResponse;
import com.lc.stl.http.IApiCost;
import com.lc.stl.http.ResultResponse;

import java.io.IOException;
import java.io.InputStream;

public final class SaasApiResponse2<T> extends DmsApiResponse implements HttpResponse, IRestResponse {
    public ResultResponse<T> result;
    public LCDmsRequest request;
    /**
     * Value returned as-is by requestType().
     */
    public int requestType;
    public BaseLogger logger;

    @Override
    public final void parse() {
        HttpRequest request = this.request;
        try {
            // Any exception here, including one thrown because request is null, is caught. result
            // then keeps whatever it held before, which is null if parse never succeeded.
            this.result = request.getApi().getResultParser().parseResult(this, request);
        } catch (Exception e) {
            e.printStackTrace();
            logger.e("SaasApiResponse parse fail.");
            return;
        }
    }

    @Override
    public IApiCost apiCost() {
        return null;
    }

    @Override
    public int code() {
        return getCode();
    }

    @Override
    public int requestType() {
        return this.requestType;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return null;
    }
}
