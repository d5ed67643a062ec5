/*
 * Four-way deferred action on one stored string, chosen by type. Type 0 parses the string as JSON
 * and broadcasts a FishEyeInfoEvent with its correct_mode integer. Type 1 sends
 * ProgressStatusEvent, type 2 sends StreamLogInfoEvent, and any other type sends
 * SnapPicSuccessEvent, each carrying the raw string. The two-argument constructor fixes type to 0.
 */
package app.player4;

import kotlin.jvm.functions.Function0;
import org.json.JSONObject;

import app.event.FishEyeInfoEvent;
import app.event.ProgressStatusEvent;
import app.event.SnapPicSuccessEvent;
import app.event.StreamLogInfoEvent;
import app.log.LogChunker;
import kotlin.Unit;

public final class FishEyeInfoAction implements Function0 {
    public final int type;
    public final PlayListener listener;
    public final String info;

    public FishEyeInfoAction(String info, PlayListener playListener) {

        this.type = 0;
        this.info = info;
        this.listener = playListener;
    }

    @Override
    public final Object invoke() {

        String reason;
        switch (this.type) {

            case 0:

                String json = this.info;
                try {

                    // Example: {"correct_mode":2} yields FishEyeInfoEvent(2). Input that is not
                    // JSON, such as "{}" with no correct_mode or a non-integer value, throws
                    // before enable(), so no event is sent.
                    JSONObject object = new JSONObject(json);
                    listener.enable();
                    listener.notifyListeners(new FishEyeInfoEvent(object.getInt("correct_mode")));
                } catch (Exception e) {

                    // The failure is only logged at level 4 with the raw info. An exception thrown
                    // by a listener during notify also lands here.
                    LogChunker.sendByLevel(4, "onFishEyeInfo", "info:" + json);
                }
                return Unit.INSTANCE;
            case 1:

                listener.enable();
                listener.notifyListeners(new ProgressStatusEvent(this.info));
                return Unit.INSTANCE;
            case 2:

                listener.enable();
                listener.notifyListeners(new StreamLogInfoEvent(this.info));
                return Unit.INSTANCE;
            default:

                listener.enable();
                reason = this.info;
                listener.notifyListeners(new SnapPicSuccessEvent(reason));
                return Unit.INSTANCE;
        }
    }

    /**
     * The argument order is type, info, listener, unlike the two-argument form.
     */
    public FishEyeInfoAction(int type, String info, PlayListener playListener) {

        this.type = type;
        this.listener = playListener;
        this.info = info;
    }
}
