/*
 * Base activity that forwards lifecycle callbacks to a lazily created MvpConnector, so whatever
 * hangs on the connector follows the activity. The connector is made on first use through
 * getMvpDelegate and kept for the activity's life. In onCreate, the intent extras become the
 * connector's arguments before its own onCreate runs. Apart from onCreate, every override notifies
 * the connector before calling super.
 */
package com.lc.stl.mvp;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import connector.MvpConnector;

public class MvpActivity extends AppCompatActivity {
    /**
     * Marked volatile so the double-checked locking in getMvpDelegate hands other threads a fully
     * built connector.
     */
    public volatile MvpConnector mvpDelegate;

    /**
     * 获取链接器
     * <p>
     *
     * @return 链接器 {@link MvpConnector} 的实例对象
     */
    public final MvpConnector getMvpDelegate() {
        if (mvpDelegate == null) {
            synchronized (this) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a connector.
                if (mvpDelegate == null){
                    mvpDelegate = MvpConnector.newInstance();
                }
            }
        }
        return mvpDelegate;
    }

    public void onPreInit(Bundle savedInstanceState) {
    }

    @Override
    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getMvpDelegate().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclass hook that runs after super.onCreate but before the connector receives arguments
        // or its own onCreate.
        onPreInit(savedInstanceState);
        Bundle argument = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so an empty Bundle is
        // substituted and the connector never gets a null argument bundle.
        if (argument == null) {
            argument = new Bundle();
        }
        getMvpDelegate().setArguments(argument);
        getMvpDelegate().onCreate(savedInstanceState, argument);
    }

    @Override
    public void onDestroy() {
        getMvpDelegate().onDestroy();
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onNewIntent(Intent intent) {
        getMvpDelegate().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        getMvpDelegate().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        getMvpDelegate().onResume();
        super.onResume();
    }

    @Override
    @CallSuper
    public final void onSaveInstanceState(Bundle outState) {
        getMvpDelegate().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        getMvpDelegate().onStart();
        super.onStart();
    }

    @Override
    public final void onStop() {
        getMvpDelegate().onStop();
        super.onStop();
    }
}
