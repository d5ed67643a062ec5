/*
 * Folds several two-argument callbacks into one Function2 chosen by type. Type 0 only checks that
 * both arguments are Int, and types 1 to 3 log p2 under tag p1 at verbose, error and warning
 * level. Type 4 and any other type compare RecordInfo values.
 */
package app.live

import android.util.Log
import com.tellaza.pad.entity.RecordInfo
import kotlin.jvm.functions.Function2

class LogComparator(val type: Int) : Function2<Any, Any, Any> {
    override operator fun invoke(p1: Any, p2: Any): Any {
        when (type) {
            0 -> {
                p1 as Int
                p2 as Int
                return Unit
            }

            1 -> {
                p1 as String
                p2 as String
                Log.v(p1, p2)
                return Unit
            }

            2 -> {
                p1 as String
                p2 as String
                Log.e(p1, p2)
                return Unit
            }

            3 -> {
                p1 as String
                p2 as String
                Log.w(p1, p2)
                return Unit
            }

            4 -> {
                p1 as RecordInfo
                p2 as RecordInfo
                // Sorts descending by startTime: if p1 starts at 200 and p2 at 100, the result is
                // -1, so p1 sorts first. The Int comes back boxed as Any.
                return if (p1.startTime > p2.startTime) {
                    -1
                } else if (p1.startTime == p2.startTime) {
                    0
                } else {
                    1
                }
            }

            else -> {
                p1 as RecordInfo
                p2 as RecordInfo
                return if (p1.startTime > p2.startTime) {
                    -1
                } else if (p1.startTime == p2.startTime) {
                    0
                } else {
                    1
                }
            }
        }

    }
}
