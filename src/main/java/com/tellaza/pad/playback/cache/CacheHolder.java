/*
 * Holds one shared CacheHolder reference in a volatile static field.
 */
package com.tellaza.pad.playback.cache;

public final class CacheHolder {
    public static volatile CacheHolder instance;
}
