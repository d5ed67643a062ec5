// Stand-in for the analytics SDK's request hook (IRequestData of the vendor's Sensors build, which no
// registry serves; the served Sensors 0.1.4 has no such type): a sender of one batch of tracked events.
package com.sensorsdata.analytics.android.sdk;

import com.sensorsdata.analytics.android.sdk.exceptions.ConnectErrorException;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;
import com.sensorsdata.analytics.android.sdk.exceptions.ResponseErrorException;

public interface IRequestData {
    void request(String data) throws ConnectErrorException, InvalidDataException, ResponseErrorException;
}
