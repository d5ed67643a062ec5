package errors;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.biz.tip.api.R;
import com.lc.stl.exception.BusinessException;

import java.util.Map;

import app.AppContext;
import service.codes.LabelProvider;

/**
 * Turns a business error code (or a BusinessException) into the text shown to the user, through the
 * code-to-string table of the "/talveTixApi/BizErrorTip" provider. A code with no entry, or any other
 * throwable, gives the generic tip.
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    /** The string resource for a code; the generic tip when the table has none. */
    public static int toResId(int code) {
        try {
            Map<?, ?> labels = ((LabelProvider) ARouter.getInstance().build("/talveTixApi/BizErrorTip")
                    .navigation()).getLabelMap();
            Object resId = labels.get(code);
            if (resId instanceof Integer) {
                return (Integer) resId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return R.string.mobile_common_bec_common_tip;
    }

    public static String getMessage(int code) {
        return getErrorMessage(code, null);
    }

    public static String getMessage(Throwable e, Context context) {
        return getErrorMessage(e, context);
    }

    public static String getErrorMessage(int code) {
        return getErrorMessage(code, null);
    }

    public static String getErrorMessage(int code, Context context) {
        Context ctx = context != null ? context : AppContext.getAppContext();
        return ctx == null ? "" : ctx.getString(toResId(code));
    }

    public static String getErrorMessage(Throwable e, Context context) {
        if (e instanceof BusinessException) {
            return getErrorMessage(((BusinessException) e).errorCode, context);
        }
        Context ctx = context != null ? context : AppContext.getAppContext();
        return ctx == null ? "" : ctx.getString(R.string.mobile_common_bec_common_tip);
    }
}
