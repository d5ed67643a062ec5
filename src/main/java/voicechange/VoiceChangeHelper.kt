package voicechange

import androidx.fragment.app.Fragment
import app.ui.handlers.VerticalDefinitionDialog

/**
 * The live screen's voice-change (VC talk) state: the mode picked for the talk (0 original, 1
 * grown man, 3 electric) and the popup it is picked from, built on first use.
 */
class VoiceChangeHelper(val fragment: Fragment) {

    var currentMode = 0

    val popup: Lazy<VerticalDefinitionDialog> = lazy { VerticalDefinitionDialog(fragment.requireContext()) }
}
