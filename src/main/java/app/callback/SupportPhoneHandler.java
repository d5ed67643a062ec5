/*
 * Tells the web page whether phone sign-up is offered. It replies with supportPhone "1" only when
 * the account's country is supported and phone registration is enabled in the function config, and
 * "0" otherwise.
 */
package app.callback;

import bridge.JsResponse;
import bridge.MessageHandler;

import timer.PhoneCountryUtils;
import app.settings.FunctionConfigHolder;

import kotlinx.serialization.AppServices;

import org.json.JSONException;
import org.json.JSONObject;

public final class SupportPhoneHandler implements MessageHandler {
    @Override
    public final void handle(String data, JsResponse jsResponse) {
        // The && short-circuits, so the config flag is read only for a supported country.
        String supportPhone = PhoneCountryUtils.isSupportedCountry(AppServices.requireAccountProvider().getCountry())
                && FunctionConfigHolder.instance.config.phoneRegisterEnable ? "1" : "0";
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("supportPhone", supportPhone);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure sends an empty string instead.
            jsResponse.respond("");
            return;
        }
        jsResponse.respond(jSONObject.toString());
    }
}
