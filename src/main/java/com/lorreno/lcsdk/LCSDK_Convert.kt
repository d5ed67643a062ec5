/*
 * Wraps one native media converter object. A handle is created when the instance is built, each
 * call passes it to MediaConvert, and finalize releases it.
 */
package com.lorreno.lcsdk

import com.lorreno.common.convert.MediaConvert

class LCSDK_Convert {
    /**
     * Created during construction; the listener, start and stop calls all act on this same handle.
     */
    private var mHandle: Long = MediaConvert.createObject()

    fun finalize() {
        MediaConvert.destroyObject(mHandle)
    }

    fun setListener(listener: LCSDK_ConvertListener?) {
        MediaConvert.setListener(listener, mHandle)
    }

    fun startConvert(srcFile: String?, dstFile: String?, convertType: Int): Int {
        return MediaConvert.startConvert(srcFile, dstFile, convertType, mHandle)
    }

    fun stopConvert(): Int {
        return MediaConvert.stopConvert(mHandle)
    }
}
