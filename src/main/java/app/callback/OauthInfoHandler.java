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
import reflect2.p_2;
import kotlinx.serialization.h_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class OauthInfoHandler implements MessageHandler {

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
                String oauthInfo = "";
                p_2 appUtils = instance.reflector;
                if (appUtils != null) {
                    if (Boolean.TRUE.equals(h_2.t().isLoggedIn())) {
                        appUtils.getClass();
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("username", h_2.t().getLoginKey().replace("token/", ""));
                            String password = h_2.t().getUserKey();
                            jSONObject.put("password", password);
                            h_2.t().getClass();
                            jSONObject.put("email", "");
                            jSONObject.put("phone", h_2.t().getPhone());
                            jSONObject.put("userId", h_2.t().getUserId());
                            jSONObject.put("role", h_2.t().getUserRoleName());
                            jSONObject.put("nickName", h_2.t().getNickName());
                            jSONObject.put("userIcon", h_2.t().getAvatarUrl());
                            jSONObject.put("countryName", "China");
                            jSONObject.put("countryCode", "CN");
                            jSONObject.put("clientUA", TelberenRequest.clientUaBase64());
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
                            jSONObject2.put("username", h_2.t().getLoginKey().replace("default\\", ""));
                            jSONObject2.put("password", Base64.encode(h_2.t().getUserKey().getBytes()));
                            jSONObject2.put("role", h_2.t().getUserRoleName());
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
                String loginInfo = "";
                try {
                    jSONObject3.put("username", h_2.t().getLoginKey());
                    jSONObject3.put("password", h_2.t().getUserKey());
                    jSONObject3.put("clientUA", TelberenRequest.clientUaBase64());
                    String entryUrl = AppConfigHolder.instance.config.entryUrl;
                    // keep only the part before the port
                    jSONObject3.put("entryUrl", !TextUtils.isEmpty(entryUrl) && entryUrl.contains(":") ? entryUrl.split(":")[0] : entryUrl);
                    AppConfigHolder configHolder = AppConfigHolder.instance;
                    AppContext.getAppContext();
                    String reportUrl = "";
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
                Logger.debug((String) this.callback.getTarget(), "getOauthInfoWithEntryUrl:$logInfo");
                jsResponse.respond(loginInfo);
                return;
        }
    }
}
