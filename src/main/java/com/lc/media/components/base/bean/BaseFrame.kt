package com.lc.media.components.base.bean

/**
 * The decoded data of one assist frame (a package frame or passenger-flow statistics).
 */
abstract class BaseFrame
