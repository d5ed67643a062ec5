/*
 * Reads at most the first four bytes of a file and matches them against the GIF, PNG and JPEG
 * signatures, in that order. A missing or unreadable file gives "", the same as an unknown type.
 */
package com.nostra13.universalimageloader.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tells an image file's type from its first bytes: "gif", "png", "jpg", or "" when unknown or
 * unreadable.
 */
public final class VerifyFileType {

    private VerifyFileType() {
    }

    public static String getFileType(String path) {
        byte[] head = new byte[4];
        int read;
        try (InputStream in = new FileInputStream(path)) {
            // One read may return fewer than four bytes, or -1 for an empty file, so each check
            // tests the count first; a two-byte file can still be reported as jpg.
            read = in.read(head);
        } catch (IOException e) {
            return "";
        }
        if (read >= 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
            return "gif";
        }
        if (read >= 4 && (head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (read >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8) {
            return "jpg";
        }
        return "";
    }
}
