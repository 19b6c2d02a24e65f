/*
 * Configures Glide for the app with a 250 MB internal disk cache, manifest module parsing turned
 * off, and image URL fetching routed through an OkHttp-backed loader built on a default client.
 * Glide calls applyOptions and registerComponents itself while building its singleton, so neither
 * is invoked from app code.
 */
package com.pelbenix.messenger.util.imageUtilities

import android.content.Context
import java.io.InputStream
import okhttp3.OkHttpClient
import com.bumptech.glide.Glide as GlideManager
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory as DiskCacheFactory
import com.bumptech.glide.load.model.GlideUrl as ImageUrl
import com.bumptech.glide.module.AppGlideModule as BaseModule
import unnamed.OkHttpLoader

class MyAppGlideModule : BaseModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 1024 * 1024 * 250 = 262,144,000 bytes, which still fits in an Int before being stored as
        // a Long.
        val diskCacheSizeBytes: Long = 1024 * 1024 * 250 // 250 Mb
        // The cache lives in a folder named "catch_image_loader" under the app's internal cache
        // directory.
        builder.setDiskCache(DiskCacheFactory(context,"catch_image_loader",diskCacheSizeBytes))
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun registerComponents(context: Context, glide: GlideManager, registry: Registry) {
        // replace removes every loader already registered for GlideUrl to InputStream, so all URL
        // image loads go through this OkHttp factory.
        registry.replace(
            ImageUrl::class.java, InputStream::class.java,
            OkHttpLoader.Factory(OkHttpClient.Builder().build())
        )
    }
}
