/*
 * Describes one API endpoint: its name, supported channels, optional host that may be null, and
 * integer codes for parameter type, protocol and method. It also supplies the builder, encipher
 * and parser objects used to form requests and read results.
 */
package com.lc.stl.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Type;

public interface ApiDefinition {

    @NonNull
    String getApiName();

    int[] getSupportChannels();

    @Nullable
    Host getHost();

    int getParamType();

    int getRequestProtocol();

    int getRequestMethod();

    Type getResultType();

    ResultParser getResultParser();

    ParamEncipher getParamEncipher();

    ParamBuilder getParamBuilder();

    boolean enableCache();

    RequestBuilder2 getRequestBuilder();

    String getContentType();

    boolean needCodeFilter();
}
