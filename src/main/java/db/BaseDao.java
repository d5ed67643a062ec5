/*
 * Base for ORMLite data-access objects that all share one static DatabaseHelper keyed by the
 * current user id. The constructor picks or rebuilds that helper under a class lock and keeps it
 * in database. register and clearTable then act on an entity's table through that helper's
 * connection source.
 */
package db;

import android.content.Context;

import com.j256.ormlite.table.TableUtils;

import app.init2.DatabaseHelper;

import java.sql.SQLException;

import kotlinx.serialization.AppServices;

public abstract class BaseDao<T> {

    public final DatabaseHelper database;

    /**
     * Rejects a null context. The database name is the account provider's user id as text. After a
     * user switch, the next DAO built replaces the shared helper with one for the new name, while
     * a DAO built earlier keeps the helper it captured. Any exception while building a helper
     * falls back to one named default_.db. Each new helper gets write-ahead logging.
     */
    public BaseDao(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null!");
        }
        Context applicationContext = context.getApplicationContext();
        DatabaseHelper helper;
        synchronized (DatabaseHelper.class) {
            Context appContext = applicationContext.getApplicationContext();
            String databaseName = String.valueOf(AppServices.requireAccountProvider().getUserId());
            try {
                DatabaseHelper existing = DatabaseHelper.instance;
                if (existing == null) {
                    synchronized (DatabaseHelper.class) {
                        if (DatabaseHelper.instance == null) {
                            (DatabaseHelper.instance = new DatabaseHelper(appContext, databaseName))
                                    .setWriteAheadLoggingEnabled(true);
                        }
                    }
                } else if (!databaseName.equals(existing.dbName)) {
                    // Recreate the helper when the database name has changed
                    (DatabaseHelper.instance = new DatabaseHelper(appContext, databaseName))
                            .setWriteAheadLoggingEnabled(true);
                }
            } catch (Exception e) {
                (DatabaseHelper.instance = new DatabaseHelper(appContext, "default_.db"))
                        .setWriteAheadLoggingEnabled(true);
            }
            helper = DatabaseHelper.instance;
        }
        database = helper;
    }

    /**
     * Makes the entity's table when it is not there yet. SQL errors are only printed, as in
     * clearTable.
     */
    public final void register(Class<T> clazz) {
        try {
            TableUtils.createTableIfNotExists(database.getConnectionSource(), clazz);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every row of the entity's table but keeps the table itself. Failures are only
     * printed, so callers cannot see them.
     */
    public final void clearTable(Class<T> clazz) {
        try {
            TableUtils.clearTable(database.getConnectionSource(), clazz);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
