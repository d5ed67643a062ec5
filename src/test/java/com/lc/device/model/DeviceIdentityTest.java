package com.lc.device.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A pushed device event names its channel as text: a number is that channel, anything else is
 * the device itself (-1); a missing product id reads as "".
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {

    @Test
    public void channelTextIsParsedOrMeansTheDevice() {
        assertEquals(3, new DeviceChannelInfo("D", "P", "3", "").getChannelId());
        assertEquals(-1, new DeviceChannelInfo("D", "P", "", "").getChannelId());
        assertEquals(-1, new DeviceChannelInfo("D", "P", "abc", "").getChannelId());
    }

    @Test
    public void emptyProductIdReadsAsEmptyText() {
        DeviceIdentity identity = new DeviceChannelInfo("D", "", "0", "AP");
        assertEquals("", identity.getProductId());
    }
}
