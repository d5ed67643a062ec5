package qrutil;

import java.util.regex.Pattern;

/**
 * Patterns of the QR scanner's camera set-up: PATTERN splits the camera's comma-separated
 * parameter lists.
 */
public final class QrPatterns {
    public static final Pattern PATTERN = Pattern.compile(",");

    private QrPatterns() {
    }
}
