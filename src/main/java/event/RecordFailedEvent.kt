package event

// 通知录制失败事件
data class RecordFailedEvent(
    val winId: Int
)
