/*
 * Runnable that uploads one EventAppStartV3Bean as a user event log through the
 * EventTelberenClient singleton on the calling thread. It matches TouristEventReportTask except
 * for the request type and the trace text. Any Exception, including execute's BusinessException,
 * is printed and traced, so run does not pass it on.
 */
package android.mobilecommon.jjevent;

import android.mobilecommon.jjevent.bean.EventAppStartV3Bean;
import android.util.Base64;

import app.util.Logger;
import com.alibaba.fastjson.JSON;
import com.telberen.client.TelberenResponse;
import com.telberen.client.api.log.event.UserEventLogReport;

import java.util.ArrayList;

public final class UserEventReportTask implements Runnable {
    public final EventAppStartV3Bean bean;

    public UserEventReportTask(EventAppStartV3Bean bean) {
        this.bean = bean;
    }

    @Override
    public final void run() {
        try {
            UserEventLogReport request = new UserEventLogReport();
            ArrayList<String> logs = new ArrayList<>();
            // The bean is serialized to JSON, Base64-encoded with DEFAULT flags, which wrap lines, and
            // sent as a one-element list.
            logs.add(Base64.encodeToString(JSON.toJSONString(bean).getBytes(), Base64.DEFAULT));
            // logsV3 is replaced with a fresh list, so the request carries only this bean.
            request.data.logsV3 = logs;
            TelberenResponse response = (UserEventLogReport.Response) EventTelberenClient.getInstance().execute(request);
            if (response != null) {
                response.getBody();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.trace("appStartUserReportV3tAsync - Exception: " + e.getMessage());
        }
    }
}
