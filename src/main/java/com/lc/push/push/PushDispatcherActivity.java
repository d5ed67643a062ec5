/*
 * Activity with no layout that passes the push message string from its launching intent to
 * PushMessageParser, runs the resulting handler and closes itself at once.
 */
package com.lc.push.push;

import android.os.Bundle;

import com.lc.base.BaseActivity;

import push.parse.PushMessageParser;

public class PushDispatcherActivity extends BaseActivity {

    @Override
    public final int getRootLayoutId() {
        return 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Lazily creates the shared parser instance.
        if (PushMessageParser.instance == null) {
            synchronized (PushMessageParser.class) {
                // This second null check, made inside the lock, keeps two threads that both passed
                // the first check from each creating an instance.
                if (PushMessageParser.instance == null) {
                    PushMessageParser.instance = new PushMessageParser();
                }
            }
        }
        PushMessageParser.parse(getIntent().getStringExtra("MESSAGE_CONTENT")).doHandler();
        // Finishing right after handling keeps the activity from staying open.
        finish();
    }
}
