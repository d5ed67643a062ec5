package record;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.tellaza.pad.db.table.LCDownload;

import java.sql.SQLException;

import db.BaseDao;

/**
 * The download table's access: the user's shared app database (app.init2.DatabaseHelper, which
 * BaseDao opens for the signed-in user) and its LCDownload DAO.
 */
public final class DatabaseHelper extends BaseDao<LCDownload> {

    public DatabaseHelper(Context context) {
        super(context);
    }

    /** The database behind this helper, for transactions over its connection source. */
    public app.init2.DatabaseHelper getOpenHelper() {
        return database;
    }

    public Dao<LCDownload, String> getDownloadDao() throws SQLException {
        return database.getDao(LCDownload.class);
    }

    /**
     * Makes the entity's table anew, empty (the download list's clear-all: CleanupTask(5)); errors
     * are only printed.
     */
    public void createTable(Class<?> clazz) {
        try {
            TableUtils.dropTable(database.getConnectionSource(), clazz, true);
            TableUtils.createTable(database.getConnectionSource(), clazz);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
