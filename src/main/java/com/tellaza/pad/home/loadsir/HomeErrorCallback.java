/*
 * Defines a LoadSir error callback that inflates the home error layout and colors the tail of the
 * retry label. It keeps the success content visible beneath it and leaves retry taps to the reload
 * listener.
 */
package com.tellaza.pad.home.loadsir;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.tellaza.pad.home.R;
import com.kingja.loadsir.callback.Callback;

public class HomeErrorCallback extends Callback {
    @Override
    public int onCreateView() {
        return R.layout.mobile_common_callback_home_error;
    }

    @Override
    public void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        TextView errorButton = view.findViewById(R.id.error_button);
        SpannableString ss = new SpannableString(context.getString(R.string.loaded_failure_and_retry));
        // Colors characters from index 5 to the end; the string must have at least five
        // characters, or setSpan rejects the range.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F18D00")), 5, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        errorButton.setText(ss);
    }

    /**
     * Keeps the success view shown under this callback's view.
     */
    @Override
    public boolean getSuccessVisible() {
        return true;
    }

    /**
     * Returning false lets LoadSir pass the tap on to the registered reload listener.
     */
    @Override
    public boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
