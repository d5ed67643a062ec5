package com.tellaza.pad.utils;

/**
 * Device categories whose devices carry no video, so the media layer gets no login for them (BackgroundTask
 * skips them before it builds the device login parameters). The doorbell, alarm-hub, switch and lock
 * categories are told apart by their sub-category there, so they are not listed here.
 */
public final class DeviceCategories {

    public static final String[] CATEGORIES = {"AP", "Gateway", "Sensor", "Alarm", "Light", "Plug", "Switch", "Curtain"};

    private DeviceCategories() {
    }
}
