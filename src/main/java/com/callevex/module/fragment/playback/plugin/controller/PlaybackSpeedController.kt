package com.callevex.module.fragment.playback.plugin.controller

import com.callevex.module.fragment.playback.plugin.PlaybackPlugin

/**
 * The speed menu's choice for record playback: the plugin's controller keeps the speed for the
 * next source and the playing player is switched to it.
 */
class PlaybackSpeedController(val type: Int, val plugin: PlaybackPlugin) : (Float) -> Unit {
    override fun invoke(speed: Float) {
        plugin.controller?.speed = speed
        plugin.getLayoutHolder().setSpeed(speed)
    }
}
