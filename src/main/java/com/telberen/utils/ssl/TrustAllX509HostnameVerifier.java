/*
 * Accepts a TLS peer for a hostname when the CN in the subject of the peer's first certificate
 * equals the hostname or is a parent domain of it. verify reads the peer chain from the session
 * and uses parseCertDN to take one attribute value out of a comma-separated subject string. One
 * shared instance is created lazily through a holder class.
 */
package com.telberen.utils.ssl;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class TrustAllX509HostnameVerifier implements HostnameVerifier {

    public static TrustAllX509HostnameVerifier  getInstance() {
        // The holder class is loaded, and the instance built, on the first call here; later calls
        // return the same object.
        return SingletonHolder.hostnameVerifier;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        String cn;
        try {
            X509Certificate[] certChain = (X509Certificate[]) session.getPeerCertificates();
            for (X509Certificate certificate : certChain) {
                String subjectDN = certificate.getSubjectDN().toString();
                cn = parseCertDN(subjectDN, "CN");
                if (null != cn){
                    // As a regex this removes "*" plus whatever character follows it, so the
                    // wildcard CN "*.example.com" becomes "example.com".
                    cn = cn.replaceAll("\\*.","");
                    System.out.println("cj test subjectDN="+subjectDN);
                    System.out.println("21589 test cn="+cn);
                    if (null != cn && cn.length() > 0
                            && (hostname.equals(cn) || hostname.endsWith("." + cn))){
                        return true;
                    }
                }
                // Only the first certificate in the chain is ever examined. Any exception, such as
                // an unverified peer, ends in false.
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static class SingletonHolder{
        private static TrustAllX509HostnameVerifier hostnameVerifier = new TrustAllX509HostnameVerifier();

        private SingletonHolder() {}
    }



    public static String parseCertDN(String distinguishedName, String attributeKeyForSearch)
    {
        String ret = null;
        String[] arrayDN = distinguishedName.split(",");
        attributeKeyForSearch = TransitionInterpolator.concatStrings(attributeKeyForSearch,"=");
        for (String itemDN : arrayDN) {
            if (itemDN.contains(attributeKeyForSearch)) {
                // The search key's length is cut from the front of the trimmed item, so "
                // CN=example.com" with key "CN=" gives "example.com"; null means no item contained
                // the key.
                ret = itemDN.trim().substring(attributeKeyForSearch.length());
                break;
            }
        }
        return ret;
    }
}
