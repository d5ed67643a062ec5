/*
 * Keeps a single lazily created ResourceCache, using double-checked locking on the class, and
 * creates an empty cacheMap together with that first instance.
 */
package app.language

/**
 * 多语言资源缓存（单例）
 */
class ResourceCache private constructor() {

    companion object {
        @JvmField
        var cacheMap: HashMap<String, HashMap<String, String>>? = null

        @JvmField
        @Volatile
        var instance: ResourceCache? = null

        @JvmStatic
        fun getInstance(): ResourceCache {
            // The volatile instance lets most calls skip the lock; the second null check inside
            // the lock stops two threads from both creating an instance.
            if (null == instance) {
                synchronized(ResourceCache::class.java) {
                    if (instance == null) {
                        instance = ResourceCache()
                        cacheMap = HashMap()
                    }
                }
            }
            return instance!!
        }
    }

}
