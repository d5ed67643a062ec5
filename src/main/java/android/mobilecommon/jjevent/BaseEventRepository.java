/*
 * Base for event repositories; EventRepositoryProvider assigns dbHelper after construction.
 */
package android.mobilecommon.jjevent;

public abstract class BaseEventRepository<T> {
    public LogReportDbHelper dbHelper;
}
