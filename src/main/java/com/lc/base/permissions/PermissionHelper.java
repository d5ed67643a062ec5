/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.lc.base.permissions;

public final class PermissionHelper {
}
