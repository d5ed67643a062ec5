package com.lc.lf.configs;

import java.util.Arrays;
import java.util.Collection;

import app.init.InitProvider;
import app.init.Initializer;
import app.init2.AppStartupTask;

/**
 * The initializers of the DBModule module, which app.init.InitManager loads by this name and runs at the
 * process keys each one declares.
 */
public final class Lf$$Container$$Init$$DBModule implements InitProvider {
    @Override
    public Collection<Initializer> provideInits() {
        return Arrays.<Initializer>asList(new AppStartupTask(0));
    }
}
