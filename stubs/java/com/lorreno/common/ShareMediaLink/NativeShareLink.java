// Stand-in for the native media SDK's share-link helper (the SDK is not in the repo). A handle key is
// usable ("OK") when it is present and is not a result code (digits with an optional minus sign), which
// is what a failed handle request returns in its place. type: 0 play, 1 talk (same rule).
package com.lorreno.common.ShareMediaLink;

public final class NativeShareLink {
    private NativeShareLink() {
    }

    public static boolean isOptHandleOKEx(String handleKey, int type) {
        return handleKey != null && !handleKey.trim().isEmpty() && !handleKey.trim().matches("^-?\\d+$");
    }
}
