/*
 * Runs one paged TvBasicInfoQuery device-list request as a WeakRequestPresenter and hands the
 * result to a QueryHandler. doRequest copies offset and limit into the request body, sends it
 * through the shared CivilClient, and then does one of two things. It posts message 1 with the
 * response data, or it throws BusinessException(9).
 */
package com.lc.lib.model;

import com.tellaza.pad.home.QueryHandler;
import com.lc.lib.api.TvBasicInfoQuery;
import com.lc.lib.base.WeakRequestPresenter;
import com.lc.stl.exception.BusinessException;

import http.civil.CivilClient;

public final class BasicInfoQueryTask extends WeakRequestPresenter {
    public final int offset;
    public final int limit;
    public final QueryHandler handler;

    public BasicInfoQueryTask(QueryHandler owner, int offset, int limit, QueryHandler handler) {
        super(owner);
        this.offset = offset;
        this.limit = limit;
        this.handler = handler;
    }

    @Override
    public final void doRequest() throws BusinessException {
        TvBasicInfoQuery tvapi = new TvBasicInfoQuery();
        // The body object belongs to tvapi, so the fields set on it here are sent with that
        // request.
        TvBasicInfoQuery.RequestData requestData = tvapi.data;
        requestData.offset = this.offset;
        requestData.limit = this.limit;
        TvBasicInfoQuery.Response response = (TvBasicInfoQuery.Response) CivilClient.getInstance().requestWithCodeFilter(tvapi, 40000);
        if (response != null) {
            TvBasicInfoQuery.ResponseData responseData = response.data;
            // Failure covers a null response, null data or a null deviceList, so the handler only
            // gets data whose device list is non-null.
            if (responseData != null && responseData.deviceList != null) {
                this.handler.obtainMessage(1, responseData).sendToTarget();
                return;
            }
        }
        throw new BusinessException(9);
    }
}
