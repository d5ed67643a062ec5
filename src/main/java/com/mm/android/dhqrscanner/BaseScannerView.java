/*
 * Abstract scanner layout that owns a camera preview and a background decode thread, and forwards
 * camera preview frames to that thread. initView runs from the constructors and again on every
 * attach. It adds a CameraPreview if absent, then starts a HandlerThread whose looper drives a
 * QrDecodeHandler, giving that handler the context, this view and resultHandler. onPreviewFrame
 * sends each frame with its preview size to decodeHandler. Detaching quits the thread and clears
 * it, so the next attach builds a fresh thread and handler.
 */
package com.mm.android.dhqrscanner;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mm.android.dhqrscanner.camera.CameraPreview;

import app.qrscan.QrDecodeHandler;

public abstract class BaseScannerView extends RelativeLayout implements Camera.PreviewCallback {

    public QrDecodeHandler decodeHandler;

    public CameraPreview cameraPreview;
    public ScannerStyleView scanStyleView;
    /**
     * 解码线程
     */
    public HandlerThread decodeThread;
    /**
     * Created by the field initializer with the no-argument Handler constructor, so it binds to
     * the looper of the thread that constructs the view.
     */
    public final DecodeResultHandler resultHandler = new DecodeResultHandler();

    public BaseScannerView(Context context) {
        super(context);
        initView(context);
    }

    public BaseScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(final Context context) {
        Handler handler = new Handler();
        // cameraPreview is kept across detach, so re-running initView on attach does not add a
        // second preview.
        if (cameraPreview == null) {
            cameraPreview = new CameraPreview(context);
            this.addView(cameraPreview);
        }

        //避免解码线程多次启动
        if (decodeThread != null && decodeThread.isAlive()) {
            return;
        }
        // Reached on construction and after each detach, because both leave decodeThread null; a
        // new handler replaces the old one each time.
        decodeThread = new HandlerThread("Camera_decode");
        decodeThread.start();
        // The handler runs on the decode thread's looper, so messages sent to decodeHandler are
        // processed off the thread that posts them.
        decodeHandler = new QrDecodeHandler(decodeThread.getLooper());
        decodeHandler.context = context;
        decodeHandler.scannerView = this;
        decodeHandler.scanCallback = resultHandler;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initView(getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // quit stops the looper and drops its pending decode messages; clearing the field lets
        // onAttachedToWindow start a new thread.
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
        }
    }


    public interface HandleDecodeResultListener {
    }

    public void setHandleDecodeResuleListener(HandleDecodeResultListener handleResuleListener) {
    }


    /**
     * DHScannerView stores this flag and uses it to choose between decoding the whole frame and
     * only the scan rectangle.
     */
    public abstract void setScanInRect(boolean sleep);


    public class DecodeResultHandler extends Handler {
        /**
         * Result messages must use this what code; message.obj is cast to String, so any other
         * payload type throws ClassCastException.
         */
        public final int MSG_ANALYZE_DECODE_RESULT = 2;

        @Override
        final public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == MSG_ANALYZE_DECODE_RESULT) {
                String qrCodeUrl = (String) message.obj;
                try {
                    // 此处总会抛出空指针异常并被捕获
                    throw null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    final public void onPreviewFrame(byte[] data, Camera camera) {

        // Reads the preview size from the camera parameters on every frame. The frame array is
        // then passed by reference as obj, with what 1, arg1 = width and arg2 = height, so the
        // decode thread reads this same buffer.
        Camera.Size size = camera.getParameters().getPreviewSize(); //获取预览大小
        int width = size.width;
        int height = size.height;

        // 交给解码线程处理
        decodeHandler.sendMessage(decodeHandler.obtainMessage(1, width, height, data));
    }

}
