/*
 * Holds audio sample settings, with defaults so callers can omit any of them.
 */
package com.lorreno.common.talk

data class AudioSampleCfg(
    val encodeType: Int = 14,
    val packType: Int = 0,
    val sampleDepth: Int = 16,
    val sampleRate: Int = 16000
)
