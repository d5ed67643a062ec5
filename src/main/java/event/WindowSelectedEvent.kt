package event

/**
 * 窗口选中事件
 * @property did String 设备id设备序列号
 * @property cid Int 通道id
 * @property pid String  设备类型
 * */
data class WindowSelectedEvent(

    /**
     * 设备id设备序列号
     * */
    val did: String,

    /**
     * 通道id
     * */
    val cid: Int,

    /**
     * 设备类型
     * */
    val pid: String
)
