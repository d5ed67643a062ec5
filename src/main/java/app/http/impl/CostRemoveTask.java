/*
 * Removes one entry from OkCostEventListener.costsByCall by the given id; ids of zero or below are
 * ignored, and removal errors are swallowed.
 */
package app.http.impl;

import app.network2.OkCostEventListener;

public final class CostRemoveTask implements Runnable {
    public final int costId;

    public CostRemoveTask(int costId) {
        this.costId = costId;
    }

    @Override
    public final void run() {
        if (costId > 0) {
            try {
                OkCostEventListener.costsByCall.remove(Integer.valueOf(costId));
            } catch (Exception e) {
            }
        }

    }
}
