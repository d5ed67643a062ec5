/*
 * Sends civil API requests through a single shared client built on TelberenClient. Every request
 * overload ends in executeRequest. It checks connectivity, sends the request either over a
 * kept-alive connection or per request, and turns IO failures into BusinessException codes. It
 * then logs the exchange with its timings, runs a code filter and attaches the measured cost. The
 * auth and host setters copy username, passwordMd5 and host into fields, which the logs read,
 * before passing them to the superclass. The init overloads push client identity and user-agent
 * data into TelberenClientEnvironment.
 */
package http.civil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import app.AppContext;
import app.cloud.pwd.CommonUtils;
import app.debugtool.DebugToolManager;
import app.nav.ResponseCodeFilter;
import app.network2.LogChunker;
import app.network2.NetworkTags;

import com.telberen.client.TelberenClient;
import com.telberen.client.TelberenClientEnvironment;
import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.lc.lib.http.http.AbstractCodeFilter;
import com.lc.lib.http.http.ICivilClient;
import com.lc.lib.http.http.LCResponse;
import com.lc.lib.http.report.RestApiCost;
import com.lc.lib.http.util.DeviceInfoUtils;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.CodeFilter;
import com.lc.stl.http.HttpRequest;
import com.lc.stl.http.HttpResponse;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.Locale;

import javax.net.ssl.SSLException;

import httplog.NetworkListener;

import kotlinx.serialization.AppServices;
import kotlinx.serialization.AppHelpers;

import logging.Logger;

import org.apache.http.conn.ConnectTimeoutException;

@Deprecated
public final class CivilClient extends TelberenClient implements ICivilClient {
    /**
     * It is volatile so that the double-checked locking in getInstance cannot hand another thread
     * a partly constructed client.
     */
    public static volatile CivilClient instance;
    /**
     * This is the filter used by requestWithCodeFilter, request and
     * requestWithTimeOut(TelberenRequest, int); executeRequest skips filtering when it is null.
     */
    public ResponseCodeFilter codeFilter;
    public String username = null;
    public String passwordMd5 = null;
    /**
     * It mirrors the last host given to setHost or init. The response log derives its URL scheme
     * from it.
     */
    public String host = "";

    public static CivilClient getInstance() {
        if (instance == null) {
            synchronized (CivilClient.class) {
                if (instance == null) {
                    instance = new CivilClient();
                }
            }
        }
        return instance;
    }

    /**
     * The result is cast unchecked to T. When request is null nothing is sent, and the method
     * returns null after still passing that null to the filter. Failures raise BusinessException
     * with errorCode 12 when there is no usable network, and 11 for network-level IO errors.
     */
    public final <T extends TelberenResponse> T executeRequest(TelberenRequest request, AbstractCodeFilter codeFilter,
                                                          String requestId, int timeout) throws BusinessException {
        // only checked when an application context is available
        checkNetwork:
        {
            // Leaving the labelled block through break lets the request proceed. Falling through
            // to the end throws. This happens when there is no ConnectivityManager, no Wi-Fi
            // network and no available active network.
            if (AppContext.getAppContext() != null) {
                Context context = AppContext.getAppContext();
                if (context != null) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager != null) {
                        // Both the app's target SDK and the device must be API 29 or later before
                        // Wi-Fi networks are scanned. Otherwise only the active network is
                        // consulted.
                        if (context.getApplicationInfo().targetSdkVersion >= 29 && Build.VERSION.SDK_INT >= 29) {
                            Network[] allNetworks = connectivityManager.getAllNetworks();
                            for (Network network : allNetworks) {
                                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                    break checkNetwork;
                                }
                            }
                        }
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                            break checkNetwork;
                        }
                    }
                }
                // Error code 12 marks the missing network. The wrapped exception carries no
                // message.
                Exception ee = new Exception();
                BusinessException bE = new BusinessException(ee);
                bE.errorCode = 12;
                throw bE;
            }
        }
        // Single-element arrays act as out-parameters that the superclass request calls fill with
        // SSL and network cost.
        long[] sslCost = new long[1];
        long[] nCost = new long[1];
        long st = System.currentTimeMillis();
        // The monotonic elapsed clock measures cost for the error path. Wall-clock st is used for
        // the log timings.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        TelberenResponse result = null;
        try {
            if (request != null) {
                request.setSupportGzip(AppHelpers.gzipEnabled);
                NetworkTags.restTag.debug("requestOnce RequestStart %s requestId = %s", request.getClass().getCanonicalName(), requestId);
                // A keep-alive value of exactly 1 selects requestEx. Any other value goes through
                // request_cost.
                if (request.getKeepAlive() == 1) {
                    result = super.requestEx(request, timeout, sslCost, nCost, requestId);
                } else {
                    result = super.request_cost(request, timeout, sslCost, nCost, requestId);
                }
                // The password is always printed as "***" and the user id as null, so credentials
                // stay out of the debug log.
                NetworkTags.restTag.debug("requestOnce  Request  Uri= %s\n " +
                                "\t\t\tClass = %s\n " +
                                "\t\t\tHead = {ContentType = %s , Method = %s , KeepAlive = %s}\n " +
                                "\t\t\tUser = {username = %s , passwordMd5 = %s , userId = %s, requestId = %s }\n " +
                                "\t\t\tParams = %s\n " +
                                "\t\t\tResponse = %s",
                        this.host + request.getUri(),
                        request.getClass().getSimpleName(),
                        request.getContentType(), request.getMethod(), request.getKeepAlive(),
                        username, "***", null, requestId,
                        request.getBody(),
                        result != null ? result.getBody() : ""
                );
            }
        } catch (IOException e) {
            Logger logger = NetworkTags.restTag;
            logger.error("requestOnce-> Exception = %s", e.getMessage());
            BusinessException bE = new BusinessException(e);
            // Only these connection, DNS, TLS and socket failures get code 11. Other IOExceptions
            // keep BusinessException's default code.
            if (e instanceof ConnectTimeoutException
                    || e instanceof SocketTimeoutException
                    || e instanceof UnknownHostException
                    || e instanceof UnknownServiceException
                    || e instanceof SSLException
                    || e instanceof SocketException) {
                bE.errorCode = 11;
                // request is non-null here, because an IOException can only come from the calls
                // inside the null check.
                logger.error("requestOnce-> timeout --> api=%s  param=%s", request.getUri(), request.getBody());
            }
            // The failure cost records 0 for SSL and the elapsed milliseconds since the call
            // began.
            RestApiCost cost = new RestApiCost(0, SystemClock.elapsedRealtime() - elapsedRealtime);
            bE.extParam = cost;
            throw bE;
        }
        // The detailed log is written only when a response came back.
        if (result != null) {
            String currentHost = this.host;
            long et = System.currentTimeMillis();
            long sslTime = sslCost[0];
            if (CommonUtils.isDebuggable()) {
                NetworkListener monitor = DebugToolManager.getInstance().httpLogService;
                if (monitor != null) {
                    monitor.onHttpCall();
                }
            }
            StringBuilder log = new StringBuilder();
            // The scheme is chosen by whether the host text contains "443" anywhere. For example,
            // "api.host:443" logs as https and "api.host:80" as http.
            String url = (currentHost.contains("443") ? "https://" : "http://").concat(currentHost);
            StringBuilder requestLog = new StringBuilder();
            // A null request adds an empty request section.
            log.append(request == null ? requestLog.toString()
                    : requestLog.append("Request   Url=").append(url).append(request.getUri())
                    .append("\n\t\t\tBy CivilClient\n\t\t\tParams= ").append(request.getBody()).append("\n").toString());
            StringBuilder responseLog = new StringBuilder();
            int code = result.getCode();
            String desc = result.getDesc();
            String codeLine;
            try {
                codeLine = "\t\t\tResponse    code=" + code + "   desc=" + desc + " \n";
            } catch (Exception e) {
                e.printStackTrace();
                codeLine = "\t\t\tResponse    code=%s   desc=%s \n";
            }
            responseLog.append(codeLine);
            String canonicalName = result.getClass().getCanonicalName();
            String typeLine;
            try {
                typeLine = "\t\t\tResultType(class " + canonicalName + ")";
            } catch (Exception e) {
                e.printStackTrace();
                typeLine = "\t\t\tResultType(class %s)";
            }
            log.append(responseLog.append(typeLine).append("\n\t\t\t").append(result.getBody())
                    .append("\n\t\t\t").toString());
            // userTime includes the time spent building the log strings. tCost stops at et, taken
            // right after the response arrived.
            long userTime = System.currentTimeMillis() - st;
            long tCost = et - st;
            String costLine;
            try {
                costLine = "UserTime=" + userTime + "  sslCost=" + sslTime + "   tCost=" + tCost + " ";
            } catch (Exception e) {
                e.printStackTrace();
                costLine = "UserTime=%s  sslCost=%s   tCost=%s ";
            }
            // LogChunker splits the combined log, which can exceed a single log entry's limit.
            LogChunker.logChunked(log.append(costLine).toString());
        }
        long cost = request != null ? SystemClock.elapsedRealtime() - elapsedRealtime : 0;
        // The filter may throw BusinessException for a failing response code, and that exception
        // escapes to the caller.
        if (codeFilter != null) {
            codeFilter.doCivilClientFilter(request, result);
        }
        // Only LCResponse results receive the SSL and network costs gathered in the out-parameter
        // arrays.
        if (result instanceof LCResponse) {
            ((LCResponse) result).setApiCost(new RestApiCost(sslCost[0], nCost[0]));
        }
        return (T)result;
    }

    /**
     * It uses the client's own codeFilter field and no request id.
     */
    public final TelberenResponse requestWithCodeFilter(SaasApiRequest apiRequest, int timeOut) throws BusinessException {
        return executeRequest(apiRequest, codeFilter, null, timeOut);
    }

    /**
     * The civil API's replies go through this client's code filter, so a failed reply raises the
     * filter's BusinessException (its code is what the callers' screens tell the user).
     */
    @Override
    public TelberenResponse requestWithTimeOut(TelberenRequest request, int timeout) throws BusinessException {
        return executeRequest(request, codeFilter, null, timeout);
    }

    /** Its plain request answers through the code filter too, as requestWithTimeOut does. */
    @Override
    public TelberenResponse request(TelberenRequest request, int timeout) throws BusinessException {
        return executeRequest(request, codeFilter, null, timeout);
    }

    /**
     * This client always reports an empty request id.
     */
    @Override
    public String getRequestId() {
        return "";
    }

    /**
     * serverPort is forwarded as setHost's second argument. The API version is fixed at "1.5", and
     * the OS version is "Android " plus the release name.
     */
    @Override
    public void init(String host, String terminalType, String userAgent, String thirdPartyUserAgent,
                     String project, String clientVersion, int serverPort, String loginType, String channel,
                     String terminalId, String resolution, String extCountry, String extTag) {
        String osVersion = "Android " + Build.VERSION.RELEASE;
        this.setHost(host, serverPort);

        TelberenClientEnvironment.setClient(terminalType, userAgent);
        TelberenClientEnvironment.setClientPushId(thirdPartyUserAgent);
        TelberenClientEnvironment.setProject(project);
        TelberenClientEnvironment.setApiVersion("1.5");
        TelberenClientEnvironment.setClientVersion(clientVersion);
        TelberenClientEnvironment.setClientUaExtInfo(Build.BRAND + " " + Build.MODEL, extCountry, extTag);
        TelberenClientEnvironment.setClientUaTTid(DeviceInfoUtils.getOrCreateTtid());
        TelberenClientEnvironment.setClientUaInfo(terminalType, clientVersion, osVersion, DeviceInfoUtils.getOsName(), Build.MODEL, terminalId, channel, project,
                resolution, loginType, DeviceInfoUtils.getTimeZoneOffset(), Build.BRAND);
        NetworkTags.restTag.debug("CivilClient.init(CivilClient.java:65) \n  \t\t\t\t terminalId = %s", terminalId);
    }

    /**
     * The arguments are cast to TelberenRequest and AbstractCodeFilter, so other implementations
     * fail with ClassCastException.
     */
    @Override
    public HttpResponse requestWithTimeOut(HttpRequest request, CodeFilter codeFilter, String requestId, int timeOut) throws BusinessException {
        return executeRequest((TelberenRequest) request, (AbstractCodeFilter) codeFilter, requestId, timeOut);
    }

    /**
     * It keeps the current username field and replaces only the password.
     */
    @Override
    public void setAuth(String passwordMd5) {
        this.passwordMd5 = passwordMd5;
        super.setAuth(username, passwordMd5);
    }

    /**
     * The password is masked in the log. Both values are stored before the superclass receives
     * them.
     */
    @Override
    public void setAuthWithMd5(String username, String password) {
        NetworkTags.restTag.debug("setAuthWithMd5(username = %s , passwordMd5 = %s", username, "***");
        this.username = username;
        this.passwordMd5 = password;
        super.setAuthWithMd5(username, password);
    }

    /**
     * The superclass, the environment proxy host and the host field all change together, so logs
     * and requests use the same host.
     */
    @Override
    public void setHost(String host, int protocol) {
        super.setHost(host, protocol);
        NetworkTags.restTag.debug("setHost(%s,%s)", host, protocol);
        TelberenClientEnvironment.setproxyHost(host);
        this.host = host;
    }

    @Override
    public HttpResponse requestWithTimeOut(HttpRequest request, CodeFilter codeFilter, int timeOut) throws BusinessException {
        return executeRequest((TelberenRequest) request, (AbstractCodeFilter) codeFilter, null, timeOut);
    }

    /**
     * Prefixes are rewritten before storing: "token/abc" becomes "uuid\abc" and "default/x"
     * becomes "default\x". replace removes every occurrence, so "token/a/token/b" becomes
     * "uuid\a/b". A null username throws NullPointerException.
     */
    @Override
    public void setAuth(String username, String password) {
        if (username.startsWith("token/")) {
            this.username = "uuid\\" + username.replace("token/", "");
        } else if (username.startsWith("default/")) {
            this.username = "default\\" + username.replace("default/", "");
        } else {
            this.username = username;
        }
        this.passwordMd5 = password;
        super.setAuth(this.username, password);
    }

    /**
     * It reuses the username already stored in the field.
     */
    @Override
    public void setAuthWithMd5(String passwordMd5) {
        NetworkTags.restTag.debug("CivilClient.setAuthWithMd5(passwordMd5 = %s)", "***");
        this.passwordMd5 = passwordMd5;
        super.setAuthWithMd5(username, passwordMd5);
    }

    /**
     * The second argument is 1 when the host ends with ":443" and 0 otherwise. For example,
     * "h.com:443" gives 1.
     */
    @Override
    public void setHost(String host) {
        this.setHost(host, host.endsWith(":443") ? 1 : 0);
    }

    /**
     * It forwards to the longer init and appends the locale string, the default locale's country
     * and an empty tag as the last three arguments.
     */
    @Override
    public void init(String apiHost, String terminalType, String userAgent, String thirdPartyUserAgent,
                     String project, String clientVersion, int httpType, String channel, String resolution,
                     String terminalId) {
        this.init(apiHost, terminalType, userAgent, thirdPartyUserAgent, project, clientVersion, httpType, channel,
                resolution, terminalId, DeviceInfoUtils.getLocaleString(), Locale.getDefault().getCountry(), "");
    }

    /**
     * Setting host first and then calling setHost(String) infers the protocol from a ":443"
     * suffix.
     */
    @Override
    public void init(String serverUrl, String osType, String terminalId, String channel, String resolution, String cityId) {
        this.host = serverUrl;
        this.setHost(serverUrl);
        TelberenClientEnvironment.setClient(AppServices.loginType, "");
        TelberenClientEnvironment.setClientPushId(resolution);        //传递推送Id
        TelberenClientEnvironment.setProject(osType);
        TelberenClientEnvironment.setApiVersion("1.5");   //传递API版本号

        //国家
        String countryCode = Locale.getDefault().getCountry();
        // The client version is the short app version prefixed with "V".
        String clientVersion = "V" + DeviceInfoUtils.getShortAppVersion();
        String osVersion = "Android " + Build.VERSION.RELEASE;
        String timezone = DeviceInfoUtils.getTimeZoneOffset();
        // A null or empty cityId falls back to the fixed "V7.1.1".
        String appVersion = !TextUtils.isEmpty(cityId) ? cityId : "V7.1.1";
        TelberenClientEnvironment.setClientVersion(clientVersion);
        TelberenClientEnvironment.setClientUaInfo(AppServices.loginType,
                clientVersion,
                osVersion,
                DeviceInfoUtils.getOsName(),
                Build.MODEL,
                "",
                channel,
                osType,
                terminalId,
                appVersion,
                timezone,
                Build.BRAND);

        TelberenClientEnvironment.setClientUaTTid(DeviceInfoUtils.getOrCreateTtid());
        TelberenClientEnvironment.setClientUaExtInfo(Build.BRAND + " " + Build.MODEL, countryCode, "");
    }
}
