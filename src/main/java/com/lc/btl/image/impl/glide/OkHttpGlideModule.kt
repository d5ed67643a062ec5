/*
 * Configures Glide at startup through the annotation: builder options stay at their defaults, and
 * the registry gets a replacement loader for URL models plus a new one for byte-keyed models.
 */
package com.lc.btl.image.impl.glide

import android.content.Context
import app.glide3.ByteStreamLoaderFactory
import app.glide3.GlideUrlLoaderFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import image.glide.CacheKeyWithBytes
import java.io.InputStream

@GlideModule
class OkHttpGlideModule : AppGlideModule() {
    /**
     * Skips scanning the manifest for older module declarations.
     */
    override fun isManifestParsingEnabled() = false

    override fun applyOptions(
        context: Context,
        builder: GlideBuilder
    ) {
        super.applyOptions(context, builder)
    }

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        super.registerComponents(context, glide, registry)

        // Replace removes the default GlideUrl loaders, so this factory alone serves URL loads.
        registry.replace(
            GlideUrl::class.java, InputStream::class.java,
            GlideUrlLoaderFactory()
        );

        registry.append(
            CacheKeyWithBytes::class.java, InputStream::class.java,
            ByteStreamLoaderFactory()
        )
    }
}
