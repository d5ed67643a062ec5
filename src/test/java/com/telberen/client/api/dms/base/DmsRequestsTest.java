/*
 * Sends DMS device commands through TelberenClient to a local CloudServer, signed in as one
 * account. The tests query a day's SD-card records on channel 0, set the alarm mode and read it
 * back, and try a get on a device that account does not own. A fresh server and client with the
 * same credentials are built for each test.
 */
package com.telberen.client.api.dms.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cloudstub.CloudServer;

import com.telberen.client.TelberenClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Device commands (DMS API, XML both ways, WSSE-signed) through the client to the camera cloud's
 * stand-in: the SD-card records of a day, and a setting that is changed and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class DmsRequestsTest {

    private CloudServer server;
    private TelberenClient client;

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start(null, 0);
        client = new TelberenClient();
        client.setHost(server.getHost(), 0);
        client.setAuth("alice@example.com", "alice-pass-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void deviceRecordsOfADayAreListed() throws Exception {
        QueryRecords query = new QueryRecords();
        query.data.devId = "CAM0000001";
        // Begin and end are strings covering one whole day, from midnight to 23:59:59, on channel
        // 0.
        query.data.body.BeginTime = "2026-12-15 00:00:00";
        query.data.body.EndTime = "2026-12-15 23:59:59";
        query.data.body.ChannelID = "0";

        QueryRecords.Response response = (QueryRecords.Response) client.request(query, 10000);

        assertEquals(200, response.getCode());
        assertEquals(2, response.data.RecordNum);
        assertEquals("2026-12-15 10:00:00", response.data.Record.get(0).BeginTime);
        assertEquals(52428800, response.data.Record.get(0).FileLength);
    }

    @Test
    public void alarmModeIsChangedOnTheDevice() throws Exception {
        SetAlarmMode set = new SetAlarmMode();
        set.data.devId = "CAM0000001";
        set.data.body.AlarmMode = "Button";
        set.data.body.TimeLimit = 30;
        // Only the status code of the set is checked; the get that follows shows whether the
        // change took effect.
        assertEquals(200, client.request(set, 10000).getCode());

        GetAlarmMode get = new GetAlarmMode();
        get.data.devId = "CAM0000001";
        GetAlarmMode.Response response = (GetAlarmMode.Response) client.request(get, 10000);

        // The get returns exactly the values the set wrote, so the server keeps device settings
        // between requests within one test.
        assertEquals("Button", response.data.AlarmMode);
        assertEquals(30, response.data.TimeLimit);
    }

    @Test
    public void anotherAccountsDeviceIsRefused() throws Exception {
        GetAlarmMode get = new GetAlarmMode();
        get.data.devId = "NVR0000003";

        GetAlarmMode.Response response = (GetAlarmMode.Response) client.request(get, 10000);

        // Another account's device gives 404, yet response.data is present with its fields unset,
        // which is why data.AlarmMode can be read without a null check.
        assertEquals(404, response.getCode());
        assertNull(response.data.AlarmMode);
    }
}
