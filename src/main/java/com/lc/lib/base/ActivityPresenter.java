/*
 * Hooks an activity forwards to its presenter: new intents and teardown.
 */
package com.lc.lib.base;

import android.content.Intent;

public interface ActivityPresenter {
    void onNewIntent(Intent intent);
    void release();
}
