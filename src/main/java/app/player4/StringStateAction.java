/*
 * Two-mode deferred action on a stored string. Type 0 broadcasts DataAnalysisEvent, and any other
 * type broadcasts AssistFrameInfoEvent, each carrying the value.
 */
package app.player4;

import kotlin.jvm.functions.Function0;
import app.event.AssistFrameInfoEvent;
import app.event.DataAnalysisEvent;
import kotlin.Unit;

public final class StringStateAction implements Function0 {
    public final int type;
    public final PlayListener listener;
    public final String value;

    /**
     * The argument order is type, value, listener.
     */
    public StringStateAction(int type, String value, PlayListener playListener) {

        this.type = type;
        this.listener = playListener;
        this.value = value;
    }

    @Override
    public final Object invoke() {

        int type = this.type;
        switch (type) {

            case 0:

                listener.enable();
                listener.notifyListeners(new DataAnalysisEvent(this.value));
                return Unit.INSTANCE;

            // Every non-zero type, negatives included, lands here.
            default:

                listener.enable();
                listener.notifyListeners(new AssistFrameInfoEvent(this.value));
                return Unit.INSTANCE;
        }
    }
}
