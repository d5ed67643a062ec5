package com.github.chrisbanes.photoview;

/**
 * Stand-in for PhotoView (no registry serves it): told each time the picture's zoom changes.
 */
public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
