/*
 * Registers the listener for the default gyroscope at game rate when one exists. Each event is
 * turned into a scaled x and y pair whose axes depend on screen orientation, and the pair is
 * passed to dispatchSensorValues. start must be called before events arrive, and the concrete
 * subclass must be a CellWindowGestureListener.FishEyeSensor.
 */
package sensor

import android.content.Context
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.lorreno.common.log.LCLogger
import gesture.CellWindowGestureListener

abstract class GravitySensor(private val context: Context) : SensorEventListener {
    var sensorManager: SensorManager? = null

    fun start() {
        LCLogger.d("FishEyeSensor---111", "FishEyeSensor start")
        // This local shadows the field; the field is set afterwards even when the service is
        // missing and it is null.
        var sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        sensorManager?.let {
            it.getSensorList(Sensor.TYPE_GYROSCOPE)?.let { sl->
                if (sl.size>0) {
                    it.registerListener(
                        this,
                        it.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                        SensorManager.SENSOR_DELAY_GAME
                    )
                }
            }
        }
        this.sensorManager = sensorManager
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event?.run {
            try {
                LCLogger.d("FishEyeSensor---111", "onSensorChanged start")
                val sensitive = 6f
                val isLandscape = context.resources.configuration.orientation == ORIENTATION_LANDSCAPE
                // Portrait maps x to -values[1] and y to values[0]; landscape maps them to
                // -values[0] and -values[1]. For example, portrait values 0.5 and -0.2 give x 1.2
                // and y 3.0 after scaling by 6.
                var x = if (isLandscape) -values[0] else -values[1]
                x *= sensitive
                var y = if (isLandscape) -values[1] else values[0]
                y *= sensitive

                var now = System.currentTimeMillis()
                (this@GravitySensor as CellWindowGestureListener.FishEyeSensor).dispatchSensorValues(x, y, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
