package app.common;

import codec.HashEncoder;

/**
 * The storage key of a device id in the password stores: its MD5, so the stored key differs from
 * the raw id that the memory caches use.
 */
public final class KeyUtils {

    private KeyUtils() {
    }

    public static String toStoreKey(String did) {
        return HashEncoder.md5(did);
    }
}
