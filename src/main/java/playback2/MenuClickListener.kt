package playback2

import handlers.MenuListener

/**
 * The play screen's side-menu listener that the live fragment hands its MenuLayout; MenuListener
 * declares no events, so it has nothing to handle.
 */
class MenuClickListener : MenuListener
