/*
 * Contract for bitmap blurring: into an output bitmap, by radius with a boolean result, and
 * release.
 */
package com.common.view.common_view.base.blurview;

import android.content.Context;
import android.graphics.Bitmap;

public interface BlurAlgorithm {
    void blur(Bitmap bitmap, Bitmap output);

    boolean blurBitmap(Context context, Bitmap bitmap, float radius);

    void release();
}
