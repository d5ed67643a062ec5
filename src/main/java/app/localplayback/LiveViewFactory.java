/*
 * Supplies a focus listener for a cover item on demand as a Kotlin Function0, so callers can
 * create it lazily. The kind value picks the listener type.
 */
package app.localplayback;


import app.localplayback.CoverAdapter.CoverViewHolder;
import kotlin.jvm.functions.Function0;
import com.lc.login.component.fragment.FocusHighlightListener;

public final class LiveViewFactory implements Function0 {
    public final int kind;
    public final CoverViewHolder holder;

    public LiveViewFactory(CoverViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // Kind 0 yields a LiveFocusListener with kind 1, which uses the locked icon pair. Other
        // values yield a FocusHighlightListener built with 3 and the holder.
        switch (this.kind) {
            case 0:
                return new LiveFocusListener(this.holder, 1);
            default:
                return new FocusHighlightListener(3, this.holder);
        }
    }
}
