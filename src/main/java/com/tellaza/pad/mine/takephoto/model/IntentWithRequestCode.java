/*
 * Pairs an Intent with the request code it should be launched with, as two public mutable fields.
 */
package com.tellaza.pad.mine.takephoto.model;

import android.content.Intent;

public final class IntentWithRequestCode {
    public Intent intent;
    public int requestCode;

    public IntentWithRequestCode() {
    }

    public IntentWithRequestCode(Intent intent, int requestCode) {
        this.intent = intent;
        this.requestCode = requestCode;
    }
}
