package app.init2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;
import app.util.Logger;

import com.tellaza.pad.db.table.AlarmPicURL;
import com.lc.push.message.dbEntity.ChannelAlarmMessage;
import com.tellaza.pad.db.table.LCDownload;
import com.tellaza.pad.db.table.message.ChannelLatestMessage;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Set;

/**
 * OrmLite helper for the app database; a DAO is fetched from the base helper once per class name
 * and then served from daoCache.
 */
public final class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    public static DatabaseHelper instance;

    public final String dbName;

    // DAOs cached by the simple name of their entity class.
    public final HashMap daoCache = new HashMap();

    public DatabaseHelper(Context context, String dbName) {
        // The file is named after dbName with ".db" appended, and the schema version is 1.
        super(context, TransitionInterpolator.concatStrings(dbName, ".db"), null, 1);
        this.dbName = dbName;
    }

    @Override
    public final void close() {
        super.close();
        for (String str : (Set<String>) this.daoCache.keySet()) {
            Dao dao = (Dao) this.daoCache.get(str);
        }
    }

    @Override // com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
    public final synchronized Dao getDao(Class cls) throws SQLException {
        Dao dao;
        dao = null;
        String simpleName = cls.getSimpleName();
        if (this.daoCache.containsKey(simpleName)) {
            dao = (Dao) this.daoCache.get(simpleName);
        }
        // A cached null counts as a miss and is fetched again.
        if (dao == null) {
            // If this throws SQLException, nothing is cached for the name.
            dao = super.getDao(cls);
            this.daoCache.put(simpleName, dao);
        }
        return dao;
    }

    @Override // com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
    public final void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Tables are created in this order; the first failure skips the rest, and the error is
        // logged and rethrown, so creation is rolled back and retried on the next open.
        try {
            TableUtils.createTable(connectionSource, LCDownload.class);
            TableUtils.createTable(connectionSource, ChannelLatestMessage.class);
            TableUtils.createTable(connectionSource, ChannelAlarmMessage.class);
            TableUtils.createTable(connectionSource, AlarmPicURL.class);
        } catch (SQLException e) {
            Logger.debug("LCDatabaseHelper", e.getMessage());
            e.printStackTrace();
            throw new android.database.SQLException(e.getMessage(), e);
        }
    }

    @Override // com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
    public final void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
