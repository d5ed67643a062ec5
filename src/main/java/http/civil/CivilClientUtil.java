/*
 * Static helpers that configure and drive the HTTP layer. initClient and initWithDefaults write
 * host and user-agent identity into NetworkManager, LiveDownloadCallback's static fields and
 * TelberenClientEnvironment. sendRequest and sendRequestWithTimeout fill a request builder, record
 * the API name and execute it through HttpExecutor. setAuthCredentials and setHostAndPort update
 * NetworkManager first and then the CivilClient, and any failure on the client side is ignored.
 */
package http.civil;

import android.os.Build;
import android.text.TextUtils;

import app.core.HttpExecutor;
import app.download.callback.LiveDownloadCallback;
import app.http.impl.NetworkManager;
import app.network2.NetworkTags;
import app.trace.RequestTracker;

import com.telberen.client.TelberenClientEnvironment;
import com.lc.btl.lf.http.ApiRequest;
import com.lc.lib.http.util.DeviceInfoUtils;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ApiDefinition;
import com.lc.stl.http.RequestBuilder2;
import com.lc.stl.http.ResultResponse;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import kotlinx.serialization.AppServices;
import kotlinx.serialization.AppHelpers;

public final class CivilClientUtil {

    /**
     * The host is updated before any identity data is set. Each value is then written to a
     * LiveDownloadCallback field and to TelberenClientEnvironment.
     */
    public static void initClient(
            String serverUrl,
            String loginType,
            String houseUuid,
            String clientVersion,
            int serverPort,
            String channel,
            String resolution,
            String terminalId) {
        NetworkManager networkManager = NetworkManager.getInstance();
        String city = DeviceInfoUtils.getLocaleString();
        String country = Locale.getDefault().getCountry();//国家
        String osVersion = "Android " + Build.VERSION.RELEASE;//获取操作系统的版本号

        networkManager.updateHost(serverUrl, serverPort);//更新地址和端口号

        LiveDownloadCallback.uaLoginType = loginType;
        // Each field assignment comes before its try. If getCivilClient or the environment setter
        // throws, the stored value remains and only that one setter is skipped.
        try {
            LiveDownloadCallback.getCivilClient();
            TelberenClientEnvironment.setClient(loginType, "");
        }catch (Exception e) {}
        try {
            LiveDownloadCallback.getCivilClient();
            TelberenClientEnvironment.setClientPushId("");//设置 推送Id
        }catch (Exception e) {}
        LiveDownloadCallback.uaProject = houseUuid;
        try {
            LiveDownloadCallback.getCivilClient();
            TelberenClientEnvironment.setProject(houseUuid);
        }catch (Exception e) {}
        LiveDownloadCallback.uaApiVersion = "1.5";
        try {
            LiveDownloadCallback.getCivilClient();
            TelberenClientEnvironment.setApiVersion("1.5");//设置 API版本号
        }catch (Exception e) {}
        LiveDownloadCallback.uaClientVersion = clientVersion;
        try {
            LiveDownloadCallback.getCivilClient();
            TelberenClientEnvironment.setClientVersion(clientVersion);//设置 客户端版本号
        }catch (Exception e) {}

        String brand = Build.BRAND;
        String model = Build.MODEL;
        LiveDownloadCallback.setUaExtInfo(brand + " " + model, country);//设置 国家

        // The chained assignment stores the same ttid in LiveDownloadCallback and hands it to the
        // environment.
        String ttid = LiveDownloadCallback.uaTtid = DeviceInfoUtils.getOrCreateTtid();
        try {
            LiveDownloadCallback.getCivilClient();
            TelberenClientEnvironment.setClientUaTTid(ttid);
        }catch (Exception e) {}

        LiveDownloadCallback.setUaInfo(loginType,
                clientVersion,
                osVersion,
                DeviceInfoUtils.getOsName(),
                model,
                terminalId,
                resolution,
                houseUuid,
                city,
                channel,
                DeviceInfoUtils.getTimeZoneOffset(),
                brand);
        NetworkTags.restTag.debug(".init(CivilClient.java:65) \n  \t\t\t\t terminalId = %s", terminalId);
    }

    /**
     * The timeout is fixed at 20 * 1000, and the caller's request id is set on the builder. The
     * API name is recorded before the request is executed.
     */
    public static ResultResponse sendRequest(ApiRequest apiRequest, Object params, String requestId) throws BusinessException {
        RequestBuilder2 requestBuilder = apiRequest.getRequestBuilder();
        requestBuilder.setParams(params);
        requestBuilder.setTimeout(20 * 1000);
        requestBuilder.setRequestId(requestId);
        RequestTracker.record("RequestClient", apiRequest.getApiName());
        return HttpExecutor.execute(requestBuilder.build());
    }

    /**
     * The caller supplies the timeout, and no request id is set.
     */
    public static <T,E> ResultResponse<T> sendRequestWithTimeout(ApiDefinition apiDefinition, E params, int timeout) throws BusinessException {
        RequestBuilder2 requestBuilder = apiDefinition.getRequestBuilder();
        requestBuilder.setParams(params);
        requestBuilder.setTimeout(timeout);
        RequestTracker.record("RequestClient",apiDefinition.getApiName());
        return HttpExecutor.execute(requestBuilder.build());
    }

    /**
     * NetworkManager gets the resolved sign username and, as signSecret, the lowercase hex MD5 of
     * the password. The CivilClient receives the raw password, which its setAuth stores after
     * rewriting the username prefix.
     */
    public static void setAuthCredentials(String accountAuth, String password) {
        NetworkManager infoSync = NetworkManager.getInstance();
        infoSync.signUsername = NetworkManager.resolveKey(accountAuth);
        String path = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest depends on it for
            // non-ASCII passwords.
            byte[] md5Bytes = messageDigest.digest(password.getBytes());
            StringBuilder hexValue = new StringBuilder(md5Bytes.length * 2);
            for (byte md5Byte : md5Bytes) {
                // Masking maps signed bytes to 0–255, so -1 becomes 255 and prints "ff". Values
                // below 16 get a leading zero, so 10 prints "0a". The result is always 32
                // characters.
                int val = ((int) md5Byte) & 0xFF;
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            path = hexValue.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // signSecret becomes null if MD5 is unavailable.
        infoSync.signSecret = path;

        try {
            CivilClient client = (CivilClient) AppHelpers.getCivilClient(false);
            client.setAuth(accountAuth, password);
        }catch (Exception e) {}
    }

    public static void setHostAndPort(String serverUrl, int protocol) {
        // NetworkManager is updated even if the client update below fails.
        NetworkManager.getInstance().updateHost(serverUrl, protocol);
        try{
            CivilClient client = (CivilClient) AppHelpers.getCivilClient(false);
            client.setHost(serverUrl, protocol);
        }catch (Exception e) {}
    }

    /**
     * It refreshes the version, user-agent info, ttid and extension info without touching host or
     * auth.
     */
    public static void initWithDefaults(
            String terminalType,
            String terminalId,
            String houseUuid,
            String channel,
            String resolution) {
        String countryCode = Locale.getDefault().getCountry();//国家
        String clientVersion = "V" + DeviceInfoUtils.getShortAppVersion();//设置应用版本号
        String osVersion = "Android " + Build.VERSION.RELEASE;//传递操作系统的版本号
        String serverTimeZone = DeviceInfoUtils.getTimeZoneOffset();//获取设备操作系统的时区编码
        // A null or empty resolution falls back to the fixed "V7.1.1".
        String versionCode = !TextUtils.isEmpty(resolution) ? resolution : "V7.1.1";

        LiveDownloadCallback.uaClientVersion = clientVersion;
        try {
            LiveDownloadCallback.getCivilClient();
            TelberenClientEnvironment.setClientVersion(clientVersion);//设置 客户端版本号
        }catch (Exception e) {}
        LiveDownloadCallback.setUaInfo(AppServices.loginType,
                clientVersion,
                osVersion,
                DeviceInfoUtils.getOsName(),
                Build.MODEL,
                terminalId,
                channel,
                terminalType,
                houseUuid,
                versionCode,
                serverTimeZone,
                Build.BRAND);

        String ttid = LiveDownloadCallback.uaTtid = DeviceInfoUtils.getOrCreateTtid();
        try {
            LiveDownloadCallback.getCivilClient();
            TelberenClientEnvironment.setClientUaTTid(ttid);
        }catch (Exception e) {}
        LiveDownloadCallback.setUaExtInfo(Build.BRAND + " " + Build.MODEL, countryCode);
    }
}
