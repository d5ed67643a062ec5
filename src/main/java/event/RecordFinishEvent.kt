package event

// 通知录制完成事件
data class RecordFinishEvent(
    val coverPath: String,
    val duration: Int
) {
    // the window id is always 0
    override fun toString(): String = "RecordFinishEvent(winId=0, coverPath=$coverPath, duration=$duration)"
}
