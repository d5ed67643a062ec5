/*
 * Checked exception that wraps a compression failure's cause together with a key.
 */
package com.lc.btl.compress.impl;

public class CompressException extends Exception {
    public String key ;

    public CompressException(String key, Throwable e) {
        super(e);
        this.key = key;
    }

}
