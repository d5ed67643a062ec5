/*
 * Runnable that uploads one EventAppStartV3Bean as a tourist event log. It fills a
 * TouristEventLogReport and sends it through the EventTelberenClient singleton on the calling
 * thread. Any Exception, including the BusinessException that execute throws on I/O failure, is
 * printed and traced, so run does not pass it on.
 */
package android.mobilecommon.jjevent;

import android.mobilecommon.jjevent.bean.EventAppStartV3Bean;
import android.util.Base64;

import app.util.Logger;
import com.alibaba.fastjson.JSON;
import com.telberen.client.TelberenResponse;
import com.telberen.client.api.log.event.TouristEventLogReport;

import java.util.ArrayList;

public final class TouristEventReportTask implements Runnable {
    public final EventAppStartV3Bean bean;

    public TouristEventReportTask(EventAppStartV3Bean bean) {
        this.bean = bean;
    }

    @Override
    public final void run() {
        try {
            TouristEventLogReport request = new TouristEventLogReport();
            ArrayList<String> logs = new ArrayList<>();
            // Same encoding as the user report: JSON, then Base64 with DEFAULT flags, sent as a
            // one-element list.
            logs.add(Base64.encodeToString(JSON.toJSONString(bean).getBytes(), Base64.DEFAULT));
            // logsV3 is replaced with a fresh list, so the request carries only this bean.
            request.data.logsV3 = logs;
            TelberenResponse response = (TouristEventLogReport.Response) EventTelberenClient.getInstance().execute(request);
            if (response != null) {
                response.getBody();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.trace("appStartTouristReportV3tAsync - Exception: " + e.getMessage());
        }
    }
}
