/*
 * Base activity for framework screens. After the parent onCreate it stores the initTitleBar result
 * in tracker, and it takes EventBus ProtocolKey events on the main thread with an empty default
 * handler.
 */
package com.lc.base.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lc.base.BaseActivity;

import app.protocol.key.ProtocolKey;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 框架基类Activity
 */
public abstract class LCActivity extends BaseActivity<Object> {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = initTitleBar();
    }

    /**
     * 接收eventbus 数据
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProtocolKey protocolEntry) {
    }

}
