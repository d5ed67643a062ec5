/*
 * Creates the RecordInfo and CloudImageRecord tables through ORMLite and migrates older schemas
 * step by step. onUpgrade chains guarded steps keyed only on oldVersion. Each step fetches a DAO
 * and hands an UpgradeTask or CalreRioUpgradeTask to callBatchTasks, which runs the task's ALTER
 * statements. Every step has its own try block, so a failure is logged and the later steps still
 * run.
 */
package database;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.mm.android.lc.db.entity.CloudImageRecord;
import com.mm.android.lc.db.entity.RecordInfo;

import app.util.Logger;

import java.sql.SQLException;

public final class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    public static final int VERSION = 0;

    protected DatabaseHelper() {
        super(null, null, null, VERSION);
    }

    @Override
    public final void close() {
        super.close();
        throw null;
    }

    @Override
    public final synchronized Dao getDao(Class clazz) throws SQLException {
        clazz.getCanonicalName();
        throw null;
    }

    @Override
    public final void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // RecordInfo is created first. If that throws, CloudImageRecord is skipped as well,
        // because the exception is logged and swallowed rather than rethrown.
        try {
            TableUtils.createTable(connectionSource, RecordInfo.class);
            TableUtils.createTable(connectionSource, CloudImageRecord.class);
        } catch (SQLException e) {
            Logger.error("database-96", e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // The steps are cumulative. An oldVersion of 3 skips this block and then runs the version
        // 4, 5 and 6 steps in that order. An oldVersion of 5 runs only the version 6 step.
        if (oldVersion < 2) {
            try {
                // Dropping RecordInfo discards its rows. CloudImageRecord is created only if
                // absent, so its data is kept.
                TableUtils.dropTable(connectionSource, RecordInfo.class, true);
                TableUtils.createTableIfNotExists(connectionSource, RecordInfo.class);
                TableUtils.createTableIfNotExists(connectionSource, CloudImageRecord.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Adds STREAM_ADDR, AK, FILE_TOKEN and USER_ID to tb_record_info through
        // CalreRioUpgradeTask kind 1.
        if (oldVersion < 4) {
            try {
                Dao dao = this.getDao(RecordInfo.class);
                dao.callBatchTasks(new CalreRioUpgradeTask(dao, 1));
            } catch (SQLException e) {
                e.printStackTrace();
                Logger.error("database4", e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("database4", e.getMessage());
            }
        }

        // Adds M3U_LOCAL_PATH to tb_record_info.
        if (oldVersion < 5) {
            try {
                Dao dao1 = this.getDao(RecordInfo.class);
                dao1.callBatchTasks(new UpgradeTask(1, dao1));
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("database5", e.getMessage());
            }
        }

        // Both tables get RECORD_STATUS. They share one try block, so if the RecordInfo ALTER
        // throws, the CloudImageRecord column is not added.
        if (oldVersion < 6) {
            try {
                Dao recordDao = this.getDao(RecordInfo.class);
                recordDao.callBatchTasks(new UpgradeTask(0, recordDao));
                Dao imageDao = this.getDao(CloudImageRecord.class);
                imageDao.callBatchTasks(new CalreRioUpgradeTask(imageDao, 0));
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("database6", e.getMessage());
            }
        }

    }
}
