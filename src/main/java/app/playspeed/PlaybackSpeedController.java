/*
 * Applies a requested playback rate to the media window and posts a SetSizeAction on the player's
 * handler, ignoring requests that barely differ.
 */
package app.playspeed;

import app.layout.PlayerResultHandler;
import app.layout.SetSizeAction;
import app.player4.PlayPresenter;


public final class PlaybackSpeedController extends PlayPresenter<PlayerResultHandler> implements SpeedController {
    /**
     * Last value passed to setSpeed, possibly negative; starts at 1.
     */
    public float speed = 1.0f;

    @Override
    public final void setSpeed(float newSpeed) {
        // Negative values stand for slow motion: -2 plays at half speed
        float playSpeed = newSpeed < 0.0f ? 1 / Math.abs(newSpeed) : newSpeed;
        // The comparison uses the raw request, so after setSpeed(-4) the field holds -4 while the
        // window plays at 0.25; differences within 1e-4 count as no change.
        if (Math.abs(this.speed - newSpeed) > 1.0E-4d) {
            PlayerResultHandler playerResultHandler = getPlayer();
            if (playerResultHandler != null) {
                playerResultHandler.getHandler().post(new SetSizeAction(playerResultHandler, this.speed, newSpeed)::invoke);
            }
            getMediaWindow().setPlaySpeed(playSpeed);
            this.speed = newSpeed;
        }
    }
}
