package com.common.view.view.common_view.widget.roll;

/**
 * Listener a roll helper keeps for its rolling list (LcRecyclerView); it declares no callback of
 * its own.
 */
public interface CommonRoll {
}
