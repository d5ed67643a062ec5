package android.mobilecommon.jjevent.bean

import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition

/**
 * Maps a numeric type to a Transition curve: 10, 11 and 12 pick specific curves, and any other
 * value falls back to Transition.b.
 */
class TransitionInterpolator : Interpolator {

    @JvmField
    val mType: Int

    constructor(type: Int) {
        mType = type
    }

    override fun getInterpolation(input: Float): Float {
        return when (mType) {
            10 -> {
                Transition.a(input)
            }

            11 -> {
                Transition.f(input)
            }

            12 -> {
                Transition.c(input)
            }

            else -> {
                Transition.b(input)
            }
        }
    }
}
