/*
 * Record store whose constructor requires a context. A null context raises
 * IllegalArgumentException. Any other context ends, under a lock on the DatabaseHelper class, in a
 * RuntimeException requiring RecordManagerSdk.initialize first, so no instance is returned.
 */
package record;

import android.content.Context;

import com.mm.android.lc.db.entity.BaseRecord;

import database.DatabaseHelper;
import store.RecordStore;

@SuppressWarnings("all")
public final class RecordManager<V extends BaseRecord> extends RecordStore<V> {

    /**
     * recordManager
     * @param context context
     */
    public RecordManager(android.content.Context context) {
        if(context == null) {
            throw new IllegalArgumentException("Context can't be null!");
        } else {
            context = context.getApplicationContext();
            int versionCode = DatabaseHelper.VERSION;
            synchronized (DatabaseHelper.class) {
                context.getApplicationContext();
                throw new RuntimeException("must be RecordManagerSdk.initialize first");
            }
        }
    }


}
