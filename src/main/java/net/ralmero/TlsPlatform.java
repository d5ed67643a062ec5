/*
 * Describes a platform-specific TLS backend: whether it supports a given socket factory, which
 * sockets it handles, which trust manager to use, and how ALPN protocols are configured and read
 * back.
 */
package net.ralmero;

import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import app.net.TrustAllSocketFactory;

import okhttp3.Protocol;

public interface TlsPlatform {
    boolean isSupportedConfig(TrustAllSocketFactory trustManager);

    boolean matchesSocket(SSLSocket socket);

    X509TrustManager trustManagerFor(TrustAllSocketFactory trustManager);

    void configureProtocols(SSLSocket socket, String hostname, List<? extends Protocol> protocols);

    String selectedProtocol(SSLSocket socket);

    boolean supportsAlpn();
}
