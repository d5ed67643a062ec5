package android.mobilecommon.jjevent.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A cached event row of the "eventlist" table: its id, the time it was taken (milliseconds, as
 * text, so old rows can be dropped by comparing it) and its group type.
 */
@DatabaseTable(tableName = "eventlist")
public final class EventBean {
    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public String time;

    @DatabaseField
    public String groupType;
}
