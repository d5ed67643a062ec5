/*
 * Checks MmkvCache under Robolectric. An object written with putObject is read back by a fresh
 * instance on the same store, and an absent or unserializable value yields the caller's default.
 * It also checks that there is one instance per name and that an empty name maps to the dh_data
 * store. Each test starts from an initialized MMKV and an emptied instance map.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's key-value cache: named stores over MMKV, objects kept as serialized text. */
@RunWith(RobolectricTestRunner.class)
public class MmkvCacheTest {

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Emptying the shared instance map makes getInstance build new objects, so no cached
        // instance carries over between tests.
        MmkvCache.instances.clear();
    }

    @Test
    public void objectSurvivesAFreshCacheOnTheSameStore() {
        ArrayList<String> versions = new ArrayList<>(Arrays.asList("remind", "1.2.0"));
        MmkvCache.getInstance("dh_data").putObject(versions, "APP_VERSION_INFO");

        // Dropping the instance here makes the read go through MMKV rather than through an object
        // still held in memory.
        MmkvCache.instances.clear();
        Object read = MmkvCache.getInstance("dh_data").getObject(null, "APP_VERSION_INFO");

        assertEquals(versions, read);
    }

    @Test
    public void missingOrUnserializableValueGivesTheDefault() {
        MmkvCache cache = MmkvCache.getInstance("test_store");
        // A plain Object cannot be serialized, so nothing readable is stored under this key.
        cache.putObject(new Object(), "not_serializable");

        assertEquals("fallback", cache.getObject("fallback", "not_serializable"));
        assertEquals("fallback", cache.getObject("fallback", "never_written"));
    }

    @Test
    public void oneInstancePerNameAndEmptyNameUsesTheDefaultFile() {
        assertSame(MmkvCache.getInstance("a"), MmkvCache.getInstance("a"));
        assertEquals("dh_data", MmkvCache.getInstance("").cacheName);

        MmkvCache.getInstance("").putLong(42L, "last_closed_time");
        // This reads the raw MMKV store directly, which shows that the write under the empty name
        // landed in dh_data.
        assertEquals(42L, MmkvCache.getInstance("dh_data").getStore().getLong("last_closed_time", 0L));
        assertTrue(MmkvCache.getInstance("dh_data").getBoolean("missing", true));
    }
}
