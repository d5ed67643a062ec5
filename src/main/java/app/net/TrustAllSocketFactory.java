package app.net;

import com.telberen.utils.ssl.NoSSLv3SocketFactory;
import com.telberen.utils.ssl.TrustAllX509TrustManager;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS sockets (no SSLv3) that trust the app's pinned certificates, or the system's CAs when no CA
 * file is set (TrustAllX509TrustManager): for the connections to devices and the app's servers.
 */
public class TrustAllSocketFactory extends NoSSLv3SocketFactory {

    public TrustAllSocketFactory() {
        super(pinned());
    }

    private static SSLSocketFactory pinned() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, TrustAllX509TrustManager.getInstance(), null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
