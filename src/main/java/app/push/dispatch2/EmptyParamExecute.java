/*
 * Push action that only reports a null param through onEmptyParam; a non-null PropertyChangedParam
 * is accepted and nothing else happens.
 */
package app.push.dispatch2;

import android.app.Activity;

import com.lc.push.dispatch.param.PropertyChangedParam;

import dispatch.ActionResultListener;
import execute.BaseExecute;

public final class EmptyParamExecute extends BaseExecute {
    @Override
    public void execute(Activity activity, ActionResultListener listener, Object obj) {
        PropertyChangedParam param = (PropertyChangedParam) obj;
        if (param == null) {
            onEmptyParam(listener);
        }
    }
}
