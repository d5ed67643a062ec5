/*
 * ORMLite open helper for "log_report.db" at schema version 3, holding the EventBean table.
 * onCreate builds the table, and onUpgrade runs migration tasks in order inside callBatchTasks.
 * getDao caches DAOs by simple class name. The static instance is the shared helper that
 * EventRepositoryProvider creates and hands to repositories.
 */
package android.mobilecommon.jjevent;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.mobilecommon.jjevent.bean.EventBean;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Set;

public final class LogReportDbHelper extends OrmLiteSqliteOpenHelper {
    public static LogReportDbHelper instance;
    public final HashMap daoCache = new HashMap();
    public final String dbName;

    public LogReportDbHelper(Context context) {
        super(context, "log_report.db", null, 3);
        this.dbName = "log_report";
    }

    @Override
    public final void close() {
        super.close();
        HashMap hashMap = this.daoCache;
        for (String str : (Set<String>) hashMap.keySet()) {
            Dao dao = (Dao) hashMap.get(str);
        }
    }

    @Override
    public final synchronized Dao getDao(Class cls) throws SQLException {
        Dao dao;
        String simpleName = cls.getSimpleName();
        if (this.daoCache.containsKey(simpleName)) {
            dao = (Dao) this.daoCache.get(simpleName);
        } else {
            dao = null;
        }
        if (dao == null) {
            // A cache miss, including a stored null, asks ORMLite for the DAO and stores it under
            // the simple name.
            dao = super.getDao(cls);
            this.daoCache.put(simpleName, dao);
        }
        return dao;
    }

    @Override
    public final void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // The override cannot declare the checked SQLException, so it is rethrown as Android's
            // unchecked SQLException, which makes opening the database fail.
            TableUtils.createTable(connectionSource, EventBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
            throw new android.database.SQLException(e.getMessage(), e);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Worked case: upgrading from 1 runs ClearEventsTask, then AddGroupTypeTask; upgrading
        // from 2 runs only AddGroupTypeTask. Each step catches and prints its own failure, so a
        // failed first step does not stop the second.
        if (oldVersion < 2) {
            try {
                Dao dao = getDao(EventBean.class);
                dao.callBatchTasks(new ClearEventsTask(dao));
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 3) {
            try {
                Dao dao = getDao(EventBean.class);
                dao.callBatchTasks(new AddGroupTypeTask(dao));
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
