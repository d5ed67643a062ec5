/*
 * Event repository typed to EventBean, with nothing beyond BaseEventRepository's dbHelper.
 */
package android.mobilecommon.jjevent;

import android.mobilecommon.jjevent.bean.EventBean;

public final class EventRepository extends BaseEventRepository<EventBean> {
}
