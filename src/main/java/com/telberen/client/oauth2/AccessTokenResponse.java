package com.telberen.client.oauth2;

/**
 * The JSON reply of the OAuth2 token endpoint (OAuth2Client.getAccessTokenByPassword): the token,
 * or an error ("requestfailed" when no reply could be read).
 */
public class AccessTokenResponse {
    private String access_token;
    private String token_type;
    private long expires_in;
    private String refresh_token;
    private String error;
    private String error_description;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
