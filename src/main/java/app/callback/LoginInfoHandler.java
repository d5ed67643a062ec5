/*
 * One MessageHandler class serves three bridge calls, chosen by the kind fixed at construction,
 * with target cast to a different type in each. Kind 0 replies with a JSON object holding the
 * account login key, user key, client UA, host and configured entry URL, then logs the exchange
 * through the target as a TypedCallback. Kind 1 and every other kind parse the message as JSON
 * with action and param fields and acknowledge the action. For getUserPushMessageDetail they also
 * reply with the activity intent's PARAM extra; the two differ only in the activity type of
 * target.
 */
package app.callback;

import android.app.Activity;

import bridge.JsResponse;
import bridge.MessageHandler;
import app.config2.AppConfigHolder;
import app.holder.ReflectSingleton;

import com.common.view.view.common_view.CommonWebViewActivity;
import com.common.view.view.common_view.PrivateWebViewActivity;

import com.telberen.client.TelberenRequest;
import kotlinx.serialization.AppServices;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginInfoHandler implements MessageHandler {

    /**
     * Selects the branch in handle: 0, 1, or any other value for the default branch.
     */
    public final int kind;

    /**
     * Must match kind: a TypedCallback for 0, a CommonWebViewActivity for 1, a
     * PrivateWebViewActivity otherwise; a mismatch throws ClassCastException inside handle.
     */
    public final Object target;

    public LoginInfoHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handle(String data, JsResponse jsResponse) {
        switch (this.kind) {
            case 0:
                ReflectSingleton.getInstance().getClass();
                JSONObject jSONObject = new JSONObject();
                try {
                    // Every "token/" substring is removed from the login key, so token/abc is sent
                    // as abc.
                    String value = AppServices.requireAccountProvider().getLoginKey().replace("token/", "");
                    jSONObject.put("username", value);
                    value = AppServices.requireAccountProvider().getUserKey();
                    jSONObject.put("password", value);
                    value = TelberenRequest.clientUaBase64();
                    jSONObject.put("clientUA", value);
                    // With org.json, putting a null value removes the key, so the reply carries no
                    // host field.
                    jSONObject.put("host", null);
                    value = AppConfigHolder.instance.config.entryUrl;
                    jSONObject.put("entryUrl", value);
                } catch (JSONException e) {
                    e.printStackTrace();
                    jsResponse.respond("");
                    ((TypedCallback) this.target).logWebMessage("getCloudLoginInfo", data, "");
                    return;
                }
                String jSONObject2 = jSONObject.toString();
                jsResponse.respond(jSONObject2);
                ((TypedCallback) this.target).logWebMessage("getCloudLoginInfo", data, "");
                return;
            case 1:
                Activity activity = (CommonWebViewActivity) this.target;
                String[] strArr = null;
                try {
                    // optString gives an empty string for a missing field, so strArr stays null
                    // only when the data is not valid JSON.
                    JSONObject jSONObject3 = new JSONObject(data);
                    strArr = new String[]{jSONObject3.optString("action"), jSONObject3.optString("param")};
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                // When parsing failed strArr is null and the page receives no reply at all.
                if (strArr != null && strArr.length >= 2) {
                    String action = strArr[0];
                    // The acknowledgement goes out for every action, so getUserPushMessageDetail
                    // produces two responses on the same JsResponse.
                    jsResponse.respond("app receive:" + action);
                    if ("getUserPushMessageDetail".equals(action)) {
                        jsResponse.respond(activity.getIntent().getStringExtra("PARAM"));
                        return;
                    }
                    return;
                }
                return;
            default:
                // Same flow as kind 1, with the target taken as a PrivateWebViewActivity.
                Activity activity2 = (PrivateWebViewActivity) this.target;
                String[] strArr2 = null;
                try {
                    JSONObject jSONObject4 = new JSONObject(data);
                    strArr2 = new String[]{jSONObject4.optString("action"), jSONObject4.optString("param")};
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
                if (strArr2 != null && strArr2.length >= 2) {
                    String action = strArr2[0];
                    jsResponse.respond("app receive:" + action);
                    if ("getUserPushMessageDetail".equals(action)) {
                        jsResponse.respond(activity2.getIntent().getStringExtra("PARAM"));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
