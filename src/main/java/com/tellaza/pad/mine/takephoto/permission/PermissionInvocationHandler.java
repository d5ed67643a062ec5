/*
 * Acts as the handler behind a dynamic proxy and checks permissions before each call is passed on
 * to a TakePhotoImpl. It compares the method name with PermissionManager.METHODS_NEED_PERMISSION.
 * On a match it checks storage access, plus camera access for the capture methods, and asks the
 * fragment for any permission that is missing. If it has to wait, it stores the call on the
 * fragment and reports GRANTED or WAIT to a proxy that implements PermissionResultListener. It
 * then invokes the method on the target.
 */
package com.tellaza.pad.mine.takephoto.permission;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tellaza.pad.mine.takephoto.app.PermissionResultListener;
import com.tellaza.pad.mine.takephoto.app.TakePhotoFragment;
import com.tellaza.pad.mine.takephoto.app.TakePhotoImpl;
import com.tellaza.pad.mine.takephoto.model.PendingInvocation;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.util.StoragePermissions;

/**
 * Apply permission method judgment implementation class
 */
public final class PermissionInvocationHandler implements InvocationHandler {
    public TakePhotoImpl target;
    public TakePhotoFragment fragment;

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        PendingInvocation pendingInvocation = new PendingInvocation();
        pendingInvocation.proxy = proxy;
        pendingInvocation.method = method;
        pendingInvocation.args = args;
        TakePhotoFragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        PermissionManager.TPermissionType type = PermissionManager.TPermissionType.NOT_NEED;
        String methodName = method.getName();
        // The loop stops at the first matching name; a method not in the list keeps the type
        // NOT_NEED.
        for (String oneOfMethod : PermissionManager.METHODS_NEED_PERMISSION) {
            if (TextUtils.equals(methodName, oneOfMethod)) {
                //need to judge permission
                boolean internalPermission = StoragePermissions.hasPermissions(activity);//storage
                boolean cameraPermission = true;//camera

                // Camera permission is checked only for the two capture methods; for the others it
                // counts as granted.
                if (TextUtils.equals(methodName, "onPickFromCapture")
                        || TextUtils.equals(methodName, "onPickFromCaptureWithCrop")) {
                    cameraPermission = (ContextCompat.checkSelfPermission(activity, PermissionManager.TPermission.CAMERA.stringValue()) == PackageManager.PERMISSION_GRANTED);
                }
                boolean permission = internalPermission && cameraPermission;

                if (!permission) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    if (!internalPermission) {
                        // On API 33 and above, storage access is requested as the three separate
                        // media-read permissions instead of the single storage permission.
                        if (Build.VERSION.SDK_INT >= 33) {
                            arrayList.add("android.permission.READ_MEDIA_AUDIO");
                            arrayList.add("android.permission.READ_MEDIA_IMAGES");
                            arrayList.add("android.permission.READ_MEDIA_VIDEO");
                        } else {
                            arrayList.add(PermissionManager.TPermission.STORAGE.stringValue);
                        }
                    }
                    if (!cameraPermission) {
                        arrayList.add(PermissionManager.TPermission.CAMERA.stringValue());
                    }
                    // The results come back to the fragment under request code 2000.
                    fragment.requestPermissions(arrayList.toArray(new String[arrayList.size()]), 2000);
                }
                if (permission) {
                    type = PermissionManager.TPermissionType.GRANTED;
                } else {
                    type = PermissionManager.TPermissionType.WAIT;
                }
                break;
            }
        }

        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            // The proxy, method and arguments are saved on the fragment only when a permission
            // request is outstanding.
            fragment.pendingInvocation = pendingInvocation;
        }
        // The listener is notified only for methods that needed permission, with either GRANTED or
        // WAIT.
        if (proxy instanceof PermissionResultListener && !PermissionManager.TPermissionType.NOT_NEED.equals(type)) {
            ((PermissionResultListener) proxy).onPermissionResult(type);
        }
        // The call reaches the target with its original arguments whatever the permission outcome,
        // and its return value goes back through the proxy.
        return method.invoke(this.target, args);
    }
}
