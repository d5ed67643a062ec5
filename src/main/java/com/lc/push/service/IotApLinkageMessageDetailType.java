/*
 * Gson type token that keeps the full generic type of a TransforMode wrapping AP linkage message
 * detail data available at runtime.
 */
package com.lc.push.service;

import com.google.gson.reflect.TypeToken;
import com.lc.push.api.GetIotApLinkageMessageDetail;
import com.lc.base.mvvm.TransforMode;

class IotApLinkageMessageDetailType extends TypeToken<TransforMode<GetIotApLinkageMessageDetail.ResponseData>> {
}
