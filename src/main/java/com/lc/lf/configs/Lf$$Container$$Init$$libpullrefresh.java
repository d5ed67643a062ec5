package com.lc.lf.configs;

import java.util.Arrays;
import java.util.Collection;

import app.init.InitProvider;
import app.init.Initializer;
import refresh.SmartRefreshInitializer;

/**
 * The initializers of the libpullrefresh module, which app.init.InitManager loads by this name and runs at the
 * process keys each one declares.
 */
public final class Lf$$Container$$Init$$libpullrefresh implements InitProvider {
    @Override
    public Collection<Initializer> provideInits() {
        return Arrays.<Initializer>asList(new SmartRefreshInitializer());
    }
}
