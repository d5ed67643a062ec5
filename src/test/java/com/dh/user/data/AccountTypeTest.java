package com.dh.user.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account pages send an account's kind to the server as its API value and read it back from
 * that value (or from the kind's name), so the two must map both ways; an unknown value gives none.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTypeTest {

    @Test
    public void apiValueAndNameMapBackToTheKind() {
        for (UniAccountUniversalInfo.AccountType type : UniAccountUniversalInfo.AccountType.values()) {
            assertEquals(type, UniAccountUniversalInfo.AccountType.fromValue(type.getType()));
            assertEquals(type, UniAccountUniversalInfo.AccountType.fromType(type.getType()));
            assertEquals(type, UniAccountUniversalInfo.AccountType.fromString(type.name()));
            assertEquals(type, UniAccountUniversalInfo.AccountType.fromString(type.getType()));
        }
    }

    @Test
    public void unknownOrMissingValueGivesNoKind() {
        assertNull(UniAccountUniversalInfo.AccountType.fromValue("fax"));
        assertNull(UniAccountUniversalInfo.AccountType.fromValue(null));
        assertNull(UniAccountUniversalInfo.AccountType.fromString(""));
    }
}
