/*
 * Holds a live preview fragment, a Kotlin lazy value built by FactoryLambda on first access and
 * then cached, and a mutable count.
 */
package app.playback.actions;

import com.callevex.module.fragment.LCMediaLivePreviewFragment;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LivePreviewHelper {
    public final LCMediaLivePreviewFragment fragment;
    public final Lazy lazyInit = LazyKt.lazy(new FactoryLambda(0, this));
    public int count;

    public LivePreviewHelper(LCMediaLivePreviewFragment livePreviewFragment) {
        this.fragment = livePreviewFragment;
    }
}
