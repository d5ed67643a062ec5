/*
 * Concrete LfRequest.Builder whose factory method creates plain LfRequest instances for an
 * ApiDefinition.
 */
package com.lc.btl.lf.http;

import com.lc.stl.http.ApiDefinition;

public final class ApiRequestBuilder extends LfRequest.Builder<LfRequest> {

    @Override
    public final LfRequest makeInstance() {
        return new LfRequest();
    }


    public ApiRequestBuilder(ApiDefinition api) {
        super(api);
    }
}
