/*
 * Contract for receiving a playback speed, on top of DualFlagListener callbacks.
 */
package app.playspeed;

import app.player4.DualFlagListener;

public interface SpeedController extends DualFlagListener {
    void setSpeed(float speed);
}
