package com.dh.user.data;

import java.io.Serializable;

/**
 * One account (phone or email) and what it is being used for (login, binding, reset...), with
 * the area code, country and codes the account pages pass from one step to the next.
 */
public class UniAccountUniversalInfo implements Serializable {

    /** The account kinds; type is the value the account API takes. */
    public enum AccountType {
        Phone("phone"),
        Email("email");

        private final String type;

        AccountType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /** The kind whose API value is value (case ignored); null for none. */
        public static AccountType fromValue(String value) {
            for (AccountType t : values()) {
                if (t.type.equalsIgnoreCase(value == null ? "" : value)) {
                    return t;
                }
            }
            return null;
        }

        public static AccountType fromType(String type) {
            return fromValue(type);
        }

        /** The kind named by its API value or its constant name (case ignored); null for none. */
        public static AccountType fromString(String s) {
            for (AccountType t : values()) {
                if (t.name().equalsIgnoreCase(s == null ? "" : s)) {
                    return t;
                }
            }
            return fromValue(s);
        }
    }

    /** What the account is used for on the account pages. */
    public enum Usage {
        Login,
        SMSLogin,
        GrantingCredit,
        ResetPassword,
        SetUserPassword,
        BindAccount,
        UnBindAccount,
        ChangeAccount
    }

    /** Third-party accounts a user can link; type is the value the account API takes. */
    public enum ThirdAccountType {
        Weixin("weixin"),
        Facebook("facebook");

        private final String type;

        ThirdAccountType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    private AccountType accountType;
    private String account;
    private Usage usage;
    private String areaCode;
    private String conutry;
    private String valideCode;
    private String password;
    private String originalPassword;
    private boolean thirdAccount;
    private int merge;

    public UniAccountUniversalInfo() {
    }

    public UniAccountUniversalInfo(AccountType accountType, String account, Usage usage) {
        this.accountType = accountType;
        this.account = account;
        this.usage = usage;
    }

    public static UniAccountUniversalInfo forPhone(String phone, Usage usage) {
        return new UniAccountUniversalInfo(AccountType.Phone, phone, usage);
    }

    public static UniAccountUniversalInfo forEmail(String email, Usage usage) {
        return new UniAccountUniversalInfo(AccountType.Email, email, usage);
    }

    public static UniAccountUniversalInfo ofPhone(String phone, Usage usage) {
        return forPhone(phone, usage);
    }

    public static UniAccountUniversalInfo ofEmail(String email, Usage usage) {
        return forEmail(email, usage);
    }

    public static UniAccountUniversalInfo createPhoneInfo(String phone, Usage usage) {
        return forPhone(phone, usage);
    }

    public static UniAccountUniversalInfo createEmailInfo(String email, Usage usage) {
        return forEmail(email, usage);
    }

    /** Java callers' form of the phone factory. */
    public static final class Companion {
        private Companion() {
        }

        public static UniAccountUniversalInfo create(String phone, Usage usage) {
            return forPhone(phone, usage);
        }
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Usage getUsage() {
        return usage;
    }

    public void setUsage(Usage usage) {
        this.usage = usage;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getConutry() {
        return conutry;
    }

    public void setConutry(String conutry) {
        this.conutry = conutry;
    }

    public String getValideCode() {
        return valideCode;
    }

    public void setValideCode(String valideCode) {
        this.valideCode = valideCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOriginalPassword() {
        return originalPassword;
    }

    public void setOriginalPassword(String originalPassword) {
        this.originalPassword = originalPassword;
    }

    public boolean isThirdAccount() {
        return thirdAccount;
    }

    public void setThirdAccount(boolean thirdAccount) {
        this.thirdAccount = thirdAccount;
    }

    public int getMerge() {
        return merge;
    }

    public void setMerge(int merge) {
        this.merge = merge;
    }
}
