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
        // Kind 0 alters tb_cloud_pic_record. Every other kind alters tb_record_info; the
        // statements are raw SQL, so the table comes from the text rather than from the DAO's
        // entity.
        switch (kind) {
            case 0: {
                Dao target = this.dao;
                String s = "ALTER TABLE tb_cloud_pic_record ADD RECORD_STATUS TEXT";
                String[] stringArray = new String[0];
                target.executeRaw(s, stringArray);
                LogCategories.utilLog.debug("database6,ADD_RECORD_STATUS_P success");
                return null;
            }
            default: {
                Dao dao = this.dao;
                // Columns are added one statement each, since SQLite ALTER TABLE adds one column
                // at a time. If one throws, the later columns and the success log are skipped.
                String s1 = "ALTER TABLE tb_record_info ADD STREAM_ADDR TEXT";
                String[] stringArray1 = {};
                dao.executeRaw(s1, stringArray1);
                Dao target1 = this.dao;
                String s2 = "ALTER TABLE tb_record_info ADD AK TEXT";
                target1.executeRaw(s2);
                Dao target2 = this.dao;
                String s3 = "ALTER TABLE tb_record_info ADD FILE_TOKEN TEXT";
                target2.executeRaw(s3);
                Dao dao2 = this.dao;
                String s4 = "ALTER TABLE tb_record_info ADD USER_ID TEXT";
                String[] stringArray2 = new String[0];
                dao2.executeRaw(s4, stringArray2);
                LogCategories.utilLog.debug("database4,success");
                return null;
            }
        }
    }
}
