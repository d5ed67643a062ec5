package playback;

import com.tellaza.pad.entity.RecordInfo;

/**
 * One row of the record list: a record (type 1, its info), an hour header (type 2, its "HH:00"
 * title) or the list's footer (type 3).
 */
public final class RecordEntry {
    public final int type;
    public final String title;
    public RecordInfo info;

    public RecordEntry(int type) {
        this(type, "");
    }

    public RecordEntry(int type, String title) {
        this.type = type;
        this.title = title;
    }
}
