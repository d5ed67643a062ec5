/*
 * Adapts Kotlin two-argument callbacks to two owners, chosen by kind. Kind 0 turns a direction and
 * a flag into a PTZ command on a LivePreviewController. Any other kind forwards a point to a
 * BaseMultiCastLayout. Arguments arrive untyped, so wrong types throw ClassCastException.
 */
package app.live.view;

import com.tellaza.pad.annotation.Direction;
import com.tellaza.pad.annotation.PtzReqParams;
import com.lc.media.components.ui.BaseMultiCastLayout;

import livepreview.LivePreviewController;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PtzRequestCallback implements Function2 {
    

    public final int kind;

    public final Object owner;

    public PtzRequestCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }


    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Direction direction = (Direction) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                LivePreviewController livePreviewController = (LivePreviewController) owner;
                // true selects the short duration and false the long one; a null flag throws on
                // unboxing.
                if (booleanValue) {
                    livePreviewController.sendPtzCommand(direction, PtzReqParams.Duration.Short);
                } else {
                    livePreviewController.sendPtzCommand(direction, PtzReqParams.Duration.Long);
                }
                // A Function2 that returns Unit still has to hand back Unit.INSTANCE from the
                // erased Object signature.
                return Unit.INSTANCE;
            }
            default: {
                float x = ((Float) obj).floatValue();
                float y = ((Float) obj2).floatValue();
                BaseMultiCastLayout baseMultiCastLayout = (BaseMultiCastLayout) owner;
                baseMultiCastLayout.onPointMoved(x, y);
                return Unit.INSTANCE;
            }
        }
    }
}
