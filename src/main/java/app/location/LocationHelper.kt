/*
 * Reads the last known position from the best enabled provider that meets a coarse-accuracy,
 * low-power criteria. It returns the position as [longitude, latitude], each rounded to four
 * decimal places.
 */
package app.location

import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import app.util.Logger

object LocationHelper {
    /**
     * 获取位置
     *
     * @param mContext
     * @return double数组
     */
    fun getCoordinates(mContext: Context): DoubleArray {
        // Stays at 0.0, 0.0 when no provider is enabled, when the provider has no last fix, or
        // when an exception is caught.
        val mLocation = DoubleArray(2)
        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_COARSE
        criteria.isAltitudeRequired = false
        criteria.isBearingRequired = false
        criteria.isCostAllowed = true
        criteria.powerRequirement = Criteria.POWER_LOW
        try {
            val mLocationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Passing true limits the choice to enabled providers, and null comes back when none
            // fits.
            val provider = mLocationManager.getBestProvider(criteria, true)
            var location: Location? = null
            if (provider != null) {
                location = mLocationManager.getLastKnownLocation(provider)
            }
            if (location != null) {
                // For example, 116.397128 times 10000 is 1163971.28, which rounds to 1163971, and
                // dividing by 10000 gives 116.3971.
                mLocation[0] = Math.round(location.longitude * 10000).toDouble() / 10000
                mLocation[1] = Math.round(location.latitude * 10000).toDouble() / 10000
            }
            Logger.debug("32752", "Longitude: " + mLocation[0] + " & Latitude: " + mLocation[1])
        } catch (permissionError: SecurityException) {
            permissionError.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mLocation
    }
}
