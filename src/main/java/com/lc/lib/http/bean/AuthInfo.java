package com.lc.lib.http.bean;

import java.io.Serializable;

/**
 * The caller's authorisation sent with an IoT request (e.g. a share's access token).
 */
public class AuthInfo implements Serializable {
    private final String auth;

    public AuthInfo(String auth) {
        this.auth = auth;
    }

    public String getAuth() {
        return auth;
    }
}
