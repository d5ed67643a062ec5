/*
 * Analytics upload hook for the SDK's IRequestData. It takes a JSON array of log strings, encodes
 * each with HashEncoder, and sends them in one gzip-enabled UserEventLogReport through
 * EventTelberenClient. The upload happens only when a cached user value is present; otherwise the
 * call returns without sending. A failed API result becomes a ResponseErrorException, and business
 * error code 11 becomes a ConnectErrorException, both of which the SDK receives.
 */
package app.logupload;

import android.mobilecommon.jjevent.EventManagerSingleton;
import android.mobilecommon.jjevent.EventTelberenClient;
import android.mobilecommon.jjevent.JJEventApp;
import android.text.TextUtils;

import app.core.MmkvCache;

import com.alibaba.fastjson.JSON;
import com.telberen.client.TelberenResponse;
import com.telberen.client.api.log.event.UserEventLogReport;
import com.lc.stl.exception.BusinessException;
import com.sensorsdata.analytics.android.sdk.IRequestData;
import com.sensorsdata.analytics.android.sdk.exceptions.ConnectErrorException;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;
import com.sensorsdata.analytics.android.sdk.exceptions.ResponseErrorException;

import java.util.ArrayList;
import java.util.List;

import codec.HashEncoder;

public final class LogUploader implements IRequestData {
    @Override
    public final void request(String datas) throws ConnectErrorException, ResponseErrorException, InvalidDataException {
        // Makes sure the shared event manager exists, using double-checked locking on
        // JJEventApp.class.
        if (EventManagerSingleton.instance == null) {
            synchronized (JJEventApp.class) {
                if (EventManagerSingleton.instance == null) {
                    EventManagerSingleton.instance = new EventManagerSingleton();
                }
            }
        }
        EventManagerSingleton.instance.getClass();
        JJEventApp.getApplication();
        // Empty or null input is rejected with InvalidDataException before any cache or network
        // access.
        if (TextUtils.isEmpty(datas)) {
            throw new InvalidDataException("日志上报，Context is null, 请先在application中实例化JJEventManager");
        } else if (TextUtils.isEmpty(datas)) {
            throw new InvalidDataException("日志上报, 入参数据不合法");
        } else {
            String current_token = MmkvCache.getInstance("dh_data").getString("USER_PSW_HELP");
            // With no stored value under this key, the method returns normally and the data is not
            // uploaded.
            if (!TextUtils.isEmpty(current_token)) {
                UserEventLogReport r = new UserEventLogReport();
                r.setSupportGzip(true);
                // datas must parse as a JSON array of strings; each entry's bytes, in the platform
                // default charset, are encoded separately.
                List<String> gitDatas = (List<String>) JSON.parseArray(datas, String.class);
                ArrayList<String> res = new ArrayList<>();
                for (String originStr : gitDatas) {
                    res.add(HashEncoder.encode(originStr.getBytes()));
                }
                r.data.logsV3 = res;
                try {
                    TelberenResponse response = (UserEventLogReport.Response) EventTelberenClient.getInstance().execute(r);
                    // Any return code other than 10000, or a missing response, is reported with
                    // status 400 and the API description when one exists.
                    if (response == null || response.getApiRetCode() != 10000) {
                        throw new ResponseErrorException(response == null ? null : response.getApiRetDesc(), 400);
                    }
                } catch (BusinessException e) {
                    // Other BusinessException codes are absorbed, and request returns as if it had
                    // succeeded.
                    if (e.errorCode == 11) {
                        throw new ConnectErrorException(e.errorDescription);
                    }
                }
            }
        }
    }
}
