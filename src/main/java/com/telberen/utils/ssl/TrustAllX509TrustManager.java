/*
 * Decides whether a server's certificate chain is trusted, either against one root read from the
 * configured CA file or against PEM blocks collected by addCert, or against the platform's default
 * trust store when the CA switch is off. Hostnames registered through setHost are the only names a
 * chain's lowest certificate may carry. The chain walk first finds a certificate anchored to the
 * root, then findLoweastCert follows issuer links down to the leaf. Host list, collected
 * certificates and the class-load root are static and shared by the single instance that
 * getInstance hands out.
 */
package com.telberen.utils.ssl;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import com.telberen.client.BaseLogger;
import com.telberen.client.TelberenClientEnvironment;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllX509TrustManager implements X509TrustManager {

    /**
     * Hosts added by setHost, without duplicates; a chain passes the custom check only if its leaf
     * CN matches one of these.
     */
    private static ArrayList<String> m_strHostArray = new ArrayList<>();
    /**
     * PEM texts added by addCert, one entry per BEGIN/END block, tried in order as candidate
     * roots.
     */
    private static ArrayList<String> CertArray = new ArrayList<>();
    /**
     * Root loaded once when the class initialises; it stays null if no CA file was set or parsing
     * failed.
     */
    private static X509Certificate rootCert;
    /**
     * Root used by the check in progress; each check replaces it, which is why checkServerTrusted
     * is synchronized.
     */
    private X509Certificate rootNow;

    static {
        InputStream crtInput = null;
        try {
            // Reads the root from the CA file only when the switch is positive and a path is set.
            if (TelberenClientEnvironment.getCaSwitch() > 0
                    && TelberenClientEnvironment.getCaPath().length() > 0) {
                crtInput = new FileInputStream(TelberenClientEnvironment.getCaPath());
            } else if (null != CertArray && CertArray.size() > 0) {
                crtInput = new ByteArrayInputStream(CertArray.get(0).getBytes());
            }
            if (null != crtInput) {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                rootCert = (X509Certificate) certificateFactory.generateCertificate(crtInput);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != crtInput) {
                try {
                    crtInput.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private BaseLogger logger = TelberenClientEnvironment.getLogger();

    public static TrustManager[] getInstance(){
        return SingletonHolder.trustManager;
    }

    public static class SingletonHolder{

        private static TrustManager[] trustManager = new TrustManager[]{new TrustAllX509TrustManager()};

        private SingletonHolder() {}
    }


    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

    }

    @Override
    public synchronized void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (TelberenClientEnvironment.getCaSwitch() > 0){
            boolean fileFlag = false;
            if (TelberenClientEnvironment.getCaSwitch() > 0
                    && TelberenClientEnvironment.getCaPath().length() > 0){
                // With a file, exactly one candidate root is tried and any failure is rethrown at
                // once.
                fileFlag = true;
                InputStream crtInput = null;
                try {
                    crtInput = new FileInputStream(TelberenClientEnvironment.getCaPath());
                } catch (FileNotFoundException e) {
                    throw new CertificateException(e);
                }

                try {
                    CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                    rootNow = (X509Certificate) certificateFactory.generateCertificate(crtInput);
                } finally {
                    try {
                        crtInput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                rootNow = rootCert;
            }
            if (chain == null || chain.length == 0){
                throw new CertificateException("Certificate chain is invalid");
            }
            if (authType == null || authType.length() == 0){
                throw new CertificateException("Authentication type is invalid");
            }

            // With a file the loop runs once; otherwise once per collected PEM entry, each loaded
            // into rootNow by setCertificate.
            for (int i = 0; i < (fileFlag ? 1 : CertArray.size()); i++) {
                try {
                    if (!fileFlag) {
                        setCertificate(i);
                    }
                    int j;
                    boolean foundRoot = false;
                    // Walks from the chain's end toward the leaf, checking validity of each
                    // certificate passed on the way.
                    for (j = chain.length - 1; j >= 0; j--) {
                        // 依次验证有效期 、 issuer 、验签，并取最低级证书
                        chain[j].checkValidity();
                        // A certificate issued by the root's subject is verified with the root's
                        // key and becomes the starting point.
                        if (chain[j].getIssuerX500Principal().
                                equals(rootNow.getSubjectX500Principal())) {
                            chain[j].verify(rootNow.getPublicKey());
                            break;
                        }
                        if (chain[j].getIssuerX500Principal().
                                equals(rootNow.getIssuerX500Principal())) {
                            // A certificate with the same issuer and subject as the root is taken
                            // as the root itself and verified with the root's key.
                            if (chain[j].getSubjectX500Principal().equals(rootNow.getSubjectX500Principal())) {
                                chain[j].verify(rootNow.getPublicKey());
                                foundRoot = true;
                                break;
                            }
                        }
                    }
                    // j is -1 only when no certificate in the chain was linked to the root.
                    if (j < 0) {
                        throw new CertificateException();
                    }
                    //找到根证书或发行该证书的CA证书，均需验证至最低级证书
                    {
                        // Moves from the anchored certificate down to the leaf; for [leaf,
                        // intermediate, root] anchored at 2 this returns 0.
                        j = findLoweastCert(chain, j);
                        if (j < 0) {
                            throw new CertificateException();
                        }
                        String subjectDN = chain[j].getSubjectDN().toString();
                        // Wildcard prefix removal as in the hostname verifier: "*.example.com"
                        // becomes "example.com".
                        String cn = parseCertDN(subjectDN, "CN").replaceAll("\\*.", "");
                        System.out.println("cj test subjectDN=" + subjectDN);
                        System.out.println("21589 test cn=" + cn);
                        int k;
                        for (k = 0; k < m_strHostArray.size(); k++) {
                            String hostStr = m_strHostArray.get(k);
                            if (null != cn && cn.length() > 0
                                    && (hostStr.equals(cn) || hostStr.endsWith("." + cn))) {
                                break;
                            }
                        }
                        // No registered host matched the CN, including the case where no host was
                        // ever registered.
                        if (k >= m_strHostArray.size()) {
                            throw new CertificateException();
                        }
                    }
                    // The first candidate root that passes every step ends the check successfully.
                    return;
                } catch (Exception e) {
                    // With collected PEM entries, failures move on to the next entry and only the
                    // last entry's failure is thrown.
                    if (fileFlag) {
                        throw new CertificateException(e);
                    } else if (i < CertArray.size() - 1) {
                        continue;
                    } else {
                        throw new CertificateException(e);
                    }
                }
            }
        } else {
            // No CA file set: the chain is checked against the system's trusted CAs.
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trusted CAs; the
                // first trust manager it returns does the actual check.
                factory.init((KeyStore) null);
                ((X509TrustManager) factory.getTrustManagers()[0]).checkServerTrusted(chain, authType);
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                throw new CertificateException(e);
            }
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    /**
     * Takes a file path and splits its PEM blocks into separate CertArray entries; lines outside
     * BEGIN/END markers are dropped.
     */
    public static void addCert(String certInfo){
        if (certInfo == null || certInfo.length() == 0){
            return;
        }
        try {
            File certFile = new File(certInfo);
            InputStreamReader reader = new InputStreamReader(new FileInputStream(certFile));
            BufferedReader bufReader = new BufferedReader(reader);
            String line = null;
            boolean isBegin = false;
            String cert = "";
            while ((line = bufReader.readLine()) != null){
                boolean isValidLine = false;
                boolean isEnd = false;
                if (line.equals("-----BEGIN CERTIFICATE-----")){
                    isBegin = true;
                    isEnd = false;
                    isValidLine = true;
                } else if (line.equals("-----END CERTIFICATE-----")){
                    isBegin = false;
                    isEnd = true;
                    isValidLine = true;
                }
                // isBegin keeps body lines after the BEGIN line; isEnd lets the END line itself be
                // appended before the block is stored.
                if (isBegin || isValidLine || isEnd){
                    cert += line + "\n";
                    if (isEnd){
                        // A file holding two certificates adds two entries, and calling this twice
                        // with the same file adds them twice.
                        CertArray.add(cert);
                        cert = "";
                    }
                }
            }
            bufReader.close();
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String parseCertDN(String distinguishedName, String attributeKeyForSearch)
    {
        String ret = null;
        String[] arrayDN = distinguishedName.split(",");
        attributeKeyForSearch = TransitionInterpolator.concatStrings(attributeKeyForSearch,"=");
        for (String itemDN : arrayDN) {
            if (itemDN.contains(attributeKeyForSearch)) {
                // Same parsing as the hostname verifier: " CN=example.com" with key "CN=" gives
                // "example.com".
                ret = itemDN.trim().substring(attributeKeyForSearch.length());
                break;
            }
        }
        return ret;
    }

    private void setCertificate(int index){
        // Out-of-range indexes leave rootNow as it was.
        if (null == CertArray || CertArray.size() <= 0 || index >= CertArray.size()){
            return;
        }
        ByteArrayInputStream cerByte = new ByteArrayInputStream(CertArray.get(index).getBytes());
        try {
            rootNow = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(cerByte);
        } catch (CertificateException e) {
            // On a parse failure rootNow keeps the previous candidate's root.
            e.printStackTrace();
        }
    }

    public static void setHost(String strUrl)
    {
        String hostName;
        int iIdx = strUrl.indexOf("https://");
        if (iIdx >= 0)
        {
            int iStart = iIdx + "https://".length();
            int iEndIdx = pathOrPort(strUrl, iStart, strUrl.indexOf(":", "https://".length()));
            // no port or path given: take the rest of the url
            if (iEndIdx < 0)
            {
                iEndIdx = strUrl.length();
            }
            hostName = strUrl.substring(iStart, iEndIdx);
        }
        else
        {
            // Without a scheme, "a.com:8080" ends at the colon at 5 and "a.com/x" at the slash,
            // both giving "a.com".
            int iIndex = pathOrPort(strUrl, 0, strUrl.indexOf(":"));
            if(iIndex < 0)
            {
                iIndex = strUrl.length();
            }
            hostName = strUrl.substring(0, iIndex);
        }

        // Hosts accumulate for the life of the process and are never removed here.
        if(!m_strHostArray.contains(hostName))
        {
            m_strHostArray.add(hostName);
        }
    }

    /**
     * The host's end: the first "/" from iFrom when it comes before the port's ":" at iPort (or
     * there is no port), else iPort.
     */
    private static int pathOrPort(String strUrl, int iFrom, int iPort)
    {
        int iSlash = strUrl.indexOf("/", iFrom);
        return iSlash >= 0 && (iPort < 0 || iSlash < iPort) ? iSlash : iPort;
    }

    /**
     * Recursively follows the certificate whose issuer is chain[index]'s subject, verifying its
     * signature with chain[index]'s key and its validity, and returns the index of a certificate
     * that issued nothing else in the chain.
     */
    public int findLoweastCert(X509Certificate[] chain, int index) throws CertificateException {
        // -1 tells the caller no anchored certificate was found.
        if (index < 0 || index >= chain.length){
            return -1;
        }

        int k;
        for (k = chain.length - 1; k >= 0; k--){
            if (k == index){
                continue;
            }

            if (chain[k].getIssuerX500Principal().equals(chain[index].getSubjectX500Principal())){
                try {
                    chain[k].verify(chain[index].getPublicKey());
                    chain[k].checkValidity();
                } catch (Exception e) {
                    // A child that fails signature or validity aborts the whole chain rather than
                    // being skipped.
                    throw new CertificateException();
                }
                return findLoweastCert(chain, k);
            }
        }

        if (k < 0){
            return index;
        } else {
            return -1;
        }
    }
}
