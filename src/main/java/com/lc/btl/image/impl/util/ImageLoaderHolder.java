/*
 * Immutable pair that bundles LCImageLoaderOptions with a GlideImageDownloader strategy, so both
 * travel as one value set once in the constructor.
 */
package com.lc.btl.image.impl.util;

import com.lc.btl.image.impl.option.LCImageLoaderOptions;
import com.lc.btl.image.impl.strategy.GlideImageDownloader;

public final class ImageLoaderHolder {
    public final LCImageLoaderOptions options;
    public final GlideImageDownloader strategy;

    public ImageLoaderHolder(LCImageLoaderOptions options, GlideImageDownloader strategy) {
        this.options = options;
        this.strategy = strategy;
    }
}
