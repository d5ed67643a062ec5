package cameraconfig;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;

/**
 * The QR scanner's camera sizes: the screen, the preview size chosen for it and the resulting
 * camera resolution (landscape preview sizes turned upright on a portrait screen).
 */
public class CameraConfigurationManager {
    public final Context context;
    public Point screenResolution;
    public Point previewResolution;
    public Point cameraResolution;

    public CameraConfigurationManager(Context context) {
        this.context = context;
    }

    /** Gives the camera the chosen preview size, upright on a portrait screen. */
    public void configureCamera(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        if (previewResolution != null) {
            parameters.setPreviewSize(previewResolution.x, previewResolution.y);
            camera.setParameters(parameters);
        }
        if (screenResolution != null && screenResolution.x < screenResolution.y) {
            camera.setDisplayOrientation(90);
        }
    }
}
