/*
 * Selects between Single and Multiple swipe item handling.
 */
package com.lc.lib.ui.widget.swipe.implments;

public enum SwipeItemMangerImpl$Mode {

    Single,
    Multiple
}
