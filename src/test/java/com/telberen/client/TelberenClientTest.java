/*
 * Exercises TelberenClient against a local CloudServer, with a fresh server and client for each
 * test. The tests send a device list query with the right password, send the same query with a
 * wrong one and pass the reply through ResponseCodeFilter, and hand one self-signed certificate
 * directly to TrustAllX509TrustManager. setUp starts the server and points the client at its host;
 * each test then sets its own credentials, and tearDown stops the server.
 */
package com.telberen.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import cloudstub.CloudServer;

import app.nav.ResponseCodeFilter;

import com.lc.lib.api.HDBasicInfoQuery;
import com.lc.stl.exception.BusinessException;
import com.telberen.utils.ssl.TrustAllX509TrustManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * The device list job's request goes over HTTP to the camera cloud (its stand-in) signed with the
 * account's password, and the reply is parsed into the request's response.
 */
@RunWith(RobolectricTestRunner.class)
public class TelberenClientTest {

    private CloudServer server;
    private TelberenClient client;

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start(null, 0);
        client = new TelberenClient();
        // The host string is taken from the running server rather than fixed in the test.
        client.setHost(server.getHost(), 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void deviceListIsFetchedAndParsed() throws Exception {
        client.setAuth("alice@example.com", "alice-pass-1");
        HDBasicInfoQuery query = new HDBasicInfoQuery();
        // A limit of 10 is above the two devices expected, so the list is not cut short.
        query.data.limit = 10;

        HDBasicInfoQuery.Response response = (HDBasicInfoQuery.Response) client.request(query, 10000);

        // Two codes are checked: getCode, and the API return code, which must equal
        // SaasApiResponse.SUCCESS.
        assertEquals(200, response.getCode());
        assertEquals(SaasApiResponse.SUCCESS, response.getApiRetCode());
        assertNotNull(response.data);
        assertEquals(2, response.data.deviceList.size());
        assertEquals("CAM0000001", response.data.deviceList.get(0).deviceId);
        assertEquals("Living room", response.data.deviceList.get(0).name);
    }

    @Test
    public void wrongPasswordIsRefusedAndTheCodeFilterThrowsTheAppsCode() throws Exception {
        client.setAuth("alice@example.com", "not-her-password");
        HDBasicInfoQuery query = new HDBasicInfoQuery();

        HDBasicInfoQuery.Response response = (HDBasicInfoQuery.Response) client.request(query, 10000);

        // A refused request still yields a response object; the refusal shows in its API code and
        // in data being null.
        assertEquals(CloudServer.BAD_PASSWORD, response.getApiRetCode());
        assertNull(response.data);
        try {
            // The filter is expected to throw a BusinessException carrying the app's own error
            // code; returning normally fails the test.
            new ResponseCodeFilter().doCivilClientFilter(query, response);
            fail("a refused request passed the code filter");
        } catch (BusinessException e) {
            // the server's 12008 is the app's 23006 (Wrong password)
            assertEquals(23006, e.errorCode);
        }
    }

    /** With no CA file set, a server certificate that no trusted CA signed is refused. */
    @Test
    public void selfSignedServerCertificateIsRefusedWithoutCaFile() throws Exception {
        String pem = "-----BEGIN CERTIFICATE-----\n"
                + "MIIBfzCCASWgAwIBAgIUcl6+jIrZEjiyO9le3N3ioGoA9SwwCgYIKoZIzj0EAwIw\n"
                + "FDESMBAGA1UEAwwJMTI3LjAuMC4xMCAXDTI2MTIxNzIyMzk1OFoYDzIxMjYxMTIz\n"
                + "MjIzOTU4WjAUMRIwEAYDVQQDDAkxMjcuMC4wLjEwWTATBgcqhkjOPQIBBggqhkjO\n"
                + "PQMBBwNCAATfk+zA5LkMZ/xB2kMJShzzxaWb7cKZtUeJQrb1uzs6bQAwEon0a5f2\n"
                + "Fl38ugwUcwYGfdWMxXHZ/H965EOQaclWo1MwUTAdBgNVHQ4EFgQUkVyaBi8aFtLl\n"
                + "PB15GhYGo6++TUQwHwYDVR0jBBgwFoAUkVyaBi8aFtLlPB15GhYGo6++TUQwDwYD\n"
                + "VR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNIADBFAiEA13d6cQP7be92Nin6dwOX\n"
                + "zJxSVM5IYgQTJ5oPCKfJhIgCIEcbgR85fa5j5hu3pYgf4Jf6DRd6r30MYB8iBkOf\n"
                + "CZjK\n"
                + "-----END CERTIFICATE-----\n";
        // PEM text is ASCII, so getBytes with the default charset yields the same bytes for the
        // standard X.509 factory.
        X509Certificate selfSigned = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(pem.getBytes()));
        try {
            // The chain has one element, the certificate alone, with auth type ECDHE_ECDSA; any
            // CertificateException counts as the expected refusal.
            new TrustAllX509TrustManager().checkServerTrusted(new X509Certificate[]{selfSigned}, "ECDHE_ECDSA");
            fail("a self-signed server certificate was trusted");
        } catch (CertificateException expected) {
            // refused
        }
    }
}
