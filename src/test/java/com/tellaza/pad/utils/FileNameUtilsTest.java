package com.tellaza.pad.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Local media file names (stamp_device_type_duration_name): the lists read the duration from the
 * fourth part, the play screen shows what follows it.
 */
@RunWith(RobolectricTestRunner.class)
public class FileNameUtilsTest {

    @Test
    public void durationIsWrittenIntoTheFourthPart() {
        assertEquals("/v/20260101101010000_SN1_L_95_L20260101100000.mp4",
                FileNameUtils.withDuration(95, "/v/20260101101010000_SN1_L_0_L20260101100000.mp4"));
        // A name without a duration part stays as it is.
        assertEquals("/v/clip.mp4", FileNameUtils.withDuration(95, "/v/clip.mp4"));
    }

    @Test
    public void displayNameIsWhatFollowsTheFourthPart() {
        assertEquals("garden_gate", FileNameUtils.getDisplayName("/v/20260101101010000_SN1_L_95_garden_gate.mp4"));
        assertEquals("clip", FileNameUtils.getDisplayName("/v/clip.mp4"));
        assertEquals("20260101101010000_SN1_L_95_garden_gate.mp4",
                FileNameUtils.getNameOnly("/v/20260101101010000_SN1_L_95_garden_gate.mp4"));
    }
}
