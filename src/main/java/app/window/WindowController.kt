package app.window

/**
 * Clicks on a live window's cover: the replay controls in each cover state (play, retry, wake up,
 * unlock, empty cell) and the closed-camera icon.
 */
interface WindowController {
    fun onPlayClick()

    fun onRetryClick()

    fun onWakeUpClick()

    fun onUnlockClick()

    fun onEmptyClick()

    fun onCameraCloseClick()
}
