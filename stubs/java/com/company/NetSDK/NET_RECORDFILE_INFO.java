// Stand-in for the device SDK's record-file description (the SDK is not in the repo), handed to the
// time-download progress callback.
package com.company.NetSDK;

import java.io.Serializable;

public class NET_RECORDFILE_INFO implements Serializable {
    private static final long serialVersionUID = 1L;
}
