/*
 * Concrete BaseLCScannerView that only forwards its constructors; getCameraManager returns null
 * and setScanInRect does nothing.
 */
package com.mm.android.dhqrscanner;

import android.content.Context;
import android.util.AttributeSet;

import camera.CameraManager;

public class LCScannerView extends BaseLCScannerView {

    public LCScannerView(Context context) {
        super(context);
    }

    public LCScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LCScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public CameraManager getCameraManager() {
        return null;
    }

    public void setScanInRect(boolean inRect) {

    }

}
