/*
 * View.OnClickListener holding a CommonTitle and an int type. For any type, a click touches the
 * title through getClass() and then hands the view to SensorsDataAutoTrackHelper.trackViewOnClick.
 * Case 0, case 1 and default run identical code, so the type only selects among equivalent paths.
 */
package app.title;

import android.view.View;

import com.common.view.view.common_view.widget.CommonTitle;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class TitleClickListener implements View.OnClickListener {

    public final int type;
    public final CommonTitle title;

    public TitleClickListener(CommonTitle title, int type) {
        this.type = type;
        this.title = title;
    }

    @Override
    public final void onClick(View v) {
        CommonTitle commonTitle;
        switch (type) {
            case 0:
                commonTitle = this.title;
                // Throws NullPointerException if the title is null, so tracking never runs for a
                // missing title.
                commonTitle.getClass();
                // Records the click on the view passed to onClick.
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
