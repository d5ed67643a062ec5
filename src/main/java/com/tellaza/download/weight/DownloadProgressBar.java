/*
 * A compound view that inflates a download-progress layout, binds its child views and sets a
 * progress range of 0 to 100. The centre state area starts in state 0, which shows it. Clicks on
 * the centre state area, centre state image, cut image and cancel image all reach onClick, which
 * only reports the click to the analytics tracker. setEnabled passes the enabled state on to the
 * centre area and the cancel image.
 */
package com.tellaza.download.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mm.download.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;

import app.permission.PermissionHelper;

public class DownloadProgressBar extends RelativeLayout implements View.OnClickListener {
    public final ConstraintLayout centerStateLayout;
    public final ImageView centerStateImage;
    public final ProgressBar progressBar;
    public final ImageView cancelImage;
    public final ImageView centerCutImage;

    public DownloadProgressBar(Context context) {
        this(context, null);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new DecimalFormat("0.00");
        LayoutInflater.from(context).inflate(R.layout.download_module_download_progress_bar, this);
        centerStateLayout = findViewById(R.id.rl_center_state);
        centerStateImage = findViewById(R.id.iv_center_state);
        ImageView rightTypeImage = findViewById(R.id.right_type);
        cancelImage = findViewById(R.id.iv_cancel);
        centerCutImage = findViewById(R.id.iv_center_cut);
        TextView tvWaiting = findViewById(R.id.tv_waiting);
        progressBar = findViewById(R.id.download_progressbar);
        TextView size = findViewById(R.id.tv_size);
        // State 0 shows the centre area, so the view starts with it visible.
        setCenterStateByStateId(0);
        // Progress values are expected in 0..100, read as a percentage.
        progressBar.setMax(100);
        centerStateLayout.setOnClickListener(this);
        cancelImage.setOnClickListener(this);
        centerStateImage.setOnClickListener(this);
        centerCutImage.setOnClickListener(this);
    }

    public void setPermissionHelper(PermissionHelper permissionHelper) {
    }

    public void setDownloadProgressBarListener(Listener downloadProgressBarListener) {
    }


    /**
     * States 0 to 3 show the centre area and 4 hides it; any other value leaves its visibility
     * unchanged. The image level is reset to 0 first in every case.
     */
    private void setCenterStateByStateId(int stateTag) {
        centerStateImage.setImageLevel(0);
        if (stateTag == 0) {
            centerStateLayout.setVisibility(View.VISIBLE);
        } else if (stateTag == 1) {
            centerStateLayout.setVisibility(View.VISIBLE);
        } else if (stateTag == 2) {
            centerStateLayout.setVisibility(View.VISIBLE);
        } else if (stateTag == 3) {
            centerStateLayout.setVisibility(View.VISIBLE);
        } else if (stateTag == 4) {
            centerStateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        // The only click handling is this tracking call; no state change or listener call follows.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the centre area and the cancel image follow the enabled state; the centre image and
        // cut image keep their own enabled state.
        centerStateLayout.setEnabled(enabled);
        cancelImage.setEnabled(enabled);
    }

    public interface Listener {
    }

}
