package com.lc.media.components.dev.source

import com.lc.media.components.source.RecordRemoteSource

/**
 * A recording played back from the device itself, which needs the device account to log in.
 */
open class BaseDevSource : RecordRemoteSource() {
    var authName: String? = null
    var authPassword: String? = null
}
