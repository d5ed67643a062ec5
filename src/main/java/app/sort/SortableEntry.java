/*
 * Orders entries by group, then title, for sorting.
 */
package app.sort;

public final class SortableEntry implements Comparable {
    public String title;
    public String group;
    public Class<?> type;

    public static SortableEntry of(Class<?> type, String group, String title) {
        SortableEntry entry = new SortableEntry();
        entry.type = type;
        entry.title = title;
        entry.group = group;
        return entry;
    }

    @Override
    public final int compareTo(Object o) {
        SortableEntry other = (SortableEntry) o;
        // A null argument gives -1, so this entry ranks before null.
        if (other == null) {
            return -1;
        }
        // The group decides first, so ("a","z") precedes ("b","a"). A null group or title throws.
        int c = group.compareTo(other.group);
        if (c != 0) {
            return c;
        }
        return title.compareTo(other.title);
    }
}
