/*
 * Lists five account kinds: None, Third, Phone, Email and Both.
 */
package com.lc.login.component.provider;

public enum AccountType {

    None,
    Third,
    Phone,
    Email,
    Both,
}
