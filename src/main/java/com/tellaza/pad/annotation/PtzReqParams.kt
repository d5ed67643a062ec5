/*
 * Carries a pan-tilt request as three nullable enum fields, operation, direction and duration,
 * each null until assigned.
 */
package com.tellaza.pad.annotation

class PtzReqParams {
    var operation: Operation? = null // 云台操作
    var direction // 方向
            : Direction? = null
    var duration // 移动时长
            : Duration? = null

    enum class Operation {
        Move, Locate, Stop;
    }

    enum class Direction {
        Up, Down, Left, Right, Left_up, Left_down, Right_up, Right_down, Unkown_Value, ZoomIn, ZoomOut;
    }

    enum class Duration {
        Forever, Long, Generral, Short;
    }
}
