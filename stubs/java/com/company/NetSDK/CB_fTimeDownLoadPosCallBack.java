// Stand-in for the device SDK's download-by-time progress callback (the SDK is not in the repo):
// finishSize -1 = done, -2 = failed, else kilobytes so far.
package com.company.NetSDK;

public interface CB_fTimeDownLoadPosCallBack {
    void invoke(long handle, int totalSize, int finishSize, int index, NET_RECORDFILE_INFO recordInfo);
}
