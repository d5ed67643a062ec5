package app.language

import android.content.res.AssetManager
import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * 多语言Resources，配置和文本取自baseResources
 */
class CachedResources(assets: AssetManager, metrics: DisplayMetrics, config: Configuration?) :
    Resources(assets, metrics, config) {

    lateinit var baseResources: Resources

    /**
     * baseResources must be set before the first getConfiguration or getText call, or lateinit
     * throws.
     */
    override fun getConfiguration(): Configuration {
        return baseResources.configuration
    }

    override fun getText(id: Int): CharSequence {
        val resources = baseResources
        try {
            // 资源不存在时抛出异常，走兜底逻辑
            resources.getResourceEntryName(id)
            ResourceCache.getInstance()
            return resources.getText(id)
        } catch (e: Exception) {
            // The id has no text in baseResources, nor in this instance, which shares its assets;
            // an empty text stands in for it.
            val text = resources.getText(id, "")
            e.printStackTrace()
            return text
        }
    }
}
