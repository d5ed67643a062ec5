package app.download2

/** Posted on the EventBus when a download task fails, so the download list refreshes its rows. */
class DownloadFailedEvent
