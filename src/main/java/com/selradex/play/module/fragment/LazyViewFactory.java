/*
 * A Kotlin Function0 that builds one of two objects for LCMediaLivePreviewListFragment when
 * invoked: kind 0 inflates foot_layout with no parent, and any other kind creates a vertical,
 * two-span, non-reversed MulGridLayoutManager. Both use the fragment's activity as their context.
 */
package com.selradex.play.module.fragment;

import kotlin.jvm.functions.Function0;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selradex.play.module.R;


public final class LazyViewFactory implements Function0 {
    public final int kind;
    public final LCMediaLivePreviewListFragment fragment;

    public LazyViewFactory(LCMediaLivePreviewListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return View.inflate(fragment.getActivity(), R.layout.foot_layout, null);
            default:
                return new MulGridLayoutManager(fragment.getActivity(), 2, RecyclerView.VERTICAL, false);
        }
    }
}
