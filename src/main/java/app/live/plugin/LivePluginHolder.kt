/*
 * Wraps a LivePreviewController and exposes four lazily created values; each is built once, on
 * first access, by the factory passed as its initializer.
 */
package app.live.plugin

import app.door.ComponentFactory
import app.factory.ObjectFactory
import livepreview.LivePreviewController

class LivePluginHolder(val livePlugin: LivePreviewController) {
    val _tipAnimator: Lazy<Any?> = lazy(ObjectFactory(2))
    val _windowConfig: Lazy<Any?> = lazy(ComponentFactory(4))
    val _recordHelper: Lazy<Any?> = lazy(ObjectFactory(3))
    val _devicePlugin: Lazy<Any?> = lazy(ComponentFactory(5))
}
