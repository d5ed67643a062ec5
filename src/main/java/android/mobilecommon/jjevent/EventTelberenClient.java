/*
 * Singleton client for event reports. execute sends a request through the base client and logs the
 * request and the response. It turns each IOException into a BusinessException, so callers handle
 * one exception type. setHost checks the host before handing it to the base client.
 */
package android.mobilecommon.jjevent;

import android.text.TextUtils;

import app.util.Logger;
import com.telberen.client.TelberenClient;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.lc.stl.exception.BusinessException;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;

public final class EventTelberenClient extends TelberenClient {
    public static volatile EventTelberenClient instance;

    /**
     * Double-checked locking on the class; the volatile field makes the constructed client visible
     * to other threads.
     */
    public static EventTelberenClient getInstance() {
        if (instance == null) {
            synchronized (EventTelberenClient.class) {
                if (instance == null) {
                    instance = new EventTelberenClient();
                }
            }
        }
        return instance;
    }

    public final TelberenResponse execute(SaasApiRequest saasApiRequest) throws BusinessException {
        TelberenResponse telberenResponse;
        try {
            Logger.debug("JJEvent-->", "TelberenResponse REQUEST Start =" + saasApiRequest.getClass().getSimpleName());
            // 5000 is passed as the second argument of the base request. The request's details are
            // logged only after this call returns, so a failed call logs just its start and the
            // exception message.
            telberenResponse = super.request(saasApiRequest, 5000);
            StringBuilder requestLog = new StringBuilder("TelberenResponse REQUEST End");
            requestLog.append(" ContentType=");
            requestLog.append(saasApiRequest.getContentType());
            requestLog.append(" body= ");
            requestLog.append(saasApiRequest.getBody());
            requestLog.append("-----Method=");
            requestLog.append(saasApiRequest.getMethod());
            requestLog.append("-----Uri=");
            requestLog.append(saasApiRequest.getUri());
            Logger.debug("JJEvent-->", requestLog.toString());
        } catch (IOException e) {
            // Worked case: a SocketTimeoutException becomes a BusinessException with errorCode 11.
            // A plain IOException keeps whatever errorCode BusinessException starts with.
            Logger.debug("JJEvent-->", e.getMessage());
            // Wraps e itself, so the original failure details are kept.
            BusinessException businessException = new BusinessException(e);
            // network failures are reported with error code 11
            if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException || e instanceof UnknownHostException || e instanceof UnknownServiceException || e instanceof SSLException || e instanceof SocketException) {
                businessException.errorCode = 11;
            }
            throw businessException;
        }
        // A null response skips the log and is returned to the caller as null.
        if (telberenResponse != null) {
            StringBuilder responseLog = new StringBuilder("TelberenResponse RESPONSE NAME =");
            responseLog.append(telberenResponse.getClass().getName());
            responseLog.append("-----body=");
            responseLog.append(telberenResponse.getBody());
            responseLog.append("-----code=");
            responseLog.append(telberenResponse.getCode());
            responseLog.append("-----desc=");
            responseLog.append(telberenResponse.getDesc());
            Logger.debug("JJEvent-->", responseLog.toString());
        }
        return telberenResponse;
    }

    public final void setHost(String host) {
        // A null or empty host is only logged through Logger.logCache, and the base setHost is not
        // called.
        if (TextUtils.isEmpty(host)) {
            Logger.logCache(EventTelberenClient.class.getSimpleName(), Thread.currentThread().getId(), "setHost ", " need config logreport host for_project");
        } else {
            // The ":443" check is a substring match, so any host text containing it passes 1, and
            // every other host passes 0.
            super.setHost(host, host.contains(":443") ? 1 : 0);
        }
    }
}
