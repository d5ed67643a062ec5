package app.player5

/** A running download the download manager can end: cancelled by the user, or stopped for a reason (an error code). */
interface DownloadTaskCallback {
    fun cancel()

    fun stop(reason: Int)
}
