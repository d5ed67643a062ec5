package com.lc.lf.configs;

import java.util.Arrays;
import java.util.Collection;

import app.init.InitProvider;
import app.init.Initializer;
import app.init3.AppInitDelegate;

/**
 * The initializers of the LCLoginModule module, which app.init.InitManager loads by this name and runs at the
 * process keys each one declares.
 */
public final class Lf$$Container$$Init$$LCLoginModule implements InitProvider {
    @Override
    public Collection<Initializer> provideInits() {
        return Arrays.<Initializer>asList(new AppInitDelegate(3));
    }
}
