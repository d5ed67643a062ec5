/*
 * Glide cache key that carries a byte array beside its string; equality, hashing and the disk
 * cache key all come from the string alone.
 */
package image.glide

import com.bumptech.glide.load.Key
import java.security.MessageDigest

class CacheKeyWithBytes(cacheKey: String, bytes: ByteArray) : Key {
    val cacheKey = cacheKey
    /**
     * Not part of identity: two keys with the same cacheKey and different bytes are equal.
     */
    val bytes = bytes

    override fun equals(other: Any?): Boolean {
        if (other !is CacheKeyWithBytes) return false
        // Equality uses cacheKey only, matching hashCode and the disk cache key.
        return cacheKey == other.cacheKey
    }

    override fun hashCode(): Int {
        return cacheKey.hashCode()
    }

    override fun toString(): String {
        return cacheKey
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Uses Key.CHARSET so the digest matches Glide's own string keys.
        messageDigest.update(cacheKey.toByteArray(Key.CHARSET))
    }
}
