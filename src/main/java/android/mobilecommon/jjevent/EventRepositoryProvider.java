/*
 * Builds the EventRepository and gives it the process-wide LogReportDbHelper. The helper held in
 * LogReportDbHelper.instance is reused when its dbName is "log_report"; otherwise a new one is
 * created from the application context. All of this runs under the LogReportDbHelper class lock.
 * JJEventApp.application must be assigned first, or getApplication throws EventException.
 */
package android.mobilecommon.jjevent;

import android.content.Context;

public final class EventRepositoryProvider {
    public static volatile EventRepositoryProvider instance;
    public final EventRepository repository;

    public EventRepositoryProvider() {
        Context application = JJEventApp.getApplication();
        EventRepository eventRepository = new EventRepository();
        Context applicationContext = application.getApplicationContext();
        LogReportDbHelper previous = LogReportDbHelper.instance;
        Class<LogReportDbHelper> lockClass = LogReportDbHelper.class;
        LogReportDbHelper helper;
        synchronized (lockClass) {
            Context appContext = applicationContext.getApplicationContext();
            try {
                LogReportDbHelper current = LogReportDbHelper.instance;
                if (current == null) {
                    // This is the same monitor the thread already holds, and Java locks are
                    // reentrant, so this step passes without blocking.
                    synchronized (lockClass) {
                        if (LogReportDbHelper.instance == null) {
                            LogReportDbHelper.instance = new LogReportDbHelper(appContext);
                        }
                    }
                } else if (!"log_report".equals(current.dbName)) {
                    // the cached helper belongs to another database
                    LogReportDbHelper.instance = new LogReportDbHelper(appContext);
                }
            } catch (Exception e) {
                // Any exception while checking the cached helper falls back to creating a fresh
                // one.
                LogReportDbHelper.instance = new LogReportDbHelper(appContext);
            }
            helper = LogReportDbHelper.instance;
        }
        eventRepository.dbHelper = helper;
        this.repository = eventRepository;
    }
}
