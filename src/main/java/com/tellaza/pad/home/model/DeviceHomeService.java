/*
 * Declares an empty final class with no state or methods.
 */
package com.tellaza.pad.home.model;

public final class DeviceHomeService {
}
