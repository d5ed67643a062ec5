/*
 * Builds account information as JSON for the web page, with kind choosing between two replies.
 * Kind 0 sends an empty string when ReflectSingleton has no reflector. Otherwise a logged-in
 * account gets a full profile with identity, contact, role, fixed country fields, client UA,
 * version and entry server; a logged-out one gets only the login key, Base64-encoded user key,
 * role and client UA. Kind 0 then logs the exchange through the callback. Any other kind sends the
 * keys, client UA, a host-only entry URL and the log-report host, and writes a debug line.
 */
package app.callback;

import android.text.TextUtils;

import app.AppContext;
import bridge.JsResponse;
import bridge.MessageHandler;
import app.config2.AppConfigHolder;
import app.config2.ServerEndpoint;
import app.download.callback.LiveDownloadCallback;
import app.holder.ReflectSingleton;
import app.util.Logger;

import com.telberen.utils.Base64;

import com.telberen.client.TelberenRequest;
import reflect2.MiscHelpers;
import kotlinx.serialization.AppServices;

import org.json.JSONException;
import org.json.JSONObject;

public final class OauthInfoHandler implements MessageHandler {

    /**
     * 0 selects the getOauthInfo reply; any other value selects the entry-URL reply.
     */
    public final int kind;

    public final TypedCallback callback;

    public OauthInfoHandler(TypedCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void handle(String data, JsResponse jsResponse) {
        switch (this.kind) {
            case 0:
                ReflectSingleton instance = ReflectSingleton.getInstance();
                // Starts empty, so a missing reflector or a JSON failure still produces a reply,
                // just an empty one.
                String oauthInfo = "";
                MiscHelpers appUtils = instance.reflector;
                if (appUtils != null) {
                    // Boolean.TRUE.equals treats a null isLoggedIn result as logged out.
                    if (Boolean.TRUE.equals(AppServices.requireAccountProvider().isLoggedIn())) {
                        appUtils.getClass();
                        JSONObject jSONObject = new JSONObject();
                        try {
                            // Every "token/" substring is removed here, while the logged-out
                            // branch strips the word default followed by a backslash instead.
                            jSONObject.put("username", AppServices.requireAccountProvider().getLoginKey().replace("token/", ""));
                            String password = AppServices.requireAccountProvider().getUserKey();
                            jSONObject.put("password", password);
                            AppServices.requireAccountProvider().getClass();
                            jSONObject.put("email", "");
                            jSONObject.put("phone", AppServices.requireAccountProvider().getPhone());
                            jSONObject.put("userId", AppServices.requireAccountProvider().getUserId());
                            jSONObject.put("role", AppServices.requireAccountProvider().getUserRoleName());
                            jSONObject.put("nickName", AppServices.requireAccountProvider().getNickName());
                            jSONObject.put("userIcon", AppServices.requireAccountProvider().getAvatarUrl());
                            jSONObject.put("countryName", "China");
                            jSONObject.put("countryCode", "CN");
                            jSONObject.put("clientUA", TelberenRequest.clientUaBase64());
                            // Every V is removed from the build string, so V1.2.3 is sent as
                            // 1.2.3.
                            jSONObject.put("clientVersion", LiveDownloadCallback.uaBuild.replace("V", ""));
                            jSONObject.put("host", AppConfigHolder.instance.getEntryServerUrl());
                            oauthInfo = jSONObject.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        appUtils.getClass();
                        JSONObject jSONObject2 = new JSONObject();
                        try {
                            jSONObject2.put("username", AppServices.requireAccountProvider().getLoginKey().replace("default\\", ""));
                            // The user key is turned into bytes with the default charset and sent
                            // Base64-encoded, whereas the logged-in branch sends it as plain text.
                            jSONObject2.put("password", Base64.encode(AppServices.requireAccountProvider().getUserKey().getBytes()));
                            jSONObject2.put("role", AppServices.requireAccountProvider().getUserRoleName());
                            jSONObject2.put("clientUA", TelberenRequest.clientUaBase64());
                            oauthInfo = jSONObject2.toString();
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                jsResponse.respond(oauthInfo);
                this.callback.logWebMessage("getOauthInfo", data, "");
                return;
            default:
                ReflectSingleton.getInstance().getClass();
                JSONObject jSONObject3 = new JSONObject();
                // Stays empty if any put fails, so the page then receives an empty string.
                String loginInfo = "";
                try {
                    jSONObject3.put("username", AppServices.requireAccountProvider().getLoginKey());
                    jSONObject3.put("password", AppServices.requireAccountProvider().getUserKey());
                    jSONObject3.put("clientUA", TelberenRequest.clientUaBase64());
                    // For an entry URL of host:443 the reply carries host; an empty value or one
                    // without a colon is sent unchanged.
                    String entryUrl = AppConfigHolder.instance.config.entryUrl;
                    // keep only the part before the port
                    jSONObject3.put("entryUrl", !TextUtils.isEmpty(entryUrl) && entryUrl.contains(":") ? entryUrl.split(":")[0] : entryUrl);
                    AppConfigHolder configHolder = AppConfigHolder.instance;
                    AppContext.getAppContext();
                    String reportUrl = "";
                    // Only the first endpoint named logreport counts; if none matches, the field
                    // is an empty string.
                    for (ServerEndpoint serverEndpoint : configHolder.buildReportEndpoints()) {
                        if (serverEndpoint.name.equals("logreport")) {
                            reportUrl = serverEndpoint.host;
                            break;
                        }
                    }
                    jSONObject3.put("logreportUrl", reportUrl);
                    loginInfo = jSONObject3.toString();
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
                // The callback's target must be a String here, since it serves as the log tag.
                Logger.debug((String) this.callback.getTarget(), "getOauthInfoWithEntryUrl:$logInfo");
                // Unlike kind 0, this branch does not call logWebMessage.
                jsResponse.respond(loginInfo);
                return;
        }
    }
}
