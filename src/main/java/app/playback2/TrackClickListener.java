package app.playback2;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/** Reports the click to the analytics auto-tracker. */
public final class TrackClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Only reports the click to analytics; the view itself gets no other action.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
