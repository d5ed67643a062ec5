/*
 * Runs one upgrade action chosen by kind against an untyped target. Kinds 0 and 1 treat the target
 * as an ORMLite Dao and add a single column to tb_record_info. DatabaseHelper passes 1 below
 * version 5 and 0 below version 6. Any other kind treats the target as a BackgroundJob and returns
 * its onBackground() result.
 */
package database;

import com.j256.ormlite.dao.Dao;

import app.log2.LogCategories;
import task.BackgroundJob;

import java.util.concurrent.Callable;

/**
 * 数据库代码
 */
public final class UpgradeTask implements Callable {
    public final int kind;
    public final Object target;

    public UpgradeTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() throws Exception {
        // The target's type must match the kind. A Dao passed with kind 2, for example, fails the
        // cast with a ClassCastException when call() runs.
        switch (kind) {
            case 0: {
                Dao target = (Dao) this.target;
                target.executeRaw("ALTER TABLE tb_record_info ADD RECORD_STATUS TEXT");
                LogCategories.utilLog.debug("database6,ADD_RECORD_STATUS_R success");
                return null;
            }
            case 1: {
                Dao target = (Dao) this.target;
                target.executeRaw("ALTER TABLE tb_record_info ADD M3U_LOCAL_PATH TEXT");
                LogCategories.utilLog.debug("database5,success");
                return null;
            }
            default:
                return ((BackgroundJob) this.target).onBackground();
        }
    }
}
