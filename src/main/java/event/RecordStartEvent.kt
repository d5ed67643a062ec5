package event

// 通知录制开始事件
data class RecordStartEvent(
    val winId: Int
)
