package cloudstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cloudstub.CloudServer.ApiError;
import cloudstub.CloudServer.Caller;

/**
 * The APIs the camera cloud's stand-in server (CloudServer) answers, by name, working on its
 * data: sign-in (GetToken, Login, Logout, QR-code login), the user's info and password, the
 * agreement status, the device list and one device, renaming a device, a device's credentials
 * for the media layer and its network card's data flow, alarm messages (list, one, linked alarms,
 * delete) and the DMS device settings and records.
 */
final class CloudApis {

    private CloudApis() {
    }

    static void register(CloudServer s) {
        // ---- sign-in and account
        s.register("user.account.GetToken", (c, d) -> {
            JsonObject a = signedIn(c);
            String id = s.randomId(16);
            JsonObject t = new JsonObject();
            t.addProperty("token", s.randomId(32));
            t.addProperty("userId", a.get("userId").getAsLong());
            t.addProperty("sessionId", s.randomId(24));
            s.tokens().put(id, t);
            JsonObject r = new JsonObject();
            // the token's user name; the app signs as "token/" + it (uuid\ + it on the wire)
            r.addProperty("username", id);
            r.addProperty("token", CloudServer.str(t, "token"));
            r.addProperty("sessionId", CloudServer.str(t, "sessionId"));
            r.addProperty("failNum", "");
            return r;
        });
        s.register("user.account.Login", (c, d) -> userInfo(s, signedIn(c)));
        s.register("user.info.GetUserInfo", (c, d) -> userInfo(s, signedIn(c)));
        s.register("user.account.Logout", (c, d) -> {
            signedIn(c);
            if (c.tokenId != null) {
                s.tokens().remove(c.tokenId);
            }
            return new JsonObject();
        });
        s.register("user.account.ModifyPassword", (c, d) -> {
            JsonObject a = signedIn(c);
            String newPassword = first(d, "newPassword", "password", "newPwd");
            if (newPassword.isEmpty()) {
                throw new ApiError(CloudServer.BAD_PARAM, "no new password");
            }
            // the old password comes encrypted as the new one does: its MD5 must be the account's
            JsonObject old = new JsonObject();
            setPassword(old, first(d, "oldPassword"));
            if (!CloudServer.str(old, "passwordMd5").equals(CloudServer.secret(a))) {
                throw new ApiError(CloudServer.BAD_PASSWORD, "wrong old password");
            }
            setPassword(a, newPassword);
            return new JsonObject();
        });
        s.register("user.account.BindEmailOrPhone", (c, d) -> {
            JsonObject a = signedIn(c);
            String account = first(d, "account");
            checkValidCode(s, account, first(d, "validCode"));
            bindAccount(s, a, first(d, "type"), account);
            return new JsonObject();
        });
        s.register("user.account.GrantingCredit", (c, d) -> {
            String account = first(d, "account");
            checkValidCode(s, account, first(d, "validCode"));
            JsonObject r = new JsonObject();
            r.addProperty("account", account);
            return r;
        });
        s.register("user.account.CheckAccountExist", (c, d) -> {
            signedIn(c);
            String account = first(d, "account");
            if (account.isEmpty()) {
                throw new ApiError(CloudServer.BAD_PARAM, "no account");
            }
            JsonObject r = new JsonObject();
            r.addProperty("exist", s.findAccount(account) != null);
            return r;
        });
        s.register("user.account.UnbindEmailOrPhone", (c, d) -> {
            JsonObject a = signedIn(c);
            String account = first(d, "account");
            checkValidCode(s, account, first(d, "validCode"));
            String field = accountField(first(d, "type"));
            if (!account.equals(CloudServer.str(a, field))) {
                throw new ApiError(CloudServer.BAD_PARAM, "not this account's " + field);
            }
            a.addProperty(field, "");
            return new JsonObject();
        });
        s.register("user.account.ExchangeEmailOrPhone", (c, d) -> {
            JsonObject a = signedIn(c);
            String oldField = accountField(first(d, "oldType"));
            if (!first(d, "oldAccount").equals(CloudServer.str(a, oldField)) || first(d, "accessToken").isEmpty()) {
                throw new ApiError(CloudServer.BAD_PARAM, "the old account is not verified");
            }
            String newAccount = first(d, "newAccount");
            checkValidCode(s, newAccount, first(d, "newValidCode"));
            if (!oldField.equals(accountField(first(d, "newType")))) {
                a.addProperty(oldField, "");
            }
            bindAccount(s, a, first(d, "newType"), newAccount);
            return new JsonObject();
        });
        s.register("user.info.ModifyUserCountry", (c, d) -> {
            JsonObject a = signedIn(c);
            a.addProperty("country", first(d, "country"));
            return new JsonObject();
        });
        s.register("common.service.UserAgreementStatusGet", (c, d) -> {
            JsonObject accepted = agreements(signedIn(c));
            JsonArray out = new JsonArray();
            for (JsonElement e : CloudServer.array(d, "typeList")) {
                String type = CloudServer.str(e.getAsJsonObject(), "type");
                JsonObject t = new JsonObject();
                t.addProperty("type", type);
                t.addProperty("userStatus", accepted.has(type) ? accepted.get(type).getAsString() : "unread");
                t.addProperty("pop", !accepted.has(type));
                out.add(t);
            }
            JsonObject r = new JsonObject();
            r.add("typeRespList", out);
            return r;
        });
        s.register("common.service.UserAgreementStatusSet", (c, d) -> {
            JsonObject accepted = agreements(signedIn(c));
            for (JsonElement e : CloudServer.array(d, "typeList")) {
                accepted.addProperty(CloudServer.str(e.getAsJsonObject(), "type"), "U");
            }
            return new JsonObject();
        });
        s.register("common.service.QueryTvUpgradeInfo", (c, d) -> s.db().getAsJsonObject("upgrade").deepCopy());
        s.register("user.account.GetLoginQRCode", (c, d) -> {
            String code = s.randomId(20);
            s.qrCodes().put(code, 0L);
            JsonObject r = new JsonObject();
            r.addProperty("qrCode", code);
            r.addProperty("qrCodeUrl", "qrlogin://" + code);
            // the app's fields: the code it polls with and the picture (Base64 PNG) a phone scans
            r.addProperty("loginCode", code);
            r.addProperty("QRCodeImage", qrPicture("qrlogin://" + code, d));
            return r;
        });
        s.register("user.account.QueryLoginQRCode", (c, d) -> {
            String code = first(d, "loginCode", "qrCode", "code");
            Long userId = s.qrCodes().get(code);
            if (userId == null) {
                throw new ApiError(CloudServer.BAD_PARAM, "unknown QR code");
            }
            JsonObject r = new JsonObject();
            if (userId == 0L) {
                r.addProperty("status", "waiting");
                return r;
            }
            s.qrCodes().remove(code);
            String id = s.randomId(16);
            JsonObject t = new JsonObject();
            t.addProperty("token", s.randomId(32));
            t.addProperty("userId", userId);
            t.addProperty("sessionId", s.randomId(24));
            s.tokens().put(id, t);
            r.addProperty("status", "login");
            r.addProperty("username", id);
            r.addProperty("token", CloudServer.str(t, "token"));
            r.addProperty("sessionId", CloudServer.str(t, "sessionId"));
            return r;
        });

        // ---- validation codes, SMS sign-in, passwords (the login, register and reset screens)
        s.register("common.validcode.GetValidCode", (c, d) -> {
            String account = first(d, "account");
            if (account.isEmpty()) {
                throw new ApiError(CloudServer.BAD_PARAM, "no account");
            }
            // a code to sign in by SMS, or to bind or change to a phone or e-mail, goes to an account not yet known
            String usage = first(d, "usage");
            boolean newAccount = "SMSLogin".equals(usage) || "BindAccount".equals(usage) || "ChangeAccount".equals(usage);
            if (!newAccount && s.findAccount(account) == null) {
                throw new ApiError(CloudServer.NO_ACCOUNT, "unknown account " + account);
            }
            // The six-digit code is only kept here under the account and goes out by neither SMS
            // nor e-mail, as the real service's code does; checkValidCode compares against this
            // entry, and a new request for the same account replaces it.
            s.validCodes().put(account, digits(s, 6));
            return new JsonObject();
        });
        s.register("common.validcode.CheckValidCode", (c, d) -> {
            checkValidCode(s, first(d, "account"), first(d, "validCode"));
            JsonObject r = new JsonObject();
            r.addProperty("accessToken", s.randomId(32));
            return r;
        });
        s.register("user.account.GetTokenBySMS", (c, d) -> {
            String phone = first(d, "account");
            checkValidCode(s, phone, first(d, "validCode"));
            JsonObject a = s.findAccount(phone);
            boolean newUser = a == null;
            if (newUser) {
                a = newAccount(s, phone);
            }
            JsonObject r = token(s, a);
            r.addProperty("newUser", newUser);
            return r;
        });
        s.register("user.account.SetPassword", (c, d) -> {
            JsonObject a = signedIn(c);
            checkValidCode(s, CloudServer.str(a, "phone"), first(d, "validCode"));
            setPassword(a, first(d, "newPassword"));
            return new JsonObject();
        });
        s.register("user.account.ForgetPassword", (c, d) -> {
            String account = first(d, "account");
            JsonObject a = s.findAccount(account);
            if (a == null) {
                throw new ApiError(CloudServer.NO_ACCOUNT, "unknown account " + account);
            }
            checkValidCode(s, account, first(d, "validCode"));
            setPassword(a, first(d, "password"));
            return new JsonObject();
        });
        s.register("common.validcode.GetImageValidCode", (c, d) -> {
            String codeId = s.randomId(16);
            String text = digits(s, 4);
            s.imageCodes().put(codeId, text);
            JsonObject r = new JsonObject();
            r.addProperty("codeId", codeId);
            r.addProperty("image", picture(text, d));
            r.addProperty("expiredTime", 300);
            return r;
        });
        s.register("common.validcode.CheckImageValidCode", (c, d) -> {
            String text = s.imageCodes().remove(first(d, "codeId"));
            if (text == null || !text.equalsIgnoreCase(first(d, "code"))) {
                throw new ApiError(CloudServer.BAD_VALID_CODE, "wrong image code");
            }
            if ("Login".equals(first(d, "usage"))) {
                // this client has proven it is a person: its sign-ins may try passwords again
                s.failedLogins().clear();
            }
            return new JsonObject();
        });
        s.register("user.info.GetUserCanaryInfo", (c, d) -> {
            // the app's own credentials (its AK/SK, as after a failed sign-in) get the default
            JsonObject a = c.account != null ? c.account : new JsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("canary", a.has("canary") ? a.get("canary").getAsInt() : 0);
            return r;
        });
        s.register("user.push.GetUserExperienceSwitch", (c, d) -> {
            JsonObject a = c.account != null ? c.account : new JsonObject();
            JsonObject r = new JsonObject();
            boolean on = a.has("experience") && a.get("experience").getAsBoolean();
            r.addProperty("enable", String.valueOf(on));
            r.addProperty("logReportEnable", String.valueOf(on));
            r.addProperty("uploadLogInterval", "3600");
            r.addProperty("uploadLogNum", "15");
            return r;
        });

        // ---- devices
        CloudServer.Api list = (c, d) -> {
            JsonObject a = signedIn(c);
            List<JsonObject> mine = devicesOf(s, a);
            String groupId = first(d, "groupId");
            // Group -1 is the home's "my devices": every device of the account.
            if (!groupId.isEmpty() && !"-1".equals(groupId)) {
                mine.removeIf(dev -> !groupId.equals(CloudServer.str(dev, "groupId")));
            }
            long offset = d.has("offset") ? d.get("offset").getAsLong() : 0;
            String transfer = first(d, "transferStr");
            if (!transfer.isEmpty()) {
                offset = Long.parseLong(transfer);
            }
            int limit = d.has("limit") && d.get("limit").getAsInt() > 0 ? d.get("limit").getAsInt() : Integer.MAX_VALUE;
            JsonArray out = new JsonArray();
            for (int i = (int) offset; i < mine.size() && out.size() < limit; i++) {
                out.add(publicDevice(mine.get(i)));
            }
            JsonObject r = new JsonObject();
            r.add("deviceList", out);
            r.addProperty("count", mine.size());
            long next = offset + out.size();
            r.addProperty("transferStr", next < mine.size() ? String.valueOf(next) : "");
            r.addProperty("hasNextPage", next < mine.size());
            return r;
        };
        s.register("device.query.TVQuery", list);
        s.register("device.list.HDBasicInfoQuery", list);
        s.register("device.query.TVQueryOne", (c, d) -> publicDevice(ownDevice(s, c, first(d, "deviceId"))));
        s.register("device.manager.ModifyDeviceName", (c, d) -> {
            JsonObject dev = ownDevice(s, c, first(d, "deviceId"));
            String name = first(d, "name", "deviceName");
            if (name.isEmpty()) {
                throw new ApiError(CloudServer.BAD_PARAM, "no name");
            }
            String channelId = first(d, "channelId");
            if (channelId.isEmpty()) {
                dev.addProperty("name", name);
            } else {
                for (JsonElement ch : CloudServer.array(dev, "channelList")) {
                    if (channelId.equals(CloudServer.str(ch.getAsJsonObject(), "channelId"))) {
                        ch.getAsJsonObject().addProperty("channelName", name);
                    }
                }
            }
            return new JsonObject();
        });

        s.register("device.list.HDBasicList", (c, d) -> {
            JsonObject page = (JsonObject) list.call(c, d);
            JsonArray lite = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("deviceList")) {
                JsonObject dev = e.getAsJsonObject();
                JsonObject l = new JsonObject();
                for (String k : new String[]{"deviceId", "productId", "catalog", "channelNum", "catalogIcon"}) {
                    if (dev.has(k)) {
                        l.add(k, dev.get(k));
                    }
                }
                l.add("deviceName", dev.get("name"));
                l.add("deviceModel", dev.get("productId"));
                JsonArray channels = new JsonArray();
                for (JsonElement ch : CloudServer.array(dev, "channelList")) {
                    JsonObject lc = new JsonObject();
                    lc.add("channelId", ch.getAsJsonObject().get("channelId"));
                    lc.add("channelName", ch.getAsJsonObject().get("channelName"));
                    lc.add("groupName", dev.get("groupName"));
                    channels.add(lc);
                }
                l.add("channelList", channels);
                l.add("apList", new JsonArray());
                lite.add(l);
            }
            page.add("deviceList", lite);
            return page;
        });
        s.register("device.info.BasicInfoGet", (c, d) -> publicDevice(ownDevice(s, c, first(d, "deviceId"))));
        s.register("device.manager.DeviceTagInfoGet", (c, d) -> {
            JsonObject dev = ownDevice(s, c, first(d, "deviceId"));
            JsonObject r = new JsonObject();
            r.addProperty("deviceId", CloudServer.str(dev, "deviceId"));
            r.addProperty("productId", CloudServer.str(dev, "productId"));
            r.addProperty("code", CloudServer.str(dev, "catalog"));
            return r;
        });
        s.register("iot.manager.DeviceTagInfo", (c, d) -> {
            JsonObject dev = ownDevice(s, c, first(d, "deviceId"));
            JsonObject r = new JsonObject();
            r.addProperty("deviceId", CloudServer.str(dev, "deviceId"));
            r.addProperty("productId", CloudServer.str(dev, "productId"));
            r.addProperty("code", CloudServer.str(dev, "catalog"));
            return r;
        });
        s.register("device.password.PasswordModify", (c, d) -> {
            JsonObject dev = ownDevice(s, c, first(d, "deviceId"));
            if (!first(d, "oldPassword").equals(CloudServer.str(dev, "devicePassword"))) {
                throw new ApiError(CloudServer.BAD_PASSWORD, "wrong device password");
            }
            // the new password comes encrypted as the app encrypts device passwords (its authKey)
            String newPassword = devicePassword(CloudServer.str(dev, "deviceId"), first(d, "newPassword"));
            if (newPassword.isEmpty()) {
                throw new ApiError(CloudServer.BAD_PARAM, "no new password");
            }
            dev.addProperty("devicePassword", newPassword);
            return new JsonObject();
        });
        s.register("things.media.GetDevicePassword", (c, d) -> {
            JsonObject dev = ownDevice(s, c, first(d, "deviceId"));
            String key = CloudServer.str(dev, "deviceId");
            JsonObject r = new JsonObject();
            r.addProperty("deviceUsername", encryptForDevice(key,
                    dev.has("deviceUsername") ? CloudServer.str(dev, "deviceUsername") : "admin"));
            // the password the cloud keeps for the media layer: cloudPassword where the data has one
            // (the device's own may differ), else the device's
            r.addProperty("devicePassword", encryptForDevice(key,
                    CloudServer.str(dev, dev.has("cloudPassword") ? "cloudPassword" : "devicePassword")));
            return r;
        });
        s.register("things.media.LoginStream", (c, d) -> {
            signedIn(c);
            return new JsonObject();
        });
        s.register("vas.netcard.DataFlowUsageQuery", (c, d) -> {
            JsonObject dev = ownDevice(s, c, first(d, "deviceId"));
            if (!dev.has("netcard") || !dev.get("netcard").isJsonObject()) {
                throw new ApiError(CloudServer.BAD_PARAM, "the device has no network card");
            }
            return dev.getAsJsonObject("netcard").deepCopy();
        });
        s.register("device.group.GroupListPageGet", (c, d) -> {
            JsonObject a = signedIn(c);
            JsonArray groups = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (JsonObject dev : devicesOf(s, a)) {
                if (seen.add(CloudServer.str(dev, "groupId"))) {
                    JsonObject g = new JsonObject();
                    g.add("groupId", dev.get("groupId"));
                    g.add("groupName", dev.get("groupName"));
                    groups.add(g);
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("syncFlag", "true");
            r.add("groupList", groups);
            return r;
        });

        // ---- service and logs
        s.register("common.service.QueryClientUpgradeInfo", (c, d) -> s.db().getAsJsonObject("clientUpgrade").deepCopy());
        s.register("common.service.GetH5Pages", (c, d) -> {
            JsonObject r = new JsonObject();
            JsonArray pages = CloudServer.array(s.db(), "h5Pages").deepCopy();
            for (JsonElement e : pages) {
                // the pages are served by this server (/h5/...)
                e.getAsJsonObject().addProperty("url", "http://" + s.getHost() + CloudServer.str(e.getAsJsonObject(), "url"));
            }
            r.add("pages", pages);
            return r;
        });
        CloudServer.Api logs = (c, d) -> {
            JsonArray stored = CloudServer.array(s.db(), "eventLogs");
            for (JsonElement e : CloudServer.array(d, "logsV3")) {
                stored.add(e);
            }
            return new JsonObject();
        };
        s.register("log.event.UserEventLogReport", logs);
        s.register("log.event.TouristEventLogReport", logs);

        // ---- media addresses (the media SDK's player opens them)
        s.register("things.media.GetRealTransferStreamUrl", (c, d) -> {
            JsonObject dev = onlineDevice(s, c, first(d, "deviceId"));
            return resource(s, "live/" + CloudServer.str(dev, "deviceId") + "/" + first(d, "channelId")
                    + "?stream=" + first(d, "streamId"));
        });
        s.register("things.media.GetTalkTransferStreamUrl", (c, d) -> {
            JsonObject dev = onlineDevice(s, c, first(d, "deviceId"));
            return resource(s, "talk/" + CloudServer.str(dev, "deviceId") + "/" + first(d, "channelId"));
        });
        s.register("things.media.GetPlaybackTransferStreamUrlByTime", (c, d) -> {
            JsonObject dev = onlineDevice(s, c, first(d, "deviceId"));
            return resource(s, "playback/" + CloudServer.str(dev, "deviceId") + "/" + first(d, "channelId")
                    + "?start=" + first(d, "startTime").replace(' ', 'T') + "&end=" + first(d, "endTime").replace(' ', 'T'));
        });
        s.register("things.media.GetPlaybackTransferStreamUrlByFile", (c, d) -> {
            JsonObject dev = onlineDevice(s, c, first(d, "deviceId"));
            JsonObject record = record(dev, first(d, "recordId"));
            return resource(s, "record/" + CloudServer.str(dev, "deviceId") + "/" + CloudServer.str(record, "recordId"));
        });
        CloudServer.Api cloudUrl = (c, d) -> {
            JsonObject dev = ownDevice(s, c, first(d, "deviceId"));
            JsonObject record = record(dev, first(d, "recordId"));
            JsonObject r = new JsonObject();
            r.addProperty("url", "http://" + s.getHost() + "/media/cloud/" + CloudServer.str(record, "Filename"));
            r.addProperty("token", s.randomId(16));
            return r;
        };
        s.register("cloud.record.GenerateRecordUrlById", cloudUrl);
        s.register("cloud.record.GetCloudDiskUrlById", cloudUrl);
        s.register("common.service.GetServerConfig", (c, d) -> {
            JsonObject service = new JsonObject();
            service.addProperty("host", s.getHost().substring(0, s.getHost().lastIndexOf(':')));
            service.addProperty("port", s.getPort());
            service.addProperty("type", d.has("type") && d.get("type").getAsString().matches("\\d+") ? d.get("type").getAsInt() : 0);
            JsonArray services = new JsonArray();
            services.add(service);
            JsonObject r = new JsonObject();
            r.add("services", services);
            return r;
        });

        // ---- alarm messages
        s.register("iot.message.GetIotAlarmMessageByAlarmId", (c, d) -> {
            JsonObject m = ownMessage(s, c, first(d, "alarmId"));
            JsonObject r = new JsonObject();
            r.add("alarm", m.deepCopy());
            return r;
        });
        s.register("iot.message.GetIotAlarmMessage", (c, d) -> {
            JsonObject a = signedIn(c);
            String deviceId = first(d, "deviceId");
            // the messages between beginTime and endTime ("yyyy-MM-dd HH:mm:ss", both included)
            String begin = first(d, "beginTime");
            String end = first(d, "endTime");
            JsonArray out = new JsonArray();
            for (JsonElement e : CloudServer.array(s.db(), "messages")) {
                JsonObject m = e.getAsJsonObject();
                String time = CloudServer.str(m, "time");
                if (m.get("owner").getAsLong() == a.get("userId").getAsLong()
                        && (deviceId.isEmpty() || deviceId.equals(CloudServer.str(m, "deviceId")))
                        && (begin.isEmpty() || time.compareTo(begin) >= 0) && (end.isEmpty() || time.compareTo(end) <= 0)) {
                    out.add(m.deepCopy());
                }
            }
            JsonObject r = new JsonObject();
            r.add("alarms", out);
            return r;
        });
        s.register("iot.message.GetIotApLinkageMessageDetail", (c, d) -> {
            JsonObject m = ownMessage(s, c, first(d, "alarmId"));
            JsonArray out = new JsonArray();
            for (JsonElement id : m.has("linkage") && m.get("linkage").isJsonArray() ? m.getAsJsonArray("linkage") : new JsonArray()) {
                JsonObject linked = ownMessage(s, c, id.getAsString());
                JsonObject l = new JsonObject();
                l.addProperty("name", CloudServer.str(linked, "title"));
                l.addProperty("deviceId", CloudServer.str(linked, "deviceId"));
                l.addProperty("channelId", CloudServer.str(linked, "channelId"));
                l.addProperty("thumbUrl", linked.has("thumbUrl") ? CloudServer.str(linked, "thumbUrl") : "");
                l.addProperty("errorCode", "");
                out.add(l);
            }
            JsonObject r = new JsonObject();
            r.add("alarms", out);
            return r;
        });
        s.register("iot.message.DeleteIotAlarmMessage", (c, d) -> {
            JsonObject m = ownMessage(s, c, first(d, "alarmId"));
            CloudServer.array(s.db(), "messages").remove(m);
            return new JsonObject();
        });
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject signedIn(Caller c) throws ApiError {
        if (c.account == null) {
            throw new ApiError(CloudServer.NOT_SIGNED_IN, "not signed in");
        }
        return c.account;
    }

    /** The string value of key in d, or "". */
    static String text(JsonObject d, String key) {
        return first(d, key);
    }

    /** The first non-empty string among keys of d, or "". */
    /** A fresh token of account a, as GetToken answers it (username is the token's bare id). */
    private static JsonObject token(CloudServer s, JsonObject a) {
        String id = s.randomId(16);
        JsonObject t = new JsonObject();
        t.addProperty("token", s.randomId(32));
        t.addProperty("userId", a.get("userId").getAsLong());
        t.addProperty("sessionId", s.randomId(24));
        s.tokens().put(id, t);
        JsonObject r = new JsonObject();
        r.addProperty("username", id);
        r.addProperty("token", CloudServer.str(t, "token"));
        r.addProperty("sessionId", CloudServer.str(t, "sessionId"));
        return r;
    }

    /** The account field ("phone" or "email") that an account type names. */
    private static String accountField(String type) throws ApiError {
        if ("phone".equalsIgnoreCase(type) || "email".equalsIgnoreCase(type)) {
            return type.toLowerCase(java.util.Locale.ROOT);
        }
        throw new ApiError(CloudServer.BAD_PARAM, "unknown account type " + type);
    }

    /** Gives the signed-in account this phone or e-mail, unless another account already has it. */
    private static void bindAccount(CloudServer s, JsonObject a, String type, String account) throws ApiError {
        String field = accountField(type);
        JsonObject owner = s.findAccount(account);
        if (owner != null && owner != a) {
            throw new ApiError(CloudServer.BAD_PARAM, account + " belongs to another account");
        }
        a.addProperty(field, account);
    }

    /** The code last sent to account must be the one given (it stays valid for the next step). */
    private static void checkValidCode(CloudServer s, String account, String code) throws ApiError {
        String sent = s.validCodes().get(account);
        if (sent == null || !sent.equals(code)) {
            throw new ApiError(CloudServer.BAD_VALID_CODE, "wrong validation code");
        }
    }

    /** An account made by the first SMS sign-in of a phone, still without a password. */
    private static JsonObject newAccount(CloudServer s, String phone) {
        long userId = 1000;
        for (JsonElement e : CloudServer.array(s.db(), "accounts")) {
            userId = Math.max(userId, e.getAsJsonObject().get("userId").getAsLong());
        }
        JsonObject a = new JsonObject();
        a.addProperty("userId", userId + 1);
        a.addProperty("username", phone);
        a.addProperty("email", "");
        a.addProperty("phone", phone);
        a.addProperty("password", "");
        a.addProperty("nickname", phone);
        a.addProperty("country", "CN");
        a.addProperty("areaCode", "86");
        a.addProperty("avatarUrl", "");
        a.addProperty("avatarMD5", "");
        a.addProperty("role", 1);
        a.addProperty("hasPwd", false);
        // the register screen asks for the SMS code only once its agreement box is ticked: the policy is accepted
        JsonObject agreed = new JsonObject();
        agreed.addProperty("privacy", "U");
        a.add("agreements", agreed);
        s.db().getAsJsonArray("accounts").add(a);
        return a;
    }

    /**
     * The app sends a new password as Base64 of AES/CBC (key: the MD5 hex of "EXAMPLEKEY", IV: the
     * encrypt_iv of its raw oem_config_server) over the MD5 hex of the password; that MD5 becomes the
     * account's signing secret.
     */
    private static void setPassword(JsonObject a, String sent) throws ApiError {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE,
                    new javax.crypto.spec.SecretKeySpec(CloudServer.md5("EXAMPLEKEY").getBytes(StandardCharsets.UTF_8), "AES"),
                    new javax.crypto.spec.IvParameterSpec(ENCRYPT_IV.getBytes(StandardCharsets.UTF_8)));
            String md5 = new String(cipher.doFinal(Base64.getMimeDecoder().decode(sent.trim())), StandardCharsets.UTF_8);
            if (!md5.matches("[0-9a-f]{32}")) {
                throw new ApiError(CloudServer.BAD_PARAM, "bad password");
            }
            a.addProperty("passwordMd5", md5);
            a.addProperty("hasPwd", true);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            throw new ApiError(CloudServer.BAD_PARAM, "bad password");
        }
    }

    /**
     * A device credential as the app's media layer decrypts it (AppHelpers.decryptAes): Base64 of
     * AES/CBC/PKCS5 with the encrypt_iv as IV and, as key, the lowercase MD5 hex of the upper-case
     * device id followed by the suffix the app's code names.
     */
    private static String encryptForDevice(String deviceId, String value) throws ApiError {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE,
                    new javax.crypto.spec.SecretKeySpec(CloudServer.md5(deviceId.toUpperCase(java.util.Locale.ROOT)
                            + "KEY_SUFFIX_PLACEHOLDER").toLowerCase(java.util.Locale.ROOT).getBytes(StandardCharsets.UTF_8), "AES"),
                    new javax.crypto.spec.IvParameterSpec(ENCRYPT_IV.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new ApiError(CloudServer.BAD_PARAM, "cannot encrypt: " + e.getMessage());
        }
    }

    /**
     * A device password as the app sends it (StringUtil.encryptPassword with its authKey, the
     * encrypt_iv): Base64 of AES/CBC/PKCS5 with that IV and, as key, the lowercase MD5 hex of the
     * upper-case device id followed by "EXAMPLEKEY"; "" when it does not open.
     */
    static String devicePassword(String deviceId, String sent) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE,
                    new javax.crypto.spec.SecretKeySpec(CloudServer.md5(deviceId.toUpperCase(java.util.Locale.ROOT)
                            + "EXAMPLEKEY").getBytes(StandardCharsets.UTF_8), "AES"),
                    new javax.crypto.spec.IvParameterSpec(ENCRYPT_IV.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(sent.trim())), StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    /** The encrypt_iv of the app's raw oem_config_server. */
    private static final String ENCRYPT_IV = "0102030405060708";

    private static String digits(CloudServer s, int n) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < n) {
            char ch = s.randomId(1).charAt(0);
            if (Character.isDigit(ch)) {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /** Base64 PNG of the QR code of text, as wide and high as asked (200 px by default). */
    private static String qrPicture(String text, JsonObject d) throws ApiError {
        int w = d.has("width") && d.get("width").getAsInt() > 0 ? d.get("width").getAsInt() : 200;
        int h = d.has("height") && d.get("height").getAsInt() > 0 ? d.get("height").getAsInt() : w;
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, w, h);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < w; x++) {
                for (int y = 0; y < h; y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return png(img);
        } catch (com.google.zxing.WriterException e) {
            throw new ApiError(CloudServer.BAD_PARAM, "no QR code: " + e.getMessage());
        }
    }

    /** Base64 PNG of an image captcha: the characters of text drawn on a light ground. */
    private static String picture(String text, JsonObject d) {
        int w = d.has("width") && d.get("width").getAsInt() > 0 ? d.get("width").getAsInt() : 150;
        int h = d.has("height") && d.get("height").getAsInt() > 0 ? d.get("height").getAsInt() : 50;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0xEEF2F7));
        g.fillRect(0, 0, w, h);
        g.setColor(new java.awt.Color(0x1A1A1A));
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, Math.max(12, h * 2 / 3)));
        g.drawString(text, w / 8, h * 3 / 4);
        g.dispose();
        return png(img);
    }

    private static String png(java.awt.image.BufferedImage img) {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String first(JsonObject d, String... keys) {
        for (String k : keys) {
            JsonElement e = d.get(k);
            if (e != null && !e.isJsonNull() && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
                return e.getAsString();
            }
        }
        return "";
    }

    /** The agreements the account accepted: type -> "U". */
    private static JsonObject agreements(JsonObject a) {
        if (!a.has("agreements") || !a.get("agreements").isJsonObject()) {
            a.add("agreements", new JsonObject());
        }
        return a.getAsJsonObject("agreements");
    }

    private static JsonObject userInfo(CloudServer s, JsonObject a) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : a.entrySet()) {
            if (!e.getKey().equals("password") && !e.getKey().equals("passwordMd5") && !e.getKey().equals("agreements")) {
                r.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        JsonObject mqtt = new JsonObject();
        mqtt.addProperty("tcpAddr", s.getMqttBroker());
        mqtt.addProperty("sslAddr", "");
        r.add("mqttServer", mqtt);
        // the MQTT connection's user name and signing key
        r.addProperty("mqttAk", "ak" + a.get("userId").getAsLong());
        r.addProperty("mqttToken", CloudServer.md5("mqtt" + a.get("userId").getAsLong() + CloudServer.str(a, "password")));
        return r;
    }

    private static List<JsonObject> devicesOf(CloudServer s, JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : CloudServer.array(s.db(), "devices")) {
            if (e.getAsJsonObject().get("owner").getAsLong() == a.get("userId").getAsLong()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The caller's device deviceId. */
    static JsonObject ownDevice(CloudServer s, Caller c, String deviceId) throws ApiError {
        JsonObject a = signedIn(c);
        for (JsonObject dev : devicesOf(s, a)) {
            if (deviceId.equals(CloudServer.str(dev, "deviceId"))) {
                return dev;
            }
        }
        throw new ApiError(CloudServer.NO_DEVICE, "no device " + deviceId);
    }

    private static JsonObject ownMessage(CloudServer s, Caller c, String alarmId) throws ApiError {
        JsonObject a = signedIn(c);
        for (JsonElement e : CloudServer.array(s.db(), "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (alarmId.equals(CloudServer.str(m, "alarmId")) && m.get("owner").getAsLong() == a.get("userId").getAsLong()) {
                return m;
            }
        }
        throw new ApiError(CloudServer.BAD_PARAM, "no message " + alarmId);
    }

    /**
     * A device as the device lists give it: without the owner, records and settings; the device
     * account and password its channels' media configs hold are encrypted as the app decrypts them.
     */
    private static JsonObject publicDevice(JsonObject dev) throws ApiError {
        JsonObject r = dev.deepCopy();
        r.remove("owner");
        r.remove("records");
        r.remove("dms");
        for (JsonElement ch : CloudServer.array(r, "channelList")) {
            JsonObject channel = ch.getAsJsonObject();
            if (channel.has("mediaConfig")) {
                JsonObject media = JsonParser.parseString(CloudServer.str(channel, "mediaConfig")).getAsJsonObject();
                for (String k : new String[]{"deviceAccount", "devicePassword"}) {
                    if (!CloudServer.str(media, k).isEmpty()) {
                        media.addProperty(k, encryptForDevice(CloudServer.str(dev, "deviceId"), CloudServer.str(media, k)));
                    }
                }
                channel.addProperty("mediaConfig", media.toString());
            }
        }
        return r;
    }

    /** The caller's device, which must be online for a stream. */
    private static JsonObject onlineDevice(CloudServer s, Caller c, String deviceId) throws ApiError {
        JsonObject dev = ownDevice(s, c, deviceId);
        if (!"online".equals(CloudServer.str(dev, "status"))) {
            throw new ApiError(CloudServer.DEVICE_OFFLINE, "device " + deviceId + " is offline");
        }
        return dev;
    }

    private static JsonObject record(JsonObject dev, String recordId) throws ApiError {
        for (JsonElement e : CloudServer.array(dev, "records")) {
            if (recordId.equals(CloudServer.str(e.getAsJsonObject(), "recordId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(CloudServer.BAD_PARAM, "no record " + recordId);
    }

    /** A media address on this server (served under /media/). */
    private static JsonObject resource(CloudServer s, String path) {
        JsonObject r = new JsonObject();
        r.addProperty("resource", "http://" + s.getHost() + "/media/" + path);
        r.addProperty("tls_resource", "");
        r.addProperty("quic_resource", "");
        return r;
    }

    // ------------------------------------------------------------------ DMS

    private static final Pattern ELEMENT = Pattern.compile("<([A-Za-z_][\\w.-]*)>([^<]*)</\\1>");

    /**
     * A DMS command on a device: "records" lists its records between body BeginTime and EndTime
     * (and of ChannelID when given); GET CMD gives the stored settings of CMD; POST CMD stores the
     * simple fields of the body and gives them back.
     */
    static String dms(JsonObject device, String cmd, String method, String body) throws ApiError {
        Map<String, String> fields = new java.util.LinkedHashMap<>();
        Matcher m = ELEMENT.matcher(body == null ? "" : body);
        while (m.find()) {
            fields.put(m.group(1), unescape(m.group(2)));
        }
        if ("records".equals(cmd)) {
            String begin = fields.getOrDefault("BeginTime", "");
            String end = fields.getOrDefault("EndTime", "\uffff");
            String channel = fields.getOrDefault("ChannelID", "");
            StringBuilder sb = new StringBuilder();
            int n = 0;
            for (JsonElement e : CloudServer.array(device, "records")) {
                JsonObject r = e.getAsJsonObject();
                String b = CloudServer.str(r, "BeginTime");
                if (!"local".equals(CloudServer.str(r, "type")) || b.compareTo(begin) < 0 || b.compareTo(end) > 0
                        || (!channel.isEmpty() && !channel.equals(CloudServer.str(r, "channelId")))) {
                    continue;
                }
                n++;
                sb.append("<Record><BeginTime>").append(escape(b)).append("</BeginTime><EndTime>")
                        .append(escape(CloudServer.str(r, "EndTime"))).append("</EndTime><Filename>")
                        .append(escape(CloudServer.str(r, "Filename"))).append("</Filename><Type>All</Type><FileLength>")
                        .append(CloudServer.str(r, "FileLength")).append("</FileLength><ChannelID>")
                        .append(escape(CloudServer.str(r, "channelId"))).append("</ChannelID></Record>");
            }
            return "<RecordNum>" + n + "</RecordNum>" + sb;
        }
        JsonObject settings = device.has("dms") ? device.getAsJsonObject("dms") : new JsonObject();
        device.add("dms", settings);
        JsonObject current = settings.has(cmd) ? settings.getAsJsonObject(cmd) : new JsonObject();
        if ("POST".equals(method)) {
            for (Map.Entry<String, String> f : fields.entrySet()) {
                if (!f.getKey().equals("_nouse")) {
                    current.add(f.getKey(), new JsonPrimitive(f.getValue()));
                }
            }
            settings.add(cmd, current);
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : current.entrySet()) {
            sb.append('<').append(e.getKey()).append('>').append(escape(e.getValue().getAsString()))
                    .append("</").append(e.getKey()).append('>');
        }
        return sb.toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
                .replace("&amp;", "&");
    }
}
