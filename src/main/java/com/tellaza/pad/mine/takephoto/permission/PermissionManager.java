package com.tellaza.pad.mine.takephoto.permission;

/**
 * The permissions the photo calls need: the calls named in METHODS_NEED_PERMISSION need storage,
 * and the capture calls the camera too.
 */
public final class PermissionManager {
    public static final String[] METHODS_NEED_PERMISSION = {
            "onPickFromCapture", "onPickFromCaptureWithCrop", "onPickFromGallery", "onPickFromGalleryWithCrop"};

    private PermissionManager() {
    }

    public enum TPermission {
        STORAGE("android.permission.WRITE_EXTERNAL_STORAGE"),
        CAMERA("android.permission.CAMERA");

        public final String stringValue;

        TPermission(String stringValue) {
            this.stringValue = stringValue;
        }

        public String stringValue() {
            return stringValue;
        }
    }

    public enum TPermissionType {
        /** All needed permissions are granted. */
        GRANTED,
        /** They were asked for; the call runs again once they are granted. */
        WAIT,
        /** The call needs none. */
        NOT_NEED
    }
}
