/*
 * Abstract RelativeLayout that hosts a camera preview surface and follows that surface's lifecycle
 * through SurfaceHolder callbacks. Every constructor calls initView. initView reuses a preview
 * SurfaceView found among the current children, or else creates a CameraPreview and adds it, then
 * registers this view as the holder's callback. The surfaceReady flag is set on the first
 * surfaceCreated and cleared in surfaceDestroyed, so the next creation takes the first-time branch
 * again. Subclasses supply the CameraManager.
 */
package com.mm.android.dhqrscanner;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.mm.android.dhqrscanner.camera.CameraPreview;

import camera.CameraManager;

public abstract class BaseLCScannerView extends RelativeLayout implements SurfaceHolder.Callback {
    public SurfaceView surfaceView;
    public boolean surfaceReady = false;

    public BaseLCScannerView(Context context) {
        super(context);
        initView(context);
    }

    public BaseLCScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseLCScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs inside each constructor, so findViewById sees only the children present at that moment.
     * When no preview child is found, a CameraPreview is built in code and added to this layout.
     */
    public final void initView(Context context) {
        ScannerStyleView styleView = (ScannerStyleView) findViewById(R.id.dh_scannerstyle_view);
        surfaceView = (SurfaceView) findViewById(R.id.camera_preview);
        if (surfaceView == null) {
            surfaceView = new CameraPreview(context);
            this.addView(surfaceView);
        }
        // Registering here ties surfaceCreated and surfaceDestroyed below to whichever preview
        // surface was found or created.
        surfaceView.getHolder().addCallback(this);
    }

    // 此处总会抛出空指针异常
    public Rect getCropRect() {
        ((Object) null).getClass();
        return null;
    }

    public void setHandleDecodeResuleListener(BaseScannerView.HandleDecodeResultListener handleResuleListener) {
    }

    public void setOnScanResultListener(ScanResultListener listener) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        Log.e("LC-TestFragment", "surfaceCreated");
        if (holder == null) {
            Log.d("ContentValues", "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The flag stops a repeated surfaceCreated from re-entering this branch until
        // surfaceDestroyed clears it.
        if (!surfaceReady) {
            surfaceReady = true;
            if (holder == null) {
                throw new IllegalStateException("No SurfaceHolder provided");
            }
            // 此处总会抛出空指针异常
            throw null;
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Resetting the flag lets the next surfaceCreated run the first-creation branch again.
        surfaceReady = false;
        Log.e(getClass().getSimpleName(), "surfaceDestroyed");
    }

    @Override
    public Handler getHandler() {
        return null;
    }

    /**
     * Each subclass decides the camera manager; LCScannerView returns null.
     */
    abstract public CameraManager getCameraManager();

    public interface ScanResultListener {
    }
}
