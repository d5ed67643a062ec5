/*
 * Holds one LCMediaLivePreviewListFragment; MulGridLayoutManager reads it to scroll that
 * fragment's channelList.
 */
package com.selradex.play.module.fragment;

public final class LivePreviewFragmentHolder {
    public LivePreviewFragmentHolder(LCMediaLivePreviewListFragment fragment) {
        this.fragment = fragment;
    }

    public final LCMediaLivePreviewListFragment fragment;
}
