/*
 * Kotlin Function0 used as a lazy initializer for TvHomeAdapter. Type 0 builds the color helper
 * through createColorHelper, and any other type builds the regular typeface through
 * createRegularTypeface.
 */
package com.tellaza.pad.home;

import kotlin.jvm.functions.Function0;


/**
 * TvHomeAdapter 延迟属性的值供应器，通过 type（0/1）区分创建的对象
 */
public final class AdapterValueSupplier implements Function0 {
    public final int type;
    public final TvHomeAdapter adapter;

    public AdapterValueSupplier(TvHomeAdapter adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        if (type == 0) {
            return TvHomeAdapter.createColorHelper(adapter);
        } else {
            return TvHomeAdapter.createRegularTypeface(adapter);
        }
    }
}
