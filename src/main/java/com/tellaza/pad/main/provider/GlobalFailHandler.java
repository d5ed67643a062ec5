/*
 * Global handler for failed network results, exposed to ARouter at /lchttp/IGlobalFailHandler.
 * Codes that ErrorCodes recognises are posted through AppUtils and reported as handled. Otherwise,
 * codes 3070 and 3071 post an AppHelpers(12) event on the default EventBus, and any non-empty
 * error reminder opens an alert-dialog action on the top activity. Only the ErrorCodes branch
 * returns true.
 */
package com.tellaza.pad.main.provider;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.civil.NetworkFailHandlerProvider;
import app.util.AppUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.stl.http.ResultResponse;

import java.net.URLEncoder;

import kotlinx.serialization.AppHelpers;

import org.greenrobot.eventbus.EventBus;

import service.codes.ErrorCodes;
import app.ActivityStack;

@Keep
@Route(path = "/lchttp/IGlobalFailHandler")
public class GlobalFailHandler implements NetworkFailHandlerProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean doGlobalFailHandler(ResultResponse<?> response){
        if (ErrorCodes.isErrorCode(response.code())){
            AppUtils.postEvent(response.code(),null);
            return true;
        }else if (3070 == response.code() || 3071 == response.code()){
            EventBus.getDefault().post(new AppHelpers(12));
        }
        if(!TextUtils.isEmpty(response.errorReminder())){
            // Encoding keeps characters such as & or = in the reminder from splitting the action's
            // query string.
            ActionHelper.doAction(ActivityStack.getTopActivity(),"common/alertErrorDialog?errorReminder="+ URLEncoder.encode(response.errorReminder()));
            return false;
        }
        return false;
    }

}
