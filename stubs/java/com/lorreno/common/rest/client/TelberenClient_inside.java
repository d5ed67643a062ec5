// Stand-in for the native media SDK's REST client (the SDK is not in the repo): sends a signed request
// (HttpHsSignature_inside headers when a user is set) to the host, or to a given IP with the host in the
// Host header, over HTTP or HTTPS (trusting the CA files of TelberenClientEnvironment_inside as well as
// the system's), and returns the HTTP code and body. A keep-alive login (keepAlive 1, code 200) is
// remembered per host until resetAllAliveLogin.
package com.lorreno.common.rest.client;

import com.lorreno.common.rest.signature.HttpHsSignature_inside;
import com.lorreno.common.rest.utils.Utils_inside;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class TelberenClient_inside {
    /** What requestWithUri returns: the HTTP status code and the body text. */
    public static class Result {
        public int code;
        public String body = "";
    }

    private static final Set<String> ALIVE_LOGINS = Collections.synchronizedSet(new HashSet<>());

    private String host = "";
    private boolean https;
    private String ip = "";
    private String userName = "";
    private String password = "";
    private String accessToken = "";

    public static void resetAllAliveLogin() {
        ALIVE_LOGINS.clear();
    }

    public static boolean isAliveLogin(String host) {
        return ALIVE_LOGINS.contains(host);
    }

    /** protocol 1 = HTTPS, otherwise HTTP. */
    public void setHost_inside(String host, int protocol) {
        this.host = host == null ? "" : host;
        this.https = protocol == 1;
    }

    public void setHost(String host, int type) {
        setHost_inside(host, type);
    }

    public void setHost(String host, int type, TelberenClientEnvironment_inside.User user) {
        setHost_inside(host, type);
        if (user != null) {
            setAuth(user.userName, user.password);
        }
    }

    public void setIP(String ip) {
        this.ip = ip == null ? "" : ip;
    }

    public void setAuth(String userName, String password) {
        this.userName = userName == null ? "" : userName;
        this.password = password == null ? "" : password;
    }

    /** The password is already MD5 hex; it is used as given. */
    public void setAuthWithMd5(String userName, String passwordMd5) {
        setAuth(userName, passwordMd5);
    }

    public void setUserAuthInfo(String appKey, String appSecret, String accessToken) {
        setAuth(appKey, appSecret);
        this.accessToken = accessToken == null ? "" : accessToken;
    }

    public Result requestWithUri(String uri, String method, String body, String contentType, int timeoutSeconds,
                                 String extraHeaders, int retry, int keepAlive) throws IOException {
        String target = ip.isEmpty() ? host : ip;
        if (target.isEmpty()) {
            throw new IOException("no host");
        }
        URL url = new URL((https ? "https://" : "http://") + target + uri);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            if (connection instanceof HttpsURLConnection) {
                SSLContext context = trustedContext();
                if (context != null) {
                    ((HttpsURLConnection) connection).setSSLSocketFactory(context.getSocketFactory());
                }
            }
            connection.setRequestMethod(method);
            connection.setConnectTimeout(timeoutSeconds * 1000);
            connection.setReadTimeout(timeoutSeconds * 1000);
            if (!ip.isEmpty()) {
                connection.setRequestProperty("Host", host);
            }
            if (contentType != null) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            if (!accessToken.isEmpty()) {
                connection.setRequestProperty("x-hs-token", accessToken);
            }
            if (!userName.isEmpty()) {
                sign(connection, method, uri, body);
            }
            byte[] payload = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            if ("POST".equals(method)) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(payload);
                }
            }
            Result result = new Result();
            result.code = connection.getResponseCode();
            InputStream in = result.code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            result.body = in == null ? "" : read(in);
            if (keepAlive == 1 && result.code == 200) {
                ALIVE_LOGINS.add(host);
            }
            return result;
        } finally {
            connection.disconnect();
        }
    }

    private void sign(HttpURLConnection connection, String method, String uri, String body) throws IOException {
        HttpHsSignature_inside sign = new HttpHsSignature_inside();
        sign.setMethod(method);
        int q = uri.indexOf('?');
        sign.setUriPath(q < 0 ? uri : uri.substring(0, q));
        sign.setUriQuery(q < 0 ? null : uri.substring(q + 1));
        sign.setVersion(TelberenClientEnvironment_inside.getApiVersion());
        sign.setContentMd5(Utils_inside.md5hex(body));
        sign.setUsername(userName);
        sign.setNonceCode(Utils_inside.randomString(32));
        sign.setDate(new Date());
        try {
            connection.setRequestProperty("x-hs-signature", sign.sign(password));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        connection.setRequestProperty("x-hs-apiver", sign.getVersion());
        connection.setRequestProperty("x-hs-username", sign.getUsername());
        connection.setRequestProperty("x-hs-contentmd5", sign.getContentMd5());
        connection.setRequestProperty("x-hs-nonce", sign.getNonceCode());
        connection.setRequestProperty("x-hs-date", sign.getDateString());
    }

    /** An SSL context trusting the CA files set in the environment; null when there are none. */
    private static SSLContext trustedContext() throws IOException {
        List<String> files = TelberenClientEnvironment_inside.getCaFiles();
        if (files.isEmpty()) {
            return null;
        }
        try {
            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            store.load(null, null);
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            int n = 0;
            for (String file : files) {
                try (InputStream in = new FileInputStream(file)) {
                    for (Certificate certificate : factory.generateCertificates(in)) {
                        store.setCertificateEntry("ca" + n++, certificate);
                    }
                }
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(store);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
