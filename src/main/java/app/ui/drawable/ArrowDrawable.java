/*
 * Spinner drawable that paints a downward-pointing arrow filling its bounds, as one closed Path
 * filled with the paint from SpinnerBaseDrawable. The path is cached and rebuilt only when the
 * bounds size changes.
 */
package app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import widget.spinner.SpinnerBaseDrawable;

public final class ArrowDrawable extends SpinnerBaseDrawable {

    public final Path arrowPath = new Path();

    // Bounds size the path was last built for.
    public int lastWidth = 0;

    public int lastHeight = 0;

    @Override
    public final void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int iWidth = bounds.width();
        int iHeight = bounds.height();
        // The downward arrow outline is only rebuilt when the bounds change.
        if (this.lastWidth != iWidth || this.lastHeight != iHeight) {
            // Integer division makes the shaft 30/225 of the width: width 225 gives 30, and width
            // 7 gives 0.
            int thickness = (iWidth * 30) / 225;
            Path path = this.arrowPath;
            path.reset();
            float stroke = thickness;
            // 0.70710677 is 1/√2, so moving x and y each by stroke/√2 shifts a point one stroke
            // along a 45° diagonal.
            float wingOffset = 0.70710677f * stroke;
            float width = iWidth;
            float centerX = width / 2.0f;
            float height = iHeight;
            // The outline runs from the bottom-centre tip round the left wing, up the shaft,
            // across its top and down round the right wing.
            path.moveTo(centerX, height);
            float centerY = height / 2.0f;
            path.lineTo(0.0f, centerY);
            float wingY = centerY - wingOffset;
            path.lineTo(wingOffset, wingY);
            float halfStroke = stroke / 2.0f;
            float shaftLeft = centerX - halfStroke;
            // This is where the shaft meets the inner wing edges. With a 225×225 bound and stroke
            // 30, it is 225 − 42.43 − 15 = 167.57.
            float shaftBottom = (height - (stroke / 0.70710677f)) - halfStroke;
            path.lineTo(shaftLeft, shaftBottom);
            path.lineTo(shaftLeft, 0.0f);
            float shaftRight = centerX + halfStroke;
            path.lineTo(shaftRight, 0.0f);
            path.lineTo(shaftRight, shaftBottom);
            path.lineTo(width - wingOffset, wingY);
            path.lineTo(width, centerY);
            path.close();
            // Recording the size lets later draws with the same bounds reuse the path.
            this.lastWidth = iWidth;
            this.lastHeight = iHeight;
        }
        canvas.drawPath(this.arrowPath, this.paint);
    }
}
