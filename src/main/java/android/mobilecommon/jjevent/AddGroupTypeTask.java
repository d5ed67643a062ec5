/*
 * Migration step run by LogReportDbHelper.onUpgrade through callBatchTasks. It adds a groupType
 * TEXT column to eventlist, deletes every row, then sets the table's SQLITE_SEQUENCE entry to 0,
 * so the next autoincrement id is 1.
 */
package android.mobilecommon.jjevent;

import com.j256.ormlite.dao.Dao;

import java.util.concurrent.Callable;

public final class AddGroupTypeTask implements Callable {
    public final Dao dao;

    public AddGroupTypeTask(Dao dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        String[] noArgs = new String[0];
        this.dao.executeRaw("ALTER TABLE eventlist ADD COLUMN groupType TEXT", noArgs);
        this.dao.executeRaw("DELETE FROM eventlist", noArgs);
        this.dao.executeRaw("UPDATE SQLITE_SEQUENCE SET SEQ = 0 WHERE NAME = 'eventlist'", noArgs);
        return null;
    }
}
