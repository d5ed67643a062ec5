package com.lc.lib.http.http;

import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.CodeFilter;
import com.lc.stl.http.HttpRequest;
import com.lc.stl.http.HttpResponse;

/**
 * The civil HTTP client as the rest of the app sees it (http.civil.CivilClient, handed out by the
 * "/lchttprest/ICivilClient" provider): its host, credentials, session and client details, and
 * sending a request with a code filter (a failed API code becomes a BusinessException).
 */
public interface ICivilClient {

    /** host "name:port" and 1 for https, 0 for http. */
    void setHost(String host, int protocol);

    /** host "name:port"; https when it ends in ":443". */
    void setHost(String host);

    void setAuth(String username, String password);

    void setAuth(String passwordMd5);

    void setAuthWithMd5(String username, String passwordMd5);

    void setAuthWithMd5(String passwordMd5);

    void setSessionId(String sessionId);

    String getRequestId();

    void init(String host, String terminalType, String userAgent, String thirdPartyUserAgent, String project,
              String clientVersion, int serverPort, String loginType, String channel, String terminalId,
              String resolution, String extCountry, String extTag);

    void init(String apiHost, String terminalType, String userAgent, String thirdPartyUserAgent, String project,
              String clientVersion, int httpType, String channel, String resolution, String terminalId);

    void init(String serverUrl, String osType, String terminalId, String channel, String resolution, String cityId);

    HttpResponse requestWithTimeOut(HttpRequest request, CodeFilter codeFilter, int timeOut) throws BusinessException;

    HttpResponse requestWithTimeOut(HttpRequest request, CodeFilter codeFilter, String requestId, int timeOut)
            throws BusinessException;
}
