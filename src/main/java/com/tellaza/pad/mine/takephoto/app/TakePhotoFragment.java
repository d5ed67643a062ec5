package com.tellaza.pad.mine.takephoto.app;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tellaza.pad.mine.takephoto.model.CallbackRouter;
import com.tellaza.pad.mine.takephoto.model.PendingInvocation;
import com.tellaza.pad.mine.takephoto.permission.PermissionInvocationHandler;

import java.lang.reflect.Proxy;

import app.util.Logger;

/**
 * The base of the pages that take or pick a photo: the crop and pick intents start from it
 * (results under their request codes), a photo call waiting for permissions is kept in
 * {@link #pendingInvocation} and runs again once they are granted (request code 2000), and a taken
 * photo arrives in {@link #takeSuccess}. {@link #getPhotoHelper} gives the photo calls, each
 * checked for its permissions first.
 */
public class TakePhotoFragment extends Fragment {

    public PendingInvocation pendingInvocation;
    private TakePhoto photoHelper;

    /** The photo calls of this page, made once it is attached. */
    public TakePhoto getPhotoHelper() {
        if (photoHelper == null && getActivity() != null) {
            PermissionInvocationHandler handler = new PermissionInvocationHandler();
            handler.target = new TakePhotoImpl(this);
            handler.fragment = this;
            photoHelper = (TakePhoto) Proxy.newProxyInstance(TakePhoto.class.getClassLoader(),
                    new Class<?>[]{TakePhoto.class}, handler);
        }
        return photoHelper;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (photoHelper != null) {
            photoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void takeSuccess(CallbackRouter router) {
        Logger.debug("TakePhotoFragment", "takeSuccess: " + router);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PendingInvocation pending = pendingInvocation;
        if (requestCode != 2000 || pending == null) {
            return;
        }
        pendingInvocation = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        try {
            pending.method.invoke(pending.proxy, pending.args);
        } catch (Exception e) {
            Logger.error("TakePhotoFragment", "pending photo call failed: " + e);
        }
    }
}
