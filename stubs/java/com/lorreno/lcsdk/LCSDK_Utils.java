// Stand-in for the native media SDK's utilities (the SDK is not in the repo): the encrypt IV the app
// sets, the log level, the MQTT host of a proxy parameter, this host's IPv6 support and the folder for
// the audio framework's debug files.
package com.lorreno.lcsdk;

import android.content.Context;

import com.lorreno.common.log.LCLogger;
import com.lorreno.common.rest.client.ProxySeverParameter;

import java.io.File;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import app.AppContext;

public final class LCSDK_Utils {
    private static volatile String encryptIV = "";

    private LCSDK_Utils() {
    }

    public static void setEncryptIV(String iv) {
        encryptIV = iv == null ? "" : iv;
    }

    public static String getEncryptIV() {
        return encryptIV;
    }

    public static void setLogLevel(int level) {
        LCLogger.setExtendLogLevel(level);
    }

    /** "host:port" of the parameter's MQTT server, or "" without one. */
    public static String getMQTTHost(ProxySeverParameter parameter) {
        if (parameter == null || parameter.getMqttHost() == null || parameter.getMqttHost().isEmpty()) {
            return "";
        }
        return parameter.getMqttPort() > 0 ? parameter.getMqttHost() + ":" + parameter.getMqttPort() : parameter.getMqttHost();
    }

    public static Context getContext() {
        return AppContext.getAppContext();
    }

    /** The folder (made if needed) where the audio framework keeps its debug files; null without a context. */
    public static String configAudioFrameworkParam() {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "audio_framework");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }

    /** True when a network interface that is up has a global IPv6 address. */
    public static boolean isNetworkIPv6Capable() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet6Address && !address.isLinkLocalAddress() && !address.isLoopbackAddress()) {
                        return true;
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return false;
        }
        return false;
    }

    public static boolean isIPv6Available() {
        return isNetworkIPv6Capable();
    }
}
