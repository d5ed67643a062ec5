/*
 * Resizes a video container to a 9:16 proportion (factor 0.5625). The kind field picks the holder
 * type: 0 casts holder to LiveViewHolder and any other value casts it to PlaybackVideoHolder, so a
 * mismatched holder throws ClassCastException. In landscape only the width changes. In portrait
 * the height comes from the root view's width, is capped, and the width becomes MATCH_PARENT.
 */
package app.live.view;

import android.view.View;
import android.view.ViewGroup;

import com.tellaza.pad.base.DialogHolder;

import playback3.PlaybackVideoHolder;

public final class AspectRatioRunnable implements Runnable {
    

    public final int kind;
    public final boolean landscape;
    public final DialogHolder holder;

    public AspectRatioRunnable(boolean landscape, DialogHolder holder, int kind) {
        this.kind = kind;
        this.landscape = landscape;
        this.holder = holder;
    }

    
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                LiveViewHolder liveViewHolder = (LiveViewHolder) holder;
                if (landscape) {
                    // Landscape sets only the width, from currentPage times 0.5625, truncated
                    // toward zero: 1080 gives 607. The height keeps its old value.
                    liveViewHolder.playContainer.getLayoutParams().width = (int) (liveViewHolder.currentPage * 0.5625f);
                } else {
                    int videoWidth = (int) (liveViewHolder.rootView.getWidth() * 0.5625f);
                    View view = liveViewHolder.playContainer;
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    int maxHeight = liveViewHolder.currentPage;
                    // Example: a root width of 1920 gives 1080. With currentPage 900 the height is
                    // capped to 900; with 1200 it stays 1080.
                    layoutParams.height = videoWidth > maxHeight ? maxHeight : videoWidth;
                    view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                // Editing LayoutParams fields in place has no visible effect until requestLayout()
                // is called.
                liveViewHolder.playContainer.requestLayout();
                return;
            }
            default: {
                PlaybackVideoHolder playbackVideoHolder = (PlaybackVideoHolder) holder;
                if (landscape) {
                    // Same rules as the live case, with getViewIndex() as the landscape base and
                    // the portrait cap.
                    playbackVideoHolder.getVideoFrame().getLayoutParams().width = (int) (playbackVideoHolder.getViewIndex() * 0.5625f);
                } else {
                    int videoWidth = (int) (playbackVideoHolder.getRootView().getWidth() * 0.5625f);
                    View view = playbackVideoHolder.getVideoFrame();
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    int maxHeight = playbackVideoHolder.getViewIndex();
                    layoutParams.height = videoWidth > maxHeight ? maxHeight : videoWidth;
                    view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                playbackVideoHolder.getVideoFrame().requestLayout();
                return;
            }
        }
    }
}
