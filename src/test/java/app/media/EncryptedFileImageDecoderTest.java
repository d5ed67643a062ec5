/*
 * Tests EncryptedFileImageDecoder.decryptFile on files the test encrypts itself, each laid out as
 * a 4-byte header, a 12-byte IV and AES-GCM ciphertext. With the right key, decryption reports
 * success and writes the plain bytes at the start of the output file. With a wrong key, it reports
 * a key error and no output file exists.
 */
package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lorreno.lcsdk.LCSDK_Crypter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Encrypted cloud pictures are opened with the device key (crypt rule of the media SDK). */
@RunWith(RobolectricTestRunner.class)
public class EncryptedFileImageDecoderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The AES key is the 16-byte MD5 digest of the key's UTF-8 bytes, so AES-128 is used. GCM
     * appends its 128-bit tag to the ciphertext.
     */
    private static byte[] encrypt(byte[] plain, String key) throws Exception {
        byte[] iv = new byte[12];
        for (int i = 0; i < iv.length; i++) {
            // The IV bytes follow i × 7 + 1, giving 1, 8, 15 and so on up to 78, so every run
            // writes the same file.
            iv[i] = (byte) (i * 7 + 1);
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES"),
                new GCMParameterSpec(128, iv));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("DHAV".getBytes(StandardCharsets.US_ASCII));
        out.write(iv);
        out.write(cipher.doFinal(plain));
        return out.toByteArray();
    }

    @Test
    public void rightKeyDecryptsThePicture() throws Exception {
        byte[] picture = "a picture's bytes".getBytes(StandardCharsets.UTF_8);
        File src = tmp.newFile("pic.jpg");
        Files.write(src.toPath(), encrypt(picture, "dev-key-1"));
        File out = new File(tmp.getRoot(), "pic.jpg.dh");

        // The full length of the source file is passed as the amount to decrypt.
        int result = new EncryptedFileImageDecoder().decryptFile(out.getPath(), src.getPath(), src.length(), "dev-key-1");

        assertEquals(LCSDK_Crypter.DECRYPT_SUCCESS, result);
        byte[] written = Files.readAllBytes(out.toPath());
        byte[] head = new byte[picture.length];
        // Only the first picture.length bytes are compared, so the output file may be longer than
        // the picture.
        System.arraycopy(written, 0, head, 0, head.length);
        assertArrayEquals(picture, head);
    }

    @Test
    public void wrongKeyIsAKeyErrorAndWritesNothing() throws Exception {
        File src = tmp.newFile("pic.jpg");
        Files.write(src.toPath(), encrypt("x".getBytes(StandardCharsets.UTF_8), "dev-key-1"));
        File out = new File(tmp.getRoot(), "pic.jpg.dh");

        int result = new EncryptedFileImageDecoder().decryptFile(out.getPath(), src.getPath(), src.length(), "other");

        assertEquals(LCSDK_Crypter.DECRYPT_KEY_ERROR, result);
        assertFalse(out.exists());
    }
}
