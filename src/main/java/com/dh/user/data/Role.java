package com.dh.user.data;

/**
 * The account's roles. The user's role value holds one flag per role: the role with index n is
 * bit n-1 of that value.
 */
public enum Role {
    lcdao(2),
    lcdaoGuest(3);

    public final int index;

    Role(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
