package com.lc.stl.http;

import com.lc.stl.exception.BusinessException;

/**
 * Runs requests: newCall(request) picks the call that carries it (see AbstractApiCall),
 * doExecute(call) runs it and gives the raw reply. execute() parses the reply with the API's
 * ResultParser (a parser failure becomes its onException result); getResult() gives the reply's
 * body text. group and key name the caller's task (RequestContext).
 */
public abstract class HttpScheduler {

    public abstract ApiCall newCall(HttpRequest request);

    public abstract HttpResponse doExecute(ApiCall call) throws BusinessException;

    public <T> ResultResponse<T> execute(ApiCall call, String group, String key) throws BusinessException {
        HttpResponse response = run(call);
        HttpRequest request = call.getRequest();
        ResultParser parser = request.getApi().getResultParser();
        try {
            return (ResultResponse<T>) parser.parseResult(response, request);
        } catch (RuntimeException e) {
            return (ResultResponse<T>) parser.onException(call, e);
        }
    }

    public String getResult(ApiCall call, String group, String key) throws BusinessException {
        HttpResponse response = run(call);
        return response == null ? null : response.getBody();
    }

    private HttpResponse run(ApiCall call) throws BusinessException {
        if (call == null) {
            throw new BusinessException(1, "no call for the request");
        }
        return doExecute(call);
    }
}
