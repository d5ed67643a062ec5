/*
 * Drives the login requests through TelberenClient against a local CloudServer, switching
 * credentials with setAuth between calls. getToken signs as account\ plus PHONE with Utils.md5hex
 * of the password, and useToken signs as uuid\ plus the returned username with the token. Requests
 * that belong to no account use app-level credentials. The server's imageCodeText, confirmQrCode
 * and sentValidCode read or change its state to do the user's part: reading the captcha,
 * confirming on a phone and receiving the SMS.
 */
package com.telberen.client.api.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import cloudstub.CloudServer;

import app.util.GsonUtils;

import com.google.gson.reflect.TypeToken;
import com.lc.login.component.api.request.LoginApi;
import com.lc.login.component.data.GetLoginQRCodeInfo;
import com.telberen.client.TelberenClient;
import com.telberen.client.api.common.validcode.CheckImageValidCode;
import com.telberen.client.api.common.validcode.GetImageValidCode;
import com.telberen.client.api.common.validcode.GetValidCode;
import com.telberen.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The sign-in requests of the login screens, sent the way the app's account helper sends them
 * (a plain account signs as "account\" + phone with the MD5 of the password's MD5, then the token
 * it gets signs as "uuid\" + its id), to the camera cloud's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInRequestsTest {

    private static final String PHONE = "13800000001";

    private CloudServer server;
    private TelberenClient client;

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start(null, 0);
        client = new TelberenClient();
        client.setHost(server.getHost(), 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private GetToken.Response getToken(String password) throws Exception {
        // The Java literal has an escaped backslash, so the user name is account, one backslash,
        // then PHONE.
        client.setAuth("account\\" + PHONE, Utils.md5hex(password));
        return (GetToken.Response) client.request(new GetToken(), 10000);
    }

    /** Signs the next requests with the token, as the app does after a sign-in. */
    private void useToken(String username, String token) {
        client.setAuth("uuid\\" + username, token);
    }

    @Test
    public void passwordSignInGivesATokenThatFetchesTheUser() throws Exception {
        GetToken.Response token = getToken("alice-pass-1");
        // Every successful call in these tests is checked against the API code 10000.
        assertEquals(10000, token.getApiRetCode());
        assertEquals("", token.data.failNum);
        // The returned username is used next as the uuid\ identity in useToken, so it must not
        // carry the token/ prefix.
        assertFalse(token.data.username.startsWith("token/"));

        useToken(token.data.username, token.data.token);
        LoginApi.LoginResponse user = (LoginApi.LoginResponse) client.request(new LoginApi(), 10000);

        assertEquals(10000, user.getApiRetCode());
        assertEquals(PHONE, user.data.phone);
        assertEquals("Alice", user.data.nickname);
    }

    @Test
    public void wrongPasswordsAreRefusedAndTheThirdAsksForTheImageCaptcha() throws Exception {
        // Three wrong passwords in a row each give BAD_PASSWORD and no data. After them even the
        // right password returns NEED_IMAGE_CODE, so the server counts failures across separate
        // requests for this account.
        for (int i = 0; i < 3; i++) {
            GetToken.Response refused = getToken("not-her-password");
            assertEquals(CloudServer.BAD_PASSWORD, refused.getApiRetCode());
            assertNull(refused.data);
        }
        assertEquals(CloudServer.NEED_IMAGE_CODE, getToken("alice-pass-1").getApiRetCode());

        // The captcha requests are signed with app credentials, not the account's.
        client.setAuth("tv-app", "stand-in-secret");
        GetImageValidCode.Response image = (GetImageValidCode.Response) client.request(new GetImageValidCode(), 10000);
        // The image arrives as Base64 text; decoding it to a non-null Bitmap shows it is a real
        // picture.
        byte[] png = Base64.decode(image.data.image, Base64.DEFAULT);
        assertNotNull(BitmapFactory.decodeByteArray(png, 0, png.length));
        CheckImageValidCode check = new CheckImageValidCode();
        check.data.codeId = image.data.codeId;
        // Reads the answer the server holds for this codeId, so the check sends the right text.
        check.data.code = server.imageCodeText(image.data.codeId);
        check.data.usage = "Login";
        assertEquals(10000, client.request(check, 10000).getApiRetCode());

        // Once the captcha has been checked with usage Login, the same password gets a token
        // again, so the check lifts the server's demand.
        assertEquals(10000, getToken("alice-pass-1").getApiRetCode());
    }

    @Test
    public void qrCodeSignsInOnceAPhoneConfirmsIt() throws Exception {
        GetLoginQRCode qr = new GetLoginQRCode();
        qr.data.width = 200;
        qr.data.height = 200;
        GetLoginQRCode.Response code = (GetLoginQRCode.Response) client.request(qr, 10000);
        // the QR login screen reads the reply as FetchLoginQRCode converts it
        GetLoginQRCodeInfo info = GsonUtils.convert(code.data, new TypeToken<GetLoginQRCodeInfo>() {}.getType());
        assertEquals(code.data.loginCode, info.getLoginCode());
        byte[] png = Base64.decode(info.getQRCodeImage(), Base64.NO_WRAP);
        Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The decoded picture is 200 wide, matching the width asked for in qr.data.width.
        assertEquals(200, picture.getWidth());

        QueryLoginQRCode query = new QueryLoginQRCode();
        query.data.loginCode = code.data.loginCode;
        QueryLoginQRCode.Response waiting = (QueryLoginQRCode.Response) client.request(query, 10000);
        // Before confirmation the status must be anything but login; the same query object is sent
        // again after confirmation.
        assertFalse("login".equals(waiting.data.status));

        // Marks the login code as confirmed for an account on the server, doing the phone's part.
        server.confirmQrCode(code.data.loginCode, "alice@example.com");
        QueryLoginQRCode.Response login = (QueryLoginQRCode.Response) client.request(query, 10000);
        assertEquals("login", login.data.status);
        useToken(login.data.username, login.data.token);
        // The token from the QR reply signs a user fetch that succeeds just as one from a password
        // sign-in does.
        assertEquals(10000, client.request(new LoginApi(), 10000).getApiRetCode());
    }

    @Test
    public void smsCodeSignsInANewPhoneAndAWrongCodeIsRefused() throws Exception {
        client.setAuth("tv-app", "stand-in-secret");
        GetValidCode send = new GetValidCode();
        send.data.type = "phone";
        send.data.account = "13900000009";
        send.data.usage = "SMSLogin";
        send.data.areaCode = "";
        assertEquals(10000, client.request(send, 10000).getApiRetCode());

        GetTokenBySMS wrong = new GetTokenBySMS();
        wrong.data.account = "13900000009";
        wrong.data.validCode = "wrong";
        // The wrong code is refused with BAD_VALID_CODE, and the right code is still accepted
        // afterwards, so one wrong try does not use up the sent code.
        assertEquals(CloudServer.BAD_VALID_CODE, client.request(wrong, 10000).getApiRetCode());

        GetTokenBySMS sms = new GetTokenBySMS();
        sms.data.account = "13900000009";
        sms.data.validCode = server.sentValidCode("13900000009");
        GetTokenBySMS.Response token = (GetTokenBySMS.Response) client.request(sms, 10000);
        assertEquals(10000, token.getApiRetCode());
        // This phone number differs from PHONE, and the reply marks it as a new user.
        assertTrue(token.data.newUser);
    }

    @Test
    public void resetCodeIsOnlySentToAKnownAccount() throws Exception {
        client.setAuth("tv-app", "stand-in-secret");
        GetValidCode send = new GetValidCode();
        send.data.type = "phone";
        send.data.account = "13999999999";
        send.data.usage = "ResetPassword";
        // A ResetPassword request for an account the server does not know returns NO_ACCOUNT
        // instead of sending a code.
        assertEquals(CloudServer.NO_ACCOUNT, client.request(send, 10000).getApiRetCode());
    }
}
