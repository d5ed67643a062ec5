package voicechange

/**
 * A mode picked in the voice-change popup: it becomes the helper's current mode and is applied
 * through [apply].
 */
class ModeSelectListener(
    val kind: Int,
    val helper: VoiceChangeHelper,
    val apply: (Int) -> Unit
) : (Int) -> Unit {

    override fun invoke(mode: Int) {
        helper.currentMode = mode
        apply(mode)
    }
}
