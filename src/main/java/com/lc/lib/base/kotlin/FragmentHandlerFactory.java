/*
 * Kotlin Function0 that builds a new OrientationObserver on each invoke, for the captured
 * fragment, with a Handler bound to the calling thread's looper.
 */
package com.lc.lib.base.kotlin;

import kotlin.jvm.functions.Function0;
import android.os.Handler;

import timer.OrientationObserver;

public final class FragmentHandlerFactory implements Function0 {
    public final BaseFragment fragment;
    public FragmentHandlerFactory(BaseFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return new OrientationObserver(fragment,new Handler());
    }

}
