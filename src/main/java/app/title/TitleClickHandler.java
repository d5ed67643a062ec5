/*
 * Click listener bound to a CommonTitle and a type code. Each click calls getClass() on the title
 * and then reports the clicked view to SensorsDataAutoTrackHelper for analytics. All three switch
 * branches perform the same steps, so the type value doesn't change behaviour.
 */
package app.title;

import android.view.View;

import com.common.view.view.common_view.widget.CommonTitle;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class TitleClickHandler implements View.OnClickListener {

    public final int type;
    public final CommonTitle title;

    public TitleClickHandler(CommonTitle title, int type) {
        this.type = type;
        this.title = title;
    }

    @Override
    public final void onClick(View v) {
        CommonTitle commonTitle;
        switch (type) {
            case 0:
                commonTitle = this.title;
                // getClass() serves as a null check: a null title throws NullPointerException
                // here, before the click is tracked.
                commonTitle.getClass();
                // Analytics hook; it receives the clicked view, not the title.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            case 1:
                commonTitle = this.title;
                commonTitle.getClass();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            default:
                commonTitle = this.title;
                commonTitle.getClass();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }

}
