/*
 * Turns accelerometer events into counted shakes. Each reading becomes a vector length in g. A
 * length above 2.5 g that comes more than a second after the last counted shake is logged with its
 * running count and starts a 200 ms vibration.
 */
package ui2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.util.Log;

/**
 * Accelerometer listener of debuggable builds: a shake (more than 2.5 g, at most once a second)
 * vibrates the device and is counted.
 */
public class ShakeDetector implements SensorEventListener {
    private static final float SHAKE_THRESHOLD_G = 2.5f;
    private static final long MIN_INTERVAL_MS = 1000;

    public SensorManager sensorManager;
    public Context context;
    public Vibrator vibrator;
    public int shakeCount;
    private long lastShakeTime;

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events with no sensor attached are still measured. Only a known sensor that is not the
        // accelerometer is skipped.
        if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        // For example, readings of (0, 0, 29.4) m/s² give about 3.0 g and count as a shake, while
        // a device at rest gives about 1 g.
        double g = Math.sqrt(x * x + y * y + z * z);
        long now = System.currentTimeMillis();
        // The gap must exceed 1000 ms. Because lastShakeTime starts at 0, the first strong reading
        // always counts.
        if (g > SHAKE_THRESHOLD_G && now - lastShakeTime > MIN_INTERVAL_MS) {
            lastShakeTime = now;
            shakeCount++;
            Log.i("ShakeDetector", "shake " + shakeCount);
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
