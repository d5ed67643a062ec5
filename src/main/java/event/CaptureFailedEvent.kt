package event

// 通知抓图失败事件
data class CaptureFailedEvent(
    val winId: Int
)
