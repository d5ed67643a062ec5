// Stand-in for the native media SDK's crypter (the SDK is not in the repo). The crypt rule is kept and
// checked: nothing decrypts before setCryptRule. Rule RULE_EASY4IP: the data is the 4-byte file magic
// (optional), a 12-byte IV, then AES-128-GCM ciphertext and tag, keyed by the 16 bytes of MD5(key) (the caller passes that MD5 in hex);
// a wrong key fails the tag check. An encryptSecret is the hex HMAC-SHA256 of the device id under the key.
package com.lorreno.lcsdk;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class LCSDK_Crypter {
    public static final int DECRYPT_SUCCESS = 0;
    public static final int DECRYPT_BUFF_NOT_ENOUGH = 1;
    public static final int DECRYPT_KEY_ERROR = 2;
    public static final int DECRYPT_DEVICE_KEY_ERROR = 3;
    public static final int DECRYPT_PARAM_ERROR = 4;
    public static final int DECRYPT_INTERNER_ERROR = 5;
    static final int IV_LENGTH = 12;
    static final int TAG_BITS = 128;
    /** The magic that encrypted files start with ("DHAV", as the image decoder checks it). */
    static final byte[] MAGIC = {'D', 'H', 'A', 'V'};

    public enum cryptRule {
        RULE_EASY4IP
    }

    private static volatile cryptRule sRule;

    private LCSDK_Crypter() {
    }

    public static void setCryptRule(cryptRule rule) {
        sRule = rule;
    }

    public static cryptRule getCryptRule() {
        return sRule;
    }

    /**
     * Decrypts src[0, srcLength) into dest. bufferSize[0] is dest's capacity; bufferSize[1] receives the
     * plain length. keyMd5Hex is MD5(key) in hex; when it fails and a deviceKey is given, MD5(deviceKey) is
     * tried (a failure then is DECRYPT_DEVICE_KEY_ERROR).
     */
    public static int decryptDataWithoutHead(byte[] src, int srcLength, String keyMd5Hex, String deviceKey, String key,
                                             byte[] dest, int[] bufferSize) {
        if (sRule != cryptRule.RULE_EASY4IP) {
            return DECRYPT_INTERNER_ERROR;
        }
        if (src == null || dest == null || bufferSize == null || bufferSize.length < 2 || srcLength < IV_LENGTH + TAG_BITS / 8
                || srcLength > src.length) {
            return DECRYPT_PARAM_ERROR;
        }
        int start = startsWithMagic(src, srcLength) ? MAGIC.length : 0;
        if (srcLength - start < IV_LENGTH + TAG_BITS / 8) {
            return DECRYPT_PARAM_ERROR;
        }
        byte[] plain;
        try {
            plain = open(src, start, srcLength, fromHex(keyMd5Hex));
        } catch (AEADBadTagException | IllegalArgumentException e) {
            if (deviceKey == null || deviceKey.isEmpty()) {
                return DECRYPT_KEY_ERROR;
            }
            try {
                plain = open(src, start, srcLength, md5(deviceKey));
            } catch (AEADBadTagException e2) {
                return DECRYPT_DEVICE_KEY_ERROR;
            } catch (GeneralSecurityException e2) {
                return DECRYPT_INTERNER_ERROR;
            }
        } catch (GeneralSecurityException e) {
            return DECRYPT_INTERNER_ERROR;
        }
        if (plain.length > bufferSize[0] || plain.length > dest.length) {
            return DECRYPT_BUFF_NOT_ENOUGH;
        }
        System.arraycopy(plain, 0, dest, 0, plain.length);
        bufferSize[1] = plain.length;
        return DECRYPT_SUCCESS;
    }

    /** True when encryptSecret is the rule's secret of deviceId under key. */
    public static boolean verifyEncryptInfo(String deviceId, String key, String encryptSecret) {
        if (deviceId == null || key == null || key.isEmpty() || encryptSecret == null) {
            return false;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] expected = mac.doFinal(deviceId.getBytes(StandardCharsets.UTF_8));
            return MessageDigest.isEqual(toHex(expected).getBytes(StandardCharsets.US_ASCII),
                    encryptSecret.toLowerCase().getBytes(StandardCharsets.US_ASCII));
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    /** Writes the hex SHA-256 of srcKey (at most keyLength[0] bytes) into out; keyLength[0] gets its length. */
    public static int computeSecretKey(String srcKey, byte[] out, int[] keyLength) {
        try {
            byte[] hex = toHex(MessageDigest.getInstance("SHA-256").digest(srcKey.getBytes(StandardCharsets.UTF_8)))
                    .getBytes(StandardCharsets.US_ASCII);
            int length = Math.min(Math.min(hex.length, keyLength[0]), out.length);
            System.arraycopy(hex, 0, out, 0, length);
            keyLength[0] = length;
            return 0;
        } catch (GeneralSecurityException e) {
            keyLength[0] = 0;
            return -1;
        }
    }

    private static boolean startsWithMagic(byte[] src, int length) {
        if (length < MAGIC.length) {
            return false;
        }
        for (int i = 0; i < MAGIC.length; i++) {
            if (src[i] != MAGIC[i]) {
                return false;
            }
        }
        return true;
    }

    private static byte[] open(byte[] src, int start, int length, byte[] key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new GCMParameterSpec(TAG_BITS, Arrays.copyOfRange(src, start, start + IV_LENGTH)));
        return cipher.doFinal(src, start + IV_LENGTH, length - start - IV_LENGTH);
    }

    private static byte[] md5(String text) throws GeneralSecurityException {
        return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] fromHex(String hex) {
        if (hex == null || hex.length() != 32) {
            throw new IllegalArgumentException("key");
        }
        byte[] out = new byte[16];
        for (int i = 0; i < 16; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
