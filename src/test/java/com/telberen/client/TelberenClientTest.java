package com.telberen.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import cloudstub.CloudServer;

import app.nav.ResponseCodeFilter;

import com.lc.lib.api.HDBasicInfoQuery;
import com.lc.stl.exception.BusinessException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        query.data.limit = 10;

        HDBasicInfoQuery.Response response = (HDBasicInfoQuery.Response) client.request(query, 10000);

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

        assertEquals(CloudServer.BAD_PASSWORD, response.getApiRetCode());
        assertNull(response.data);
        try {
            new ResponseCodeFilter().doCivilClientFilter(query, response);
            fail("a refused request passed the code filter");
        } catch (BusinessException e) {
            // the server's 12008 is the app's 23006 (Wrong password)
            assertEquals(23006, e.errorCode);
        }
    }
}
