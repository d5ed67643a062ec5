/*
 * Shows a live camera preview on a SurfaceView and keeps refocusing while it runs. setCamera picks
 * a focus mode, works out the preview and camera resolutions on a new CameraConfigurationManager
 * and registers this view for surface callbacks; onMeasure then sizes the view from that
 * resolution. The surface callbacks stop and restart the preview, and while it runs autoFocusTask
 * and autoFocusCallback hand control back and forth through the view's message queue, checking the
 * camera, previewing and surfaceAvailable fields each time.
 */
package com.mm.android.dhqrscanner.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import java.util.Collection;
import java.util.regex.Pattern;

import cameraconfig.CameraConfigurationManager;
import qrutil.QrPatterns;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public final String tag = "CameraPreview";
    public Camera camera;

    public CameraConfigurationManager configurationManager;

    /**
     * Starts true and is cleared only by stopCameraPreview; setCamera uses it to choose between
     * only requesting a layout and starting the preview itself.
     */
    public boolean previewing = true;
    public boolean surfaceAvailable = true;

    class FocusCallback implements Camera.AutoFocusCallback {
        FocusCallback() {
        }

        @Override
        public void onAutoFocus(final boolean success, final Camera camera) {
            // Reposts the focus task 1800 ms later whether or not focusing succeeded, so focusing
            // repeats until AutoFocusTask finds the camera gone or a flag cleared.
            CameraPreview.this.postDelayed(CameraPreview.this.autoFocusTask, 1800);
        }
    }

    public final Camera.AutoFocusCallback autoFocusCallback = new FocusCallback();

    public CameraPreview(Context context) {
        super(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    class StartPreviewTask implements Runnable {
        StartPreviewTask() {
        }

        @Override
        public void run() {
            CameraPreview.this.startCameraPreview();
        }
    }

    class AutoFocusTask implements Runnable {
        AutoFocusTask() {
        }

        @Override
        public void run() {
            // A late onAutoFocus can repost this task after stopCameraPreview has run, so these
            // checks are what end the loop: when one fails, autoFocus is not called and nothing
            // reposts the task until startCameraPreview queues it again.
            if (CameraPreview.this.camera != null && CameraPreview.this.previewing && CameraPreview.this.surfaceAvailable) {
                try {
                    CameraPreview.this.camera.autoFocus(CameraPreview.this.autoFocusCallback);
                } catch (final Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    public final Runnable autoFocusTask = new AutoFocusTask();

    /**
     * Needs configurationManager from setCamera, since configureCamera is called on it; display,
     * configuration and start run in that order, the first focus is queued 500 ms after the start,
     * and an exception at any step is logged and skips the rest.
     */
    public final void startCameraPreview() {
        if (this.camera != null) {
            try {
                this.previewing = true;
                this.camera.setPreviewDisplay(getHolder());
                this.configurationManager.configureCamera(this.camera);
                this.camera.startPreview();
                Log.e("LC-Scanner", "startPreview()->" + System.currentTimeMillis());
                postDelayed(this.autoFocusTask, 500);
            } catch (final Exception e) {
                Log.e(this.tag, e.toString(), e);
            }
        }
    }

    /**
     * Removes the queued focus task and clears previewing before touching the camera, so neither a
     * queued task nor a late onAutoFocus starts focusing again; it then cancels focus, drops any
     * one-shot frame callback and stops the preview.
     */
    public final void stopCameraPreview() {
        if (this.camera != null) {
            try {
                removeCallbacks(this.autoFocusTask);
                this.previewing = false;
                this.camera.cancelAutoFocus();
                this.camera.setOneShotPreviewCallback(null);
                this.camera.stopPreview();
            } catch (Exception e) {
                Log.e(this.tag, e.toString(), e);
            }
        }
    }

    public CameraConfigurationManager getCameraConfigurationManager() {
        return this.configurationManager;
    }

    /**
     * Once setCamera has set cameraResolution, one side grows to the camera's aspect ratio, so the
     * view may be larger than its space. Example: a 1080x1800 space and a 1080x1920 resolution
     * compare 0.6 with 0.5625, so the else branch makes the height 1080 / 0.5625 + 0.5, truncated
     * to 1920.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = View.getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        if (!(this.configurationManager == null || this.configurationManager.cameraResolution == null)) {
            Point point = this.configurationManager.cameraResolution;
            int cameraWidth = point.x;
            int cameraHeight = point.y;
            // keep the camera's aspect ratio by enlarging one side
            if ((((float) width) * 1.0f) / ((float) height) < (((float) cameraWidth) * 1.0f) / ((float) cameraHeight)) {
                width = (int) ((((float) height) / ((((float) cameraHeight) * 1.0f) / ((float) cameraWidth))) + 0.5f);
            } else {
                height = (int) ((((float) width) / ((((float) cameraWidth) * 1.0f) / ((float) cameraHeight))) + 0.5f);
            }
        }
        // EXACTLY forces the enlarged size on the view.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }

    /**
     * A null camera only clears the field. Otherwise each call builds a new
     * CameraConfigurationManager, sets the focus mode and resolutions, registers the surface
     * callbacks, then either requests a layout or starts the preview.
     */
    public void setCamera(Camera camera) {
        this.camera = camera;
        if (this.camera != null) {
            this.configurationManager = new CameraConfigurationManager(getContext());
            CameraConfigurationManager manager = this.configurationManager;
            Camera.Parameters parameters = this.camera.getParameters();
            Collection<String> supportedFocusModes = this.camera.getParameters().getSupportedFocusModes();
            // Tried in this order, so auto is chosen over macro when both are supported; if
            // neither is, chosenMode stays null and the focus mode is untouched.
            String[] preferredModes = new String[2];
            preferredModes[0] = "auto";
            preferredModes[1] = "macro";
            String chosenMode = null;
            if (supportedFocusModes != null) {

                int length = preferredModes.length;
                int i = 0;
                while (i < length) {
                    String candidate = preferredModes[i];
                    if (supportedFocusModes.contains(candidate)) {
                        chosenMode = candidate;
                        break;
                    } else {
                        i++;
                    }
                }
            }
            if (chosenMode != null) {
                String focusMode = this.camera.getParameters().getFocusMode();

                // Parameters are written only when the current mode is neither auto nor macro, so
                // a camera already in macro stays in macro even when auto is supported.
                if (!"auto".equals(focusMode)) {
                    if (!"macro".equals(focusMode)) {
                        parameters.setFocusMode(chosenMode);
                        this.camera.setParameters(parameters);
                    }
                }
            }
            Pattern pattern = QrPatterns.PATTERN;
            Context context = manager.context;
            Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point screenSize = new Point();
            defaultDisplay.getSize(screenSize);
            manager.screenResolution = screenSize;
            Point targetSize = new Point();
            targetSize.x = manager.screenResolution.x;
            targetSize.y = manager.screenResolution.y;
            Display defaultDisplay2 = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point displaySize = new Point();
            defaultDisplay2.getSize(displaySize);
            // When the display is portrait (width below height) the target swaps width and height
            // before it is compared with the preview sizes; a 1080x1920 screen gives a 1920x1080
            // target.
            if (displaySize.x < displaySize.y) {
                targetSize.x = manager.screenResolution.y;
                targetSize.y = manager.screenResolution.x;
            }
            Camera.Size size;
            int bestDiff = Integer.MAX_VALUE;
            int bestWidth = 0;
            int bestHeight = 0;
            // pick the preview size closest to the screen size
            for (Camera.Size supportedSize : parameters.getSupportedPreviewSizes()) {
                int sizeWidth = supportedSize.width;
                int sizeHeight = supportedSize.height;
                // Scores each size by the summed absolute differences: against 1920x1080, 1280x720
                // scores 640 + 360 = 1000, while an exact match scores 0 and ends the loop; on
                // ties the earlier size stays, since only a smaller score replaces it.
                int diff = Math.abs(sizeWidth - targetSize.x) + Math.abs(sizeHeight - targetSize.y);
                if (diff == 0) {
                    bestWidth = sizeWidth;
                    bestHeight = sizeHeight;
                    break;
                } else if (diff < bestDiff) {
                    bestWidth = sizeWidth;
                    bestHeight = sizeHeight;
                    bestDiff = diff;
                }
            }
            Point previewSize = (bestWidth <= 0 || bestHeight <= 0) ? null : new Point(bestWidth, bestHeight);
            if (previewSize == null) {
                size = parameters.getPreviewSize();
                previewSize = new Point(size.width, size.height);
            }
            manager.previewResolution = previewSize;
            Display defaultDisplay3 = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point currentDisplaySize = new Point();
            defaultDisplay3.getSize(currentDisplaySize);
            if (currentDisplaySize.x < currentDisplaySize.y) {
                manager.cameraResolution = new Point(manager.previewResolution.y, manager.previewResolution.x);
            } else {
                manager.cameraResolution = manager.previewResolution;
            }
            Log.e("CameraConfiguration-LC", "Screen resolution: " + manager.screenResolution);
            Log.e("CameraConfiguration-LC", "Camera resolution: " + manager.cameraResolution);
            Log.e("CameraConfiguration-LC", "Preview resolution: " + manager.previewResolution);
            getHolder().addCallback(this);
            if (this.previewing) {
                requestLayout();
            } else {
                startCameraPreview();
            }
        }
    }

    /**
     * Each surface change stops the preview and posts a restart to the message queue, so the
     * preview is rebuilt against the holder's new format and size.
     */
    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        if (surfaceHolder.getSurface() != null) {
            stopCameraPreview();
            post(new StartPreviewTask());
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.surfaceAvailable = true;
    }

    /**
     * Stops the preview here because the surface must not be used after this callback returns.
     */
    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        this.surfaceAvailable = false;
        stopCameraPreview();
    }

}
