/*
 * Error codes: 1 marks a failed download, 2 a failed load.
 */
package com.lc.btl.image.impl.listener

enum class LcImageErrorCode(public val code: Int) {
    DownLoadError(1),
    LoadError(2)
}
