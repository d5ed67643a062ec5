/*
 * Groups the three enums a Ptz control command is built from: duration, operation and direction.
 */
package com.mm.android.lc.biz.ptz

class PtzControlParam {
    enum class Duration {
        Long, Short, Generral
    }

    enum class Operation {
        Move, Stop
    }

    enum class Direction {
        Up, Down, Left, Right, Left_Up, Left_Down, Right_Up, Right_Down, ZoomIn, ZoomOut
    }
}
