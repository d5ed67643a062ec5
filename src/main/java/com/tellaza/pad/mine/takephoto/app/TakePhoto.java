package com.tellaza.pad.mine.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import com.tellaza.pad.mine.takephoto.compress.CompressConfig;
import com.tellaza.pad.mine.takephoto.model.CropOptions;

/**
 * Takes a photo with the camera or picks one from the gallery, crops it into outPutUri and hands
 * it to the page (TakePhotoFragment.takeSuccess).
 */
public interface TakePhoto {
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /** Compress the photos before they are handed on; null hands them on as taken. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
