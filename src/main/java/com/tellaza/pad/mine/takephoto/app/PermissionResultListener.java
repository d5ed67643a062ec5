package com.tellaza.pad.mine.takephoto.app;

import com.tellaza.pad.mine.takephoto.permission.PermissionManager;

/** Told, before a photo call runs, whether its permissions are granted or were asked for. */
public interface PermissionResultListener {
    void onPermissionResult(PermissionManager.TPermissionType type);
}
