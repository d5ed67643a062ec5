/*
 * Progress callback that adds a float position to DualFlagListener.
 */
package app.player2;

import app.player4.DualFlagListener;

public interface ProgressListener extends DualFlagListener {
    void onProgress(float position);
}
