/*
 * Adds columns to existing SQLite tables during a schema upgrade, picking the statements by kind.
 * DatabaseHelper.onUpgrade passes it to the DAO's callBatchTasks, which invokes call(): kind 1 for
 * the step below version 4 and kind 0 for the step below version 6. It always returns null, and
 * SQL errors propagate to the caller's catch block.
 */
package database;

import com.j256.ormlite.dao.Dao;

import app.log2.LogCategories;

import java.sql.SQLException;
import java.util.concurrent.Callable;

/**
 * 数据库代码
 */
public final class CalreRioUpgradeTask implements Callable {
    public final Dao dao;
    public final int kind;

    public CalreRioUpgradeTask(Dao dao, int kind) {
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final Object call() throws SQLException {
        // Only 0 is matched explicitly, so every other kind, including the 1 that DatabaseHelper
        // passes, takes the four-column branch.
        switch (kind) {
            case 0: {
                this.dao.executeRaw("ALTER TABLE tb_cloud_pic_record ADD RECORD_STATUS TEXT");
                LogCategories.utilLog.debug("database6,ADD_RECORD_STATUS_P success");
                return null;
            }
            default: {
                // The ALTERs run in order and each stops the sequence if it throws. If AK fails,
                // for example, FILE_TOKEN and USER_ID are not added, and the success line is not
                // logged.
                this.dao.executeRaw("ALTER TABLE tb_record_info ADD STREAM_ADDR TEXT");
                this.dao.executeRaw("ALTER TABLE tb_record_info ADD AK TEXT");
                this.dao.executeRaw("ALTER TABLE tb_record_info ADD FILE_TOKEN TEXT");
                this.dao.executeRaw("ALTER TABLE tb_record_info ADD USER_ID TEXT");
                LogCategories.utilLog.debug("database4,success");
                return null;
            }
        }
    }
}
