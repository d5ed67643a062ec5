/*
 * Orders files by path in descending order for modes 0 and 1. Any other mode treats both arguments
 * as Uuid and sorts them ascending in lexical order.
 */
package app.tasks2;

import java.io.File;
import java.util.Comparator;

import kotlin.uuid.Uuid;

public final class SortComparator implements Comparator {

    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object t0, Object t1) {
        switch (mode) {
            case 0:
            case 1:
                File f1 = (File) t0;
                File f2 = (File) t1;
                return f2.compareTo(f1);
        }

        Uuid v1 = (Uuid) t0;
        Uuid v2 = (Uuid) t1;
        return Uuid.Companion.getLEXICAL_ORDER().compare(v1, v2);
    }
}
