// Stand-in for the native media SDK's cloud-image downloader (the SDK is not in the repo): keeps the
// timeout and the listener the app registers; no cloud images can be fetched here.
package com.lorreno.lcsdk;

import com.lorreno.common.cloud.CloudImageListener;

public class LCSDK_Cloud {
    private int timeOut = 60;
    private CloudImageListener listener;

    public void setTimeOut(int seconds) {
        timeOut = seconds;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setListener(CloudImageListener listener) {
        this.listener = listener;
    }

    public CloudImageListener getListener() {
        return listener;
    }
}
