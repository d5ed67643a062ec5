package com.lc.lib.base.kotlin;

import android.os.Handler;

import function.ZeroArgFunction;
import timer.OrientationObserver;

public final class FragmentHandlerFactory implements ZeroArgFunction {
    public final BaseFragment fragment;
    public FragmentHandlerFactory(BaseFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return new OrientationObserver(fragment,new Handler());
    }

}
