// Stand-in for the native media SDK's listener adapter of the surface-less window (the SDK is not in the
// repo): the PlayAdaptListener rules, for an LCSDK_MediaPlayWindow.
package com.lorreno.lcsdk.listener;

import com.lorreno.lcsdk.LCSDK_PlayListener;

public class MediaPlayAdaptListener extends PlayAdaptListener {
    public MediaPlayAdaptListener(LCSDK_PlayListener listener, PlayStatus window) {
        super(listener, window);
    }
}
