// Stand-in for the native media SDK's convert callback interface (the SDK is not in the repo):
// progress 0..100 (100 = done) or an error code.
package com.lorreno.lcsdk;

public interface LCSDK_ConvertListener {
    void onConvertError(int code);

    void onConvertProgress(int progress);
}
