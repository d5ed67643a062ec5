/*
 * Migration step for databases older than version 2. It empties eventlist and sets its
 * SQLITE_SEQUENCE entry to 0, so the next autoincrement id is 1.
 */
package android.mobilecommon.jjevent;

import com.j256.ormlite.dao.Dao;

import java.util.concurrent.Callable;

public final class ClearEventsTask implements Callable {
    public final Dao dao;

    public ClearEventsTask(Dao dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        String[] noArgs = new String[0];
        this.dao.executeRaw("DELETE FROM eventlist", noArgs);
        this.dao.executeRaw("UPDATE SQLITE_SEQUENCE SET SEQ = 0 WHERE NAME = 'eventlist'");
        return null;
    }
}
