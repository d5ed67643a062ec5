package com.tellaza.pad.mine.takephoto.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.tellaza.pad.mine.takephoto.compress.CompressConfig;
import com.tellaza.pad.mine.takephoto.model.CallbackRouter;
import com.tellaza.pad.mine.takephoto.model.CropOptions;
import com.tellaza.pad.mine.takephoto.model.IntentWithRequestCode;
import com.tellaza.pad.mine.takephoto.model.TException;
import com.tellaza.pad.mine.takephoto.model.TImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.photo.CropIntentFactory;
import app.photo.CropLauncher;
import app.photo.FallbackIntentLauncher;
import app.util.Logger;
import compress.ImageCompressEngine;
import compress.PhotoCompressor;
import push.DispatchCallback;

/**
 * Takes a photo with the camera (into a file of the cache's takephoto folder) or picks one from
 * the gallery, has the system crop it into outPutUri (without a crop app the photo itself is
 * copied there), compresses it when a CompressConfig is set, and hands it to the fragment's
 * takeSuccess.
 */
public class TakePhotoImpl implements TakePhoto {
    private static final String TAG = "TakePhotoImpl";
    public static final int RC_CROP = 1001;
    public static final int RC_CAPTURE = 1002;
    public static final int RC_PICK = 1003;

    /** The page's activity and the fragment that takes the results. */
    public static final class ContextHolder {
        public final Activity activity;
        public final TakePhotoFragment fragment;

        ContextHolder(Activity activity, TakePhotoFragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }
    }

    public final ContextHolder contextHolder;
    /** The same pair for the intent launchers: payload the activity, target the fragment. */
    private final DispatchCallback host;
    public CompressConfig compressConfig;
    public ProgressDialog progressDialog;
    private boolean showCompressDialog;
    private Uri outPutUri;
    private Uri captureUri;
    private File captureFile;
    private CropOptions cropOptions;
    private TImage.FromType fromType;

    public TakePhotoImpl(TakePhotoFragment fragment) {
        contextHolder = new ContextHolder(fragment.getActivity(), fragment);
        host = new DispatchCallback(0);
        host.payload = fragment.getActivity();
        host.target = fragment;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        this.fromType = TImage.FromType.CAMERA;
        Activity activity = contextHolder.activity;
        File dir = new File(activity.getCacheDir(), "takephoto");
        dir.mkdirs();
        captureFile = new File(dir, "capture_" + System.currentTimeMillis() + ".jpg");
        captureUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", captureFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startFirst(intent, RC_CAPTURE, null);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        this.fromType = TImage.FromType.OTHER;
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/*");
        Intent content = new Intent(Intent.ACTION_GET_CONTENT);
        content.setType("image/*");
        startFirst(pick, RC_PICK, content);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    private void startFirst(Intent first, int requestCode, Intent second) {
        ArrayList<IntentWithRequestCode> intents = new ArrayList<>();
        intents.add(new IntentWithRequestCode(first, requestCode));
        if (second != null) {
            intents.add(new IntentWithRequestCode(second, requestCode));
        }
        try {
            FallbackIntentLauncher.startFirstResolvableIntent(host, intents, 0);
        } catch (TException e) {
            Logger.error(TAG, "no app for the photo: " + e.getDetailMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            Logger.debug(TAG, "photo request " + requestCode + " cancelled");
            return;
        }
        switch (requestCode) {
            case RC_CAPTURE:
                crop(captureUri);
                break;
            case RC_PICK:
                if (data != null && data.getData() != null) {
                    crop(data.getData());
                }
                break;
            case RC_CROP:
                TImage image = TImage.of(outPutUri, fromType);
                image.setCropped(true);
                takeResult(image);
                break;
            default:
                break;
        }
    }

    /** Crops input into outPutUri; without an app that crops, the photo is copied there as it is. */
    private void crop(Uri input) {
        Activity activity = contextHolder.activity;
        File outFile = new File(outPutUri.getPath());
        outFile.getParentFile().mkdirs();
        // The crop app writes through a content uri of the file (a file uri may not leave the app).
        Uri cropOutput = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", outFile);
        Intent intent = CropIntentFactory.buildCropIntent(input, cropOutput, cropOptions, (FragmentActivity) activity);
        if (!activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            new CropLauncher(host, input, cropOutput, cropOptions).run();
            return;
        }
        try (InputStream in = activity.getContentResolver().openInputStream(input);
             OutputStream out = new FileOutputStream(outPutUri.getPath())) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            Logger.error(TAG, "photo copy failed: " + e);
            return;
        }
        TImage image = TImage.of(outPutUri, fromType);
        image.setCropped(false);
        takeResult(image);
    }

    private void takeResult(TImage image) {
        ArrayList<TImage> images = new ArrayList<>();
        images.add(image);
        if (compressConfig == null) {
            handleResult(images);
            return;
        }
        if (showCompressDialog) {
            progressDialog = ProgressDialog.show(contextHolder.activity, null, null, true, false);
        }
        ImageCompressEngine engine = new ImageCompressEngine();
        engine.activity = (FragmentActivity) contextHolder.activity;
        engine.config = compressConfig;
        engine.handler = new Handler(Looper.getMainLooper());
        PhotoCompressor compressor = new PhotoCompressor();
        compressor.callback = new CompressCallback(this, images);
        compressor.compressor = engine;
        compressor.images = images;
        compressor.compressImage(images.get(0));
    }

    /** Hands the photos to the fragment; messages tell of a failed compression. */
    public void handleResult(ArrayList<TImage> images, String... messages) {
        if (messages.length > 0) {
            Logger.error(TAG, "photo: " + messages[0]);
        }
        contextHolder.fragment.takeSuccess(CallbackRouter.fromImage(images.get(0)));
    }

    /** Deletes the taken camera files once their compressed copies exist. */
    public static void deleteRawFiles(TakePhotoImpl owner, ArrayList<TImage> images) {
        for (TImage image : images) {
            if (image.getFromType() == TImage.FromType.CAMERA && image.getOriginalPath() != null) {
                new File(image.getOriginalPath()).delete();
                image.setOriginalPath(null);
            }
        }
        if (owner.captureFile != null) {
            owner.captureFile.delete();
        }
    }

    /** The end of a compression: a failure still hands the photos on, uncompressed. */
    public static final class CompressCallback {
        public final TakePhotoImpl owner;
        public final ArrayList<TImage> image;

        CompressCallback(TakePhotoImpl owner, ArrayList<TImage> image) {
            this.owner = owner;
            this.image = image;
        }

        public void onCompressFailed(String message, ArrayList<TImage> images) {
            if (owner.progressDialog != null && !owner.contextHolder.activity.isFinishing()) {
                owner.progressDialog.dismiss();
            }
            owner.handleResult(images, message);
        }
    }
}
