/*
 * Two roles, each holding a fixed index that getIndex returns: 6 for lcdaoGuest, 5 for lcdao.
 */
package com.lc.push.annotation;

public enum Role {

    lcdaoGuest(6),
    lcdao(5);

    int mIndex;

    Role(int index) {
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }
}
