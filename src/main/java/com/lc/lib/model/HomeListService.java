/*
 * Fetches one device's basic info by product id and device id through CivilClient and returns it
 * as a HomeDeviceInfo. getDeviceInfo runs on the caller's thread and returns the converted result
 * directly. It throws BusinessException(9) when the response or its data is null.
 */
package com.lc.lib.model;

import com.telberen.client.api.device.info.BasicInfoGet;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.stl.exception.BusinessException;

import http.civil.CivilClient;
import app.util.GsonUtils;

public final class HomeListService {
    public final HomeDeviceInfo getDeviceInfo(String productId, String deviceId) throws BusinessException {
        BasicInfoGet request = new BasicInfoGet();
        BasicInfoGet.RequestData requestData = request.data;
        requestData.productId = productId;
        requestData.deviceId = deviceId;
        BasicInfoGet.Response response = (BasicInfoGet.Response) CivilClient.getInstance().requestWithCodeFilter(request, 40000);
        if (response != null) {
            BasicInfoGet.ResponseData responseData = response.data;
            if (responseData != null) {
                // GsonUtils converts the response data into a HomeDeviceInfo, taking the target
                // type from HomeDeviceInfoTypeToken.
                return (HomeDeviceInfo) GsonUtils.convert(responseData, new HomeDeviceInfoTypeToken(this).getType());
            }
        }
        throw new BusinessException(9);
    }
}
